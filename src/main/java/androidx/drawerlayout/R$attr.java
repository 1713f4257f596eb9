/*
 * Holds the drawerLayoutStyle int attribute ID as one static constant.
 */
package androidx.drawerlayout;

public final class R$attr {
    public static final int drawerLayoutStyle = 2130969137;
}
