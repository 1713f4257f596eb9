/*
 * Shows a streak in-app message as an animated bottom sheet dialog. createMessage builds the
 * dialog with two hooks. The init hook fills the icon, header, description and call-to-action
 * views from the StreakUiModel. The shown hook turns the model's display effects into Lottie raw
 * resources and plays them one after another in an overlay view added to the dialog window. The
 * sequence is tracked by indexOfNextAnimation, which is shared across calls on this instance.
 */
package com.belvarex.achievements.plugin.inapp.streak

import android.animation.Animator
import android.content.Context
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ImageView.ScaleType
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.core.view.ViewCompat
import coil.Coil
import coil.request.ImageRequest
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.belvarex.achievements.R
import com.belvarex.achievements.badgeslibrary.domain.model.Badge
import com.belvarex.achievements.plugin.inapp.streak.ui.StreakUiModel
import com.belvarex.common.popup.AnimatedBottomSheetDialog
import com.belvarex.foundation_util.getContext
import com.belvarex.idorresource.StyleId
import com.belvarex.notifications.inapp.model.InAppMessage
import com.belvarex.notifications.inapp.model.WWMessage

/**
 * WWMessage for a bottom sheet modal.
 */
internal class StreakModalWWMessage(
    inAppMessage: InAppMessage<StreakUiModel>
) : WWMessage<StreakUiModel, AnimatedBottomSheetDialog>(inAppMessage) {

    override var isBoundToWindow = false

    /**
     * Position in the raw animation list of the next clip to play. Only
     * handleLottieAnimationSequence changes it, advancing it once per clip. This class never
     * resets it.
     */
    internal var indexOfNextAnimation = 0

    override fun dismiss(screen: ComponentActivity?, message: AnimatedBottomSheetDialog) {
        message.dismiss()
    }

    override fun show(screen: ComponentActivity, message: AnimatedBottomSheetDialog) {
        message.show()
    }

    override fun createMessage(
        screen: ComponentActivity,
        dismissCallback: (AnimatedBottomSheetDialog) -> Unit
    ): AnimatedBottomSheetDialog {
        val screenContext = screen.getContext()
        val modal = AnimatedBottomSheetDialog(
            context = screenContext,
            layoutResId = R.layout.animated_icon_bottom_sheet,
            theme = StyleId(R.style.RoundedCornersBottomSheetDialog),
            cancellable = true,
            onShown = onModalShown(screenContext, inAppMessage.data),
            layoutInit = onModalInit(inAppMessage.data)
        )
        // Routes both cancel and dismiss to the host callback, so the host learns the sheet closed
        // whether it was cancelled or dismissed directly.
        modal.apply {
            setOnCancelListener {
                dismissCallback(this)
            }
            setOnDismissListener {
                dismissCallback(this)
            }
        }
        return modal
    }

    /**
     * Only CONFETTI maps to an animation; any other effect is dropped. For example, effects
     * [CONFETTI, other] give a one-item list. If the list ends up empty, no Lottie view is created
     * at all.
     */
    private fun onModalShown(
        context: Context,
        streakUiModel: StreakUiModel
    ): (BottomSheetDialog) -> Unit = { screen ->

        val lottieAnimationLayers = arrayListOf<Int>()

        streakUiModel.getDisplayEffects().forEach {

            val animationId = when (it) {
                StreakUiModel.DisplayEffects.CONFETTI -> R.raw.elevated_food_streak_confetti
                else -> null
            }

            if (animationId != null) {
                lottieAnimationLayers += animationId
            }
        }


        if (lottieAnimationLayers.isNotEmpty()) {
            val lottieAnimationView = createLottieAnimationView(context, screen)
            handleLottieAnimationSequence(context, lottieAnimationLayers, lottieAnimationView)
        }
    }


    /**
     * Wraps the animation view in a full-width, wrap-height FrameLayout and adds it on top of the
     * dialog window's existing content. If the window is null, the view is still returned but is
     * not attached to anything.
     */
    internal fun createLottieAnimationView(
        context: Context,
        bottomSheetDialog: BottomSheetDialog
    ): LottieAnimationView {
        val lottieAnimationView = LottieAnimationView(context)
        lottieAnimationView.scaleType = ScaleType.CENTER_CROP
        val container = FrameLayout(context)
        container.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        container.addView(lottieAnimationView)
        bottomSheetDialog.window?.addContentView(container, container.layoutParams)
        return lottieAnimationView
    }

    /**
     * Looks up each view null-safely, so a layout without one of these ids just skips that part.
     * The description and button text are set only when the model has values for them, which keeps
     * the layout defaults otherwise.
     */
    private fun onModalInit(
        streakUiModel: StreakUiModel
    ): (BottomSheetDialog) -> Unit = { screen ->

        // Icon
        val imvIcon = screen.findViewById<ImageView>(R.id.imvIcon)
        if (imvIcon != null) {
            val icon = streakUiModel.icon
            // Coil loads the icon asynchronously, so the image may appear after the sheet is
            // shown.
            Coil.imageLoader(imvIcon.context).enqueue(
                ImageRequest.Builder(imvIcon.context)
                    .data(icon)
                    .target(imvIcon)
                    .build()
            )
        }

        // Header
        val tvHeader = screen.findViewById<TextView>(R.id.tvHeader)
        tvHeader?.let {
            it.text = streakUiModel.title
            ViewCompat.setAccessibilityHeading(it, true)
        }

        // Description
        val subTitle = streakUiModel.subTitle
        if (subTitle != null) {
            screen.findViewById<TextView>(R.id.tvDesc)?.text = subTitle
        }

        // Primary CTA
        val callToAction = streakUiModel.cta
        if (callToAction != null) {
            screen.findViewById<Button>(R.id.btnPrimaryCta)?.apply {
                text = callToAction
                // The button does nothing when the model has no ctaAction.
                setOnClickListener {
                    streakUiModel.ctaAction?.let {
                        mapActions(it, screen)
                    }
                }
            }
        }
    }

    /**
     * Only DISMISS has an effect: it closes the sheet, which also triggers the dismiss listener
     * set in createMessage. Every other action is ignored.
     */
    internal fun mapActions(
        action: Badge.CTA.Action,
        screen: BottomSheetDialog,
    ) = when (action) {
        Badge.CTA.Action.DISMISS -> {
            screen.dismiss()
        }
        else -> {
            // Ignored
        }
    }

    /**
     * Plays the clip at indexOfNextAnimation, and when it ends, calls itself again for the next
     * one. For a list of two clips: the index goes 0→1 and clip 0 plays; on its end, 1 is not past
     * the last index, so the index goes 1→2 and clip 1 plays; on that end, 2 is past the last
     * index, so the method returns.
     */
    internal fun handleLottieAnimationSequence(
        context: Context,
        rawAnimationList: ArrayList<Int>,
        lottieAnimationView: LottieAnimationView,
    ) {
        // Guard clause to prevent Index out of Bounds
        if (rawAnimationList.size - 1 < indexOfNextAnimation) {
            return
        }

        lottieAnimationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {
                // Removes this listener before the recursive call adds a new one, so only one
                // listener is attached at a time and each end event advances the sequence once.
                lottieAnimationView.removeAnimatorListener(this)
                // Playing next animation
                // Guard clause to prevent Index out of Bounds
                if (rawAnimationList.size - 1 < indexOfNextAnimation) {
                    return
                }

                handleLottieAnimationSequence(context, rawAnimationList, lottieAnimationView)
            }

            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
        })
        // The post-increment reads the current index and then moves it forward, so while a clip
        // plays, the index already points at the next one.
        lottieAnimationView.setAnimation(rawAnimationList[indexOfNextAnimation++])
        lottieAnimationView.playAnimation()
    }
}
