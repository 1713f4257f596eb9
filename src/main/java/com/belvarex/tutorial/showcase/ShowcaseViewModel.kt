/*
 * Drives the tutorial showcase overlay for one TutorialStep.Showcase, which must be assigned
 * before any other member is used. Dismissal runs the step's CTA action, tracks its optional
 * analytics, then closes the tutorial, while skipping only closes it. onGlobalLayout places the
 * content card above or below the primary target and aims a pointer at it. It publishes the
 * results through ObservableInt fields the view can observe, and centers the card when there is no
 * primary target.
 */
package com.belvarex.tutorial.showcase

import android.annotation.SuppressLint
import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModel
import com.belvarex.analytics.forScreen
import com.belvarex.foundation.getAppComponent
import com.belvarex.functional.requireUnwrap
import com.belvarex.functional.unwrap
import com.belvarex.tutorial.R
import com.belvarex.tutorial.TutorialManager
import com.belvarex.tutorial.model.CtaTouchTarget
import com.belvarex.tutorial.model.TutorialStep
import com.belvarex.tutorial.model.isContentEnabled
import kotlin.math.roundToInt

class ShowcaseViewModel : ViewModel() {

  /**
   * Every method reads this, and reading it before assignment throws
   * UninitializedPropertyAccessException.
   */
  lateinit var tutorialStep: TutorialStep.Showcase

  /**
   * Layout outputs written by onGlobalLayout; when a primary target exists, at most one of the two
   * vertical margins is nonzero.
   */
  val contentBottomMargin = ObservableInt()
  val contentTopMargin = ObservableInt()
  val contentHorizontalGravity = ObservableInt()
  val contentVerticalGravity = ObservableInt()

  /**
   * Offsets of the up and down pointers within the card; a layout pass updates only the pointer on
   * the target's side.
   */
  val upPointerMargin = ObservableInt()
  val downPointerMargin = ObservableInt()

  fun onDismiss(view: View) {
    // The CTA action runs first; analytics and dismissal follow whichever branch ran and whether
    // or not a click was handled.
    when (val target = tutorialStep.ctaTouchTarget) {
      CtaTouchTarget.None -> Unit
      CtaTouchTarget.Back -> view.context.unwrap(Activity::class.java)?.onBackPressed()
      CtaTouchTarget.Primary -> tutorialStep.primaryTarget?.performClick()
      is CtaTouchTarget.Additional -> tutorialStep.additionalTargets.firstOrNull {
        target.predicate(it.target) && it.performClick()
      }
    }

    tutorialStep.ctaAnalytics?.let {
      view.context.getAppComponent().analytics().forScreen(it.screenName).track(it.event)
    }

    TutorialManager.dismissTutorial(view.context.requireUnwrap(ComponentActivity::class.java))
  }

  /**
   * Unlike onDismiss, this runs no CTA action and tracks no analytics.
   */
  fun onSkip(view: View) {
    TutorialManager.dismissTutorial(view.context.requireUnwrap(ComponentActivity::class.java), skipped = true)
  }

  /**
   * Null and empty texts both count as absent, and the text getters below return an empty string
   * for null so callers never receive null.
   */
  fun getUseTitleText(): Boolean = !tutorialStep.titleText.isNullOrEmpty()

  fun getUseMessageText(): Boolean = !tutorialStep.messageText.isNullOrEmpty()

  fun getUseCtaText(): Boolean = !tutorialStep.ctaText.isNullOrEmpty()

  fun getUseSkipText(): Boolean = !tutorialStep.skipText.isNullOrEmpty()

  fun getTutorialStepTitleText(): CharSequence {
    return tutorialStep.titleText ?: ""
  }

  fun getTutorialStepMessageText(): CharSequence {
    return tutorialStep.messageText ?: ""
  }

  fun getTutorialStepCtaText(): CharSequence {
    return tutorialStep.ctaText ?: ""
  }

  fun getTutorialStepSkipText(): CharSequence {
    return tutorialStep.skipText ?: ""
  }

