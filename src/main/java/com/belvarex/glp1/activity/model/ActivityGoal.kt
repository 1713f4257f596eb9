package com.belvarex.glp1.activity.model

/**
 * The GLP-1 program's activity goals (each has its colour pair, glp1_activity and glp1_steps);
 * Glp1Rings sizes its rings for the larger of these and the nutrition goals.
 */
enum class ActivityGoal {
    ACTIVITY,
    STEPS,
}
