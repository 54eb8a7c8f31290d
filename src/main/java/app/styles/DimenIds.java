/*
 * Holds a single named int constant for callers to use by name.
 */
package app.styles;

public final class DimenIds {
    public static final int primaryDimenId = 2131492942;
}
