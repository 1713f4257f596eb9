/*
 * Names the color entries of the program guide screens, such as header background, ring, arc and
 * text colors, each as a constant int that callers use in place of a literal value.
 */
package com.belvarex.program_guide;

public final class R$color {
    public static final int back_arrow = 2131099758;
    public static final int closed_ring_color = 2131099998;
    public static final int feedback_icons_color = 2131100534;
    public static final int feedback_icons_color_selected = 2131100535;
    public static final int header_background = 2131100698;
    public static final int title_view_caption_color = 2131102034;
    public static final int view_arc_end = 2131102093;
    public static final int view_arc_start = 2131102094;
    public static final int view_background_dark = 2131102095;
    public static final int view_subtitle_color = 2131102107;
    public static final int view_title_color = 2131102108;
    public static final int white = 2131102199;
    public static final int ww510 = 2131102251;
}
