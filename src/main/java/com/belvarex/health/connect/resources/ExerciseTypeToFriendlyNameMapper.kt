/*
 * Turns a Health Connect exercise type code into a localized display label. The single method
 * matches the Int against ExerciseSessionRecord's EXERCISE_TYPE constants in one when expression
 * and reads the matching string resource through the Context given at construction; codes with no
 * branch fall back to a generic exercise label. The class holds no state besides that Context, so
 * calls are independent and can be repeated in any order.
 */
package com.belvarex.health.connect.resources

import android.content.Context
import androidx.health.connect.client.records.ExerciseSessionRecord

/**
 * The stored Context is the only source of text, so labels come out in whatever locale and
 * configuration that Context carries when mapper is called, not when the mapper was built.
 */
class ExerciseTypeToFriendlyNameMapper(private val context: Context) {
    /**
     * Never returns null and has no error path for an unknown code: every Int, including negatives
     * and codes this when does not list, reaches either a listed branch or the generic fallback.
     * For example, mapper(ExerciseSessionRecord.EXERCISE_TYPE_YOGA) returns the text of
     * R.string.health_connect_yoga.
     */
    fun mapper(exerciseType: Int): String {
        // when picks the first branch whose constant equals exerciseType, so if two constants ever
        // shared a value the earlier line would win; otherwise the branches are independent and
        // may be reordered. Adding a type needs both a branch here and a matching health_connect_
        // string resource.
        return when (exerciseType) {
            // OTHER_WORKOUT has its own workout label, distinct from the generic text used by the
            // fallback, so a session explicitly marked as other workout and an unmatched code read
            // differently.
            ExerciseSessionRecord.EXERCISE_TYPE_OTHER_WORKOUT -> context.getString(R.string.health_connect_workout)
            ExerciseSessionRecord.EXERCISE_TYPE_BADMINTON -> context.getString(R.string.health_connect_badminton)
            ExerciseSessionRecord.EXERCISE_TYPE_BASEBALL -> context.getString(R.string.health_connect_baseball)
            ExerciseSessionRecord.EXERCISE_TYPE_BASKETBALL -> context.getString(R.string.health_connect_basketball)
            ExerciseSessionRecord.EXERCISE_TYPE_BIKING -> context.getString(R.string.health_connect_biking)
            // Stationary and machine variants such as this one, ROWING_MACHINE, RUNNING_TREADMILL
            // and STAIR_CLIMBING_MACHINE get their own resources rather than reusing the plain
            // activity's label, so each pair can be translated separately.
            ExerciseSessionRecord.EXERCISE_TYPE_BIKING_STATIONARY -> context.getString(R.string.health_connect_biking_stationary)
            ExerciseSessionRecord.EXERCISE_TYPE_BOOT_CAMP -> context.getString(R.string.health_connect_boot_camp)
            ExerciseSessionRecord.EXERCISE_TYPE_BOXING -> context.getString(R.string.health_connect_boxing)
            ExerciseSessionRecord.EXERCISE_TYPE_CALISTHENICS -> context.getString(R.string.health_connect_calisthenics)
            ExerciseSessionRecord.EXERCISE_TYPE_CRICKET -> context.getString(R.string.health_connect_cricket)
            ExerciseSessionRecord.EXERCISE_TYPE_DANCING -> context.getString(R.string.health_connect_dancing)
            ExerciseSessionRecord.EXERCISE_TYPE_ELLIPTICAL -> context.getString(R.string.health_connect_elliptical)
            ExerciseSessionRecord.EXERCISE_TYPE_EXERCISE_CLASS -> context.getString(R.string.health_connect_exercise_class)
            ExerciseSessionRecord.EXERCISE_TYPE_FENCING -> context.getString(R.string.health_connect_fencing)
            // American and Australian football map to separate resources, and SOCCER further down
            // has its own label as well.
            ExerciseSessionRecord.EXERCISE_TYPE_FOOTBALL_AMERICAN -> context.getString(R.string.health_connect_football_american)
            ExerciseSessionRecord.EXERCISE_TYPE_FOOTBALL_AUSTRALIAN -> context.getString(R.string.health_connect_football_australian)
            ExerciseSessionRecord.EXERCISE_TYPE_FRISBEE_DISC -> context.getString(R.string.health_connect_frisbee_disc)
            ExerciseSessionRecord.EXERCISE_TYPE_GOLF -> context.getString(R.string.health_connect_golf)
            ExerciseSessionRecord.EXERCISE_TYPE_GUIDED_BREATHING -> context.getString(R.string.health_connect_guided_breathing)
            ExerciseSessionRecord.EXERCISE_TYPE_GYMNASTICS -> context.getString(R.string.health_connect_gymnastics)
            ExerciseSessionRecord.EXERCISE_TYPE_HANDBALL -> context.getString(R.string.health_connect_handball)
            ExerciseSessionRecord.EXERCISE_TYPE_HIGH_INTENSITY_INTERVAL_TRAINING -> context.getString(R.string.health_connect_high_intensity_interval_training)
            ExerciseSessionRecord.EXERCISE_TYPE_HIKING -> context.getString(R.string.health_connect_hiking)
            ExerciseSessionRecord.EXERCISE_TYPE_ICE_HOCKEY -> context.getString(R.string.health_connect_ice_hockey)
            ExerciseSessionRecord.EXERCISE_TYPE_ICE_SKATING -> context.getString(R.string.health_connect_ice_skating)
            ExerciseSessionRecord.EXERCISE_TYPE_MARTIAL_ARTS -> context.getString(R.string.health_connect_martial_arts)
            ExerciseSessionRecord.EXERCISE_TYPE_PADDLING -> context.getString(R.string.health_connect_paddling)
            // The resource name here is spelled para_gliding while the constant is PARAGLIDING, so
            // searching for the resource by the constant's spelling will miss it.
            ExerciseSessionRecord.EXERCISE_TYPE_PARAGLIDING -> context.getString(R.string.health_connect_para_gliding)
            ExerciseSessionRecord.EXERCISE_TYPE_PILATES -> context.getString(R.string.health_connect_pilates)
            ExerciseSessionRecord.EXERCISE_TYPE_RACQUETBALL -> context.getString(R.string.health_connect_racquetball)
            ExerciseSessionRecord.EXERCISE_TYPE_ROCK_CLIMBING -> context.getString(R.string.health_connect_rock_climbing)
            ExerciseSessionRecord.EXERCISE_TYPE_ROLLER_HOCKEY -> context.getString(R.string.health_connect_roller_hockey)
            ExerciseSessionRecord.EXERCISE_TYPE_ROWING -> context.getString(R.string.health_connect_rowing)
            ExerciseSessionRecord.EXERCISE_TYPE_ROWING_MACHINE -> context.getString(R.string.health_connect_rowing_machine)
            ExerciseSessionRecord.EXERCISE_TYPE_RUGBY -> context.getString(R.string.health_connect_rugby)
            ExerciseSessionRecord.EXERCISE_TYPE_RUNNING -> context.getString(R.string.health_connect_running)
            ExerciseSessionRecord.EXERCISE_TYPE_RUNNING_TREADMILL -> context.getString(R.string.health_connect_running_treadmill)
            ExerciseSessionRecord.EXERCISE_TYPE_SAILING -> context.getString(R.string.health_connect_sailing)
            ExerciseSessionRecord.EXERCISE_TYPE_SCUBA_DIVING -> context.getString(R.string.health_connect_scuba_diving)
            // SKATING and ICE_SKATING above are separate codes with separate resources, so neither
            // falls back to the other's label.
            ExerciseSessionRecord.EXERCISE_TYPE_SKATING -> context.getString(R.string.health_connect_skating)
            ExerciseSessionRecord.EXERCISE_TYPE_SKIING -> context.getString(R.string.health_connect_skiing)
            ExerciseSessionRecord.EXERCISE_TYPE_SNOWBOARDING -> context.getString(R.string.health_connect_snowboarding)
            ExerciseSessionRecord.EXERCISE_TYPE_SNOWSHOEING -> context.getString(R.string.health_connect_snowshoeing)
            ExerciseSessionRecord.EXERCISE_TYPE_SOCCER -> context.getString(R.string.health_connect_soccer)
            ExerciseSessionRecord.EXERCISE_TYPE_SOFTBALL -> context.getString(R.string.health_connect_softball)
            ExerciseSessionRecord.EXERCISE_TYPE_SQUASH -> context.getString(R.string.health_connect_squash)
            ExerciseSessionRecord.EXERCISE_TYPE_STAIR_CLIMBING -> context.getString(R.string.health_connect_stair_climbing)
            ExerciseSessionRecord.EXERCISE_TYPE_STAIR_CLIMBING_MACHINE -> context.getString(R.string.health_connect_stair_climbing_machine)
            ExerciseSessionRecord.EXERCISE_TYPE_STRENGTH_TRAINING -> context.getString(R.string.health_connect_strength_training)
            ExerciseSessionRecord.EXERCISE_TYPE_STRETCHING -> context.getString(R.string.health_connect_stretching)
            ExerciseSessionRecord.EXERCISE_TYPE_SURFING -> context.getString(R.string.health_connect_surfing)
            // Swimming is split into open water and pool, each with its own resource; these two
            // are the only swimming codes matched here.
            ExerciseSessionRecord.EXERCISE_TYPE_SWIMMING_OPEN_WATER -> context.getString(R.string.health_connect_swimming_open_water)
            ExerciseSessionRecord.EXERCISE_TYPE_SWIMMING_POOL -> context.getString(R.string.health_connect_swimming_pool)
            ExerciseSessionRecord.EXERCISE_TYPE_TABLE_TENNIS -> context.getString(R.string.health_connect_table_tennis)
            ExerciseSessionRecord.EXERCISE_TYPE_TENNIS -> context.getString(R.string.health_connect_tennis)
            ExerciseSessionRecord.EXERCISE_TYPE_VOLLEYBALL -> context.getString(R.string.health_connect_volleyball)
            ExerciseSessionRecord.EXERCISE_TYPE_WALKING -> context.getString(R.string.health_connect_walking)
            ExerciseSessionRecord.EXERCISE_TYPE_WATER_POLO -> context.getString(R.string.health_connect_water_polo)
            ExerciseSessionRecord.EXERCISE_TYPE_WEIGHTLIFTING -> context.getString(R.string.health_connect_weightlifting)
            ExerciseSessionRecord.EXERCISE_TYPE_WHEELCHAIR -> context.getString(R.string.health_connect_wheelchair)
            // Last listed branch; any code not matched above gets
            // R.string.health_connect_generic_exercise, so from the returned text alone a caller
            // cannot tell an unlisted type from one that is genuinely generic.
            ExerciseSessionRecord.EXERCISE_TYPE_YOGA -> context.getString(R.string.health_connect_yoga)
            else -> context.getString(R.string.health_connect_generic_exercise)
        }
    }
}
