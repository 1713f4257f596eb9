/*
 * Extension helpers for the chat screens. They open the community guidelines link, show error
 * snackbars that also log an analytics action, and show a user-info sheet whose callbacks lead to
 * a block confirmation dialog, the profile screen or result snackbars. They also read user
 * metadata flags to style nickname labels. The fragment helpers call requireView and
 * requireContext inside callbacks, so the fragment must still be attached when those callbacks
 * fire.
 */
package com.belvarex.wwchat.util

import android.content.Context
import android.content.Intent
import android.graphics.drawable.InsetDrawable
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.sendbird.android.user.User
import com.belvarex.community.feed.userprofile.UserProfileActivity
import com.belvarex.analytics.ScreenName
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation_util.getFormattedStringForResWithHtmlTag
import com.belvarex.wwchat.R
import com.belvarex.wwchat.analytics.WWChatAnalytics
import com.belvarex.wwchat.mapper.CommunityUserMapper
import com.belvarex.wwchat.member.MemberModeration
import com.belvarex.wwchat.member.presentation.BlockUserConfirmationDialog
import com.belvarex.wwchat.member.presentation.userinfo.UserInfoBottomSheetDialog

/**
 * The link comes from a string resource, and ACTION_VIEW lets the system choose which app opens
 * it.
 */
fun Context.startCommunityGuidelinesActivity() {
    val link: String = getString(R.string.community_guidelines_link)
    val uri = Uri.parse(link)
    startActivity(Intent(Intent.ACTION_VIEW).apply {
        data = uri
    })
}

fun Fragment.showErrorSnackbar(
    hostView: View,
    screenName: ScreenName,
    @StringRes errorStringResId: Int = R.string.sendbird_generic_error
) {
    // The analytics event is logged before the snackbar, so every error shown also records
    // "system_alert_toast" for the given screen.
    WWChatAnalytics.trackAction(
        getAppComponent(this).analytics(),
        screenName,
        "system_alert_toast"
    )
    Snackbar.make(hostView, errorStringResId, Snackbar.LENGTH_LONG).show()
}

fun Fragment.showUserInfoBottomSheet(
    sender: User,
    viewModel: MemberModeration,
    isOwnProfile: Boolean,
    analyticsScreenName: ScreenName
) {
    // The callbacks are passed in this order: block requested, view profile, unblock succeeded,
    // unblock failed. Both dialogs use childFragmentManager, which ties them to this fragment.
    UserInfoBottomSheetDialog.create(
        viewModel,
        sender,
        isOwnProfile,
        {
            BlockUserConfirmationDialog.create(
                viewModel,
                sender,
                {
                    // The nickname is wrapped in bold tags and formatted into the resource as
                    // HTML. A block success stays for LENGTH_LONG, while an unblock success uses
                    // LENGTH_SHORT.
                    Snackbar.make(
                        requireView(), requireContext().getFormattedStringForResWithHtmlTag(
                            R.string.sendbird_block_user_success,
                            "<b>" + sender.nickname + "</b>"
                        ),
                        Snackbar.LENGTH_LONG
                    ).show()
                },
                {
                    showErrorSnackbar(requireView(), analyticsScreenName)
                },
            ).show(childFragmentManager, "BlockUserConfirmationDialog")
        },
        {
            val intent = UserProfileActivity.newIntent(requireContext())
            // The profile screen receives the mapped community user under "ARG_USER".
            intent.putExtra("ARG_USER", CommunityUserMapper.map(sender))
            startActivity(intent)
        }, {
            Snackbar.make(
                requireView(), requireContext().getFormattedStringForResWithHtmlTag(
                    R.string.sendbird_unblock_user_success,
                    "<b>" + sender.nickname + "</b>"
                ),
                Snackbar.LENGTH_SHORT
            ).show()
        },
        {
            showErrorSnackbar(requireView(), analyticsScreenName)
        }
    ).show(childFragmentManager, "UserInfoBottomSheetDialog")
}

/**
 * Only the exact string "1" counts. A null user, metadata map or key gives false.
 */
fun User?.isBot(): Boolean {
    return this?.metaData?.get("is_bot")?.equals("1") == true
}

fun User?.isWWEmployee(): Boolean {
    return this?.metaData?.get("is_ww_employee")?.equals("1") == true
}

/**
 * Unlike the two checks above, this uses toBoolean, so only "true" in any case counts and "1"
 * gives false.
 */
fun User?.isCoach(): Boolean {
    return this?.metaData?.get("is_coach")?.toBoolean() == true
}

fun TextView?.styleEmployeeNickNameTextView() {
    this?.apply {
        // The check icon is placed at the start, with a 10-pixel right inset separating it from
        // the text.
        setTextAppearance(R.style.EmployeeNameTextAppearance)
        setCompoundDrawablesWithIntrinsicBounds(
            InsetDrawable(
                ContextCompat.getDrawable(context, R.drawable.ic_prompt_check),
                0,
                0,
                10,
                0
            ), null, null, null
        )
    }
}

/**
 * Clears all compound drawables, undoing the icon set by styleEmployeeNickNameTextView.
 */
fun TextView?.removeDrawable() {
    this?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
}
