/*
 * Holds the corner dimension resource IDs for circle and square icon buttons.
 */
package androidx.glance.appwidget;

public final class R$dimen {
    public static final int glance_component_circle_icon_button_corners = 2131165686;
    public static final int glance_component_square_icon_button_corners = 2131165687;
}
