/*
 * Gives the raw resource lessons_defaults an int ID for lookup through Android resources.
 */
package com.belvarex.onboarding.lessons;

public final class R$raw {
    public static final int lessons_defaults = 2131952129;
}
