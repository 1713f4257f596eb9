/*
 * Wraps a BottomSheetBehavior in a CoordinatorLayout so subclasses get a hideable sheet with open,
 * expand, close and state queries. The behavior starts hidden with a fixed peek height. Its
 * callback forwards state and slide events to the subclass's abstract hooks. After inflation the
 * behavior is attached to the view group the subclass returns as its root, so that view must be a
 * direct child of a CoordinatorLayout. release detaches the callback and hides the sheet.
 */
package us.zoom.meeting.multitasking.controller.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import us.zoom.proguard.Logger

abstract class AbsMultitaskingBottomSheet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "AbsMultitaskingBottomSheet"
        private const val DEFAULT_PEEK_HEIGHT = 800
    }

    /**
     * Int.MAX_VALUE puts no limit on the sheet's width. Starting hidden means nothing shows until
     * openBottomSheet or another state setter runs.
     */
    private val sheetBehavior: BottomSheetBehavior<ViewGroup> =
        ZmMultitaskingBottomSheetBehavior<ViewGroup>().apply {
            setPeekHeight(DEFAULT_PEEK_HEIGHT, true)
            isHideable = true
            maxWidth = Int.MAX_VALUE
            state = BottomSheetBehavior.STATE_HIDDEN
        }

    init {
        Logger.d(TAG, "init called")
    }

    /**
     * Property initializers and init blocks run in source order, so this callback already exists
     * when the next init block registers it.
     */
    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                handleBottomSheetStateChanged(bottomSheet, newState)
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                handleBottomSheetSlide(bottomSheet, slideOffset)
            }
        }

    init {
        sheetBehavior.addBottomSheetCallback(bottomSheetCallback)
    }

    fun closeBottomSheet() {
        Logger.d(TAG, "closeBottomSheet() called")
        sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    open fun expandBottomSheetToFullScreen() {
        Logger.d(TAG, "expandBottomSheetToFullScreen() called")
        sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun openSheet() {
        openBottomSheet()
    }

    fun isExpanded(): Boolean {
        return sheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED
    }

    fun isCollapsed(): Boolean {
        return sheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED
    }

    protected fun getBottomSheetState(): Int {
        return sheetBehavior.state
    }

    fun getPeekHeight(): Int {
        return sheetBehavior.peekHeight
    }

    fun isHidden(): Boolean {
        return sheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN
    }

    fun isExpandedOrCollapsed(): Boolean {
        // Half-expanded, dragging and settling count as neither, so this returns false for them.
        return isCollapsed() || isExpanded()
    }

    protected abstract fun onBottomSheetStateChanged(bottomSheet: View, newState: Int)

    protected abstract fun onBottomSheetSlide(bottomSheet: View, slideOffset: Float)
    /**
     * Collapsed shows the sheet at its peek height, 800 px unless setPeekHeight changed it, and
     * isCollapsed reports this state.
     */
    open fun openBottomSheet() {
        Logger.d(TAG, "openBottomSheet() called")
        sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * The callback is removed before the hide, so hiding here does not reach
     * onBottomSheetStateChanged or onBottomSheetSlide.
     */
    protected open fun release() {
        Logger.d(TAG, "release() called")
        sheetBehavior.removeBottomSheetCallback(bottomSheetCallback)
        sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    override fun onFinishInflate() {
        Logger.d(TAG, "onFinishInflate() called")
        super.onFinishInflate()
        attachBehavior()
    }

    /**
     * A value outside the six BottomSheetBehavior state constants is only logged and leaves the
     * sheet as it is. For example, 0 matches none of them and takes the warning branch.
     */
    protected fun setBottomSheetState(state: Int) {
        if (isValidState(state)) {
            sheetBehavior.state = state
            Logger.d(TAG, "setBottomSheetState(state: Int) called, state = $state")
        } else {
            Logger.w(TAG, "setBottomSheetState(state: Int) called with invalid state: $state")
        }
    }

    fun setPeekHeight(peekHeight: Int) {
        Logger.d(TAG, "setPeekHeight() called")
        sheetBehavior.peekHeight = peekHeight
    }

    fun setSkipCollapsed(skipCollapsed: Boolean) {
        Logger.d(TAG, "setSkipCollapsed() called")
        sheetBehavior.skipCollapsed = skipCollapsed
    }

    private fun isValidState(state: Int): Boolean {
        return state in setOf(
            BottomSheetBehavior.STATE_COLLAPSED,
            BottomSheetBehavior.STATE_HIDDEN,
            BottomSheetBehavior.STATE_EXPANDED,
            BottomSheetBehavior.STATE_HALF_EXPANDED,
            BottomSheetBehavior.STATE_DRAGGING,
            BottomSheetBehavior.STATE_SETTLING
        )
    }

    /**
     * The cast throws unless the root's params are CoordinatorLayout.LayoutParams, meaning the
     * root must be a direct child of a CoordinatorLayout. Assigning the params back makes the view
     * request a layout with the new behavior.
     */
    private fun attachBehavior() {
        getBottomSheetRootViewGroup().apply {
            (layoutParams as CoordinatorLayout.LayoutParams).apply {
                behavior = sheetBehavior
                layoutParams = this
            }
        }
    }

    /**
     * The behavior calls this on every state change. It logs, then hands the event to the subclass
     * hook.
     */
    private fun handleBottomSheetStateChanged(bottomSheet: View, newState: Int) {
        Logger.d(
            TAG,
            "handleBottomSheetStateChanged() called, bottomSheet = $bottomSheet, newState = $newState"
        )
        onBottomSheetStateChanged(bottomSheet, newState)
    }

    private fun handleBottomSheetSlide(bottomSheet: View, slideOffset: Float) {
        Logger.d(
            TAG,
            "handleBottomSheetSlide() called, bottomSheet = $bottomSheet, slideOffset = $slideOffset"
        )
        onBottomSheetSlide(bottomSheet, slideOffset)
    }

    /**
     * This is first called from onFinishInflate, so the returned view must exist once the children
     * are inflated. It is the view that receives the sheet behavior.
     */
    protected abstract fun getBottomSheetRootViewGroup(): ViewGroup
}
