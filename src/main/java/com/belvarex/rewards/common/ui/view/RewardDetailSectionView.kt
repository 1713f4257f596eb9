/*
 * A ConstraintLayout that inflates the reward detail section layout and shows a title and message,
 * read from its XML attributes or set later through its properties. Each setter stores the value
 * and, when it is not null, writes it into the inflated text view and requests a redraw and
 * relayout.
 */
package com.belvarex.rewards.common.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvarex.rewards.R
import kotlinx.android.synthetic.main.view_reward_detail_section.view.*

class RewardDetailSectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    public var title: String? = null
        set(value) {
            field = value
            // A null value is stored, but the text already on screen stays as it was.
            if (value == null) return

            sectionTitle.text = value
            invalidate()
            requestLayout()
        }

    public var message: String? = null
        set(value) {
            field = value
            if (value == null) return

            sectionMessage.text = value
            invalidate()
            requestLayout()
        }

    init {
        // Inflation has to come first, because the title and message setters called below write
        // into the inflated views.
        inflate(context, R.layout.view_reward_detail_section, this)
        setBackgroundResource(R.color.ww500)

        val styledAttrs =
            context.theme.obtainStyledAttributes(attrs, R.styleable.RewardDetailSectionView, 0, 0)

        try {
            title = styledAttrs.getString(R.styleable.RewardDetailSectionView_sectionTitle)
            message = styledAttrs.getString(R.styleable.RewardDetailSectionView_sectionMessage)
        } finally {
            styledAttrs.recycle()
        }
    }
}
