/*
 * Holds the single int view ID constant named binding_reference.
 */
package androidx.compose.ui.viewbinding;

public final class R$id {
    public static final int binding_reference = 2131362268;
}
