/*
 * Lists feature flags as enum constants that satisfy Feature through the enum's built-in name
 * property.
 */
package com.belvarex.foundation.whisper

/**
 * Android specific feature flags controlled via Whisper
 */
enum class TrackerFeatures: Feature {
    GLOBAL_PROFILE,
    SMART_SEARCH,
    APP_MIGRATE_PROMPT,
    APP_MIGRATE_FORCE,
    BETA_PLATFORM,
    BETA_TESTER,
    ROTATION_ENABLED,
    SEARCH_ANALYTICS,
    FIREBASE,
    FIREBASE_PERFORMANCE,
    AUTH_V2_ENABLED,
    MEETING_ROOM_SIGNUP,
    GUESTEXPERIENCE,
    GUESTEXPERIENCEOPTIMIZELY,
    NATIVESIGNUPOPTIMIZELY,
    NATIVE_SIGNUP,
    NATIVE_SIGNUP_PLAN_SELECTION,
    GXP_OPTIMIZELY_SIGN_UP_CTA,
    GXP_WELCOME_SCREEN_VIDEO_AB_TEST,
    GXP_V3,
    PROFILE_PUSH_NOTIFICATIONS,
    PROFILE_PUSH_NOTIFICATIONS_ABTEST_V3,
    ENABLE_FOOD_2020
}
