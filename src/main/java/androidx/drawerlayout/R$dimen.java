/*
 * Holds the def_drawer_elevation int dimension resource ID as one constant.
 */
package androidx.drawerlayout;

public final class R$dimen {
    public static final int def_drawer_elevation = 2131165516;
}
