/*
 * Shows the avatar of the member being staged, a progress spinner while staging runs, or nothing.
 * The avatar view's tag holds the uuid last loaded into it. renderMember compares against it so
 * the same member is not reloaded, and the processing and empty states clear it so the next member
 * is always loaded again.
 */
package com.belvarex.community.groups.addmembers.common.ui

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.belvarex.community.R
import com.belvarex.community.databinding.GroupsAddedMemberAvatarBinding
import com.belvarex.community.groups.common.model.GroupUser
import com.belvarex.foundation.ui.view.fade

class GroupsAddedMemberAvatarView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) :
        RelativeLayout(context, attrs, defStyleAttr) {
    private val binding: GroupsAddedMemberAvatarBinding =
            GroupsAddedMemberAvatarBinding.inflate(LayoutInflater.from(context), this, true).apply {
                pbStageProgress.indeterminateDrawable.setColorFilter(ContextCompat.getColor(context, R.color.ww100),
                        PorterDuff.Mode.SRC_IN)
            }
    /**
     * Processing wins over a member, so passing both shows only the spinner.
     */
    fun render(member: GroupUser?, processing: Boolean) {
        when {
            processing -> renderProcessing()
            member != null -> renderMember(member)
            else -> renderNoMember()
        }
    }

    private fun renderMember(member: GroupUser) {
        binding.pbStageProgress.visibility = GONE
        // A hidden avatar is faded in and loaded together. A shown one is reloaded only when the
        // uuid differs, so rendering the same member twice leaves the image untouched.
        if (binding.memberAvatar.visibility == GONE) {
            binding.memberAvatar.fade(1F, 0L, 200L)
            populateAvatarView(member)
        }
        else if (binding.memberAvatar.tag != member.uuid) {
            populateAvatarView(member)
        }
    }

    private fun renderNoMember() {
        binding.pbStageProgress.visibility = GONE
        binding.memberAvatar.tag = null
        if (binding.memberAvatar.visibility == VISIBLE) binding.memberAvatar.fade(0F, 0L, 200L)
    }

    private fun renderProcessing() {
        // Only a visible avatar is faded out before the spinner shows.
        if (binding.memberAvatar.visibility == VISIBLE) binding.memberAvatar.fade(0F, 0L, 200L)
        binding.pbStageProgress.visibility = VISIBLE
        binding.memberAvatar.tag = null
    }

    private fun populateAvatarView(member: GroupUser) {
        binding.memberAvatar.tag = member.uuid
        binding.memberAvatar.setUserAvatar(member.avatarURL)
    }
}
