/*
 * Turns a badge-earned payload Bundle into a BadgeUiModel paired with an analytics provider, then
 * shows it as a fragment over the activity content. translatePayload builds the Pair, and
 * createInAppMessage wraps it in a BadgeUiModelInAppMessage. createWWMessage wraps that message in
 * a BadgeUiModelWWMessage, whose createMessage, show and dismiss build, add and pop the fragment.
 * The fragment's onComplete goes back through dismissCallback, so the caller decides when dismiss
 * runs. copyPayloadToMap and postBrazeMetrics read the same Bundle on their own: one builds a flat
 * string map, the other posts metrics in the background when a feature flag is on.
 */
package com.belvarex.achievements.plugin.inapp.badge

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import com.belvarex.achievements.R
import com.belvarex.achievements.badgeslibrary.analytics.BadgeDetailAnalyticsProvider
import com.belvarex.achievements.badgeslibrary.domain.model.Achievement
import com.belvarex.achievements.badgeslibrary.domain.model.Badge
import com.belvarex.achievements.badgeslibrary.ui.mapper.UiModelMapper
import com.belvarex.achievements.badgeslibrary.ui.models.BadgeUiModel
import com.belvarex.achievements.common.AchievementsFeature
import com.belvarex.achievements.common.analytics.AnalyticsProvider
import com.belvarex.achievements.plugin.inapp.badge.ui.BadgeEarnedFragment
import com.belvarex.achievements.plugin.inapp.badge.usecase.BadgeEarnedPluginUseCase
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.notifications.inapp.model.InAppMessage
import com.belvarex.notifications.inapp.model.WWMessage
import com.belvarex.notifications.plugin.inapp.InAppMessagePlugin
import com.belvarex.notifications.plugin.inapp.InAppMessageWithMetrics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock

/**
 * The use case is nullable: when it is null, postBrazeMetrics still launches its coroutine but
 * posts nothing. The three context types and the base class are fixed by the constructor call.
 */
