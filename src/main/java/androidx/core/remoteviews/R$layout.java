/*
 * Holds the single int layout resource ID named invalid_list_item.
 */
package androidx.core.remoteviews;

public final class R$layout {
    public static final int invalid_list_item = 2131559516;
}
