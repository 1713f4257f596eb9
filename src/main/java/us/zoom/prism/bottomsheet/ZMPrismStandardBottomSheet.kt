/*
 * A vertical LinearLayout that holds a drag handle and a toolbar and serves as the content of a
 * Material bottom sheet. Once a BottomSheetBehavior is attached, its state callback toggles
 * backPressedCallback and sends an accessibility announcement for the new state. When
 * expandedStyle is 1, it also animates the drag handle into the toolbar on expand and restores the
 * handle on any other state. That animation flattens the top corners using the shape model
 * captured from the background on the first global layout where the background is a
 * MaterialShapeDrawable. backPressedCallback is only enabled and disabled here; no dispatcher
 * registration happens in this class.
 */
package us.zoom.prism.bottomsheet

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.LinearLayout
import androidx.activity.BackEventCompat
import androidx.activity.OnBackPressedCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import us.zoom.prism.dialog.ZMPrismFullScreenDialogToolbar
import us.zoom.proguard.AccessibilityStrings
import us.zoom.proguard.ContextStateAnnouncement
import us.zoom.proguard.PrismBottomSheetBinding

@Suppress("TooManyFunctions")
class ZMPrismStandardBottomSheet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Null until attachBehavior is called. Every use goes through ?., so collapse, back handling
     * and draggability changes do nothing before then.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<out View>? = null
    /**
     * Only the value 1 changes behaviour. For any other value, onStateChanged returns right after
     * the back and announcement steps.
     */
    var expandedStyle: Int = 0
    /**
     * Set at most once and never replaced. It is the rest shape restored when leaving the expanded
     * state, and the source of the starting corner sizes for the transition.
     */
    private var shapeAppearanceModel: ShapeAppearanceModel? = null
    val toolbar: ZMPrismFullScreenDialogToolbar
    /**
     * The setter updates the handle at once. INVISIBLE rather than GONE keeps the handle's space
     * in the layout.
     */
    var showDragHandleView = true
        set(value) {
            field = value
            dragHandleView.visibility = if (value) VISIBLE else INVISIBLE
        }
    /**
     * Supplies the four strings that sendStateAnnouncement speaks. Assigning another instance
     * changes the announced text.
     */
    var stateAnnouncement: AccessibilityStrings = ContextStateAnnouncement(context)
    val dragHandleView: ZMPrismBottomSheetDragHandleView
    /**
     * A nullable cast. When no service is returned, sendStateAnnouncement returns early and
     * nothing is announced.
     */
    private val accessibilityManager =
        context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?

    private val bottomSheetCallback = createBottomSheetCallback()

    /**
     * Starts disabled. While it is enabled, back gestures and their progress are forwarded to the
     * attached behavior, which animates and handles the sheet.
     */
    val backPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            bottomSheetBehavior?.handleBackInvoked()
        }

        override fun handleOnBackProgressed(backEvent: BackEventCompat) {
            bottomSheetBehavior?.updateBackProgress(backEvent)
        }

        override fun handleOnBackStarted(backEvent: BackEventCompat) {
            bottomSheetBehavior?.startBackProgress(backEvent)
        }

        override fun handleOnBackCancelled() {
            bottomSheetBehavior?.cancelBackProgress()
        }
    }

    init {
        orientation = VERTICAL

        // Inflates with this view as parent, so the toolbar and handle become children of this
        // layout.
        val binding = PrismBottomSheetBinding.inflate(LayoutInflater.from(context), this)

        // The confirm button is hidden. The toolbar itself stays as laid out until the expand
        // transition or a state change sets its visibility.
        toolbar = binding.toolBar.apply { btnConfirm.visibility = GONE }
        dragHandleView = binding.dragHandleView.apply {
            visibility = if (showDragHandleView) VISIBLE else INVISIBLE
        }

        // The listener stays registered and runs on every layout pass. captureShapeAppearance
        // stores only the first model it sees, so corner changes made later by the transition are
        // never taken as the rest shape.
        viewTreeObserver.addOnGlobalLayoutListener {
            captureShapeAppearance()
        }

        // Applies only to this container, not to its children.
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // This is done to consume event and not propagating to behind views,
        // otherwise user interaction with this view has effect on behind views.
        super.onTouchEvent(event)
        // Returning true claims every touch sequence that reaches this view, whatever the
        // superclass returned.
        return true
    }

    private fun captureShapeAppearance() {
        if (shapeAppearanceModel == null) {
            val background = background
            if (background is MaterialShapeDrawable) {
                shapeAppearanceModel = background.shapeAppearanceModel
            }
        }
    }

    /**
     * Dragging is re-enabled first, because the expanded style 1 state turns it off.
     */
    fun collapse() {
        bottomSheetBehavior?.apply {
            isDraggable = true
            state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * Example: handle 24 px and toolbar 56 px give heightDiff 32. At fraction 0.5 the handle is 40
     * px high and the top corners are half their size; at the end the handle is 56 px and the
     * corners are 0. The handle then goes GONE, the toolbar appears, and the handle's height is
     * reset to 24.
     */
    private fun runToolbarTransition() {
        var heightDiff = 0
        val duration: Long = 200
        val startValue = 0f
        val endValue = 1f
        // Read once before animating. It is both the base of the growth and the height restored at
        // the end.
        val dragHandleViewHeight = dragHandleView.measuredHeight
        val toolbarAppearAnimation = ValueAnimator().apply {
            var bg: MaterialShapeDrawable? = null
            if (background is MaterialShapeDrawable) {
                bg = background as MaterialShapeDrawable?
            }
            // Round corners are only transformed individually when the
            // background is a MaterialShapeDrawable
            val localShapeApModel = shapeAppearanceModel
            val localBg = bg
            var originalTopLeftCornerSize = 0f
            var originalTopRightCornerSize = 0f
            // Corner sizes are resolved against the current bounds, so relative sizes become
            // absolute pixels that can be scaled down.
            if (localShapeApModel != null && localBg != null) {
                originalTopLeftCornerSize = localShapeApModel.topLeftCornerSize
                    .getCornerSize(RectF(localBg.bounds))
                originalTopRightCornerSize = localShapeApModel.topRightCornerSize
                    .getCornerSize(RectF(localBg.bounds))
            }

            this.duration = duration
            setFloatValues(startValue, endValue)
            addUpdateListener {
                // Without a captured model or a MaterialShapeDrawable background, only the handle
                // height is animated.
                if (localBg != null && localShapeApModel != null) {
                    val newTopLeftCornerSize =
                        originalTopLeftCornerSize * (endValue - it.animatedFraction)
                    val newTopRightCornerSize =
                        originalTopRightCornerSize * (endValue - it.animatedFraction)
                    localBg.shapeAppearanceModel = localShapeApModel.toBuilder()
                        .setTopLeftCornerSize(newTopLeftCornerSize)
                        .setTopRightCornerSize(newTopRightCornerSize)
                        .build()
                }
                val layoutParams = dragHandleView.layoutParams
                layoutParams.height =
                    (dragHandleViewHeight + (heightDiff) * it.animatedFraction).toInt()
                dragHandleView.layoutParams = layoutParams
                // Set on every frame, so only the handle's space grows while its drawing stays
                // hidden.
                dragHandleView.visibility = INVISIBLE
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // We need to stop updating drag handle height. Otherwise when
                    // it becomes 0 it moves the toolbar to top of the view,
                    // which should not happen. We want the toolbar appear at the
                    // position from which the drag handle vanishes
                    heightDiff = toolbar.run {
                        // measure(0, 0) passes UNSPECIFIED specs, so measuredHeight is the
                        // toolbar's natural height even while it is not shown.
                        measure(0, 0)
                        measuredHeight - dragHandleViewHeight
                    }
                }

                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    // The toolbar appears in the space the stretched handle occupied, so its
                    // position does not jump.
                    dragHandleView.visibility = GONE
                    toolbar.visibility = VISIBLE
                    // Because we change height of drag handle, it may not
                    // behave correctly when it is clicked
                    with(dragHandleView) {
                        // The height is reset only after the handle is GONE, so the change does
                        // not shift the toolbar.
                        layoutParams = layoutParams.apply {
                            height = dragHandleViewHeight
                        }
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {}
            })
        }.also {
            it.start()
        }
    }

    /**
     * Must be called before the sheet reacts to anything. The callback registered here drives back
     * handling, announcements and the style 1 transition.
     */
    fun <T : View> attachBehavior(behavior: BottomSheetBehavior<T>) {
        bottomSheetBehavior = behavior
        bottomSheetBehavior?.addBottomSheetCallback(bottomSheetCallback)
    }

    private fun createBottomSheetCallback() = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // These two steps run for every expandedStyle and every state, before the style check.
            setBackCallbackEnabled(newState)
            sendStateAnnouncement(newState)
            // Only expanded style 1 swaps the drag handle for the toolbar
            if (expandedStyle != 1) {
                return
            }
            when (newState) {
                BottomSheetBehavior.STATE_EXPANDED -> {
                    //This sets draggable false. We need it because otherwise
                    //we can drag sheet bye pulling from other parts than handle
                    //view.
                    bottomSheetBehavior?.isDraggable = false
                    runToolbarTransition()
                }

                else -> {
                    // Restore to original state
                    val background = background
                    // Any state other than expanded, including dragging and settling, restores the
                    // rest shape, the handle and draggability. A drag that starts from expanded
                    // therefore shows the handle again at once.
                    val localShapeApModel = shapeAppearanceModel
                    if (background is MaterialShapeDrawable &&
                        localShapeApModel != null
                    ) {
                        background.shapeAppearanceModel = localShapeApModel
                    }
                    dragHandleView.visibility = if (showDragHandleView) VISIBLE else INVISIBLE
                    toolbar.visibility = GONE
                    bottomSheetBehavior?.isDraggable = true
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    private fun sendStateAnnouncement(newState: Int) {
        // The != true test also covers a null manager.
        if (accessibilityManager?.isEnabled != true) {
            return
        }
        // The event is obtained before the state is checked. For dragging or settling, the else
        // branch returns without sending it.
        val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)
        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                event.text.add(stateAnnouncement.expandedDescription)
            }

            BottomSheetBehavior.STATE_COLLAPSED -> {
                event.text.add(stateAnnouncement.collapsedDescription)
            }

            BottomSheetBehavior.STATE_HIDDEN -> {
                event.text.add(stateAnnouncement.hiddenDescription)
            }

            BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                event.text.add(stateAnnouncement.halfExpandedDescription)
            }

            else -> return
        }
        accessibilityManager?.sendAccessibilityEvent(event)
    }

    /**
     * Dragging and settling match no branch, so the callback keeps whatever enabled state it
     * already had.
     */
    private fun setBackCallbackEnabled(newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                backPressedCallback.isEnabled = true
            }

            BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_HIDDEN -> {
                backPressedCallback.isEnabled = false
            }
        }
    }
}
