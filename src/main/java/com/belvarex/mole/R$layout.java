/*
 * Holds the integer identifier of the content fragment's layout resource.
 */
package com.belvarex.mole;

public final class R$layout {
    public static final int mole_content_fragment = 2131559640;
}
