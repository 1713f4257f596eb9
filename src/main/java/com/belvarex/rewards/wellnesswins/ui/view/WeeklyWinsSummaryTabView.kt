/*
 * A TextView used as a custom tab view: its text comes from the weekly wins type's title. Its
 * color switches between two colors by selected state through a ColorStateList, and its typeface
 * switches between a medium and a regular font inside setSelected. Both styles are resolved once
 * per instance at construction.
 */
package com.belvarex.rewards.wellnesswins.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.belvarex.foundation.util.FontUtil
import com.belvarex.rewards.R
import com.belvarex.rewards.common.extensions.getString
import com.belvarex.rewards.wellnesswins.ui.WeeklyWinsUiType

import org.jetbrains.anko.dimen
import org.jetbrains.anko.px2sp

class WeeklyWinsSummaryTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {

    /**
     * Entries are matched in order: selected maps to the first color, and the negated state
     * matches any unselected view and maps to the second.
     */
    private val states = arrayOf(
        intArrayOf(android.R.attr.state_selected),
        intArrayOf(-android.R.attr.state_selected)
    )

    private val colors =
        intArrayOf(ContextCompat.getColor(context, R.color.ww100), ContextCompat.getColor(context, R.color.ww540))

    private val colorStateList = ColorStateList(states, colors)

    private val selectedTypeface: Typeface = FontUtil.getTypeface(context, getString(R.string.font_medium))
    private val unselectedTypeface: Typeface = FontUtil.getTypeface(context, getString(R.string.font_regular))

    init {
        setTextColor(colorStateList)
        gravity = Gravity.CENTER
        // px2sp converts the dimen's pixels to sp because the textSize property takes sp; for
        // example 42px at a scaled density of 3 gives 14sp.
        textSize = context.px2sp(context.dimen(R.dimen.button_title_text)).toFloat()
    }

    /**
     * super runs first so the selected state, and with it the color list, updates along with the
     * typeface.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        typeface = if (selected) selectedTypeface else unselectedTypeface
    }

    /**
     * The property initializer does not call the setter, so no text is shown until weeklyWinsType
     * is assigned.
     */
    var weeklyWinsType: WeeklyWinsUiType = WeeklyWinsUiType.CURRENT_WEEK
        set(type) {
            field = type
            setText(type.title)
        }
}
