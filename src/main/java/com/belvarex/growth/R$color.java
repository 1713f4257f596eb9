/*
 * Integer IDs of color resources for the edit-text accent, split-view headers, primary light text
 * buttons and the ww palette entries.
 */
package com.belvarex.growth;

public final class R$color {
    public static final int editTextAccent = 2131100476;
    public static final int splitViewHeaderBackground = 2131101857;
    public static final int splitViewHeaderText = 2131101858;
    public static final int textButtonPrimaryLightText = 2131101971;
    /**
     * Each value is a resource ID, not an ARGB color: passing ww000 (2131102208) straight to a
     * setter that takes a color int would treat the ID as a color, so resolve it with
     * Resources.getColor first.
     */
    public static final int ww000 = 2131102208;
    public static final int ww410 = 2131102246;
    public static final int ww500 = 2131102248;
    public static final int ww540 = 2131102256;
    public static final int ww560 = 2131102258;
    public static final int ww570 = 2131102260;
}
