package com.belvarex.tutorial.model

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import com.belvarex.foundation.ui.activity.REQUEST_CODE
import com.belvarex.tutorial.dialog.WWBottomSheetDialog
import com.belvarex.tutorial.showcase.ShowcaseCtaAnalytics
import com.belvarex.tutorial.showcase.TutorialTarget

/**
 * Tutorial Steps enable displaying multiple UI components in order, for a [TutorialScreen].
 * A [TutorialScreen] can have multiple Tutorial Steps associated with it but will be displayed sequentially.
 *
 * Types of TutorialSteps:
 * 1. [TutorialStep.Showcase]:
 *    - It displays a Showcase.
 *    - It may have a [TutorialTarget.PrimaryTutorialTarget].
 *    - It may have additional [com.belvarex.tutorial.showcase.TutorialTarget] sets.
 *    - It may have a [Showcase.ctaAnalytics]
 *    - [TutorialStep.Feature] is a Showcase with a touchable primary target that is shown once.
 *
 * 2. [TutorialStep.Activity]:
 *    - It starts a new [android.app.Activity] for result. The caller Activity is expected to handle
 *    the response.
 *
 * 3. [TutorialStep.BottomDialog]:
 *    - It displays a bottom sheet dialog.
 *
 * Common to all steps is the *optional* [skip] key.
 */
sealed class TutorialStep {

    /**
     * Screen this step belongs to; steps sharing a screen are shown one after another.
     */
    abstract val screen: TutorialScreen.Spec<*, *>

    /**
     * String resource for the skip control, or null when the step can't be skipped.
     */
    abstract val skip: Int?

    /**
     * Showcase Step. Displays a Showcase containing the possible [primaryTarget],
     * additional [additionalTargets],  [title], [message] and a [cta].
     * There is also the option to set a [ctaAnalytics] to listen to events needed
     */
    open class Showcase(
        override val screen: TutorialScreen.Spec<*, *>,
        val primaryTarget: TutorialTarget.PrimaryTutorialTarget? = null,
        additionalTargets: Array<TutorialTarget> = emptyArray(),
        private val maskColor: Int? = null,
        open val title: Int? = null,
        open val message: Int? = null,
        open val cta: Int? = null,
        override val skip: Int? = null,
        open val titleText: String? = null,
        open val messageText: String? = null,
        open val ctaText: String? = null,
        open val skipText: String? = null,
        val titleFunc: (context: Context, stringRes: Int?) -> CharSequence = ::getText,
        val messageFunc: (context: Context, stringRes: Int?) -> CharSequence = ::getText,
        val ctaFunc: (context: Context, stringRes: Int?) -> CharSequence = ::getText,
        val isTargetTouchable: Boolean = cta == null,
        val ctaTouchTarget: CtaTouchTarget = if (isTargetTouchable) CtaTouchTarget.Primary else CtaTouchTarget.None,
        val repeat: Repeat = Repeat.NONE,
        val showPage: Boolean = false,
        val showClose: Boolean = false,
        val ctaAnalytics: ShowcaseCtaAnalytics? = null,
        val composeContent: (@Composable () -> Unit)? = null

    ) : TutorialStep() {

        /**
         * Always include Content Target Mask
         */
        val additionalTargets = arrayOf(CONTENT_TARGET_BUILDER.mask(), *additionalTargets)

        /**
         * Defaults to regular mask color unless a custom mask is set
         */
        internal open fun getMaskColor(context: Context) =
            maskColor ?: defaultMask(context)

        // `count` is the number of times a step repeats, tracked under `seenCountKey`. NONE has
        // count 0 and an empty key, so no repeat tracking applies.
        data class Repeat(
            val count: Int,
            val seenCountKey: String,
            val canStartFromRepeat: Boolean = false
        ) {
            companion object {
                /**
                 * Int.MAX_VALUE count makes the step effectively never stop repeating; this value
                 * is private to the companion.
                 */
                private val INFINITE = Repeat(Int.MAX_VALUE, "", false)
                val NONE = Repeat(0, "", false)
            }
        }
    }

    /**
     * Starts an Activity for result
     * - caller Activity needs to handle the response
     */
    abstract class Activity : TutorialStep() {

