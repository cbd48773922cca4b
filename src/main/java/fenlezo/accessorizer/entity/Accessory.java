/*
 * Holds one accessory's rarity, five combat stats and skill requirements, and turns them into the
 * scores that AccessoryOptimizer sorts by: damage is strength plus crit damage, magic damage is
 * intelligence alone, and EHP is health plus defense. Fields are set once in the constructor and
 * have no setters. meetsRequirements is the gate the optimizer applies before ranking, and it
 * combines an optional total-level threshold with four per-skill minimums.
 */
package fenlezo.accessorizer.entity;

/**
 * Represents an accessory with all relevant stats and properties
 */
public class Accessory {
    private String name;
    private String family;
    /**
     * Rarity is free text; AccessoryOptimizer and AccessoryFamily rank it case-insensitively from
     * common (1) to legendary (5), and any other string ranks 0.
     */
    private String rarity;
    private int strength;
    private int critDamage;
    private int intelligence;
    private int health;
    private int defense;
    
    // Skill requirements
    private int combatSkillReq;
    private int farmingSkillReq;
    private int fishingSkillReq;
    private int miningSkillReq;
    
    // Total skill level requirement
    private int requiresLevel;

    public Accessory(String name, String family, String rarity, int strength, int critDamage, 
                     int intelligence, int health, int defense, int combatSkillReq, 
                     int farmingSkillReq, int fishingSkillReq, int miningSkillReq, 
                     int requiresLevel) {
        this.name = name;
        this.family = family;
        this.rarity = rarity;
        this.strength = strength;
        this.critDamage = critDamage;
        this.intelligence = intelligence;
        this.health = health;
        this.defense = defense;
        this.combatSkillReq = combatSkillReq;
        this.farmingSkillReq = farmingSkillReq;
        this.fishingSkillReq = fishingSkillReq;
        this.miningSkillReq = miningSkillReq;
        this.requiresLevel = requiresLevel;
    }

    // Getters
    public String getName() { return name; }
    public String getFamily() { return family; }
    public String getRarity() { return rarity; }
    public int getStrength() { return strength; }
    public int getCritDamage() { return critDamage; }
    public int getIntelligence() { return intelligence; }
    public int getHealth() { return health; }
    public int getDefense() { return defense; }
    public int getCombatSkillReq() { return combatSkillReq; }
    public int getFarmingSkillReq() { return farmingSkillReq; }
    public int getFishingSkillReq() { return fishingSkillReq; }
    public int getMiningSkillReq() { return miningSkillReq; }
    public int getRequiresLevel() { return requiresLevel; }

    // Calculate damage value (Strength + Crit Damage)
    public int getDamageValue() {
        // For example, strength 10 and crit damage 25 give 35, which optimizeForDamage uses as the
        // sort key.
        return strength + critDamage;
    }

    // Calculate magic damage value (Intelligence)
    public int getMagicDamageValue() {
        return intelligence;
    }

    // Calculate EHP value (Health + Defense)
    public int getEHPValue() {
        // For example, health 40 and defense 20 give 60, the key used by optimizeForEHP.
        return health + defense;
    }

    // Calculate total stats
    public int getTotalStats() {
        // Sums all five stats with equal weight; none of the optimizer methods shown sort by it.
        return strength + critDamage + intelligence + health + defense;
    }

    // Check if accessory can be held with given skill levels
    public boolean meetsRequirements(int combatLevel, int farmingLevel, int fishingLevel, int miningLevel) {
        // If requiresLevel is set, the total skill level must reach it as well
        if (requiresLevel > 0) {
            // Only runs when requiresLevel is positive, so 0 or a negative value turns the total
            // check off. For example, requiresLevel 50 with levels 10, 10, 10, 10 gives 40, so the
            // accessory is rejected even if every per-skill minimum is met.
            int totalSkillLevel = combatLevel + farmingLevel + fishingLevel + miningLevel;
            if (totalSkillLevel < requiresLevel) {
                // Passing the total check is not enough; the four per-skill minimums below must
                // also hold, and a level equal to the minimum passes.
                return false;
            }
        }

        // Check individual skill requirements
        return combatLevel >= combatSkillReq &&
               farmingLevel >= farmingSkillReq &&
               fishingLevel >= fishingSkillReq &&
               miningLevel >= miningSkillReq;
    }

    @Override
    public String toString() {
        // The bracketed requirements are printed in the order mining, farming, fishing, combat,
        // then total, which differs from the constructor's order.
        return String.format("%s (%s) - Str: %d, CD: %d, Int: %d, HP: %d, Def: %d, [Mine:%d|Farm:%d|Fish:%d|Comb:%d|Totl:%d]",
                name, rarity, strength, critDamage, intelligence, health, defense, 
                miningSkillReq, farmingSkillReq, fishingSkillReq, combatSkillReq, requiresLevel);
    }
}
