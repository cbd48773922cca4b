/*
 * Checks Accessory.meetsRequirements, which must fail if any single skill is below its requirement
 * and must also compare the sum of the four skills with a positive level requirement.
 */
package fenlezo.accessorizer.entity;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class AccessoryTest {

    @Test
    void eachSkillRequirementMustBeMet() {
        // The four skill requirements are 1, 2, 3 and 4, and the level requirement is 0.
        Accessory accessory = new Accessory("Relic", "Wisdom", "Rare", 0, 0, 10, 0, 0, 1, 2, 3, 4, 0);

        assertTrue(accessory.meetsRequirements(1, 2, 3, 4));
        assertFalse(accessory.meetsRequirements(0, 2, 3, 4));
        assertFalse(accessory.meetsRequirements(1, 1, 3, 4));
        assertFalse(accessory.meetsRequirements(1, 2, 2, 4));
        assertFalse(accessory.meetsRequirements(1, 2, 3, 3));
    }

    @Test
    void positiveRequiresLevelMustBeReachedByTheTotalAsWell() {
        Accessory accessory = new Accessory("Crown", "Wisdom", "Legendary", 0, 0, 60, 0, 0, 10, 0, 0, 0, 30);

        // The sum 10+10+5+5 is 30, which meets the requirement of 30.
        assertTrue(accessory.meetsRequirements(10, 10, 5, 5));
        // Each skill passes, but the sum of 25 falls short of 30.
        assertFalse(accessory.meetsRequirements(10, 5, 5, 5));
        // The sum of 35 is enough, but combat 5 is below its requirement of 10.
        assertFalse(accessory.meetsRequirements(5, 10, 10, 10));
    }
}
