/*
 * Shows one member as an inflated row of avatar, name and bio inside a ConstraintLayout. The
 * avatar's size, corner radius and end margin come from XML attributes while the view is
 * constructed. Callers then fill in text and image through the public setters, which write
 * straight to the bound child views.
 */
package com.belvarex.community.groups.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvarex.community.R
import com.belvarex.community.databinding.MemberItemViewBinding
import com.belvarex.foundation.ui.util.convertDPToPixels
import com.belvarex.foundation.ui.widget.setLayoutHeight
import com.belvarex.foundation.ui.widget.setLayoutWidth

class MemberItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflating with this as the parent attaches the row's views to this layout. The property
     * initialiser runs before init, so the binding already exists when the attributes are applied.
     */
    private val binding: MemberItemViewBinding = MemberItemViewBinding.inflate(LayoutInflater.from(context), this)
    private var avatarSize: Int = 0
    private var avatarRadius: Int = 0

    init {
        initFromAttributes(context, attrs, defStyleAttr)

        // These assignments run after initFromAttributes, so the fields end up holding 40dp and
        // half of it, for example 80px and 40px at density 2. The avatar's layout keeps the values
        // the attributes already applied.
        avatarSize = context.convertDPToPixels(40).toInt()
        avatarRadius = avatarSize / 2
    }

    private fun initFromAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MemberItemView, defStyleAttr, 0)
        // Falls back to the field, which is still 0 at this point, when the attribute is absent.
        avatarSize = typedArray.getDimensionPixelSize(R.styleable.MemberItemView_memberview_avatarSize, avatarSize)
        setAvatarHeightWidth(avatarSize)
        avatarRadius = typedArray.getDimensionPixelSize(R.styleable.MemberItemView_memberview_avatarRadius,
            avatarRadius)
        setAvatarRadius(avatarRadius)
        // The end margin is only changed when the attribute is set; otherwise the layout's own
        // margin stays.
        if (typedArray.hasValue(R.styleable.MemberItemView_memberview_avatarRightEndMargin)) {
            setAvatarRightMargin(typedArray.getDimensionPixelSize(R.styleable.MemberItemView_memberview_avatarRightEndMargin,
                context.convertDPToPixels(16).toInt()))
        }
        // Recycle the TypedArray once every attribute has been read.
        typedArray.recycle()
    }

    private fun setAvatarRightMargin(rightMargin: Int) {
        (binding.userImage.layoutParams as MarginLayoutParams).rightMargin = rightMargin
    }

    fun setUsername(username: String?) {
        binding.userNameTextView.text = username
    }

    fun setUserBio(userBio: String?) {
        // A null or empty bio hides the text view with GONE so it takes no space in the row.
        if (userBio.isNullOrEmpty()) {
            binding.userBioTextView.visibility = View.GONE
        } else {
            binding.userBioTextView.visibility = View.VISIBLE
            binding.userBioTextView.text = userBio
        }
    }

    fun setAvatarImage(imageUrl: String?) {
        binding.userImage.setUserAvatar(imageUrl)
    }

    /**
     * Both dimensions get the same pixel value, keeping the avatar square.
     */
    fun setAvatarHeightWidth(size: Int) {
        binding.userImage.setLayoutHeight(size)
        binding.userImage.setLayoutWidth(size)
    }

    fun setAvatarRadius(avatarRadius: Int) {
        binding.userImage.cornerRadius = avatarRadius.toFloat()
    }
}
