/*
 * Hosts a row or column of navigation tabs: a private LinearLayout holds one NavigationItemView
 * per NavigationItem, and the _items list and the container's children are kept at matching
 * indices. Items come from code through addItem or setItems, or from ZMPrismNavigationNode
 * children in layout XML, which the addView overrides turn into items. Bar-wide settings
 * (orientation, chain style, badge style, and badge colors and size) are stored on the bar. They
 * are pushed to every current item view when changed, and to each new view in addItem. Selection
 * is a single index that insertions and removals shift so it stays on the same item, and changes
 * are reported to OnNavigationItemSelectListener. Orientation, chain style and badge style survive
 * state saving through SavedState.
 */
package us.zoom.prism.navigationbar

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.children
import androidx.customview.view.AbsSavedState
import java.lang.ref.WeakReference
import us.zoom.prism.R
import us.zoom.prism.layout.ZMPrismFrameLayout
import us.zoom.prism.layout.ZMPrismLinearLayout
import us.zoom.proguard.NavigationItemView
import us.zoom.proguard.PrismBadgeDesc
import us.zoom.proguard.PrismColorResolverFactory

open class ZMPrismNavigationBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ZMPrismFrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    @Retention(AnnotationRetention.SOURCE)
    annotation class Orientation

    @Retention(AnnotationRetention.SOURCE)
    annotation class ChainStyle

    @Retention(AnnotationRetention.SOURCE)
    annotation class BadgeStyle

    /**
     * Callbacks from setSelectedIndex. The unselected callback fires for the previous item only
     * when the index changes, then the selected callback fires for the new item. Only the
     * unselected callback has to be implemented.
     */
    interface OnNavigationItemSelectListener {
        fun onNavigationItemUnselected(selectedItem: NavigationItem, navigationBar: ZMPrismNavigationBar)
        fun onNavigationItemSelected(item: NavigationItem, parent: ZMPrismNavigationBar) = Unit
    }

    /**
     * Sole direct child of the bar; it holds the item views at the same indices as _items.
     */
    private val itemContainer: ZMPrismLinearLayout = ZMPrismLinearLayout(context)

    private val _items: MutableList<NavigationItem> = mutableListOf()
    /**
     * Read-only view of _items, not a copy, so it reflects later additions and removals.
     */
    val navigationItems: List<NavigationItem> = _items

    /**
     * Index into _items, or NO_SELECTION when nothing is selected; addItem and removeItemAt shift
     * it so it keeps pointing at the same item.
     */
    private var _selectedIndex: Int = NO_SELECTION

    var onNavigationItemSelectListener: OnNavigationItemSelectListener? = null

    /**
     * CHAIN_STYLE_SPREAD gives each item an equal weighted share of the main axis; changing the
     * value rebuilds every child's layout params.
     */
    var chainStyle: Int = CHAIN_STYLE_SPREAD
        @ChainStyle
        set(@ChainStyle value) {
            if (field == value) return
            field = value
            relayoutChildren()
        }

    /**
     * Gives each item view a fresh params object from createChildLayoutParams, which reads the
     * current chainStyle and orientation.
     */
    private fun relayoutChildren() {
        itemContainer.children.forEach { child ->
            child.layoutParams = createChildLayoutParams()
        }
    }

    /**
     * Applied as the parent badge style to every bound view that is still alive; items whose weak
     * reference has been cleared are skipped.
     */
    var badgeStyle: Int = BADGE_STYLE_NONE
        @BadgeStyle
        set(@BadgeStyle value) {
            if (field == value) return
            field = value
            _items.forEach {
                it.getBoundView()?.get()?.setParentBadgeStyle(badgeStyle)
            }
        }

    // Backing value, assigned directly while the view is being constructed
    private var _orientation: Int = LinearLayout.HORIZONTAL

    var orientation: Int
        get() = _orientation
        @Orientation
        set(@Orientation value) {
            // A horizontal bar makes the container fill the width and wrap its height, and a
            // vertical bar does the reverse. Item views and child params are then rebuilt, because
            // spread params set the width or the height to zero depending on orientation.
            if (_orientation == value) return
            _orientation = value
            if (value == LinearLayout.HORIZONTAL) {
                itemContainer.layoutParams.width = LayoutParams.MATCH_PARENT
                itemContainer.layoutParams.height = LayoutParams.WRAP_CONTENT
            } else {
                itemContainer.layoutParams.width = LayoutParams.WRAP_CONTENT
                itemContainer.layoutParams.height = LayoutParams.MATCH_PARENT
            }
            itemContainer.orientation = value
            updateItemOrientation()
            relayoutChildren()
            requestLayout()
        }

    private var badgeTextSize: Float = 0f

    /**
     * Stored so that items added later get it in addItem, and pushed now to every existing item
     * view.
     */
    fun setBadgeTextSize(value: Float) {
        if (badgeTextSize == value) return
        badgeTextSize = value

        repeat(itemContainer.childCount) {
            itemContainer.getChildAt(it).let { childView ->
                if (childView is NavigationItemView) {
                    childView.setBadgeTextSize(value)
                }
            }
        }
    }

    private var badgeTextColor: Int = 0

    /**
     * Same pattern as setBadgeTextSize: kept for later items and applied to current item views.
     */
    fun setBadgeTextColor(value: Int) {
        if (badgeTextColor == value) return
        badgeTextColor = value

        repeat(itemContainer.childCount) {
            itemContainer.getChildAt(it).let { childView ->
                if (childView is NavigationItemView) {
                    childView.setBadgeTextColor(value)
                }
            }
        }
    }

    private var badgeFillColor: Int = 0

    /**
     * Same pattern as setBadgeTextSize, for the badge background color.
     */
    fun setBadgeFillColor(value: Int) {
        if (badgeFillColor == value) return
        badgeFillColor = value

        repeat(itemContainer.childCount) {
            itemContainer.getChildAt(it).let { childView ->
                if (childView is NavigationItemView) {
                    childView.setBadgeFillColor(value)
                }
            }
        }
    }

    val selectedIndex: Int
        get() {
            return _selectedIndex
        }

    /**
     * Attributes are read before the container is added. Badge size defaults to the xxs font
     * dimension, text color to the inverse global default, and fill to the error fill color.
     */
    init {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.ZMPrismNavigationBar,
            defStyleAttr,
            0,
        ).run {
            // Written to the backing field because the orientation setter dereferences
            // itemContainer.layoutParams, which is not set until super.addView below.
            _orientation = getInt(R.styleable.ZMPrismNavigationBar_android_orientation, ORIENTATION_HORIZONTAL)
            badgeTextSize = getDimension(
                R.styleable.ZMPrismNavigationBar_prismBadgeTextSize,
                this@ZMPrismNavigationBar.resources.getDimension(R.dimen.mobile_fontSize_xxs),
            )
            badgeTextColor = PrismColorResolverFactory.create().getColor(
                context,
                this,
                R.styleable.ZMPrismNavigationBar_prismBadgeTextColor,
                R.color.inverse_inverse_global_default
            )

            badgeFillColor = PrismColorResolverFactory.create().getColor(
                context,
                this,
                R.styleable.ZMPrismNavigationBar_prismBadgeFillColor,
                R.color.fill_fill_error
            )

            recycle()
        }
        itemContainer.orientation = orientation
        // super.addView bypasses the overridden addView methods, which accept only
        // ZMPrismNavigationNode and would reject the container.
        super.addView(
            itemContainer,
            0,
            if (orientation == ORIENTATION_HORIZONTAL)
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            else LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
        )
        itemContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.fill_fill_default))
        initAccessibility()
    }

    /**
     * Layout-XML children arrive here through the addView overrides. A node is never put into the
     * hierarchy itself; it becomes a NavigationItem with its own NavigationItemView.
     */
    private fun addNavigationView(view: View, index: Int) {
        if (view !is ZMPrismNavigationNode) {
            throw IllegalArgumentException(
                "Only ZMPrismNavigationNode can be added to ZMPrismNavigationBar."
            )
        }
        addNavigationNode(view, index)
    }

    private fun initAccessibility() {
        itemContainer.isFocusable = true
        // Describes the container as a one-row collection with single selection. The column count
        // is read from navigationItems each time node info is built.
        itemContainer.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfo
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                val info = AccessibilityNodeInfoCompat.wrap(info)
                info.setCollectionInfo(
                    AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(
                        /* rowCount = */ 1,
                        /* columnCount = */ navigationItems.size,
                        /* hierarchical = */ false,
                        /* selectionType = */ AccessibilityNodeInfoCompat.CollectionInfoCompat.SELECTION_MODE_SINGLE
                    )
                )
            }
        }
    }

    private fun updateItemOrientation() {
        _items.forEach {
            it.getBoundView()?.get()?.applyOrientation(orientation)
        }
    }

    /**
     * Every addView overload is final and routes through addNavigationView.
     */
    final override fun addView(child: View) {
        addNavigationView(child, -1)
    }

    /**
     * Returns null when nothing is selected, since getOrNull(-1) yields null.
     */
    fun getSelectedTab(): NavigationItem? = _items.getOrNull(selectedIndex)

    /**
     * An item that is not in the list gives index -1, which removeItemAt ignores.
     */
    fun removeItem(item: NavigationItem) {
        val index = _items.indexOf(item)
        removeItemAt(index)
    }

    final override fun addView(child: View, index: Int) {
        addNavigationView(child, index)
    }

    /**
     * Out-of-range indices, including NO_SELECTION, are ignored. Reselecting the current index
     * skips the unselected callback but still re-checks the view and fires
     * onNavigationItemSelected again. For example, with 2 selected, setSelectedIndex(2) gives one
     * selected callback and no unselected one.
     */
    fun setSelectedIndex(index: Int) {
        if (index < 0 || index >= _items.size) return
        if (selectedIndex != index) {
            _items.getOrNull(selectedIndex)?.let {
                it.getBoundView()?.get()?.setChecked(false)
                onNavigationItemSelectListener?.onNavigationItemUnselected(it, this)
            }
        }
        _selectedIndex = index
        _items[selectedIndex].let {
            it.getBoundView()?.get()?.setChecked(true)
            onNavigationItemSelectListener?.onNavigationItemSelected(it, this)
        }
    }

    fun removeItemsById(itemId: Int) {
        // Walking backwards keeps the indices still to be visited valid after each removal. With
        // ids [5, 7, 5] and itemId 5, index 2 is removed first, then index 0, leaving [7].
        for (index in _items.indices.reversed()) {
            if (itemId == _items[index].getItemId()) {
                removeItemAt(index)
            }
        }
    }

    /**
     * Replaces everything; the selection is cleared without listener callbacks, and nothing is
     * selected afterwards.
     */
    fun setItems(items: List<NavigationItem>) {
        clearItems()
        addItems(items)
    }

    final override fun addView(child: View, index: Int, element: Int) {
        addNavigationView(child, NO_SELECTION)
    }

    /**
     * The passed params are dropped; item views always get params from createChildLayoutParams.
     */
    final override fun addView(child: View, params: ViewGroup.LayoutParams?) {
        addNavigationView(child, NO_SELECTION)
    }

    final override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams?) {
        addNavigationView(child, index)
    }

    private fun addNavigationNode(node: ZMPrismNavigationNode, index: Int) {
        addItem(node.toNavigationItem(), index)
    }

    /**
     * Builds the item from the node's XML-read id, View tag, text and icon resource, then binds a
     * new item view, which copies those values into it.
     */
    private fun ZMPrismNavigationNode.toNavigationItem(): NavigationItem {
        val barContext = this@ZMPrismNavigationBar.context
        return NavigationItem().also { newItem ->
            newItem.setItemId(itemId)
            newItem.setTag(tag)
            newItem.setText(text)
            newItem.setIcon(ContextCompat.getDrawable(barContext, iconRes))
            val view = createItemView(barContext)
            newItem.bindView(view)
        }
    }

    private fun createItemView(context: Context): NavigationItemView {
        return NavigationItemView(context)
    }

    /**
     * Drops items and views without calling reset on the items or notifying the listener.
     */
    fun clearItems() {
        _items.clear()
        itemContainer.removeAllViews()
        _selectedIndex = NO_SELECTION
    }

    /**
     * Selects the first item with that id; no match gives -1, which setSelectedIndex ignores.
     */
    fun selectItemById(itemId: Int) {
        val index = _items.indexOfFirst { it.getItemId() == itemId }
        setSelectedIndex(index)
    }

    /**
     * Matches by NavigationItem equality; an item that is not present is ignored.
     */
    fun selectItem(item: NavigationItem) {
        val index = _items.indexOf(item)
        setSelectedIndex(index)
    }

    fun addItems(items: List<NavigationItem>) {
        items.forEach { item ->
            addItem(item)
        }
    }

    /**
     * NO_SELECTION as the index means append. Any other index must lie between 0 and the current
     * size, because both _items.add and the container insert at that position.
     */
    fun addItem(item: NavigationItem, index: Int = NO_SELECTION) {
        val safeIndex = if (index == NO_SELECTION) {
            _items.size
        } else {
            index
        }

        // Reuses the bound view while the weak reference still holds it. Otherwise a new view is
        // created and bound, which copies the item's state into it.
        val view = item.getBoundView()?.get() ?: run {
            val view = createItemView(context)
            item.bindView(view)
            view
        }

        view.setBadgeTextSize(badgeTextSize)
        view.setBadgeTextColor(badgeTextColor)
        view.setBadgeFillColor(badgeFillColor)
        // Inserted into _items and into the container at the same index, so the two stay parallel.
        _items.add(
            safeIndex,
            item
        )
        view.applyOrientation(orientation)
        view.setParentBadgeStyle(badgeStyle)
        itemContainer.addView(
            view,
            safeIndex,
            createChildLayoutParams()
        )
        // The click handler captures the item rather than its index, so it still selects the right
        // entry after later inserts or removals shift positions.
        view.setOnClickListener { selectItem(item) }
        // Inserting at or before the selection shifts it: with 2 selected, inserting at 1 makes
        // the selection 3. Appends never shift it.
        if (index != NO_SELECTION && index <= selectedIndex) {
            _selectedIndex += 1
        }
    }

    /**
     * Spread gives zero size on the main axis with weight 1, so items split the space equally; for
     * example, four items in a horizontal bar each get a quarter of the width. Other chain styles
     * keep MATCH_PARENT in both directions with no weight.
     */
    private fun createChildLayoutParams(): LinearLayout.LayoutParams {
        return LinearLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT,
        ).apply {
            if (chainStyle == CHAIN_STYLE_SPREAD) {
                if (orientation == ORIENTATION_HORIZONTAL) {
                    width = 0
                } else {
                    height = 0
                }
                weight = 1f
            }
        }
    }

    fun removeItemAt(index: Int) {
        if (index >= 0 && index < _items.size) {
            val removedItem = _items.removeAt(index)
            removedItem.getBoundView()?.get()?.let {
                itemContainer.removeView(it)
            }
            // The item is reset after its view is detached. This clears its id, tag, content and
            // badge values and drops the view reference, so a reused item object starts from
            // defaults.
            removedItem.reset()
            // Removing the selected item clears the selection; removing an item before it
            // decrements _selectedIndex so it keeps pointing at the same item.
            if (selectedIndex == index) {
                _selectedIndex = NO_SELECTION
            } else if (index < selectedIndex) {
                _selectedIndex -= 1
            }
        }
    }

    /**
     * Holds one tab's data plus a weak reference to its view. The text, icon and badge setters
     * store the value and forward it to the view if it is still alive, so the item holds the data
     * and the view mirrors it.
     */
    open class NavigationItem {

        /**
         * Weak, so an item does not keep its view alive; null before bindView and after reset.
         */
        private var boundView: WeakReference<NavigationItemView>? = null

        private var badgeCount: Int = 0
        private var maxBadgeCount: Int = 99
        private var badgeStyle: Int = BADGE_STYLE_LARGE
        private var customBadgeDesc: PrismBadgeDesc.DiscountPercentFormatter? = null
        private var tag: Any? = null
        private var itemId: Int = NO_SELECTION
        private var text: CharSequence? = null
        private var icon: Drawable? = null

        fun getItemId(): Int {
            return itemId
        }

        fun setItemId(id: Int) {
            itemId = id
        }

        fun getText(): CharSequence? {
            return text
        }

        fun setText(text: CharSequence?) {
            this.text = text
            boundView?.get()?.setText(this.text)
        }

        fun getIcon(): Drawable? {
            return icon
        }

        fun setIcon(icon: Drawable?) {
            this.icon = icon
            boundView?.get()?.setIcon(this.icon)
        }

        fun getTag(): Any? {
            return tag
        }

        fun setTag(tag: Any?) {
            this.tag = tag
        }

        fun getBoundView(): WeakReference<NavigationItemView>? {
            return boundView
        }

        fun getBadgeCount(): Int {
            return this.badgeCount
        }

        fun getMaxBadgeCount(): Int {
            return this.maxBadgeCount
        }

        fun setMaxBadgeCount(maxCount: Int) {
            this.maxBadgeCount = maxCount
            boundView?.get()?.setMaxBadgeCount(maxCount)
        }

        fun setBadgeCount(count: Int) {
            badgeCount = count
            boundView?.get()?.setBadgeCount(count)
        }

        fun getBadgeStyle(): Int {
            return badgeStyle
        }

        fun setBadgeStyle(@BadgeStyle style: Int) {
            badgeStyle = style
            boundView?.get()?.setBadgeStyle(badgeStyle)
        }

        fun getCustomBadgeDesc(): PrismBadgeDesc.DiscountPercentFormatter? {
            return customBadgeDesc
        }

        fun setCustomBadgeDesc(customBadgeDesc: PrismBadgeDesc.DiscountPercentFormatter?) {
            this.customBadgeDesc = customBadgeDesc
            boundView?.get()?.setCustomBadgeDesc(customBadgeDesc)
        }

        /**
         * The displayed values are cleared through their setters so the still-bound view is
         * cleared too; only then is the reference dropped.
         */
        fun reset() {
            itemId = NO_SELECTION
            tag = null
            setText(null)
            setIcon(null)
            setBadgeStyle(BADGE_STYLE_LARGE)
            setBadgeCount(0)
            setMaxBadgeCount(99)
            boundView = null
        }

        /**
         * Copies text, icon, badge style, count and max count into the view, so a freshly created
         * view shows the item's current state.
         */
        fun bindView(view: NavigationItemView) {
            boundView = WeakReference(view)
            view.setText(text)
            view.setIcon(icon)
            view.setBadgeStyle(badgeStyle)
            view.setBadgeCount(badgeCount)
            view.setMaxBadgeCount(maxBadgeCount)
        }
    }

    /**
     * NO_SELECTION also serves as the append index in addItem and as the default item id.
     */
    companion object {
        const val BADGE_STYLE_NONE = 0
        const val BADGE_STYLE_DOT = 1
        const val BADGE_STYLE_NUMBER = 2
        const val BADGE_STYLE_LARGE = 3

        const val CHAIN_STYLE_PACKED = 1
        const val CHAIN_STYLE_SPREAD = 0

        const val ORIENTATION_HORIZONTAL = LinearLayout.HORIZONTAL
        const val ORIENTATION_VERTICAL = LinearLayout.VERTICAL

        const val NO_SELECTION = -1
    }

    /**
     * Carries only orientation, chain style and badge style; items, selection and badge colors are
     * not saved.
     */
    class SavedState : AbsSavedState {
        var orientation = LinearLayout.HORIZONTAL
            @Orientation set

        var chainStyle = CHAIN_STYLE_SPREAD
            @ChainStyle set

        var badgeStyle = BADGE_STYLE_NONE
            @BadgeStyle set

        constructor(superState: Parcelable) : super(superState)

        constructor(
            source: Parcel,
            loader: ClassLoader?
        ) : super(source, loader) {
            // Read in the same order that writeToParcel writes them, after the super state.
            orientation = source.readInt()
            chainStyle = source.readInt()
            badgeStyle = source.readInt()
        }

        constructor(source: Parcel) : this(source, null)

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            dest.writeInt(orientation)
            dest.writeInt(chainStyle)
            dest.writeInt(badgeStyle)
        }

        companion object {

            /**
             * The ClassLoaderCreator overload lets the super state be read with the caller's class
             * loader.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> =
                object : Parcelable.ClassLoaderCreator<SavedState> {
                    override fun createFromParcel(source: Parcel, loader: ClassLoader?): SavedState {
                        return SavedState(source, loader)
                    }

                    override fun createFromParcel(source: Parcel) = SavedState(source)

                    override fun newArray(size: Int) = arrayOfNulls<SavedState>(size)
                }
        }
    }

    /**
     * Restored values go through the public setters, so container size, item orientation and child
     * params are rebuilt. State of any other type goes wholly to the superclass.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.superState)
        this.orientation = state.orientation
        this.chainStyle = state.chainStyle
        this.badgeStyle = state.badgeStyle
    }

    override fun onSaveInstanceState(): Parcelable? {
        // No SavedState is produced when the superclass returns null.
        val superState = super.onSaveInstanceState() ?: return null
        return SavedState(superState).apply {
            orientation = this@ZMPrismNavigationBar.orientation
            chainStyle = this@ZMPrismNavigationBar.chainStyle
            badgeStyle = this@ZMPrismNavigationBar.badgeStyle
        }
    }
}
