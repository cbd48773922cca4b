/*
 * Owns the Lanterna screen and the multi-window text GUI, and holds the user's settings: four
 * skill levels, 0 by default, and a bag size of 10. The child windows read and change these
 * settings through the getters and setters. Each show method opens a window with addWindowAndWait,
 * so calls nest and block until that window closes. optimizeAndShow builds a new
 * AccessoryOptimizer from the current settings on every call, so changed levels apply on the next
 * run. The constructor starts the terminal, so the screen is live as soon as the object exists.
 */
package fenlezo.accessorizer.gui;

import com.googlecode.lanterna.TextColor;
import com.googlecode.lanterna.gui2.DefaultWindowManager;
import com.googlecode.lanterna.gui2.EmptySpace;
import com.googlecode.lanterna.gui2.MultiWindowTextGUI;
import com.googlecode.lanterna.screen.Screen;
import com.googlecode.lanterna.screen.TerminalScreen;
import com.googlecode.lanterna.terminal.DefaultTerminalFactory;
import com.googlecode.lanterna.terminal.Terminal;

import java.io.File;
import java.util.List;

import fenlezo.accessorizer.AccessoryOptimizer;
import fenlezo.accessorizer.entity.Accessory;
import fenlezo.accessorizer.entity.AccessoryFamily;

/**
 * GUI interface for the Accessorizer 3000 using Lanterna
 */
public class AccessoryOptimizerGUI {
    private Screen screen;
    private MultiWindowTextGUI gui;
    private List<Accessory> accessories;
    private List<AccessoryFamily> families;
    private int combatLevel = 0;
    private int farmingLevel = 0;
    private int fishingLevel = 0;
    private int miningLevel = 0;
    /**
     * Defaults to 10 so an optimization can run before the bag size is configured.
     */
    private int bagSize = 10;

    /**
     * Throws if neither terminal attempt in initializeTerminal succeeds.
     */
    public AccessoryOptimizerGUI(List<Accessory> accessories, List<AccessoryFamily> families) throws Exception {
        this.accessories = accessories;
        this.families = families;
        initializeTerminal();
    }

    /**
     * Picks between the system terminal and Lanterna's emulator window, then creates the screen
     * and the GUI that every window in this package shares.
     */
    private void initializeTerminal() throws Exception {
        DefaultTerminalFactory terminalFactory = new DefaultTerminalFactory();
        
        // Check if we have access to a real TTY
        boolean hasRealTerminal = System.console() != null && 
                                   new File("/dev/tty").exists();
        
        // A real terminal needs both a Java console and an existing /dev/tty file; if either is
        // missing, the emulator is preferred from the start.
        if (!hasRealTerminal) {
            System.out.println("No TTY detected, using terminal emulator...");
            terminalFactory.setPreferTerminalEmulator(true);
        } else {
            // Default to system terminal
            terminalFactory.setPreferTerminalEmulator(false);
        }
        
        // Declared outside the try so the catch block can close a terminal created before the
        // failure.
        Terminal terminal = null;
        try {
            terminal = terminalFactory.createTerminal();
            screen = new TerminalScreen(terminal);
            // The screen must be started before the GUI is built on it.
            screen.startScreen();
            // The black EmptySpace is the background drawn behind all windows.
            gui = new MultiWindowTextGUI(screen, new DefaultWindowManager(), 
                new EmptySpace(TextColor.ANSI.BLACK));
        } catch (Exception e) {
            // The first terminal, if one was made, is closed. The second attempt forces the
            // emulator. If that also fails, the exception leaves the constructor.
            System.err.println("Failed to initialize terminal: " + e.getMessage());
            if (terminal != null) {
                terminal.close();
            }
            // Fallback to terminal emulator if system terminal fails
            terminalFactory.setPreferTerminalEmulator(true);
            terminal = terminalFactory.createTerminal();
            screen = new TerminalScreen(terminal);
            screen.startScreen();
            gui = new MultiWindowTextGUI(screen, new DefaultWindowManager(), 
                new EmptySpace(TextColor.ANSI.BLACK));
        }
    }

    public void showMainMenu() {
        MainMenuWindow window = new MainMenuWindow(this);
        gui.addWindowAndWait(window);
    }

    public void showSkillConfig() {
        SkillConfigWindow window = new SkillConfigWindow(this);
        gui.addWindowAndWait(window);
    }

    public void optimizeAndShow(String optimizationType) {
        // Rejects 0 and negative sizes with a dialog, before Stream.limit in the optimizer would
        // throw IllegalArgumentException on a negative size.
        if (bagSize <= 0) {
            ComponentFactory.showMessage(gui, "Error", "Please configure bag size first!");
            return;
        }

        // Reads the levels at this moment, so edits made in SkillConfigWindow apply here without
        // any refresh step.
        AccessoryOptimizer optimizer = new AccessoryOptimizer(families, combatLevel, farmingLevel, fishingLevel, miningLevel);
        
        // Matching is case-sensitive. A type other than "damage", "magic" or "ehp" matches no
        // case, and the method returns without showing anything.
        switch (optimizationType) {
            case "damage":
                // result is declared in the first case, and the later cases reuse it because all
                // cases share the switch block's scope.
                List<Accessory> result = optimizer.optimizeForDamage(bagSize);
                showOptimizationResult(result, "Max Damage Optimization");
                break;
                
            case "magic":
                result = optimizer.optimizeForMagicDamage(bagSize);
                showOptimizationResult(result, "Magic Damage Optimization");
                break;
                
            case "ehp":
                result = optimizer.optimizeForEHP(bagSize);
                showOptimizationResult(result, "EHP Optimization");
                break;
        }
    }

    private void showOptimizationResult(List<Accessory> accessories, String title) {
        OptimizationResultWindow window = new OptimizationResultWindow(this, accessories, title);
        gui.addWindowAndWait(window);
    }

    public void showCurrentConfig() {
        CurrentConfigWindow window = new CurrentConfigWindow(this);
        gui.addWindowAndWait(window);
    }

    public void exitApplication() {
        try {
            // If stopScreen fails, the trace is printed and the app exits all the same.
            screen.stopScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Ends the JVM even while other windows are still on the stack of nested addWindowAndWait
        // calls.
        System.exit(0);
    }

    // Getters and setters
    public int getCombatLevel() { return combatLevel; }
    /**
     * The setters accept any int, including negatives; bag size is checked only later, in
     * optimizeAndShow.
     */
    public void setCombatLevel(int level) { this.combatLevel = level; }
    
    public int getFarmingLevel() { return farmingLevel; }
    public void setFarmingLevel(int level) { this.farmingLevel = level; }
    
    public int getFishingLevel() { return fishingLevel; }
    public void setFishingLevel(int level) { this.fishingLevel = level; }
    
    public int getMiningLevel() { return miningLevel; }
    public void setMiningLevel(int level) { this.miningLevel = level; }
    
    public int getBagSize() { return bagSize; }
    public void setBagSize(int size) { this.bagSize = size; }
    
    /**
     * Child windows such as AccessoryDetailWindow use this to open themselves on the same GUI.
     */
    public MultiWindowTextGUI getGUI() { return gui; }
    /**
     * The flat accessory list is only exposed here; optimizeAndShow works from families instead.
     */
    public List<Accessory> getAccessories() { return accessories; }
}
