/*
 * Builds a navigation bar item from a centered icon-and-text row plus a badge pinned to the top
 * end corner. Each badge setter stores its value and calls updateBadge, which rebuilds the badge
 * from all five stored values, so the setters can come in any order. The setters for text size,
 * text color and fill act on the badge view directly.
 */
package us.zoom.proguard

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import us.zoom.prism.navigationbar.ZMPrismNavigationBar

/**
 * One item of the prism navigation bar: its icon and text (stacked in a horizontal bar, side by
 * side in a vertical one) and its badge. The bar's badge style NONE hides every badge; otherwise
 * the item's style shows a dot (DOT) or the count, capped at the maximum as "99+" (NUMBER, LARGE),
 * while the count is above 0.
 */
class NavigationItemView(context: Context) : FrameLayout(context) {

    private val content = LinearLayout(context).apply { gravity = Gravity.CENTER }
    private val iconView = ImageView(context)
    private val textView = TextView(context).apply { gravity = Gravity.CENTER }
    private val badgeView = TextView(context).apply {
        gravity = Gravity.CENTER
        visibility = GONE
    }
    /**
     * The fill drawable is kept so that setBadgeFillColor can recolor it later; its corners are
     * rounded by 9 dp.
     */
    private val badgeBackground = GradientDrawable().apply { cornerRadius = dp(9f).toFloat() }

    private var badgeStyle = ZMPrismNavigationBar.BADGE_STYLE_LARGE
    /**
     * The item defaults to LARGE, but the bar's style starts at NONE, so no badge shows until the
     * bar passes its own style.
     */
    private var parentBadgeStyle = ZMPrismNavigationBar.BADGE_STYLE_NONE
    private var badgeCount = 0
    /**
     * Counts above this show with a plus: at the default, a count of 120 reads 99+.
     */
    private var maxBadgeCount = 99
    private var customBadgeDesc: PrismBadgeDesc.DiscountPercentFormatter? = null

    init {
        isClickable = true
        isFocusable = true
        content.addView(iconView)
        content.addView(textView)
        addView(content, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        badgeView.background = badgeBackground
        addView(badgeView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        // Starts as an item of a horizontal bar, which stacks the icon above the text.
        applyOrientation(ZMPrismNavigationBar.ORIENTATION_HORIZONTAL)
    }

    fun setText(text: CharSequence?) {
        textView.text = text
        // Empty or null text hides the view, leaving the icon alone in the content.
        textView.visibility = if (text.isNullOrEmpty()) GONE else VISIBLE
    }

    fun setIcon(icon: Drawable?) {
        iconView.setImageDrawable(icon)
        iconView.visibility = if (icon == null) GONE else VISIBLE
    }

    fun setChecked(checked: Boolean) {
        // Sets both flags so that drawables and colors keyed on either the selected or the
        // activated state follow the check.
        isSelected = checked
        isActivated = checked
    }

    /** The bar's orientation: a horizontal bar stacks icon and text, a vertical one lines them up. */
    fun applyOrientation(orientation: Int) {
        content.orientation = if (orientation == ZMPrismNavigationBar.ORIENTATION_HORIZONTAL) {
            LinearLayout.VERTICAL
        } else {
            LinearLayout.HORIZONTAL
        }
    }

    fun setBadgeStyle(style: Int) {
        badgeStyle = style
        updateBadge()
    }

    fun setParentBadgeStyle(style: Int) {
        parentBadgeStyle = style
        updateBadge()
    }

    fun setBadgeCount(count: Int) {
        badgeCount = count
        updateBadge()
    }

    fun setMaxBadgeCount(maxCount: Int) {
        maxBadgeCount = maxCount
        updateBadge()
    }

    fun setCustomBadgeDesc(desc: PrismBadgeDesc.DiscountPercentFormatter?) {
        customBadgeDesc = desc
        updateBadge()
    }

    fun setBadgeTextSize(size: Float) {
        badgeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    fun setBadgeTextColor(color: Int) {
        badgeView.setTextColor(color)
    }

    fun setBadgeFillColor(color: Int) {
        badgeBackground.setColor(color)
        badgeView.background = badgeBackground
    }

    private fun updateBadge() {
        // Any of the three conditions hides the badge and clears its description, so a hidden
        // badge keeps no stale text.
        if (parentBadgeStyle == ZMPrismNavigationBar.BADGE_STYLE_NONE ||
            badgeStyle == ZMPrismNavigationBar.BADGE_STYLE_NONE || badgeCount <= 0
        ) {
            badgeView.visibility = GONE
            badgeView.contentDescription = null
            return
        }
        badgeView.visibility = VISIBLE
        val dot = badgeStyle == ZMPrismNavigationBar.BADGE_STYLE_DOT
        badgeView.text = when {
            dot -> null
            // The cap uses the current maximum: with 99, counts 1 to 99 show as digits and 100
            // shows 99+.
            badgeCount > maxBadgeCount -> "$maxBadgeCount+"
            else -> badgeCount.toString()
        }
        // A dot is a fixed 8 dp square with no text; a number sizes to its text.
        val size = if (dot) dp(8f) else LayoutParams.WRAP_CONTENT
        // The cast holds because init added the badge with FrameLayout LayoutParams; reassigning
        // them requests a new layout.
        badgeView.layoutParams = (badgeView.layoutParams as LayoutParams).apply {
            width = size
            height = size
        }
        // LARGE gets 6 dp of side padding and any other number style gets 3 dp.
        val padding = if (badgeStyle == ZMPrismNavigationBar.BADGE_STYLE_LARGE) dp(6f) else dp(3f)
        if (!dot) badgeView.setPadding(padding, 0, padding, 0)
        // When set, the custom formatter supplies the spoken text for the count; otherwise the
        // shown text is read.
        badgeView.contentDescription = customBadgeDesc?.format(badgeCount) ?: badgeView.text
        badgeView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    }

    private fun dp(value: Float) = DensityUtils.dpToPx(context, value)
}
