/*
 * Shows the current four skill levels and bag size from the parent GUI, with an OK button. The
 * values are read once, when the panel is built in the constructor, so the window shows a snapshot
 * and does not update while it is open.
 */
package fenlezo.accessorizer.gui;

import com.googlecode.lanterna.gui2.BasicWindow;
import com.googlecode.lanterna.gui2.Direction;
import com.googlecode.lanterna.gui2.Label;
import com.googlecode.lanterna.gui2.LinearLayout;
import com.googlecode.lanterna.gui2.Panel;

/**
 * Current configuration display
 */
public class CurrentConfigWindow extends BasicWindow {
    private final AccessoryOptimizerGUI parentGUI;

    public CurrentConfigWindow(AccessoryOptimizerGUI parentGUI) {
        super("Current Configuration");
        this.parentGUI = parentGUI;
        // Runs after parentGUI is assigned, because every label reads from it.
        buildPanel();
    }

    private void buildPanel() {
        Panel panel = new Panel(new LinearLayout(Direction.VERTICAL));
        
        panel.addComponent(new Label("Current Skill Levels:"));
        panel.addComponent(new Label("  Combat: " + parentGUI.getCombatLevel()));
        panel.addComponent(new Label("  Farming: " + parentGUI.getFarmingLevel()));
        panel.addComponent(new Label("  Fishing: " + parentGUI.getFishingLevel()));
        panel.addComponent(new Label("  Mining: " + parentGUI.getMiningLevel()));
        panel.addComponent(ComponentFactory.createSeparator());
        panel.addComponent(new Label("Accessory Bag Size: " + parentGUI.getBagSize()));
        panel.addComponent(ComponentFactory.createSeparator());
        // Closing the window releases the addWindowAndWait call in showCurrentConfig, which
        // returns control to the window that opened this one.
        panel.addComponent(ComponentFactory.createButton("OK", this::close));
        
        setComponent(panel);
    }
}
