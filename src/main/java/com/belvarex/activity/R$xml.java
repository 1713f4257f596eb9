/*
 * Holds int IDs for four activity-settings XML resources: food program goal, goal data, goal types
 * and help.
 */
package com.belvarex.activity;

public final class R$xml {
    public static final int activity_settings_food_program_goal = 2132279296;
    public static final int activity_settings_goal_data = 2132279297;
    public static final int activity_settings_goal_types = 2132279298;
    public static final int activity_settings_help = 2132279299;
}
