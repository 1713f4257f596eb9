/*
 * Holds fixed int constants for the saved and unsaved icon drawables.
 */
package com.belvarex.saved;

public final class R$drawable {
    public static final int ic_saved = 0x7f080788;
    public static final int ic_unsaved = 0x7f080955;
}
