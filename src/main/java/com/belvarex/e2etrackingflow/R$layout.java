/*
 * One layout handle, which javac inlines into each class that reads it.
 */
package com.belvarex.e2etrackingflow;

public final class R$layout {
    public static final int dialog_servings_picker = 2131558991;
}
