/*
 * Lets the user edit four skill levels and the accessory bag size, prefilled from the parent GUI's
 * current values, while a live label shows the sum of the four skills. Nothing is written back
 * until Save parses all five fields. A successful save updates the parent, shows a confirmation
 * and closes the window. A parse failure shows an error and leaves the window open for correction,
 * and Cancel closes without touching the parent.
 */
package fenlezo.accessorizer.gui;

import com.googlecode.lanterna.gui2.BasicWindow;
import com.googlecode.lanterna.gui2.Direction;
import com.googlecode.lanterna.gui2.GridLayout;
import com.googlecode.lanterna.gui2.Label;
import com.googlecode.lanterna.gui2.LinearLayout;
import com.googlecode.lanterna.gui2.Panel;
import com.googlecode.lanterna.gui2.TextBox;

/**
 * GUI window for configuring skill levels and bag size.
 */
public class SkillConfigWindow extends BasicWindow {
    private final AccessoryOptimizerGUI parentGUI;

    public SkillConfigWindow(AccessoryOptimizerGUI parentGUI) {
        super("Configure Skills & Bag Size");
        this.parentGUI = parentGUI;
        buildPanel();
    }

    private void buildPanel() {
        // With two columns, each label and the field added after it form one row, so components
        // must be added in label/field pairs or every later row shifts.
        Panel panel = new Panel(new GridLayout(2));

        TextBox combatField = new TextBox(String.valueOf(parentGUI.getCombatLevel()));
        TextBox farmingField = new TextBox(String.valueOf(parentGUI.getFarmingLevel()));
        TextBox fishingField = new TextBox(String.valueOf(parentGUI.getFishingLevel()));
        TextBox miningField = new TextBox(String.valueOf(parentGUI.getMiningLevel()));
        // Bag size is edited and saved with the skills but plays no part in the skill total below.
        TextBox bagSizeField = new TextBox(String.valueOf(parentGUI.getBagSize()));

        panel.addComponent(new Label("Combat Skill:"));
        panel.addComponent(combatField);
        panel.addComponent(new Label("Farming Skill:"));
        panel.addComponent(farmingField);
        panel.addComponent(new Label("Fishing Skill:"));
        panel.addComponent(fishingField);
        panel.addComponent(new Label("Mining Skill:"));
        panel.addComponent(miningField);
        panel.addComponent(new Label("Accessory Bag Size:"));
        panel.addComponent(bagSizeField);

        // Total Skill Level display
        panel.addComponent(new Label("Total Skill Level:"));
        // Computed once from the prefilled fields below, then again whenever a skill field's text
        // changes.
        Label totalSkillLabel = new Label("0");
        panel.addComponent(totalSkillLabel);

        // Update total skill level when any skill changes
        Runnable updateTotal = () -> {
            try {
                int combat = Integer.parseInt(combatField.getText());
                int farming = Integer.parseInt(farmingField.getText());
                int fishing = Integer.parseInt(fishingField.getText());
                int mining = Integer.parseInt(miningField.getText());
                int total = combat + farming + fishing + mining;
                totalSkillLabel.setText(String.valueOf(total));
            } catch (NumberFormatException e) {
                totalSkillLabel.setText("0");
            }
        };

        // Add listeners to update total when skills change
        combatField.setTextChangeListener((newText, changedByUser) -> updateTotal.run());
        farmingField.setTextChangeListener((newText, changedByUser) -> updateTotal.run());
        fishingField.setTextChangeListener((newText, changedByUser) -> updateTotal.run());
        miningField.setTextChangeListener((newText, changedByUser) -> updateTotal.run());
        // The listeners were attached after the boxes were prefilled, so this explicit run is what
        // replaces the placeholder "0" with the starting total.
        updateTotal.run();

        Panel buttonPanel = new Panel(new LinearLayout(Direction.HORIZONTAL));
        buttonPanel.addComponent(ComponentFactory.createButton("Save", () -> {
            saveConfiguration(combatField, farmingField, fishingField, miningField, bagSizeField);
        }));
        buttonPanel.addComponent(ComponentFactory.createButton("Cancel", this::close));

        panel.addComponent(ComponentFactory.createEmptySpace());
        panel.addComponent(buttonPanel);

        setComponent(panel);
    }

    private void saveConfiguration(TextBox combatField, TextBox farmingField,
                                  TextBox fishingField, TextBox miningField, TextBox bagSizeField) {
        // All five fields are parsed before any is stored, so a bad entry leaves every value
        // unchanged.
        try {
            int combat = Integer.parseInt(combatField.getText());
            int farming = Integer.parseInt(farmingField.getText());
            int fishing = Integer.parseInt(fishingField.getText());
            int mining = Integer.parseInt(miningField.getText());
            int bagSize = Integer.parseInt(bagSizeField.getText());
            parentGUI.setCombatLevel(combat);
            parentGUI.setFarmingLevel(farming);
            parentGUI.setFishingLevel(fishing);
            parentGUI.setMiningLevel(mining);
            parentGUI.setBagSize(bagSize);

            ComponentFactory.showMessage(parentGUI.getGUI(), "Configuration Saved",
                    "Skills and bag size updated successfully!");
            // Reached only after every value was stored; on a parse error the catch below keeps
            // the window open so the entry can be corrected.
            close();
        } catch (NumberFormatException e) {
            ComponentFactory.showMessage(parentGUI.getGUI(), "Error",
                    "Please enter valid numbers for all fields!");
        }
    }
}