  @SuppressLint("RtlHardcoded")
  internal fun onGlobalLayout(view: ShowcaseView) {
    val target = tutorialStep.primaryTarget

    if (target != null) {
      val viewHeight = view.height
      val viewWidth = view.width
      val x = target.target.point.x
      val y = target.target.point.y
      // Half the target shape's height, so in the top-half case the card clears the target's lower
      // edge.
      val offPadding = target.shape.getHeight() / 2
      val windowInsets = ViewCompat.getRootWindowInsets(view)
      // Missing root insets, such as on a view that is not attached, count as zero.
      val bottomInset = windowInsets?.getInsets(WindowInsetsCompat.Type.systemBars())?.bottom ?: 0
      val topInset = windowInsets?.getInsets(WindowInsetsCompat.Type.systemBars())?.top ?: 0
      val insetsDelta = bottomInset + topInset

      // A target in the right half aligns the card right and otherwise left; a target exactly at
      // the integer center goes left.
      if (x > viewWidth / 2) {
        contentHorizontalGravity.set(Gravity.RIGHT)
      } else {
        contentHorizontalGravity.set(Gravity.LEFT)
      }

      val card = view.binding.tutorialCard
      val withAdditionalTargets = tutorialStep.additionalTargets.isContentEnabled

      // A target in the lower half puts the card above it, anchored to the bottom. Example:
      // viewHeight 2000, y 1500, shape height 100 and insets 60 and 90 give 2000 - 1450 - 150 =
      // 400.
      if (y > viewHeight / 2) {
        var bottomMargin = viewHeight - (y - target.shape.getHeight() / 2) - insetsDelta
        // The margin is clamped to 0..viewHeight only when additional targets are not
        // content-enabled; otherwise the raw value, which may be negative, is kept.
        if (!withAdditionalTargets) {
          bottomMargin = bottomMargin.coerceIn(0, viewHeight)
        }
        contentBottomMargin.set(bottomMargin)
        contentTopMargin.set(0)
        contentVerticalGravity.set(Gravity.BOTTOM)
        downPointerMargin.set(getPointerMargin(view.binding.downPointer, card.x, card.width))
      } else {
        // The card sits below the target: y 300 with shape height 100 gives a top margin of 350.
        var topMargin = y + offPadding
        if (!withAdditionalTargets) {
          topMargin = topMargin.coerceIn(0, viewHeight)
        }
        contentBottomMargin.set(0)
        contentTopMargin.set(topMargin)
        contentVerticalGravity.set(Gravity.TOP)
        upPointerMargin.set(getPointerMargin(view.binding.upPointer, card.x, card.width))
      }
    } else {
      contentBottomMargin.set(0)
      contentTopMargin.set(0)
      contentHorizontalGravity.set(Gravity.CENTER_HORIZONTAL)
      contentVerticalGravity.set(Gravity.CENTER_VERTICAL)
    }
  }

  /**
   * Returns the pointer's start offset within the card so that it lines up with the target's x.
   * Example: card x 100, width 600, pointer 40 and default margin 24 give a max of 536; target x
   * 400 gives 300 - 20 = 280, which is inside the range.
   */
  private fun getPointerMargin(pointer: ImageView, cardX: Float, cardWidth: Int): Int {
    val pointerWidth = pointer.drawable.intrinsicWidth
    val defaultMargin = pointer.resources.getDimension(R.dimen.tutorial_pointer_default_margin)
    val maxMargin = cardWidth - defaultMargin - pointerWidth

    return when {
      // When the card is too narrow for the default margin, the pointer is centered in the card;
      // the offset is negative if the pointer is wider than the card.
      defaultMargin > maxMargin -> -(pointerWidth - cardWidth) / 2
      else -> tutorialStep.primaryTarget?.let {
        val pointerX = it.target.point.x - cardX
        // This return exits getPointerMargin directly, so the elvis fallback to the default margin
        // applies only when there is no primary target.
        return (pointerX - pointerWidth / 2).coerceIn(defaultMargin, maxMargin).roundToInt()
      } ?: defaultMargin.roundToInt()
    }
  }
}
