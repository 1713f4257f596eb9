package com.belvarex.community.groups.common.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.belvarex.avatar_image_view.presentations.views.custom.UserAvatarImageView
import com.belvarex.community.R
import com.belvarex.community.databinding.ViewGroupsMembersAvatarBinding
import com.belvarex.community.post.presentation.extensions.formatDecimal
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.foundation.ui.util.convertDPToPixels
import com.belvarex.foundation.ui.util.convertSPToPixels

/**
 * Row of member avatars followed by a member count. While the count text is cut off, avatars are
 * dropped one at a time to give it room.
 */
class GroupsMembersAvatarView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {
    private val binding: ViewGroupsMembersAvatarBinding =
            ViewGroupsMembersAvatarBinding.inflate(LayoutInflater.from(context), this)

    private val mAvatarSizeSmall = context.convertDPToPixels(24).toInt()
    private val mTextSizeSmall = context.convertSPToPixels(14).toInt()
    private val mTextTopPaddingSmall = context.convertDPToPixels(4).toInt()
    private val mTextBottomPaddingSmall = context.convertDPToPixels(4).toInt()
    /**
     * 0 selects the small style in init. Any other value, including the default 1, keeps the
     * layout's sizes.
     */
    private var mMembersViewStyle = 1

    private var avatarsViews = mutableListOf<View>()
    var maxAvatarsCount = 4

    init {
        orientation = HORIZONTAL
        initFromAttributes(context, attrs, defStyleAttr)

        // Must run after initFromAttributes, because the style only becomes known there.
        if (mMembersViewStyle == 0) {
            setSmallStyle()
        }
    }

    fun render(users: List<CommunityUser>, memberCount: Int, showMembersCount: Boolean = true) {
        renderView(users, memberCount, showMembersCount, maxAvatarsCount)
    }

    private fun initFromAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.GroupsMembersAvatarView, defStyleAttr, 0)
        mMembersViewStyle = typedArray.getInt(R.styleable.GroupsMembersAvatarView_membersViewStyle,
                1)
        maxAvatarsCount = typedArray.getInt(R.styleable.GroupsMembersAvatarView_maxAvatars,
                maxAvatarsCount)
        typedArray.recycle()
    }

    private fun setSmallStyle() {
        binding.avatarImageView1.layoutParams.apply {
            width = mAvatarSizeSmall
            height = mAvatarSizeSmall
        }
        // Assigning the mutated params back makes the view pick up the new width and height.
        binding.avatarImageView1.layoutParams = binding.avatarImageView1.layoutParams
        binding.avatarImageView1.requestLayout()
        binding.memberCountTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSizeSmall.toFloat())
        binding.memberCountTextView.setPadding(
                binding.memberCountTextView.paddingLeft,
                mTextTopPaddingSmall,
                binding.memberCountTextView.paddingRight,
                mTextBottomPaddingSmall)
    }

    /**
     * avatarCount includes avatarImageView1. For example, 4 shows the first avatar plus up to 3
     * added ones, limited by users.size.
     */
    private fun renderView(users: List<CommunityUser>, memberCount: Int, showMembersCount: Boolean, avatarCount: Int) {
        if (users.isNotEmpty()) {
            addAvatarViews(users, avatarCount)
        } else {
            binding.avatarImageView1.visibility = View.GONE
        }

        binding.memberCountTextView.visibility = if (showMembersCount) View.VISIBLE else View.GONE

        if (showMembersCount) {
            if (memberCount > 0) {
                binding.memberCountTextView.text = memberCount.formatDecimal(context, true)
                // Posted because ellipsis information exists only once the text has been laid out.
                // Before that, isEllipsized is false.
                binding.memberCountTextView.post {
                    checkCountOverflow(users, memberCount, avatarCount, showMembersCount)
                }
            } else {
                // A zero or negative count shows this string and skips the overflow check.
                binding.memberCountTextView.text = context.getString(R.string.empty_title)
            }
        }
    }

    // Drops one avatar at a time while the member count text is still truncated.
    private fun checkCountOverflow(users: List<CommunityUser>, memberCount: Int, avatarCount: Int, showMembersCount: Boolean) {
        // Each pass re-renders with one avatar fewer and posts another check. It stops at 1, so
        // the first avatar is never removed.
        if (binding.memberCountTextView.isEllipsized() && avatarCount > 1) {
            val newAvatarCount = avatarCount - 1
            renderView(users, memberCount, showMembersCount, newAvatarCount)
        }
    }

    private fun addAvatarViews(users: List<CommunityUser>, avatarCount: Int) {
        resetAvatarsView()
        binding.avatarImageView1.visibility = View.VISIBLE
        // Safe only because renderView calls this just for a non-empty list.
        binding.avatarImageView1.setUserAvatar(users[0].avatarURL)

        for (i in 1 until avatarCount) {
            if (i < users.size) {
                UserAvatarImageView(context).apply {
                    setUserAvatar(users[i].avatarURL)
                    // Shares the first avatar's params object, so the small style's size carries
                    // over.
                    layoutParams = binding.avatarImageView1.layoutParams
                    oval = true
                    addView(this, i)
                    avatarsViews.add(this)
                }
            }
        }
    }

    /**
     * Removes only the views added here. avatarImageView1 stays and is reused.
     */
    private fun resetAvatarsView() {
        for (view in avatarsViews) {
            removeView(view)
        }
        avatarsViews.clear()
    }

    /**
     * Checks the first line only. Returns false when there is no layout yet or no lines.
     */
    private fun TextView.isEllipsized() = layout?.run {
        lineCount != 0 && getEllipsisCount(0) > 0
    } ?: false

}
