/*
 * Builds the main menu as one vertical column of a welcome label, spacers and buttons, and hands
 * every action to the parent GUI object passed in. The window keeps no state of its own beyond
 * that reference. Each button's lambda calls back into the parent only when pressed. The three
 * optimize buttons differ only in the key string they pass.
 */
package fenlezo.accessorizer.gui;

import com.googlecode.lanterna.gui2.BasicWindow;
import com.googlecode.lanterna.gui2.Direction;
import com.googlecode.lanterna.gui2.Label;
import com.googlecode.lanterna.gui2.LinearLayout;
import com.googlecode.lanterna.gui2.Panel;

/**
 * GUI window for the main menu screen.
 */
public class MainMenuWindow extends BasicWindow {
    private final AccessoryOptimizerGUI parentGUI;

    public MainMenuWindow(AccessoryOptimizerGUI parentGUI) {
        super("Accessory Optimizer 3000 - Main Menu");
        this.parentGUI = parentGUI;
        buildPanel();
    }

    private void buildPanel() {
        Panel panel = new Panel(new LinearLayout(Direction.VERTICAL));

        panel.addComponent(new Label("Welcome to Accessory Optimizer 3000!"));
        panel.addComponent(ComponentFactory.createSeparator());
        panel.addComponent(ComponentFactory.createEmptySpace());

        panel.addComponent(ComponentFactory.createButton("Configure Skills & Bag Size",
                () -> parentGUI.showSkillConfig()));
        panel.addComponent(ComponentFactory.createButton("Optimize for Max Damage",
                () -> parentGUI.optimizeAndShow("damage")));
        panel.addComponent(ComponentFactory.createButton("Optimize for Magic Damage",
                () -> parentGUI.optimizeAndShow("magic")));
        panel.addComponent(ComponentFactory.createButton("Optimize for EHP",
                () -> parentGUI.optimizeAndShow("ehp")));
        panel.addComponent(ComponentFactory.createEmptySpace());
        panel.addComponent(ComponentFactory.createButton("Show Current Configuration",
                () -> parentGUI.showCurrentConfig()));
        panel.addComponent(ComponentFactory.createEmptySpace());
        // Exit uses a method reference, which reads parentGUI once when the button is built, while
        // the lambdas above read it on each press.
        panel.addComponent(ComponentFactory.createButton("Exit", parentGUI::exitApplication));

        setComponent(panel);
    }
}
