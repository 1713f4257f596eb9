/*
 * Reports the scale bottom sheet's user actions to analytics. It uses two screen-scoped trackers,
 * which are built once from the injected Analytics when the class is created. Each method builds
 * an AnalyticsEvent.Action with a fixed name and category and passes it to one tracker's track.
 * The only variable parts are the params maps. Three methods add the body_measurement_error flag
 * only when the scale type is BODY_ANALYSIS. The class keeps no other state, so the methods can be
 * called in any order.
 */
package com.belvarex.conair_scale.presentation.analytics

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.forScreen

class ConairScaleBottomSheetAnalytics(analytics: Analytics) {
    /**
     * Every method except trackTapConair reports through this tracker, so those events are tied to
     * the half_pop_over screen.
     */
    private val halfPopOverScreen = analytics.forScreen(halfPopOverScreenName)
    /**
     * Only trackTapConair uses this tracker.
     */
    private val deviceConnectionsScreen = analytics.forScreen(deviceConnectionsScreenName)

    /**
     * Each entry's value string is what gets sent as the conair_scale_type param. Renaming an
     * entry does not change the data that is reported.
     */
    enum class ConairScaleType(val value: String) {
        WEIGHT("weight"),
        BODY_ANALYSIS("body_analysis")
    }

    /**
     * Example: (BODY_ANALYSIS, "80 kg", true) sends conair_scale_type=body_analysis,
     * member_weight_value="80 kg" and body_measurement_error=true. With WEIGHT, only the first two
     * params are sent.
     */
    fun trackConfirmWeight(scaleType: ConairScaleType, weightWithUnit: String, hasBodyAnalysisError: Boolean) {
        halfPopOverScreen.track(
            event = AnalyticsEvent.Action(
                name = "conair_confirm_weight",
                category = "half_pop_over",
                params = when (scaleType) {
                    // For WEIGHT, hasBodyAnalysisError is ignored and no error key is sent, even
                    // when the flag is true.
                    ConairScaleType.WEIGHT ->
                        mapOf<String, Any>(
                            "conair_scale_type" to scaleType.value,
                            "member_weight_value" to weightWithUnit,
                        )
                    ConairScaleType.BODY_ANALYSIS ->
                        mapOf<String, Any>(
                            "conair_scale_type" to scaleType.value,
                            "member_weight_value" to weightWithUnit,
                            "body_measurement_error" to hasBodyAnalysisError
                        )
                }
            )
        )
    }

    /**
     * The scale is identified only by the label "conair" under the shared tap_provider event name,
     * not by a separate event name.
     */
    fun trackTapConair() {
        deviceConnectionsScreen.track(
            event = AnalyticsEvent.Action(
                name = "tap_provider",
                category = "provider_connections",
                label = "conair"
            )
        )
    }

    /**
     * This event is sent through the half_pop_over tracker but uses the provider_connections
     * category. It carries no params.
     */
    fun trackErrorReadingDataRetry() {
        halfPopOverScreen.track(
            event = AnalyticsEvent.Action(
                name = "conair_error_reading_data_retry",
                category = "provider_connections"
            )
        )
    }

    fun trackErrorReadingDataDisplay() {
        halfPopOverScreen.track(
            event = AnalyticsEvent.Action(
                name = "conair_error_reading_data_display",
                category = "provider_connections"
            )
        )
    }

    /**
     * Uses the same scale-type-dependent params as trackConfirmWeight, but with its own event name
     * and the provider_connections category.
     */
    fun trackBodyAnalyticsRetry(scaleType: ConairScaleType, weightWithUnit: String, hasBodyAnalysisError: Boolean) {
        halfPopOverScreen.track(
            event = AnalyticsEvent.Action(
                name = "conair_body_analysis_retry",
                category = "provider_connections",
                params = when (scaleType) {
                    ConairScaleType.WEIGHT ->
                        mapOf<String, Any>(
                            "conair_scale_type" to scaleType.value,
                            "member_weight_value" to weightWithUnit,
                        )
                    ConairScaleType.BODY_ANALYSIS ->
                        mapOf<String, Any>(
                            "conair_scale_type" to scaleType.value,
                            "member_weight_value" to weightWithUnit,
                            "body_measurement_error" to hasBodyAnalysisError
                        )
                }
            )
        )
    }

    /**
     * Sends only the deeplink flag. No scale type or weight is included.
     */
    fun trackStandOnScale(isDeeplink: Boolean) {
        halfPopOverScreen.track(
            event = AnalyticsEvent.Action(
                name = "conair_stand_on_scale",
                category = "half_pop_over",
                params = mapOf("deeplink" to isDeeplink)
            )
        )
    }

     /**
      * The method name refers to standing, but the reported event name is conair_gathering_data,
      * and only the scale type is sent.
      */
     fun trackStandingOnScale(scaleType: ConairScaleType) {
         halfPopOverScreen.track(
             event = AnalyticsEvent.Action(
                 name = "conair_gathering_data",
                 category = "half_pop_over",
                 params = mapOf<String, Any>(
                     "conair_scale_type" to scaleType.value,
                 )
             )
         )
     }

    /**
     * Sends the same params shape as trackConfirmWeight, under the conair_weight_reading event
     * name.
     */
    fun trackWeightReading(scaleType: ConairScaleType, weightWithUnit: String, hasBodyAnalysisError: Boolean) {
        halfPopOverScreen.track(
            event = AnalyticsEvent.Action(
                name = "conair_weight_reading",
                category = "half_pop_over",
                params = when (scaleType) {
                    ConairScaleType.WEIGHT ->
                        mapOf<String, Any>(
                            "conair_scale_type" to scaleType.value,
                            "member_weight_value" to weightWithUnit,
                        )
                    ConairScaleType.BODY_ANALYSIS ->
                        mapOf<String, Any>(
                            "conair_scale_type" to scaleType.value,
                            "member_weight_value" to weightWithUnit,
                            "body_measurement_error" to hasBodyAnalysisError
                        )
                }
            )
        )
    }

    /**
     * The companion is initialized before any instance, so the property initializers above can
     * read these screen names.
     */
    companion object {
        private val deviceConnectionsScreenName = ScreenName("device_connections")
        private val halfPopOverScreenName = ScreenName("half_pop_over")
    }
}
