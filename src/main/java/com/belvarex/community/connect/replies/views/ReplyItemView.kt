/*
 * Inflates the reply item layout into this RelativeLayout, hides its bottom option line, and lets
 * XML attributes resize and re-margin the commenter avatar. The constructor inflates first, stores
 * the avatar view, then reads the styled attributes. Each attribute that is present is written
 * straight into the avatar's existing layout params through a small private setter.
 */
package com.belvarex.community.connect.replies.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.belvarex.avatar_image_view.presentations.views.custom.UserAvatarImageView
import com.belvarex.community.R

class ReplyItemView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttribute: Int = 0) : RelativeLayout(context, attributeSet, defStyleAttribute) {

    private val commentedUserImage: UserAvatarImageView

    private val DEFAULT_USER_IMAGE_HEIGHT = 32
    private val DEFAULT_USER_IMAGE_WIDTH = 32
    private val DEFAULT_USER_IMAGE_LEFT_MARGIN = 16
    private val DEFAULT_USER_IMAGE_RIGHT_MARGIN = 16

    init {
        val v = LayoutInflater.from(context).inflate(R.layout.view_reply_item, this, true)

        commentedUserImage = v.findViewById(R.id.commentedUserImage)
        //Disable underneath like comment line
        v.findViewById<View>(R.id.bottom_option_line).visibility = View.GONE
        // Must run after commentedUserImage is assigned, since every setter writes to its layout
        // params.
        initFromAttributes(context, attributeSet)
    }

    private fun initFromAttributes(context: Context, attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.ReplyItemView, 0, 0)

        // Each override is applied only when its attribute is set; absent attributes leave the
        // inflated layout's values untouched.
        if (ta.hasValue(R.styleable.ReplyItemView_replyItem_userImageHeight))
            // getLayoutDimension yields pixels, or -1 and -2 for match_parent and wrap_content, so
            // for example 32dp at density 2.0 arrives as 64.
            setUserImageHeight(ta.getLayoutDimension(R.styleable.ReplyItemView_replyItem_userImageHeight, DEFAULT_USER_IMAGE_HEIGHT))

        if (ta.hasValue(R.styleable.ReplyItemView_replyItem_userImageWidth))
            setUserImageWidth(ta.getLayoutDimension(R.styleable.ReplyItemView_replyItem_userImageWidth, DEFAULT_USER_IMAGE_WIDTH))

        if (ta.hasValue(R.styleable.ReplyItemView_replyItem_userImageLeftMargin))
            setUserImageLeftMargin(ta.getLayoutDimension(R.styleable.ReplyItemView_replyItem_userImageLeftMargin, DEFAULT_USER_IMAGE_LEFT_MARGIN))

        if (ta.hasValue(R.styleable.ReplyItemView_replyItem_userImageRightMargin))
            setUserImageRightMargin(ta.getLayoutDimension(R.styleable.ReplyItemView_replyItem_userImageRightMargin, DEFAULT_USER_IMAGE_RIGHT_MARGIN))

        // Recycling returns the TypedArray to the shared pool, so it must not be read after this
        // line.
        ta.recycle()
    }

    private fun setUserImageWidth(width: Int) {
        commentedUserImage.layoutParams.width = width
    }

    private fun setUserImageHeight(height: Int) {
        commentedUserImage.layoutParams.height = height
    }

    /**
     * Throws ClassCastException if the avatar's layout params are not MarginLayoutParams.
     */
    private fun setUserImageLeftMargin(left: Int) {
        (commentedUserImage.layoutParams as MarginLayoutParams).leftMargin = left
    }

    private fun setUserImageRightMargin(right: Int) {
        (commentedUserImage.layoutParams as MarginLayoutParams).rightMargin = right
    }
}
