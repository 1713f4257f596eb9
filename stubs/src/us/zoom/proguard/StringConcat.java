// Stand-in for the meeting SDK's string helper (not rebuilt): joins its parts.
package us.zoom.proguard;

public final class StringConcat {

    private StringConcat() {
    }

    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
