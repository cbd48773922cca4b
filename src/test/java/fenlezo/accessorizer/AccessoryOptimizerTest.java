/*
 * Checks that AccessoryOptimizer ranks pieces by a goal-specific score, keeps one piece per
 * family, and cuts the list at the bag size. The optimizer gets the families plus four skill
 * levels, and the first level is compared with each piece's combat requirement. FAMILIES is built
 * so that each goal puts a different family's piece first.
 */
package fenlezo.accessorizer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import fenlezo.accessorizer.entity.Accessory;
import fenlezo.accessorizer.entity.AccessoryFamily;

class AccessoryOptimizerTest {

    /**
     * Builds a piece with the three other skill requirements and the overall level requirement set
     * to zero, so only the combat requirement can exclude it.
     */
    private static Accessory accessory(String name, String family, String rarity, int strength, int critDamage,
                                       int intelligence, int health, int defense, int combatSkillReq) {
        return new Accessory(name, family, rarity, strength, critDamage, intelligence, health, defense,
                combatSkillReq, 0, 0, 0, 0);
    }

    /**
     * Adds the pieces in argument order, which lets a test supply several rarities of one family.
     */
    private static AccessoryFamily family(String name, Accessory... accessories) {
        AccessoryFamily family = new AccessoryFamily(name);
        for (Accessory accessory : accessories) {
            family.addAccessory(accessory);
        }
        return family;
    }

    // Each family's rarest piece scores highest on a different goal.
    private static final List<AccessoryFamily> FAMILIES = List.of(
            family("Claw", accessory("ClawRing", "Claw", "Common", 10, 10, 0, 0, 0, 0)),
            family("Wisdom", accessory("WisdomCharm", "Wisdom", "Rare", 0, 5, 40, 0, 0, 0)),
            family("Shield", accessory("ShieldBadge", "Shield", "Uncommon", 0, 0, 0, 30, 20, 0)));

    /**
     * Reduces results to names so assertions check order without relying on Accessory equality.
     */
    private static List<String> names(List<Accessory> accessories) {
        return accessories.stream().map(Accessory::getName).collect(Collectors.toList());
    }

    @Test
    void damageOrdersByStrengthPlusCritDamage() {
        // Skill levels of zero are enough here because every piece in FAMILIES requires 0 in every
        // skill.
        AccessoryOptimizer optimizer = new AccessoryOptimizer(FAMILIES, 0, 0, 0, 0);
        // Strength plus crit damage gives 20, 5 and 0, so the expected result is in descending
        // score order.
        assertEquals(List.of("ClawRing", "WisdomCharm", "ShieldBadge"), names(optimizer.optimizeForDamage(10)));
    }

    @Test
    void magicDamageOrdersByIntelligence() {
        AccessoryOptimizer optimizer = new AccessoryOptimizer(FAMILIES, 0, 0, 0, 0);
        assertEquals("WisdomCharm", optimizer.optimizeForMagicDamage(10).get(0).getName());
    }

    @Test
    void ehpOrdersByHealthPlusDefense() {
        AccessoryOptimizer optimizer = new AccessoryOptimizer(FAMILIES, 0, 0, 0, 0);
        assertEquals("ShieldBadge", optimizer.optimizeForEHP(10).get(0).getName());
    }

    @Test
    void takesTheRarestReachablePieceOfEachFamily() {
        List<AccessoryFamily> families = List.of(family("Claw",
                accessory("ClawRing", "Claw", "Common", 1, 0, 0, 0, 0, 0),
                accessory("ClawTalisman", "Claw", "Rare", 2, 0, 0, 0, 0, 5),
                accessory("ClawArtifact", "Claw", "Legendary", 3, 0, 0, 0, 0, 20)));

        // At combat 10, the Rare piece (requirement 5) is reachable and the Legendary one
        // (requirement 20) is not, so only the Rare piece is returned.
        assertEquals(List.of("ClawTalisman"), names(new AccessoryOptimizer(families, 10, 0, 0, 0).optimizeForDamage(10)));
        // Raising combat to 20 unlocks the Legendary piece, and it replaces the lower rarities
        // instead of being added alongside them.
        assertEquals(List.of("ClawArtifact"), names(new AccessoryOptimizer(families, 20, 0, 0, 0).optimizeForDamage(10)));
    }

    @Test
    void bagSizeCapsTheCount() {
        AccessoryOptimizer optimizer = new AccessoryOptimizer(FAMILIES, 0, 0, 0, 0);
        // A bag of 2 keeps the two highest scores (20 and 5) and drops the third.
        assertEquals(List.of("ClawRing", "WisdomCharm"), names(optimizer.optimizeForDamage(2)));
        // A bag of 0 gives an empty list rather than an error.
        assertEquals(List.of(), optimizer.optimizeForEHP(0));
    }
}
