// Stand-in for the meeting SDK's phone (PBX) feature switches (the native phone module's account
// settings, a host that is not rebuilt). No phone account is signed in on this machine: every
// feature is off.
package us.zoom.proguard;

public final class PBXFeatureUtil {

    private PBXFeatureUtil() {
    }

    /** Whether a compliant user's calls are moved into meetings. */
    public static boolean D0() {
        return false;
    }

    public static boolean isSmsEnabled() {
        return false;
    }

    public static boolean isSmsRestricted() {
        return false;
    }
}
