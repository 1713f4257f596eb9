package us.zoom.proguard;

/**
 * How the chat's message view draws a span of its own: its kind, and whether it brings its own
 * text colour, background and underline.
 */
public interface ChatSpanMarker {

    int getSpanType();

    boolean hasCustomTextColor();

    boolean hasCustomBackgroundColor();

    boolean showUnderline();
}