        /**
         * Activity started for result by show().
         */
        abstract val clazz: Class<out android.app.Activity>
        /**
         * Builds the extras added to the launch intent; it receives the launching activity as the
         * context.
         */
        abstract val intentExtrasFunc: (context: Context) -> Bundle

        /**
         * `intentExtrasFunc` runs on each call, so the extras are built fresh for the given
         * activity every time the step is shown.
         */
        fun show(activity: android.app.Activity) {
            val intent = Intent(activity, clazz)
                .putExtras(intentExtrasFunc(activity))
            // The request code comes from the target class, so the caller's onActivityResult must
            // match on that same class-derived code to handle the response.
            activity.startActivityForResult(intent, clazz.REQUEST_CODE)
        }

        /**
         * Generic Activity step; with no extras given, the intent carries an empty Bundle.
         */
        data class Custom(
            override val screen: TutorialScreen.Spec<*, *>,
            override val clazz: Class<out android.app.Activity>,
            override val intentExtrasFunc: (context: Context) -> Bundle = { Bundle() },
        ) : Activity() {
            // Activity steps have no skip option.
            override val skip: Int? = null
        }
    }

    /**
     * Custom Spec to properly style a default bottom dialog
     */
    data class BottomDialog(
        override val screen: TutorialScreen.Spec<*, *>,
        val header: Int,
        val desc: Int,
        val primaryCta: Int,
        val primaryCallback: (activity: android.app.Activity) -> Unit,
        val secondaryCta: Int,
        val secondaryCallback: ((activity: android.app.Activity) -> Unit)? = null,
        val icon: Int? = null,
        val iconWithTint: Boolean = true,
        val isDraggable: Boolean = false,
        val showCloseButton: Boolean = false,
        val closeCallback: ((activity: android.app.Activity) -> Unit)? = null,
        val canceledOnTouchOutside: Boolean = false,
        val canceledOnTouchOutsideCallback: ((activity: android.app.Activity) -> Unit)? = null,
        val dialogDisplayedCallback: ((activity: android.app.Activity) -> Unit)? = null
    ) : TutorialStep() {

        /**
         * Bottom dialogs have no skip option; dismissal goes through the secondary, close and
         * outside-touch callbacks.
         */
        override val skip: Int? = null

        /**
         * Needs a ComponentActivity instead of a plain Activity because WWBottomSheetDialog takes
         * one.
         */
        internal fun show(activity: ComponentActivity) {
            WWBottomSheetDialog.show(activity = activity, step = this)
        }
    }

    /**
     * Showcase that points only at a primary target; `message` goes in as the cta, while
     * `isTargetTouchable = true` makes the target itself the thing to tap. Repeat count 1 with
     * canStartFromRepeat means it shows once per seenCountKey.
     */
    class Feature(
        screen: TutorialScreen.Spec<*, *>,
        primaryTarget: TutorialTarget.PrimaryTutorialTarget,
        message: Int,
        messageFunc: (context: Context, stringRes: Int?) -> CharSequence = ::getText,
        seenCountKey: String
    ): Showcase(
        screen = screen,
        primaryTarget = primaryTarget,
        cta = message,
        ctaFunc = messageFunc,
        repeat = Repeat(count = 1, seenCountKey = seenCountKey, canStartFromRepeat = true),
        // The message is passed as the cta so that only a ring to tap on is shown
        isTargetTouchable = true,
    ) {
        /**
         * Overrides the mask so the screen around the ring is not dimmed; maskColor is never set
         * by this class.
         */
        override fun getMaskColor(context: Context): Int {
            return transparentMask(context = context)
        }

        /**
         * A Feature step without its screen and target, for a plugin whose subclasses give them:
         * [build] makes the step for a screen.
         */
        class Partial(
            val stringRes: Int,
            val stringFormat: (context: Context, stringRes: Int?) -> CharSequence = ::getText,
            val seenCountKey: String
        ) {
            fun build(screen: TutorialScreen.Spec<*, *>, primaryTarget: TutorialTarget.PrimaryTutorialTarget) =
                Feature(screen, primaryTarget, stringRes, stringFormat, seenCountKey)
        }
    }
}
