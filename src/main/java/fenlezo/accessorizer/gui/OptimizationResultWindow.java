/*
 * Shows the result of an optimization. For a non-empty accessory list, it sums five stats across
 * all items into one colored summary row, then lists each accessory by name and rarity in a
 * selectable list whose entries open a detail window. An empty list gets a single message instead.
 * The OK button closes only this window. The list and parent GUI are stored as given and read
 * while the constructor builds the panel.
 */
package fenlezo.accessorizer.gui;

import com.googlecode.lanterna.gui2.ActionListBox;
import com.googlecode.lanterna.gui2.BasicWindow;
import com.googlecode.lanterna.gui2.Direction;
import com.googlecode.lanterna.gui2.Label;
import com.googlecode.lanterna.gui2.LinearLayout;
import com.googlecode.lanterna.gui2.Panel;

import java.util.List;

import fenlezo.accessorizer.entity.Accessory;

/**
 * GUI window showing the result of an optimization.
 */
public class OptimizationResultWindow extends BasicWindow {
    private final AccessoryOptimizerGUI parentGUI;
    /**
     * Read only while the panel is built, so changes to this list afterwards do not alter the
     * labels or list items already shown.
     */
    private final List<Accessory> accessories;

    public OptimizationResultWindow(AccessoryOptimizerGUI parentGUI, List<Accessory> accessories, String title) {
        super(title);
        this.parentGUI = parentGUI;
        this.accessories = accessories;
        buildPanel();
    }

    private void buildPanel() {
        Panel panel = new Panel(new LinearLayout(Direction.VERTICAL));
        panel.addComponent(ComponentFactory.createSeparator());

        if (accessories.isEmpty()) {
            panel.addComponent(new Label("No accessories found that meet your skill requirements!"));
        } else {
            // Calculate total stats
            int totalStrength = accessories.stream().mapToInt(Accessory::getStrength).sum();
            // Each total is a separate pass over the list; crit damage values 20, 0 and 15 give a
            // CD total of 35.
            int totalCritDamage = accessories.stream().mapToInt(Accessory::getCritDamage).sum();
            int totalIntelligence = accessories.stream().mapToInt(Accessory::getIntelligence).sum();
            int totalHealth = accessories.stream().mapToInt(Accessory::getHealth).sum();
            int totalDefense = accessories.stream().mapToInt(Accessory::getDefense).sum();

            // Display total stats
            panel.addComponent(new Label("Total Stats:"));
            Panel statsPanel = new Panel(new LinearLayout(Direction.HORIZONTAL));
            statsPanel.addComponent(ComponentFactory.createColoredStatLabel("STR: ", totalStrength, "strength"));
            statsPanel.addComponent(new Label(" | "));
            statsPanel.addComponent(ComponentFactory.createColoredStatLabel("CD: ", totalCritDamage, "crit damage"));
            statsPanel.addComponent(new Label(" | "));
            statsPanel.addComponent(ComponentFactory.createColoredStatLabel("INT: ", totalIntelligence, "intelligence"));
            statsPanel.addComponent(new Label(" | "));
            statsPanel.addComponent(ComponentFactory.createColoredStatLabel("HP: ", totalHealth, "health"));
            statsPanel.addComponent(new Label(" | "));
            statsPanel.addComponent(ComponentFactory.createColoredStatLabel("DEF: ", totalDefense, "defense"));
            panel.addComponent(statsPanel);

            panel.addComponent(ComponentFactory.createSeparator());
            panel.addComponent(new Label("Recommended Accessories:"));

            // Create scrollable list
            ActionListBox listBox = new ActionListBox();
            for (Accessory accessory : accessories) {
                String itemText = String.format("%s (%s)", accessory.getName(), accessory.getRarity());
                // The enhanced-for variable is a fresh, effectively final binding on each pass, so
                // each item's action opens the details of its own accessory rather than the last
                // one.
                listBox.addItem(itemText, () -> showAccessoryDetails(accessory));
            }
            // Caps the visible height at ten rows: three accessories give three rows, while
            // twenty-five give ten and the rest scroll. This branch only runs for a non-empty
            // list, so at least one row is requested.
            listBox.setPreferredSize(listBox.getPreferredSize().withRows(Math.min(10, accessories.size())));
            panel.addComponent(listBox);
        }

        panel.addComponent(ComponentFactory.createSeparator());
        panel.addComponent(ComponentFactory.createButton("OK", this::close));

        setComponent(panel);
    }

    private void showAccessoryDetails(Accessory accessory) {
        // Builds a new detail window on every selection, tied to the same parent GUI.
        new AccessoryDetailWindow(parentGUI, accessory).show();
    }
}
