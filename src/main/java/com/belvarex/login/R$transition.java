package com.belvarex.login;

/**
 * Transition resource IDs shared between splash and intro logo animations.
 */
public final class R$transition {
    public static final int intro_logo_transition = 2132213762;
    public static final int splashscreen_logo_transition = 2132213764;
}
