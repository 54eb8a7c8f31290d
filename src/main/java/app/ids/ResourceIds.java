/*
 * Holds four named int constants for other code to use by name.
 */
package app.ids;

public final class ResourceIds {
    public static final int idOne = 2131755012;
    public static final int idTwo = 2131755354;
    public static final int idThree = 2131755366;
    public static final int idFour = 2131755367;
}
