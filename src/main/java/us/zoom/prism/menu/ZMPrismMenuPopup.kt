/*
 * Shows a list of PrismMenuItem rows in a PopupWindow anchored below a view, with the list,
 * adapter and window created once per instance. Instances come only from the companion: show
 * builds and displays one in a single call, showConfigured runs a configuration block first, and
 * createMenu returns an unshown menu for the caller to set up. Gravity and offsets are only
 * stored, and are read when showAsDropDown runs. Item lists, click handling, dividers and
 * dismiss-after-click are all forwarded to the adapter, which also holds this popup.
 */
package us.zoom.prism.menu

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import us.zoom.prism.R
import us.zoom.proguard.DensityUtils
import us.zoom.proguard.PrismMenuBinding
import us.zoom.proguard.PrismMenuItem
import us.zoom.proguard.PrismRoundRectDrawable

class ZMPrismMenuPopup private constructor(private val context: Context) {

    /**
     * Listed before init, so the list and adapter exist when setupPopupWindow and setupListView
     * run.
     */
    private val listView = PrismMenuBinding.inflate(LayoutInflater.from(context)).root
    private val adapter = ZMPrismMenuAdapter(context, this)
    private val popupWindow = PopupWindow()

    /**
     * Read only by showAsDropDown, so a change made while the menu is showing takes effect on the
     * next show.
     */
    private var gravity: Int = DEFAULT_GRAVITY
    private var xOffset: Int = 0
    private var yOffset: Int = 0

    init {
        setupPopupWindow()
        setupListView()
    }

    fun getGravity(): Int {
        return gravity
    }

    fun setGravity(gravity: Int) {
        this.gravity = gravity
    }

    fun getXOffset(): Int {
        return xOffset
    }

    fun setXOffset(xOffset: Int) {
        this.xOffset = xOffset
    }

    fun getYOffset(): Int {
        return yOffset
    }

    fun setYOffset(yOffset: Int) {
        this.yOffset = yOffset
    }

    fun setPopupWidth(width: Int) {
        // Written straight to the window; a window already showing applies it on its next show or
        // update.
        this.popupWindow.width = width
    }

    fun setPopupHeight(height: Int) {
        this.popupWindow.height = height
    }

    fun setOnDismissListener(onDismissListener: PopupWindow.OnDismissListener) {
        this.popupWindow.setOnDismissListener(onDismissListener)
    }

    fun setOnMenuItemClickListener(listener: OnMenuItemClickListener?) {
        adapter.setMenuClickListener(listener)
    }

    fun setItemList(itemList: List<PrismMenuItem>) {
        adapter.setItemList(itemList)
    }

    fun setDismissAfterClick(isDismiss: Boolean) {
        adapter.setDismissAfterClick(isDismiss)
    }

    fun addGroup(list: List<PrismMenuItem>) {
        adapter.addGroup(list)
    }

    fun setShowDivider(show: Boolean) {
        adapter.setShowDivider(show)
    }

    fun showAsDropDown(anchor: View) {
        // Gravity aligns the popup to the anchor; with the default START or TOP, the popup's start
        // edge lines up with the anchor's start before xOffset is added.
        popupWindow.showAsDropDown(anchor, xOffset, yOffset, gravity)
    }

    fun dismiss() {
        popupWindow.dismiss()
    }

    private fun setupListView() {
        with(listView) {
            // Rounded background with all four corners at 12dp, converted to pixels for this
            // context.
            background = PrismRoundRectDrawable().apply {
                setBgColor(ContextCompat.getColor(context, R.color.fill_fill_default))
                val radius = DensityUtils.dpToPx(context, 12f).toFloat()
                setRadiusIf(radius, radius, radius, radius)
            }
            adapter = this@ZMPrismMenuPopup.adapter
            accessibilityDelegate = object: View.AccessibilityDelegate() {
                override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    // Reports the list as a collection with one row per adapter entry, one column,
                    // no hierarchy and single selection (mode 1), so that accessibility services
                    // can announce the list size. The count is read each time node info is built.
                    AccessibilityNodeInfoCompat.wrap(info).setCollectionInfo(
                        AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(
                            this@ZMPrismMenuPopup.adapter.count, 1, false, 1
                        )
                    )
                }
            }
        }
    }

    private fun setupPopupWindow() {
        with(popupWindow) {
            contentView = listView
            // Focusable plus outside-touchable lets an outside touch or back press close the
            // window.
            isOutsideTouchable = true
            isFocusable = true
            // Default width is 200dp; height wraps the list until setPopupHeight changes it.
            width = DensityUtils.dpToPx(context, 200f)
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            elevation = DensityUtils.dpToPx(context, 8f).toFloat()
        }
    }

    companion object {

        private const val DEFAULT_GRAVITY = Gravity.START or Gravity.TOP

        @JvmStatic
        fun show(
            context: Context,
            anchor: View,
            itemList: List<PrismMenuItem>,
            onMenuItemClickListener: OnMenuItemClickListener
        ) {
            // The instance is not returned, so the caller keeps no handle to dismiss or
            // reconfigure it.
            ZMPrismMenuPopup(context).apply {
                setItemList(itemList)
                setOnMenuItemClickListener(onMenuItemClickListener)
                showAsDropDown(anchor)
            }
        }

        /**
         * The block runs on the new instance before it is shown; a null block shows the menu with
         * only the setup done in init.
         */
        fun showConfigured(
            context: Context,
            anchor: View,
            config: (ZMPrismMenuPopup.() -> Unit)? = null
        ) = ZMPrismMenuPopup(context).apply { config?.invoke(this) }.showAsDropDown(anchor)

        @JvmStatic
        fun createMenu(context: Context): ZMPrismMenuPopup {
            // Not shown yet; the caller must configure it and call showAsDropDown.
            return ZMPrismMenuPopup(context)
        }
    }

    /**
     * A fun interface, so Kotlin callers can pass a lambda.
     */
    fun interface OnMenuItemClickListener {
        fun onMenuItemClick(item: PrismMenuItem)
    }
}
