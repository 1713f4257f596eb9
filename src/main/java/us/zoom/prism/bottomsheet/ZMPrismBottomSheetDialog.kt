package us.zoom.prism.bottomsheet

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import us.zoom.prism.R
import us.zoom.prism.dialog.ZMPrismFullScreenDialogToolbar
import us.zoom.proguard.AccessibilityStrings
import us.zoom.proguard.ActivityResolver
import us.zoom.proguard.BottomSheetBinding
import us.zoom.proguard.ContextStateAnnouncement
import us.zoom.proguard.WindowInsetsInstaller

/**
 * A bottom sheet dialog built on top of
 * [com.google.android.material.bottomsheet.BottomSheetDialog] that hosts its content
 * below a drag handle and a toolbar.
 *
 * ## Height modes
 *  - 0: the sheet is sized by [sheetHeight]. If [fitToContents] is true, the peek height
 *    follows the height of the root layout.
 *  - 1: the sheet takes the full screen height. Once expanded, dragging is disabled and
 *    the drag handle gives way to the toolbar.
 *
 * ## Accessibility
 *  - State changes are announced with the texts from [accessibilityStrings].
 */
open class ZMPrismBottomSheetDialog @JvmOverloads constructor(
    context: Context,
    @StyleRes themeResId: Int = 0
) : BottomSheetDialog(
    context,
    resolveThemeResId(context, themeResId)
) {

    companion object {
        const val MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT
        const val WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT

        private val defaultThemeAttr = R.attr.ZMPrismBottomSheetDialogTheme
        @StyleRes
        private val defaultStyleRes = R.style.ZMPrismBottomSheetDialog_Modal_EdgeToEdge

        // Animation timing
        private const val ANIMATION_DURATION_MS = 200L

        /**
         * Without an explicit theme, uses the theme attribute if it resolves,
         * otherwise the default style.
         */
        @StyleRes
        private fun resolveThemeResId(context: Context, themeResId: Int): Int {
            // A theme of 0 means none was given.
            return if (themeResId == 0) {
                val outValue = TypedValue()
                // The attribute's resource ID is used when the current theme defines it, and the
                // bundled style is used otherwise.
                if (context.theme.resolveAttribute(defaultThemeAttr, outValue, true)) {
                    outValue.resourceId
                } else defaultStyleRes
            } else {
                themeResId
            }
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Public API – Toggle fit‑to‑contents at runtime
    // ---------------------------------------------------------------------------------------------
    var fitToContents: Boolean = false
        set(value) {
            // An unchanged value skips re-posting the peek height update.
            if (field == value) return
            field = value
            // The peek height is read after a post because the root layout's height is only valid
            // after layout. Without the post it could still be 0.
            rootLayout.post { behavior.peekHeight = rootLayout.height }
        }

    // ---------------------------------------------------------------------------------------------
    // Runtime "height mode" switcher – lets users flip heights after construction
    // ---------------------------------------------------------------------------------------------
    /** 0: sized by [sheetHeight]; 1: full screen height. */
    var heightMode: Int = 0
        set(value) {
            if (field == value) return
            field = value
            updateLayoutMode()
        }

    /**
     * Sheet height used in height mode 0: [WRAP_CONTENT],
     * [MATCH_PARENT], or a number of pixels i.e. 450.
     */
    var sheetHeight: Int = WRAP_CONTENT
        set(value) {
            field = value
            // In mode 1, sheetHeight is only stored and takes effect after switching back to mode
            // 0.
            if (heightMode == 0) {
                applySheetHeight()
            }
        }

    /**
     * Toggles whether the drag handle is shown at the top of the bottom sheet dialog.
     * Default is true (visible).
     */
    var dragHandleVisible: Boolean = true
        set(value) {
            field = value
            // INVISIBLE rather than GONE keeps the handle's space in the layout.
            dragHandle.visibility = if (value) View.VISIBLE else View.INVISIBLE
        }

    // ---------------------------------------------------------------------------------------------
    // Internal components
    // ---------------------------------------------------------------------------------------------
    /** Root linear layout that contains drag handle, toolbar & content. */
    var rootLayout: LinearLayout

    /** Drag handle displayed at the very top of the sheet. */
    val dragHandle: ZMPrismBottomSheetDragHandleView

    /**
     * Toolbar at the top of the sheet; its close button dismisses the dialog.
     */
    val toolbar: ZMPrismFullScreenDialogToolbar

    /** Container that hosts the content being shown. */
    val container: FrameLayout

    /**
     * Strings to use for accessibility announcements of sheet state changes.
     */
    public var accessibilityStrings: AccessibilityStrings = ContextStateAnnouncement(context)

    private val accessibilityManager: AccessibilityManager? =
        context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?

    private val globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // The background is captured only once. Every later layout pass just unregisters this
            // listener.
            backgroundDrawable?.let {
                val removeListener: () -> Unit = {
                    window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                }
                removeListener()
                return
            }

            // The sheet view may not exist on early layout passes. Returning here keeps the
            // listener registered so a later pass can retry.
            val bottomSheet = findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                ?: return
            backgroundDrawable = bottomSheet.background
            // reapply tint if specified
            if (tintList != null) {
                backgroundDrawable?.setTintList(tintList)
            }

            // Remove the listener once applied
            val removeListener: () -> Unit = {
                window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            }
            removeListener()
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Callbacks & state
    // ---------------------------------------------------------------------------------------------
    /** Captured as soon as the sheet background is laid out so we can re‑tint later. */
    private var backgroundDrawable: Drawable? = null

    private var windowInsets: WindowInsetsCompat? = null

    /** The last tint passed in through [setTintList]. */
    private var tintList: ColorStateList? = null

    // ---------------------------------------------------------------------------------------------
    // Init
    // ---------------------------------------------------------------------------------------------

    init {
        // Inflate root container via binding
        val binding = BottomSheetBinding.inflate(layoutInflater)
        rootLayout = binding.root
        dragHandle = binding.dragHandleView
        toolbar = binding.toolBar
        container = binding.container

        // Close button dismisses the dialog
        toolbar.btnClose.setOnClickListener { dismiss() }
        // Hide confirm button by default
        toolbar.btnConfirm.visibility = View.GONE
        dragHandle.visibility = if (dragHandleVisible) View.VISIBLE else View.INVISIBLE

        // keyboard / ime insets handling
        installWindowInsetsListener()

        // Track sheet state changes
        behavior.addBottomSheetCallback(createBottomSheetCallback())

        // Transparent navigation bar
        window?.let {
            // A transparent navigation bar lets the sheet draw under it.
            it.navigationBarColor = Color.TRANSPARENT
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Public API helpers
    // ---------------------------------------------------------------------------------------------

    /**
     * Applies the specified [sheetHeight] to the sheet's root container.
     * This method is called when [sheetHeight] changes or the layout is updated
     * in height mode 0. The height can be [MATCH_PARENT], [WRAP_CONTENT],
     * or a value in pixels (e.g., 450).
     */
    private fun applySheetHeight() {
        // Before content is set, the root layout may have no layout params, and then the height
        // change is skipped.
        val params = rootLayout.layoutParams ?: return
        // MATCH_PARENT is turned into an explicit pixel height that includes the insets.
        // WRAP_CONTENT and pixel values are passed through unchanged.
        params.height = if (sheetHeight == MATCH_PARENT) computeScreenHeight() else sheetHeight
        rootLayout.layoutParams = params

        // If fitToContents is true, re-apply peekHeight to rootLayout’s new measured size
        if (fitToContents) {
            // This waits for the relayout caused by the new layout params, so the peek height
            // matches the new measured height.
            rootLayout.post { behavior.peekHeight = rootLayout.height }
        }
    }

    /**
     * Applies the full screen height to the bottom sheet.
     * Used in height mode 1, also when window insets change.
     */
    private fun applyMaxSheetHeight() {
        val params = rootLayout.layoutParams ?: return
        params.height = computeScreenHeight()
        rootLayout.layoutParams = params
    }

    /** Programmatically changes the sheet tint. */
    fun setTintColor(@ColorInt colorInt: Int) = setTintList(ColorStateList.valueOf(colorInt))

    /** Programmatically changes the sheet tint list; also works if the sheet is already visible. */
    fun setTintList(tintList: ColorStateList?) {
        this.tintList = tintList
        // If the background has not been captured yet, only the stored tint is kept, and the
        // layout listener applies it later.
        backgroundDrawable?.setTintList(tintList)
    }

    /**
     * Programmatically collapse the bottom sheet and make it draggable again.
     */
    public fun collapseSheet() {
        behavior.isDraggable = true
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    // ---------------------------------------------------------------------------------------------
    // Lifecycle overrides
    // ---------------------------------------------------------------------------------------------
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        window?.decorView?.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clean up to avoid leaks
        window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun setContentView(layoutResId: Int) {
        super.setContentView(inflateContent(layoutResId, null, null))
        updateLayoutMode()
    }

    override fun setContentView(view: View) {
        super.setContentView(inflateContent(0, view, null))
        updateLayoutMode()
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams?) {
        super.setContentView(inflateContent(0, view, params))
        updateLayoutMode()
    }

    /** Announces the hidden state, dismisses, then collapses the sheet. */
    override fun dismiss() {
        // The hidden state is announced before super.dismiss(), because once the dialog stops
        // showing sendStateAccessibilityEvent returns without sending anything.
        sendStateAccessibilityEvent(BottomSheetBehavior.STATE_HIDDEN)
        super.dismiss()
        // Collapsing after dismissal resets the state and re-enables dragging, so the next show
        // starts collapsed.
        collapseSheet()
    }

    private fun inflateContent(
        layoutResId: Int,
        view: View?,
        params: ViewGroup.LayoutParams?
    ): View {
        // Each setContentView call replaces the previous content instead of stacking it.
        container.removeAllViews()

        val contentView = view ?:
            (if (layoutResId != 0) layoutInflater.inflate(layoutResId, container, false) else null)

        contentView?.let {
            if (params == null) container.addView(it) else container.addView(it, params)
        }

        // The root layout, not the caller's view, goes to the base dialog, so the handle and the
        // toolbar always wrap the content.
        return rootLayout
    }

    /**
     * Triggered when there is a change in window insets (e.g. the keyboard is shown).
     * Stores the insets and updates the sheet height for the current [heightMode].
     */
    private fun installWindowInsetsListener() {
        window?.decorView?.let { insetsTarget ->
            WindowInsetsInstaller.install(insetsTarget) { view, insets, _ ->
                ViewCompat.onApplyWindowInsets(view, insets)

                // The insets are stored before updateLayoutMode because computeScreenHeight reads
                // them.
                windowInsets = insets

                updateLayoutMode()
            }
        }
    }

    /**
     * Updates the height of the bottom sheet based on the current [heightMode].
     * - 0 applies the specified [sheetHeight].
     * - 1 applies the full screen height.
     */
    private fun updateLayoutMode() {
        when (heightMode) {
            0 -> {
                applySheetHeight()
            }
            1 -> {
                applyMaxSheetHeight()
            }
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Misc helpers
    // ---------------------------------------------------------------------------------------------

    /**
     * Callback when the bottom sheet's state changes:
     * - Every state except [BottomSheetBehavior.STATE_HIDDEN] is announced.
     * - In height mode 1, [BottomSheetBehavior.STATE_EXPANDED] disables dragging and
     *   swaps the drag handle for the toolbar; any other state shows the drag handle
     *   (if [dragHandleVisible]) and hides the toolbar.
     */
    private fun createBottomSheetCallback() = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState != BottomSheetBehavior.STATE_HIDDEN) {
                // The hidden state is announced in dismiss()
                sendStateAccessibilityEvent(newState)
            }

            // Only the full-height mode swaps the handle and the toolbar. In mode 0, state changes
            // are only announced.
            if (heightMode != 1) {
                return
            }
            when (newState) {
                BottomSheetBehavior.STATE_EXPANDED -> {
                    // Once expanded to full height, dragging stays off until collapseSheet() turns
                    // it back on.
                    behavior.isDraggable = false
                    animateHandleCollapse()
                }

                else -> {
                    dragHandle.apply {
                        // Leaving expanded undoes the swap while keeping the caller's visibility
                        // choice. INVISIBLE keeps the handle's space in the layout, whereas GONE
                        // would not.
                        visibility = if (!dragHandleVisible) View.INVISIBLE else View.VISIBLE
                    }
                    toolbar.apply {
                        visibility = View.GONE
                    }
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) { /* Not needed */ }
    }

    // ---------------------------------------------------------------------------------------------
    // Animation helpers
    // ---------------------------------------------------------------------------------------------

    /**
     * **Collapses the drag handle** and **reveals the toolbar** once the
     * sheet reaches [BottomSheetBehavior.STATE_EXPANDED] in height mode 1.
     *
     * ### What it does
     * 1. **Measures heights** – captures the current handle height and the
     *    toolbar height (measured when the animation starts).
     * 2. **Animates height on each frame** – linearly interpolates the handle height
     *    from its own height towards the toolbar height.
     * 3. **Hides the drag‑handle and shows the toolbar** – when the animation ends,
     *    and restores the handle's original height.
     */
    private fun animateHandleCollapse() {
        // Capture the measured height of the drag handle
        val handleHeight = dragHandle.measuredHeight

        // Difference between toolbar height and drag handle height
        var heightDiff = 0

        ValueAnimator().apply {
            duration = ANIMATION_DURATION_MS
            setFloatValues(0f, 1f)

            addUpdateListener { valueAnimator ->
                val lp = dragHandle.layoutParams
                // The handle height moves linearly from its own height to the toolbar height. With
                // handleHeight 24 and heightDiff 32, a fraction of 0.5 gives 40.
                lp.height = (handleHeight + (heightDiff * valueAnimator.animatedFraction)).toInt()
                dragHandle.layoutParams = lp
                // Handle stays invisible while it is resized
                dragHandle.visibility = View.INVISIBLE
            }

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // Measure toolbar height to calculate diff in height before showing
                    toolbar.measure(0, 0)
                    // The toolbar may still be GONE and unmeasured at this point, so it is
                    // measured here with unspecified specs. If the toolbar is 56 px and the handle
                    // is 24 px, the difference is 32 px.
                    heightDiff = toolbar.measuredHeight - handleHeight
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) { /* no‑op */ }
                override fun onAnimationRepeat(animation: Animator) { /* no‑op */ }
            })

            // This second listener performs the swap at the end of the animation. A cancelled
            // animation never reaches this point, so the handle stays invisible at its interim
            // height.
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) { /* no‑op */ }

                override fun onAnimationEnd(animation: Animator) {
                    // at the end of the animation, hide drag handle and show toolbar
                    dragHandle.visibility = View.GONE
                    toolbar.visibility = View.VISIBLE
                    // Reset height of drag handle
                    val lp = dragHandle.layoutParams
                    // The original height is restored so the handle is full size when a later
                    // collapse shows it again.
                    lp.height = handleHeight
                    dragHandle.layoutParams = lp
                }

                override fun onAnimationCancel(animation: Animator) { /* no‑op */ }
                override fun onAnimationRepeat(animation: Animator) { /* no‑op */ }
            })

            start()
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Screen height helper
    // ---------------------------------------------------------------------------------------------

    /**
     * Computes the screen height, adding the top and bottom system window insets if known.
     * Used for the full-height sheet and for [MATCH_PARENT] in height mode 0.
     *
     * @return The computed screen height in pixels, or 0 without an activity.
     */
    private fun computeScreenHeight(): Int {
        // Without an activity there are no display metrics to read, so a MATCH_PARENT or
        // full-height sheet gets a height of 0.
        val activity = ActivityResolver.findActivity(context) ?: return 0
        val dm = DisplayMetrics().also { activity.windowManager.defaultDisplay.getMetrics(it) }
        var heightPixels = dm.heightPixels
        if (windowInsets != null) {
            // The insets are added on top of the display height so the sheet also covers the
            // system bars. For example, 2000 px plus a 60 px top inset plus a 100 px bottom inset
            // gives 2160.
            heightPixels = windowInsets!!.systemWindowInsetTop + heightPixels +
                    windowInsets!!.systemWindowInsetBottom
        }
        return heightPixels
    }

    // ---------------------------------------------------------------------------------------------
    // Accessibility
    // ---------------------------------------------------------------------------------------------
    private fun sendStateAccessibilityEvent(newState: Int) {
        // Only announce while the dialog is showing and accessibility is enabled
        if (!isShowing) return

        // Without the accessibility service, no announcement is made.
        val accessibilityManager: AccessibilityManager = accessibilityManager ?: return
        if (!accessibilityManager.isEnabled) return

        val event: AccessibilityEvent =
            AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)

        // States without an announcement text, such as dragging or settling, send nothing.
        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                event.text.add(accessibilityStrings.expandedDescription)
            }

            BottomSheetBehavior.STATE_HIDDEN -> {
                event.text.add(accessibilityStrings.hiddenDescription)
            }

            BottomSheetBehavior.STATE_COLLAPSED -> {
                event.text.add(accessibilityStrings.collapsedDescription)
            }

            BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                event.text.add(accessibilityStrings.halfExpandedDescription)
            }

            else -> return
        }

        accessibilityManager.sendAccessibilityEvent(event)
    }
}
