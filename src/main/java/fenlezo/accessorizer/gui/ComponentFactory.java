/*
 * Static helpers that build the Lanterna buttons, separators, spacers, colored labels and message
 * dialogs the windows use. Colors come from two case-insensitive string tables, one for rarity and
 * one for stat type, and any unknown key falls back to white.
 */
package fenlezo.accessorizer.gui;

import com.googlecode.lanterna.TerminalSize;
import com.googlecode.lanterna.TextColor;
import com.googlecode.lanterna.gui2.Button;
import com.googlecode.lanterna.gui2.EmptySpace;
import com.googlecode.lanterna.gui2.Label;
import com.googlecode.lanterna.gui2.MultiWindowTextGUI;
import com.googlecode.lanterna.gui2.dialogs.MessageDialog;

/**
 * Factory to create reusable TUI components
 */
public class ComponentFactory {
    
    public static Button createButton(String label, Runnable action) {
        return new Button(label, action);
    }
    
    public static Label createSeparator() {
        // Always 60 copies of the box-drawing character, whatever the window width.
        return new Label("─".repeat(60));
    }
    
    public static EmptySpace createEmptySpace() {
        // A spacer one cell wide and one cell high.
        return new EmptySpace(TerminalSize.ONE);
    }

    /**
     * Create a colored label for stats with appropriate colors
     */
    public static Label createColoredStatLabel(String statName, int value, String statType) {
        // The color depends only on statType; statName and value are just joined into the text, so
        // "  Health: " with 30 becomes "  Health: 30" in red.
        TextColor color = getColorForStat(statType);
        Label label = new Label(statName + value);
        label.setForegroundColor(color);
        return label;
    }

    /**
     * Create a colored label for generic text
     */
    public static Label createColoredTextLabel(String text, String colorType) {
        // Uses the stat color table, so only stat keys such as "hp" or "int" give a color other
        // than white.
        TextColor color = getColorForStat(colorType);
        Label label = new Label(text);
        label.setForegroundColor(color);
        return label;
    }

    /**
     * Get color for rarity
     */
    public static TextColor getRarityColor(String rarity) {
        // Follows the same common-to-legendary order as the rarity ranks in AccessoryOptimizer. An
        // unrecognized rarity looks the same as common.
        switch (rarity.toLowerCase()) {
            case "common":
                return TextColor.ANSI.WHITE;
            case "uncommon":
                return TextColor.ANSI.GREEN;
            case "rare":
                return TextColor.ANSI.BLUE;
            case "epic":
                return TextColor.ANSI.MAGENTA;
            case "legendary":
                return TextColor.ANSI.YELLOW;
            default:
                return TextColor.ANSI.WHITE;
        }
    }

    /**
     * Get color for stat type
     */
    private static TextColor getColorForStat(String statType) {
        // Each color accepts both a long name and a short alias, for example "crit damage" and
        // "cd".
        switch (statType.toLowerCase()) {
            case "health":
            case "hp":
                return TextColor.ANSI.RED;
            case "defense":
            case "def":
                return TextColor.ANSI.GREEN;
            case "intelligence":
            case "int":
                return TextColor.ANSI.CYAN;
            case "strength":
            case "str":
                return TextColor.ANSI.RED_BRIGHT;
            case "crit damage":
            case "cd":
                return TextColor.ANSI.BLUE;
            default:
                return TextColor.ANSI.WHITE;
        }
    }
    
    public static void showMessage(MultiWindowTextGUI gui, String title, String message) {
        // Lanterna's message dialog blocks until the user dismisses it.
        MessageDialog.showMessageDialog(gui, title, message);
    }
}
