/*
 * Holds int drawable resource IDs for Glance button outlines, ripples and circle or square
 * component buttons. Values are not consecutive: glance_component_btn_circle is 2131231746, but
 * glance_component_btn_square is 2131231749.
 */
package androidx.glance.appwidget;

public final class R$drawable {
    public static final int glance_button_outline = 2131231744;
    public static final int glance_button_ripple = 2131231745;
    public static final int glance_component_btn_circle = 2131231746;
    public static final int glance_component_btn_square = 2131231749;
    public static final int glance_component_circle_button_ripple = 2131231750;
    public static final int glance_component_square_button_ripple = 2131231752;
    public static final int glance_ripple = 2131231756;
}
