/*
 * Inflates a shimmer-animated placeholder for a reply row and lets XML attributes resize the left
 * circle, set its left margin and change the percent of its guideline. Construction inflates the
 * layout, looks up the circle and the guideline, then applies only the attributes that are
 * present. Sizes and the margin go into the circle's existing layout params, and the ratio goes to
 * the guideline's percent.
 */
package com.belvarex.community.connect.replies.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.Guideline
import com.facebook.shimmer.ShimmerFrameLayout
import com.belvarex.community.R

class ReplySkeletonItemView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttribute: Int = 0) : ShimmerFrameLayout(context, attributeSet, defStyleAttribute) {

    private val leftCircle: View
    private val guidelineLeftCircle: Guideline

    private val DEFAULT_LEFT_CIRCLE_WIDTH = 32
    private val DEFAULT_LEFT_CIRCLE_HEIGHT = 32
    private val DEFAULT_LEFT_CIRCLE_LEFT_MARGIN = 16
    private val DEFAULT_LEFT_CIRCLE_CONSTRAINT_RATIO = 0.178f

    init {
        val v = LayoutInflater.from(context).inflate(R.layout.view_reply_skeleton_item, this, true)

        leftCircle = v.findViewById(R.id.left_circle)
        guidelineLeftCircle = v.findViewById(R.id.guideline_left_circle)

        // Runs after both views are found, because the setters write to them.
        initFromAttributes(context, attributeSet)
    }

    private fun initFromAttributes(context: Context, attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.ReplySkeletonItemView, 0, 0)

        // Absent attributes leave the inflated layout's values untouched; dimensions arrive as
        // pixels, or -1 and -2 for match_parent and wrap_content.
        if (ta.hasValue(R.styleable.ReplySkeletonItemView_replySkeletonItem_leftCircleWidth))
            setLeftCircleWidth(ta.getLayoutDimension(R.styleable.ReplySkeletonItemView_replySkeletonItem_leftCircleWidth, DEFAULT_LEFT_CIRCLE_WIDTH))

        if (ta.hasValue(R.styleable.ReplySkeletonItemView_replySkeletonItem_leftCircleHeight))
            setLeftCircleHeight(ta.getLayoutDimension(R.styleable.ReplySkeletonItemView_replySkeletonItem_leftCircleHeight, DEFAULT_LEFT_CIRCLE_HEIGHT))

        if (ta.hasValue(R.styleable.ReplySkeletonItemView_replySkeletonItem_leftCircleLeftMargin))
            setLeftCircleLeftMargin(ta.getLayoutDimension(R.styleable.ReplySkeletonItemView_replySkeletonItem_leftCircleLeftMargin, DEFAULT_LEFT_CIRCLE_LEFT_MARGIN))

        // Read as a float fraction of the parent's extent along the guideline's orientation; for
        // example, 0.178 places the guideline 17.8% of the way across.
        if (ta.hasValue(R.styleable.ReplySkeletonItemView_replySkeletonItem_leftCircleGuidelinePercentConstraint))
            setLeftCircleConstraintRatio(ta.getFloat(R.styleable.ReplySkeletonItemView_replySkeletonItem_leftCircleGuidelinePercentConstraint, DEFAULT_LEFT_CIRCLE_CONSTRAINT_RATIO))

        // The TypedArray goes back to the shared pool and must not be read afterwards.
        ta.recycle()
    }

    private fun setLeftCircleWidth(width: Int) {
        leftCircle.layoutParams.width = width
    }

    private fun setLeftCircleHeight(height: Int) {
        leftCircle.layoutParams.height = height
    }

    /**
     * Throws ClassCastException if the circle's layout params are not MarginLayoutParams.
     */
    private fun setLeftCircleLeftMargin(left: Int) {
        (leftCircle.layoutParams as MarginLayoutParams).leftMargin = left
    }

    private fun setLeftCircleConstraintRatio(ratio: Float) {
        guidelineLeftCircle.setGuidelinePercent(ratio)
    }
}
