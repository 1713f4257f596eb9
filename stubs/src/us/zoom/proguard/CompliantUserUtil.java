// Stand-in for the meeting SDK's compliant user check (the native client's account, a host that is
// not rebuilt). No account is signed in on this machine: the user is not a compliant user.
package us.zoom.proguard;

public final class CompliantUserUtil {

    private CompliantUserUtil() {
    }

    public static boolean d() {
        return false;
    }
}
