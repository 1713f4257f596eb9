/*
 * Holds nine distinct named int constants, inlined into reading classes at compile time, so a
 * changed value needs those classes recompiled.
 */
package com.sydalio.android;

public final class R$layout {
    public static final int al_draft_mode_dialog_autocomplete_dropdown = 2131558560;
    public static final int al_enable_draft_mode_dialog = 2131558561;
    public static final int al_enable_draft_mode_dialog_confirmation = 2131558562;
    public static final int sydalio_issue_creation_overlay = 2131558565;
    public static final int sydalio_overlay_branch_menu = 2131558566;
    public static final int sydalio_overlay_capture_screenshot = 2131558567;
    public static final int sydalio_overlay_menu = 2131558568;
    public static final int sydalio_spinner_dropdown_item = 2131558569;
    public static final int sydalio_spinner_item = 2131558570;
}
