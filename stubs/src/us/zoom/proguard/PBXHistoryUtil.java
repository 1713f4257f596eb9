// Stand-in for the meeting SDK's phone call history switch (the native phone module's account settings,
// a host that is not rebuilt). No phone account is signed in on this machine: the history is off.
package us.zoom.proguard;

public final class PBXHistoryUtil {

    private PBXHistoryUtil() {
    }

    public static boolean isHistoryEnabled() {
        return false;
    }
}
