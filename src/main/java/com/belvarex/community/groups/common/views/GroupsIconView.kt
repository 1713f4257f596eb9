/*
 * Shows a group's icon as a white-tinted image on a rounded, coloured square. At construction it
 * reads custom attributes for the corner radius and the padding, then sets a default blue
 * rounded-square background. Calling render(group) replaces that background with a solid rounded
 * drawable in the group's colour and sets the group's icon. The corner radius read during init is
 * stored and only used later, when render builds the background.
 */
package com.belvarex.community.groups.common.views

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.belvarex.community.R
import com.belvarex.community.groups.common.utils.GroupsUtils
import com.belvarex.community.post.data.model.Group
import com.belvarex.foundation.ui.util.convertDPToPixels
import com.belvarex.foundation.ui.util.setTint

class GroupsIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Corner radius in dp, converted to pixels only when the background is built;
     * group_icon_radius overrides the default of 5.
     */
    private var mRadius = 5

    /**
     * 6dp in pixels, the fallback for every padding attribute.
     */
    private var defaultPadding = context.convertDPToPixels(6)

    init {
        initFromAttributes(context, attrs, defStyleAttr)
        background = ContextCompat.getDrawable(context, R.drawable.groups_blue_rounded_square)
    }

    /**
     * Uniform padding is applied first, and each side attribute then overrides only its own edge.
     * Each setPadding call passes the current values of the other three edges, while the local val
     * shadows the edge being set. Example: padding=10px and paddingLeft=4px give left 4 and top,
     * right and bottom 10.
     */
    private fun initFromAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.GroupsIconView, defStyleAttr, 0)
        mRadius = a.getInteger(R.styleable.GroupsIconView_group_icon_radius, mRadius)

        val padding = a.getDimension(R.styleable.GroupsIconView_padding, defaultPadding).toInt()
        setPadding(padding, padding, padding, padding)
        val paddingLeftId = R.styleable.GroupsIconView_paddingLeft
        if (a.hasValue(paddingLeftId)) {
            val paddingLeft = a.getDimension(paddingLeftId, defaultPadding).toInt()
            setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        }
        val paddingRightId = R.styleable.GroupsIconView_paddingRight
        if (a.hasValue(paddingRightId)) {
            val paddingRight = a.getDimension(paddingRightId, defaultPadding).toInt()
            setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        }
        val paddingTopId = R.styleable.GroupsIconView_paddingTop
        if (a.hasValue(paddingTopId)) {
            val paddingTop = a.getDimension(paddingTopId, defaultPadding).toInt()
            setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        }
        val paddingBottomId = R.styleable.GroupsIconView_paddingBottom
        if (a.hasValue(paddingBottomId)) {
            val paddingBottom = a.getDimension(paddingBottomId, defaultPadding).toInt()
            setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        }
        // Every attribute read is done before the TypedArray is recycled.
        a.recycle()
    }

    /**
     * Both gradient stops use the same colour, so the drawable is a solid fill with corners from
     * mRadius.
     */
    private fun setGroupIconColor(color: Int) {
        val gradientDrawable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(color, color))
        gradientDrawable.mutate()
        gradientDrawable.setCornerRadius(context.convertDPToPixels(mRadius))
        background = gradientDrawable
    }

    /**
     * GroupsUtils maps the group to a colour resource and an icon resource, and the white tint is
     * applied after the image is set.
     */
    fun render(group: Group) {
        setGroupIconColor(ContextCompat.getColor(context, GroupsUtils.getGroupColor(group)))
        setImageResource(GroupsUtils.getGroupIcon(group))
        setTint(ContextCompat.getColor(context, R.color.white))
    }
}
