/*
 * Draws a full-screen tutorial overlay over an activity's content. It highlights a step's targets,
 * shows an animated content card, and decides which touches reach the screen below. The companion
 * looks up the overlay by its fixed id. If one is already attached, it hides the current step and
 * then shows the new one in the same view, so targets shared by both steps stay highlighted.
 * Otherwise it creates a new overlay and attaches it. Each step is stored in a ShowcaseViewModel
 * bound to the layout. Layout and scroll changes make that model re-measure targets and redraw
 * them. Removal undoes the attachment and resets every target.
 */
package com.belvarex.tutorial.showcase

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.core.os.postDelayed
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.core.view.doOnAttach
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.belvarex.foundation.ui.activity.ToolbarActivity
import com.belvarex.foundation.ui.util.setDefaultAccessibilityFocus
import com.belvarex.foundation.ui.viewModel
import com.belvarex.functional.isNull
import com.belvarex.functional.requireUnwrap
import com.belvarex.tutorial.R
import com.belvarex.tutorial.TutorialManager
import com.belvarex.tutorial.databinding.ShowcaseContentBinding
import com.belvarex.tutorial.model.TutorialStep
import java.util.concurrent.TimeUnit

/**
 * Only one overlay is expected per window, because every companion call finds it through the id
 * set in init.
 */
