/*
 * Two plural handles; minutes (2131886139) and plural_minutes (2131886142) are distinct entries.
 */
package com.belvarex.e2etrackingflow;

public final class R$plurals {
    public static final int minutes = 2131886139;
    public static final int plural_minutes = 2131886142;
}
