/*
 * Shows one accessory in a modal window: name, family and rarity, then each stat in its own color,
 * then its requirements and a Close button. The panel is built once in the constructor from the
 * accessory's getters. show() opens it on the parent's shared text GUI and blocks until Close is
 * pressed.
 */
package fenlezo.accessorizer.gui;

import com.googlecode.lanterna.gui2.BasicWindow;
import com.googlecode.lanterna.gui2.Direction;
import com.googlecode.lanterna.gui2.Label;
import com.googlecode.lanterna.gui2.LinearLayout;
import com.googlecode.lanterna.gui2.Panel;

import fenlezo.accessorizer.entity.Accessory;

/**
 * Detailed view of an accessory with all its stats and requirements
 */
public class AccessoryDetailWindow extends BasicWindow {
    private final AccessoryOptimizerGUI parentGUI;
    private final Accessory accessory;

    public AccessoryDetailWindow(AccessoryOptimizerGUI parentGUI, Accessory accessory) {
        // The title reads accessory.getName() before the fields are assigned, so a null accessory
        // throws here.
        super("Accessory Details: " + accessory.getName());
        this.parentGUI = parentGUI;
        this.accessory = accessory;
        // Must come after both fields are set, because buildPanel reads the accessory.
        buildPanel();
    }

    private void buildPanel() {
        Panel panel = new Panel(new LinearLayout(Direction.VERTICAL));
        
        // Basic info
        panel.addComponent(new Label("Name: " + accessory.getName()));
        panel.addComponent(new Label("Family: " + accessory.getFamily()));
        panel.addComponent(new Label("Rarity: " + accessory.getRarity()));
        panel.addComponent(ComponentFactory.createSeparator());
        
        // Stats
        panel.addComponent(new Label("Stats:"));
        // The third argument only picks the color through ComponentFactory's case-insensitive
        // table, and the first is the visible text. For example, strength 12 shows as "  Strength:
        // 12" in bright red.
        panel.addComponent(ComponentFactory.createColoredStatLabel("  Strength: ", accessory.getStrength(), "strength"));
        panel.addComponent(ComponentFactory.createColoredStatLabel("  Crit Damage: ", accessory.getCritDamage(), "crit damage"));
        panel.addComponent(ComponentFactory.createColoredStatLabel("  Intelligence: ", accessory.getIntelligence(), "intelligence"));
        panel.addComponent(ComponentFactory.createColoredStatLabel("  Health: ", accessory.getHealth(), "health"));
        panel.addComponent(ComponentFactory.createColoredStatLabel("  Defense: ", accessory.getDefense(), "defense"));
        panel.addComponent(ComponentFactory.createSeparator());
        
        // Requirements
        if (accessory.getRequiresLevel() > 0) {
            // A positive total requirement replaces the per-skill list, so the four individual
            // minimums are not shown in this case.
            panel.addComponent(new Label("Requires Total Skill Level: " + accessory.getRequiresLevel()));
        } else {
            panel.addComponent(new Label("Skill Requirements:"));
            panel.addComponent(new Label("  Combat: " + accessory.getCombatSkillReq()));
            panel.addComponent(new Label("  Farming: " + accessory.getFarmingSkillReq()));
            panel.addComponent(new Label("  Fishing: " + accessory.getFishingSkillReq()));
            panel.addComponent(new Label("  Mining: " + accessory.getMiningSkillReq()));
        }
        
        panel.addComponent(ComponentFactory.createSeparator());
        
        // Close button
        panel.addComponent(ComponentFactory.createButton("Close", this::close));
        
        // Sets the single vertical panel as the window's whole content.
        setComponent(panel);
    }

    public void show() {
        // Blocks the caller until the window closes; the Close button's this::close is what ends
        // the wait.
        parentGUI.getGUI().addWindowAndWait(this);
    }
}