class BadgeEarnedPlugin(
    private val badgeEarnedPluginUseCase: BadgeEarnedPluginUseCase?
) : InAppMessagePlugin<Pair<BadgeUiModel, AnalyticsProvider>, BadgeEarnedFragment>(
    listOf(
        InAppMessage.ContextType.MY_DAY_FOOD,
        InAppMessage.ContextType.MY_DAY_ACTIVITY,
        InAppMessage.ContextType.PROFILE
    )
), InAppMessageWithMetrics {

    /**
     * Holds the message passed in through the base WWMessage and builds one BadgeEarnedFragment
     * per createMessage call from that message's data.
     */
    class BadgeUiModelWWMessage(inAppMessage: InAppMessage<Pair<BadgeUiModel, AnalyticsProvider>>) :
        WWMessage<Pair<BadgeUiModel, AnalyticsProvider>, BadgeEarnedFragment>(inAppMessage) {

        override fun createMessage(
            screen: ComponentActivity,
            dismissCallback: (BadgeEarnedFragment) -> Unit
        ): BadgeEarnedFragment {
            // The data is the Pair built by translatePayload: the UI model comes first and the
            // analytics provider second.
            val payload = inAppMessage.data
            val badgeUiModel: BadgeUiModel = payload.first
            val analyticsProvider: AnalyticsProvider = payload.second
            val fragment = BadgeEarnedFragment.createInstance(badgeUiModel, analyticsProvider)
            // The fragment does not remove itself on completion. It hands itself to
            // dismissCallback, and the caller is expected to route that to dismiss.
            fragment.addListener(object : BadgeEarnedFragment.Listener {
                override fun onComplete() {
                    dismissCallback.invoke(fragment)
                }
            })
            return fragment
        }

        override fun show(screen: ComponentActivity, message: BadgeEarnedFragment) {
            // The screen must be a FragmentActivity. Any other ComponentActivity makes this cast
            // throw ClassCastException.
            val transaction = (screen as FragmentActivity).supportFragmentManager.beginTransaction()
            // Custom animations apply only to operations added after this call, so this must stay
            // before replace.
            transaction.setCustomAnimations(R.anim.slide_up, R.anim.slide_down)
            // Replace removes any fragments already in the activity's content container and adds
            // this one in their place.
            transaction.replace(android.R.id.content, message)
            // Add the transaction to the back stack
            transaction.addToBackStack("BadgeEarnedFragment")
            // Because the transaction is on the back stack, a later popBackStack reverses it and
            // brings back the replaced content.
            transaction.commit()
        }

        override fun dismiss(screen: ComponentActivity?, message: BadgeEarnedFragment) {
            // Popping the back stack after the fragment manager has saved its state throws
            // IllegalStateException. In that case the pop is skipped and the fragment stays shown.
            if (!message.isStateSaved) {
                message.parentFragmentManager.popBackStack()
            }
        }
    }

    /**
     * Plain holder that gives the translated Pair to the in-app message framework.
     */
    class BadgeUiModelInAppMessage(
        override val data: Pair<BadgeUiModel, AnalyticsProvider>
    ) : InAppMessage<Pair<BadgeUiModel, AnalyticsProvider>>

    override val messageType: InAppMessage.MessageType = InAppMessage.MessageType.ACHIEVEMENT_V1

    /**
     * Every key is read through getStringOrEmpty, so a missing key yields "" rather than null. For
     * example, a payload with only ruleRef still produces a badge, with empty title, description
     * and image URL.
     */
    override fun translatePayload(payload: Bundle): Pair<BadgeUiModel, AnalyticsProvider> {
        // The raw CTA action strings are read first so that getTypeFromRawValue can map each one
        // to a Badge.CTA.Action below.
        val ctaAction1 = payload.getStringOrEmpty("display_cta1_action")
        val ctaAction2 = payload.getStringOrEmpty("display_cta2_action")
        val analyticsProvider =
            BadgeDetailAnalyticsProvider.createBadgeEarnedAnalyticsProvider(
                payload.getStringOrEmpty("ruleRef")
            )
        // totalTimesEarned is parsed with toIntOrNull, so a missing, empty or non-numeric value
        // becomes 0. No count to earn is given, and both
        // timestamps are the current time rather than payload values.
        val badgeUiModelInfo = Badge(
            ruleRef = payload.getStringOrEmpty("ruleRef"),
            title = payload.getStringOrEmpty("display_title"),
            desc = payload.getStringOrEmpty("display_description"),
            imageUrl = payload.getStringOrEmpty("display_imageUrl"),
            progress = payload.getStringOrEmpty("display_progress"),
            category = Achievement.Category.UNKNOWN,
            currentCountProgress = payload.getStringOrEmpty("currentCountProgress"),
            countRequiredToEarn = "",
            startedInstant = Clock.System.now(),
            earnedInstant = Clock.System.now(),
            status = Badge.BadgeStatus.UNKNOWN,
            cta1 = Badge.CTA(
                title = payload.getStringOrEmpty(key = "display_cta1"),
                action = Badge.CTA.Action.getTypeFromRawValue(ctaAction1)
            ),
            cta2 = Badge.CTA(
                title = payload.getStringOrEmpty(key = "display_cta2"),
                action = Badge.CTA.Action.getTypeFromRawValue(ctaAction2)
            ),
            totalTimesEarned = payload.getStringOrEmpty("totalTimesEarned").toIntOrNull() ?: 0,
            header = payload.getStringOrEmpty("display_header"),
            // Split Gradient to Initial Colors
            badgeBackgroundGradientStartColor = splitGradientToInitialColors(
                payload.getStringOrEmpty("display_badgeBackgroundGradient"),
                0
            ),
            badgeBackgroundGradientEndColor = splitGradientToInitialColors(
                payload.getStringOrEmpty("display_badgeBackgroundGradient"),
                1
            ),
            colorVariant = Badge.ColorVariant.getTypeFromRawValue(
                payload.getStringOrEmpty("display_colorVariant")
            ),
        )
        // The badge is converted to its UI form here and paired with the provider built above from
        // the same ruleRef.
        return Pair(UiModelMapper.toBadgeUiModel(badgeUiModelInfo, ""), analyticsProvider)
    }

    /**
     * A null Pair gives a null message, and any non-null Pair is wrapped as is.
     */
    override fun createInAppMessage(data: Pair<BadgeUiModel, AnalyticsProvider>?): InAppMessage<Pair<BadgeUiModel, AnalyticsProvider>>? {
        return data?.let { BadgeUiModelInAppMessage(it) }
    }

    override fun createWWMessage(
        inAppMessage: InAppMessage<Pair<BadgeUiModel, AnalyticsProvider>>
    ): BadgeUiModelWWMessage {
        return BadgeUiModelWWMessage(inAppMessage)
    }

    /**
     * Copies 17 keys as raw strings, with "" for any missing key. Unlike translatePayload, this
     * includes messageType, contextType and earnedOn, and it leaves totalTimesEarned unparsed.
     */
    override fun copyPayloadToMap(payload: Bundle): Map<String, Any> {
        val map = mapOf<String, Any>(
            "display_progress" to payload.getStringOrEmpty("display_progress"),
            "display_header" to payload.getStringOrEmpty("display_header"),
            "display_title" to payload.getStringOrEmpty("display_title"),
            "display_description" to payload.getStringOrEmpty("display_description"),
            "display_imageUrl" to payload.getStringOrEmpty("display_imageUrl"),
            "display_cta1" to payload.getStringOrEmpty("display_cta1"),
            "display_cta1_action" to payload.getStringOrEmpty("display_cta1_action"),
            "display_cta2" to payload.getStringOrEmpty("display_cta2"),
            "display_cta2_action" to payload.getStringOrEmpty("display_cta2_action"),
            "currentCountProgress" to payload.getStringOrEmpty("currentCountProgress"),
            "messageType" to payload.getStringOrEmpty("messageType"),
            "contextType" to payload.getStringOrEmpty("contextType"),
            "earnedOn" to payload.getStringOrEmpty("earnedOn"),
            "totalTimesEarned" to payload.getStringOrEmpty("totalTimesEarned"),
            "ruleRef" to payload.getStringOrEmpty("ruleRef"),
            "display_colorVariant" to payload.getStringOrEmpty("display_colorVariant"),
            "display_badgeBackgroundGradient" to payload.getStringOrEmpty("display_badgeBackgroundGradient"),
        )
        return map
    }

    /**
     * The flag is checked on the calling thread. Only when it is on does work move to a coroutine.
     */
    override fun postBrazeMetrics(payload: Bundle) {
        if (AchievementsFeature.ACHIEVEMENTS_BRAZE_METRICS.isEnabled()) {
            // GlobalScope ties the post to no screen or lifecycle, so the post keeps running after
            // the activity goes away. The Bundle is read inside the coroutine on the IO
            // dispatcher.
            GlobalScope.launch(Dispatchers.IO) {
                badgeEarnedPluginUseCase?.run {
                    // The timestamp is epoch milliseconds taken when the coroutine runs, not a
                    // value from the payload.
                    val metricsMap: Map<String, String> = mapOf(
                        "earnedAchievementId" to payload.getStringOrEmpty("earnedachievementid"),
                        "ruleRef" to payload.getStringOrEmpty("ruleRef"),
                        "timestamp" to System.currentTimeMillis().toString(),
                    )
                    postBadgeEarnedBrazeMetrics(metricsMap)
                }
            }
        }
    }

    /**
     * Splits a gradient color string with comma-separated values and returns the color value
     * at the specified index, prefixed with '#'.
     *
     * @param gradientColor A string representing a gradient with multiple color values separated by commas.
     * @param arrayIndex The index of the color in the gradient string to return.
     * @return The color value at the specified index prefixed with '#', or an empty string if there is none.
     */
    private fun splitGradientToInitialColors(gradientColor: String, arrayIndex: Int): String {
        // translatePayload asks only for indexes 0 and 1, so colors after the second are ignored.
        // A single color such as "ff0000" gives "#ff0000" as the start color and "" as the end
        // color.
        val colors =
            gradientColor.split(",") // Splitting by comma gives the gradient colors
        // For "ff0000,00ff00", index 0 gives "#ff0000" and index 1 gives "#00ff00". An empty input
        // splits to [""], so both indexes give "".
        return if (colors.size > arrayIndex && colors[arrayIndex].isNotEmpty()) "#${colors[arrayIndex]}" else ""
    }

    companion object {
        /**
         * Bundle.getString with a default returns that default when the key is missing, when its
         * value is null, or when its value is another type. For example, an Int stored under
         * totalTimesEarned reads as "", which translatePayload then turns into 0. The elvis
         * operator only satisfies Kotlin's nullable platform type.
         */
        private fun Bundle.getStringOrEmpty(key: String) = getString(key, "") ?: ""
    }
}
