/*
 * Fixed int constants for a plan icon animation and the prod and qa plan raw entries.
 */
package com.belvarex.signup;

public final class R$raw {
    public static final int digital_plan_icon_animation = 2131951633;
    public static final int prod_plans = 2131952136;
    public static final int qa_plans = 2131952139;
}
