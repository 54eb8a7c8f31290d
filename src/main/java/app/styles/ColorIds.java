/*
 * Holds a single named int constant for callers to use by name.
 */
package app.styles;

public final class ColorIds {
    public static final int primaryColorId = 2131296547;
}
