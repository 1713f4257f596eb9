/*
 * Gives three raw resources their int IDs, which callers use as lookup keys.
 */
package com.belvarex.onboarding;

public final class R$raw {
    public static final int contextual_onb_welcome_animation = 2131951632;
    public static final int new_assessment_flow_activity = 2131952134;
    public static final int profile_creation_2024_combined_program_questions_data = 2131952138;
}
