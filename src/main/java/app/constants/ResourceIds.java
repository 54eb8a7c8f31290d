/*
 * Exposes a single raw resource id as a shared constant.
 */
package app.constants;

public final class ResourceIds {

    public static final int resourceId = com.rennenia.sportairhorn.R.raw.airhorn1;

}
