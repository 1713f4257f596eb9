/*
 * Shows the signed-in user's own profile header. It hides the follow button and makes the avatar,
 * the bio and an added edit badge open the user settings screen. The badge is created in code,
 * constrained to the avatar's bottom-end corner and shifted by a few dp. During a server outage
 * all three click listeners are removed.
 */
package com.belvarex.community.common.globalprofile.headerview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.belvarex.community.R
import com.belvarex.community.common.settings.UserSettingsActivity
import com.belvarex.community.connect.profile.model.ConnectUser
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.foundation.ui.util.UIUtil

import kotlinx.android.synthetic.main.profile_header_layout.view.*

class GlobalProfileHeaderView(context: Context) : ProfileHeaderView(context) {

    private lateinit var editProfileImage: ImageView

    // One listener is shared by the avatar, bio and badge; openUserSettings tells them apart by
    // comparing the clicked view.
    private val openEditProfileOnClick = View.OnClickListener { openUserSettings(it) }

    init {
        followButton.visibility = View.GONE
        addEditAvatarButton()
        userImage.setOnClickListener(openEditProfileOnClick)
        userBio.setOnClickListener(openEditProfileOnClick)
    }

    override fun onUserSet(connectUser: ConnectUser) {
        // Set bio hint
        userBio.hint = if (userBio.length() == 0)
            context.getString(R.string.connect_a_bit_about_you_placeholder)
        else
            ""
        if (isExpandedFollowersShowing) {
            followingFollowersView.setConnectUser(connectUser, true)
        }
    }

    override fun setupServerOutage() {
        // The parent's outage styling runs first, and then the edit listeners are dropped so
        // nothing opens settings.
        super.setupServerOutage()
        userImage.setOnClickListener(null)
        userBio.setOnClickListener(null)
        editProfileImage.setOnClickListener(null)
    }

    private fun addEditAvatarButton() {
        editProfileImage = ImageView(context)
        editProfileImage.apply {
            setImageResource(R.drawable.ic_edit_profile_avatar)
            setEditAvatarSize()
            applyEditAvatarShadowOffset()
            setOnClickListener(openEditProfileOnClick)
        }

        // Add editProfileImage on top of avatar
        (userImage.parent as? ViewGroup)?.addView(editProfileImage)
    }

    private fun setEditAvatarSize() {
        val currentDiameter = UIUtil.convertDPToPixels(context, 32).toInt()

        // These params take effect only inside a ConstraintLayout. Tying bottom and end to the
        // avatar places the badge on the avatar's lower end corner.
        editProfileImage.layoutParams = ConstraintLayout.LayoutParams(currentDiameter, currentDiameter).apply {
            bottomToBottom = userImage.id
            endToEnd = userImage.id
        }
    }

    // Translation moves the drawn badge without changing its layout position, so the constraints
    // above still apply.
    private fun applyEditAvatarShadowOffset() {
        val shadowXOffset = UIUtil.convertDPToPixels(context, 4)
        val shadowYOffset = UIUtil.convertDPToPixels(context, 6)

        editProfileImage.apply {
            translationX = shadowXOffset
            translationY = shadowYOffset
        }
    }

    // Acts only when the view's context is a BaseActivity. Each comparison looks the id up inside
    // the clicked view, which matches only that view itself, so a tap on the badge passes false
    // for both flags.
    private fun openUserSettings(clickedView: View) {
        (clickedView.context as? BaseActivity)?.apply {
            analytics.trackAction("connect:profile_edit")
            UserSettingsActivity.openUserSettings(
                    this,
                    (clickedView == clickedView.userBio),
                    (clickedView == clickedView.userImage)
            )
        }
    }
}
