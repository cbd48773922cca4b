package fenlezo.accessorizer.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a family of accessories sharing common attributes
 */
public class AccessoryFamily {
    private String name;
    private List<Accessory> accessories;

    /**
     * Starts empty, and accessories arrive only through addAccessory or the live list.
     */
    public AccessoryFamily(String name) {
        this.name = name;
        this.accessories = new ArrayList<>();
    }

    public void addAccessory(Accessory accessory) {
        accessories.add(accessory);
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the live list, so additions through it change this family.
     */
    public List<Accessory> getAccessories() {
        return accessories;
    }

    /**
     * Get best accessory from this family (by rarity)
     * Higher rarity = better
     */
    public Accessory getBestAccessory() {
        // An empty family gives null. Unknown rarities rank 0, below common.
        return this.accessories.stream()
                .max((a1, a2) -> compareRarity(a1.getRarity(), a2.getRarity()))
                .orElse(null);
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
        // Must stay in step with the ranking in AccessoryOptimizer, or the two notions of best
        // disagree.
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

    @Override
    public String toString() {
        return String.format("%s (%d accessories)", name, accessories.size());
    }
}