internal class ShowcaseView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Vertical distance the card slides while hiding; show slides it back to 0.
     */
    private val transitionTranslationY = resources.getDimension(R.dimen.tutorial_transition_translation_y)
    /**
     * The layout is inflated straight into this view, so its views are this overlay's children;
     * its viewModel stays unset until show runs.
     */
    internal val binding: ShowcaseContentBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.showcase_content,
        this,
        true
    )

    // Wraps the activity content when its parent is not a FrameLayout
    private val contentWrapper = FrameLayout(context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The listener is installed before anything is added, so the activity content later moved
        // in here is hidden from accessibility, while this overlay is not.
        this.setShowcaseAccessibility(true)
    }

    /**
     * A single object serves both observer interfaces, so the same instance can be registered in
     * init and unregistered in remove.
     */
    private val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver.OnScrollChangedListener {
        override fun onGlobalLayout() = onChanged()

        override fun onScrollChanged() = onChanged()

        private fun onChanged() {
            onTargetLayoutChanged()
        }
    }

    init {
        // Companion lookups find the overlay through this id.
        id = R.id.showcase_view
        // Pads only top and bottom by the system bar insets, keeping the card clear of the bars;
        // returning CONSUMED stops the insets from reaching the children.
        ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->
            val systemBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updatePadding(top = systemBarInsets.top, bottom = systemBarInsets.bottom)
            WindowInsetsCompat.CONSUMED
        }
        // The insets listener runs only when insets are dispatched, so current insets are applied
        // on attach; if none are available yet, a new dispatch is requested.
        doOnAttach {
            val rootWindowInsets = ViewCompat.getRootWindowInsets(this)
            if (rootWindowInsets != null) {
                val systemBarInsets = rootWindowInsets
                    .getInsets(WindowInsetsCompat.Type.systemBars())
                setPadding(paddingLeft, systemBarInsets.top, paddingRight, systemBarInsets.bottom)
            } else {
                ViewCompat.requestApplyInsets(this)
            }
        }

        // Registered once per instance; remove(false) is the only place that takes them off.
        viewTreeObserver.apply {
            addOnGlobalLayoutListener(layoutListener)
            addOnScrollChangedListener(layoutListener)
        }
    }

    /**
     * Returns true for touches that miss every target, so the overlay swallows them. A touchable
     * target hit returns false, which leaves the DOWN unconsumed so it can reach views beneath.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)
        var handled = false
        val showcaseViewModel = binding.viewModel
        val step = showcaseViewModel?.tutorialStep
        // Any event other than ACTION_DOWN, or a step whose isTargetTouchable is not true, leaves
        // target null and the event is consumed.
        val target: TutorialTarget? = binding.targetView.getTargetForMotionEvent(event)?.takeIf {
            event.actionMasked == MotionEvent.ACTION_DOWN && step?.isTargetTouchable == true
        }
        if (target != null) {
            // Only the primary target ends the tutorial; additional targets just let the touch
            // through.
            if (target == step?.primaryTarget) {
                TutorialManager.dismissTutorial(context.requireUnwrap<ComponentActivity>())
            }
            handled = true
        }
        return !handled
    }

    /**
     * Fades the card and skip button out over 750 ms while the card slides down; endAction runs
     * when the card's animation ends.
     */
    private fun hide(
        newStep: TutorialStep.Showcase? = null,
        endAction: () -> Unit
    ) {
        // Cancels the auto-advance that show posts with this view as token, so a Feature step
        // cannot click its CTA mid-transition.
        handler?.removeCallbacksAndMessages(this)
        binding.contentBox
            .animate()
            .alpha(0f)
            .translationY(transitionTranslationY)
            .setDuration(750L)
            .setStartDelay(0L)
            .withLayer()
            .withEndAction(endAction)
            .withStartAction { binding.tutorialCta.isEnabled = false }
            .start()
        binding.tutorialSkip
            .animate()
            .alpha(0f)
            .setDuration(750L)
            .withLayer()
            .withStartAction { binding.tutorialSkip.isEnabled = false }
            .start()
        // Resets only the current step's targets that the next step does not reuse (equality via
        // removeAll). Example: current A and B, new B and C resets just A, so B keeps its
        // highlight.
        val currentStep = binding.viewModel?.tutorialStep
        currentStep?.let {
            (it.additionalTargets.toList() + it.primaryTarget)
                .filterNotNull()
                .toMutableList()
                .apply {
                    removeAll(newStep?.let {
                        (it.additionalTargets.toList() + it
                            .primaryTarget)
                            .filterNotNull()
                    } ?: emptyList())
                }
                .forEach { target -> target.reset(true) }
        }
    }

    private fun show(
        activity: Activity,
        step: TutorialStep.Showcase
    ) {
        // Read before the view model is replaced, so the new targets can animate from the old mask
        // colour and effects.
        val existingStep = binding.viewModel?.tutorialStep
        val existingTargets =
            (existingStep?.additionalTargets.orEmpty().toList() + existingStep?.primaryTarget).filterNotNull()
        // The activity must be a FragmentActivity; the cast throws otherwise.
        val showcaseViewModel = (activity as FragmentActivity).viewModel(modelClass = ShowcaseViewModel::class.java)
        showcaseViewModel.tutorialStep = step
        binding.tutorialClose.isVisible = step.showClose
        // With neither close button nor title, the title gets a top margin equal to the content
        // padding.
        if (!step.showClose && step.title.isNull()) {
            binding.tutorialTitle.apply {
                val newLayoutParams = layoutParams as MarginLayoutParams
                newLayoutParams.topMargin =
                    resources.getDimension(R.dimen.tutorial_content_padding).toInt()
                layoutParams = newLayoutParams
            }
        }
        // With no CTA and no page counter, the message gets a bottom margin equal to the content
        // padding.
        if (step.cta.isNull() && !step.showPage) {
            binding.tutorialMessage.apply {
                val newLayoutParams = layoutParams as MarginLayoutParams
                newLayoutParams.bottomMargin =
                    resources.getDimension(R.dimen.tutorial_content_padding).toInt()
                layoutParams = newLayoutParams
            }
        }
        if (step.composeContent != null) {
            binding.composeContentView.setContent { ShowContent(step) }
        } else {
            // Clears Compose content left by an earlier step when a reused overlay moves to a step
            // without any.
            binding.composeContentView.setContent {}
        }

        binding.viewModel = showcaseViewModel
        // A reused overlay already has a parent; only a new instance still needs attaching.
        val isFreshStart = parent == null
        if (isFreshStart) {
            (activity as? ToolbarActivity)?.resetScroll()
            val content = activity.findViewById<View>(android.R.id.content)
            val contentParent = content.parent as ViewGroup
            when {
                // In a FrameLayout, the overlay is added last so it stacks on top, and the
                // content's siblings are hidden from accessibility.
                contentParent is FrameLayout -> {
                    contentParent.setShowcaseAccessibility(true)
                    contentParent.addView(this@ShowcaseView)
                }
                else -> {
                    // Otherwise the content moves into the wrapper together with the overlay, and
                    // the wrapper takes the content's old index so sibling order is unchanged.
                    val contentIndex = contentParent.indexOfChild(content)
                    contentParent.removeView(content)
                    contentWrapper.apply {
                        addView(content)
                        addView(this@ShowcaseView)
                    }
                    contentParent.addView(contentWrapper, contentIndex)
                }
            }
        }
        // Fades the card in and slides it to 0, delaying 500 ms on a fresh start and not at all on
        // a step change; the CTA is re-enabled as it starts.
        binding.contentBox
            .animate()
            .alpha(1f)
            .translationY(0f)
            .setDuration(750L)
            .setStartDelay(if (isFreshStart) 500L else 0L)
            .withLayer()
            .withEndAction {
                // The step is read again when the animation ends, so the check applies to whatever
                // step is bound then.
                val featureStep = binding.viewModel?.tutorialStep
                // Feature steps move on by themselves after a delay
                if (featureStep is TutorialStep.Feature) {
                    // After 6 seconds the CTA is clicked on the user's behalf; the token lets hide
                    // and remove cancel it, and nothing is posted while handler is null.
                    handler?.postDelayed(TimeUnit.SECONDS.toMillis(6L), this) {
                        binding.tutorialCta.performClick()
                    }
                }
            }
            .withStartAction { binding.tutorialCta.isEnabled = true }
            .start()
        binding.tutorialSkip
            .animate()
            .alpha(1f)
            .setDuration(750L)
            .withLayer()
            .withStartAction { binding.tutorialSkip.isEnabled = true }
            .start()
        // The set drops duplicate targets. Each target is paired with the last equal target of the
        // previous step, whose effect it continues; animation is skipped on a fresh start.
        val steps = setOf(*step.additionalTargets, step.primaryTarget)
            .filterNotNull()
            .associateWith { target ->
                existingTargets.findLast { current -> target == current }
            }
            .onEach { (target, existingTarget) ->
                target.init(
                    activity = activity,
                    animate = !isFreshStart,
                    maskColor = step.getMaskColor(context),
                    previousMaskColor = existingStep?.getMaskColor(context),
                    previousEffect = existingTarget?.effect,
                    onAnimationUpdate = { binding.targetView.invalidate() }
                )
            }
        // Drops target view entries not in this step; a null array stays null.
        binding.targetView.additionalTargets = binding.targetView.additionalTargets
            ?.toMutableList()
            ?.apply {
                retainAll(steps.keys)
            }
            ?.toTypedArray()
        val tutorialStepNumber = TutorialManager.getTutorialStepNumber(context)
        binding.page.isVisible = step.showPage
        // The figure after the slash is steps.size, the number of distinct non-null targets
        // gathered above.
        binding.page.text = "$tutorialStepNumber/${steps.size}"
        binding.contentBox.setDefaultAccessibilityFocus()
    }

    /**
     * When true, hides every non-overlay child from accessibility and keeps doing so for children
     * added later. Removed children go back to AUTO. When false, the listener is cleared and all
     * children return to AUTO.
     */
    private fun ViewGroup.setShowcaseAccessibility(isAccessible: Boolean) {
        if (isAccessible) {
            setOnHierarchyChangeListener(
                object : ViewGroup.OnHierarchyChangeListener {
                    override fun onChildViewAdded(parent: View?, child: View?) {
                        if (child != null && child !is ShowcaseView) {
                            ViewCompat.setImportantForAccessibility(
                                child, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                            )
                        }
                    }

                    override fun onChildViewRemoved(parent: View?, child: View?) {
                        if (child != null) {
                            ViewCompat.setImportantForAccessibility(
                                child, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_AUTO
                            )
                        }
                    }
                }
            )
            children.filterNot { it is ShowcaseView }.forEach {
                    ViewCompat.setImportantForAccessibility(
                        it, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                    )
                }
        } else {
            setOnHierarchyChangeListener(null)
            children.forEach {
                ViewCompat.setImportantForAccessibility(
                    it, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_AUTO
                )
            }
        }
    }

    /**
     * Lets the view model re-measure targets against this view, then redraws the highlight; both
     * listener events and Compose targets lead here.
     */
    private fun onTargetLayoutChanged() {
        binding.viewModel?.onGlobalLayout(this)
        binding.targetView.invalidate()
    }

    /**
     * An animated removal first runs hide, then calls itself with false to do the teardown.
     */
    private fun remove(animate: Boolean) {
        if (animate) {
            hide {
                remove(false)
            }
        } else {
            handler?.removeCallbacksAndMessages(this)
            // The listeners sit on the window's observer, so they are taken off before the view
            // leaves the window; a later showcase is a new view with its own.
            viewTreeObserver.apply {
                removeOnGlobalLayoutListener(layoutListener)
                removeOnScrollChangedListener(layoutListener)
            }
            val step = binding.viewModel?.tutorialStep
            // Every target is reset without animation, including those hide already reset.
            step?.primaryTarget?.reset(false)
            step?.additionalTargets?.forEach { target -> target.reset(false) }
            // In the shown code the wrapper only ever receives the content and this overlay. Once
            // the overlay is out, the content goes back to the wrapper's former index.
            if (parent == contentWrapper) {
                val contentWrapperParent = contentWrapper.parent as ViewGroup
                val index = contentWrapperParent.indexOfChild(contentWrapper)
                contentWrapperParent.removeView(contentWrapper)
                contentWrapper.removeView(this)
                contentWrapper.children.forEachIndexed { i, view ->
                    contentWrapper.removeViewAt(i)
                    contentWrapperParent.addView(view, i + index)
                }
            } else {
                (parent as? ViewGroup)?.let { parentView ->
                    parentView.setShowcaseAccessibility(false)
                    parentView.removeView(this)
                }
            }
        }
    }

    companion object {
        /**
         * Null when no overlay is attached to this activity's window.
         */
        private fun Activity.getShowcaseView(): ShowcaseView? {
            return window.decorView.findViewById<ShowcaseView?>(R.id.showcase_view)
        }

        internal fun isShowing(activity: Activity): Boolean = activity.getShowcaseView() != null

        internal fun show(
            activity: Activity,
            tutorialStep: TutorialStep.Showcase
        ) {
            val showcaseView = activity.getShowcaseView()
            if (showcaseView != null) {
                // The new step is passed to hide, so targets it shares with the old step are not
                // reset between the two animations.
                showcaseView.hide(tutorialStep) { showcaseView.show(activity, tutorialStep) }
            } else {
                ShowcaseView(activity).show(activity, tutorialStep)
            }
        }

        /**
         * Returns null when no overlay is attached, and Unit otherwise.
         */
        internal fun remove(
            activity: Activity,
            animate: Boolean = true
        ): Unit? = activity.getShowcaseView()?.remove(animate)

        /**
         * Gives Compose-hosted targets the same refresh the layout and scroll listeners trigger;
         * it does nothing without an overlay.
         */
        internal fun composeableTargetLayoutChanged(activity: Activity) {
            activity.getShowcaseView()?.onTargetLayoutChanged()
        }
    }
}

/** The step's own Compose content, shown inside the showcase card. */
@Composable
private fun ShowContent(step: TutorialStep.Showcase) {
    // show only sets this content when composeContent is non-null, and the safe call keeps it a
    // no-op otherwise.
    step.composeContent?.invoke()
}
