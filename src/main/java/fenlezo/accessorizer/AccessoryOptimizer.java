package fenlezo.accessorizer;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import fenlezo.accessorizer.entity.Accessory;
import fenlezo.accessorizer.entity.AccessoryFamily;

/**
 * Optimizes accessory selection based on various criteria and constraints
 */
public class AccessoryOptimizer {
    
    /**
     * Only these families are scanned, so an accessory not held by any family here is never a
     * candidate.
     */
    private List<AccessoryFamily> families;
    private int combatLevel;
    private int farmingLevel;
    private int fishingLevel;
    private int miningLevel;

    /**
     * Skill levels are fixed when the optimizer is built, so a new optimizer is needed after the
     * levels change.
     */
    public AccessoryOptimizer(List<AccessoryFamily> families, int combatLevel, 
                             int farmingLevel, int fishingLevel, int miningLevel) {
        this.families = families;
        this.combatLevel = combatLevel;
        this.farmingLevel = farmingLevel;
        this.fishingLevel = fishingLevel;
        this.miningLevel = miningLevel;
    }

    /**
     * Optimize for maximum damage accessories
     */
    public List<Accessory> optimizeForDamage(int bagSize) {
        // Skills are filtered before the per-family pick, so a family whose rarest piece is out of
        // reach still offers its best reachable one.
        List<Accessory> availableAccessories = getAllAvailableAccessories();
        // On equal scores, order follows the per-family map, which is unspecified. limit keeps at
        // most bagSize items, gives none for 0, and throws for a negative size.
        List<Accessory> bestFromEachFamily = getBestAccessoryPerFamily(availableAccessories);
        
        // Score by damage and sort by highest first
        return bestFromEachFamily.stream()
                .sorted(Comparator.comparingInt(Accessory::getDamageValue).reversed())
                .limit(bagSize)
                .collect(Collectors.toList());
    }

    /**
     * Optimize for maximum magic damage accessories
     */
    public List<Accessory> optimizeForMagicDamage(int bagSize) {
        List<Accessory> availableAccessories = getAllAvailableAccessories();
        List<Accessory> bestFromEachFamily = getBestAccessoryPerFamily(availableAccessories);
        
        // Score by intelligence and sort by highest first
        return bestFromEachFamily.stream()
                .sorted(Comparator.comparingInt(Accessory::getMagicDamageValue).reversed())
                .limit(bagSize)
                .collect(Collectors.toList());
    }

    /**
     * Optimize for maximum Effective HP (EHP) accessories
     */
    public List<Accessory> optimizeForEHP(int bagSize) {
        List<Accessory> availableAccessories = getAllAvailableAccessories();
        List<Accessory> bestFromEachFamily = getBestAccessoryPerFamily(availableAccessories);
        
        // Score by health and defense combined, sort by highest first
        return bestFromEachFamily.stream()
                .sorted(Comparator.comparingInt(Accessory::getEHPValue).reversed())
                .limit(bagSize)
                .collect(Collectors.toList());
    }

    /**
     * Get all accessories that meet skill requirements
     */
    private List<Accessory> getAllAvailableAccessories() {
        List<Accessory> allAccessories = new ArrayList<>();
        
        for (AccessoryFamily family : families) {
            for (Accessory accessory : family.getAccessories()) {
                if (accessory.meetsRequirements(combatLevel, farmingLevel, fishingLevel, miningLevel)) {
                    allAccessories.add(accessory);
                }
            }
        }
        
        return allAccessories;
    }

    /**
     * Get only the best accessory from each family
     */
    private List<Accessory> getBestAccessoryPerFamily(List<Accessory> accessories) {
        // Grouping uses the accessory's own family string, not the AccessoryFamily that held it.
        Map<String, Accessory> bestAccessoriesByFamily = new HashMap<>();
        
        for (Accessory accessory : accessories) {
            String family = accessory.getFamily();
            Accessory currentBest = bestAccessoriesByFamily.get(family);
            
            if (currentBest == null) {
                bestAccessoriesByFamily.put(family, accessory);
            } else {
                // Compare rarities - higher rarity is better
                int comparison = compareRarity(accessory.getRarity(), currentBest.getRarity());
                
                // The test is strictly greater, so on equal rarity the first one seen stays.
                if (comparison > 0) {
                    // Current accessory has higher rarity
                    bestAccessoriesByFamily.put(family, accessory);
                }
            }
        }
        
        // Order follows the HashMap, so callers must sort.
        return new ArrayList<>(bestAccessoriesByFamily.values());
    }

    /**
     * Compare rarity levels
     * Returns: positive if r1 > r2, negative if r1 < r2, 0 if equal
     */
    private int compareRarity(String r1, String r2) {
        int rank1 = getRarityRank(r1);
        int rank2 = getRarityRank(r2);
        return Integer.compare(rank1, rank2);
    }

    /**
     * Convert rarity string to numeric rank
     */
    private int getRarityRank(String rarity) {
        // Matching ignores case. Unknown rarities rank 0, below common, and a null rarity throws.
        switch (rarity.toLowerCase()) {
            case "common":
                return 1;
            case "uncommon":
                return 2;
            case "rare":
                return 3;
            case "epic":
                return 4;
            case "legendary":
                return 5;
            default:
                return 0;
        }
    }
}
