// Stand-in for the ads SDK (no ad network here): the SDK's version.
package com.google.android.gms.ads;

public final class VersionInfo {
    private final int majorVersion;
    private final int minorVersion;

    public VersionInfo(int majorVersion, int minorVersion) {
        this.majorVersion = majorVersion;
        this.minorVersion = minorVersion;
    }

    public int getMajorVersion() {
        return majorVersion;
    }

    public int getMinorVersion() {
        return minorVersion;
    }
}
