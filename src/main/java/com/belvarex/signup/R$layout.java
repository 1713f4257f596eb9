/*
 * Fixed int constants for the sign up activity layout and the activation error layout.
 */
package com.belvarex.signup;

public final class R$layout {
    public static final int activity_sign_up_layout = 2131558533;
    public static final int sign_up_activation_error_layout = 2131560513;
}
