/*
 * Holds the bold, medium and normal text appearance style IDs for Glance app widget text.
 */
package androidx.glance.appwidget;

public final class R$style {
    public static final int Glance_AppWidget_TextAppearance_Bold = 2132083612;
    public static final int Glance_AppWidget_TextAppearance_Medium = 2132083614;
    public static final int Glance_AppWidget_TextAppearance_Normal = 2132083615;
}
