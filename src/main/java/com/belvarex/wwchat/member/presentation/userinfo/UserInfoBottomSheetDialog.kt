/*
 * Shows a bottom sheet for one chat member that lets the viewer open the member's profile, block
 * them or unblock them. The companion create() fills in the moderation helper, the member and four
 * callbacks. onCreateView then looks up the block status off the main thread and renders the
 * Compose content with it. Each tap records an analytics event and closes the sheet. It then
 * either hands off to a caller callback or, for unblock, opens a confirmation dialog whose outcome
 * reaches onUnblockSuccess or onUnblockError.
 */
package com.belvarex.wwchat.member.presentation.userinfo

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sendbird.android.user.User
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.foundation.getAppComponent
import com.belvarex.wwchat.R
import com.belvarex.wwchat.analytics.WWChatAnalytics
import com.belvarex.wwchat.member.MemberModeration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserInfoBottomSheetDialog : BottomSheetDialogFragment(), HasAnalytics  {

    /**
     * Lazy because requireContext() throws until the fragment is attached. The first read happens
     * in onStart, onDismiss or a click handler, all after attachment.
     */
    override val analytics by lazy {
        requireContext().getAppComponent().analytics()
    }
    override val screenName
        get() = ScreenName("ww_chat_member_modal")

    /**
     * These lateinit fields are set only by create(). If the fragment is recreated by the system,
     * they are unset, so onCreate closes the sheet before its view reads them.
     */
    lateinit var memberModeration: MemberModeration
    lateinit var sender: User
    var isSelf: Boolean = false

    lateinit var onBlockClicked: () -> Unit
    lateinit var onGoToProfileClicked: () -> Unit
    lateinit var onUnblockSuccess: () -> Unit
    lateinit var onUnblockError: () -> Unit

    override fun getTheme() = R.style.TransparentBottomSheetDialogTheme

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system (rotation, process restore): the member and the callbacks
        // cannot be restored, so the sheet closes.
        if (!::sender.isInitialized) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {

        // Ties disposal of the composition to the fragment's view lifecycle rather than to the
        // view being detached from its window.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        setContent {

            // Null means the block lookup has not finished yet. The content receives null, and
            // onBlockUser ignores taps until a real value arrives. remember keeps the value across
            // recompositions.
            val isUserBlocked: MutableState<Boolean?> = remember {
                mutableStateOf(null)
            }

            // Keyed on sender, so the lookup runs once per member and not on every recomposition.
            // The blocking call runs on Dispatchers.IO, and assigning the result to state triggers
            // a recomposition.
            LaunchedEffect(sender) {
                isUserBlocked.value = withContext(Dispatchers.IO) {
                    memberModeration.isUserBlocked(sender)
                }
            }

            UserInfoBottomSheetContent(
                isBlockingAllowed = isBlockingEnabled(),
                isUserBlocked = isUserBlocked.value,
                sender = sender,
                isSelf = isSelf,
                onProfileClick = ::onProfileClick,
                onBlockUser = { onBlockUser(isUserBlocked.value) }
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs every time the sheet becomes visible again, so "display" can be recorded
        // more than once per instance.
        WWChatAnalytics.trackAction(analytics, screenName, "display")
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for every dismissal, including the dismiss() calls in the click handlers, so
        // "dismiss" follows each tap event.
        WWChatAnalytics.trackAction(analytics, screenName, "dismiss")
    }

    // Blocking is not offered in local chapter channels
    private fun isBlockingEnabled(): Boolean {
        val channel = memberModeration.currentChannel
        // A null channel also allows blocking, because null != "local_chapters" is true.
        return channel?.customType != "local_chapters"
    }

    private fun onProfileClick() {
        // The sheet closes before the profile callback runs, so the caller can navigate away
        // without the sheet still on screen.
        dismiss()
        WWChatAnalytics.trackAction(analytics, screenName, "tap_goto_profile")
        onGoToProfileClicked.invoke()
    }

    /**
     * true leads to the unblock confirmation and false hands blocking to the caller. With null
     * (lookup pending) nothing runs and the sheet stays open.
     */
    private fun onBlockUser(isUserBlocked: Boolean?) {
        isUserBlocked?.let {
            if (it) {
                WWChatAnalytics.trackAction(analytics, screenName, "tap_unblock")
                showUnblockUserDialog(sender, requireContext())
            } else {
                WWChatAnalytics.trackAction(analytics, screenName, "tap_block")
                onBlockClicked.invoke()
            }
            // Runs after either branch, so the sheet closes even while the confirmation dialog
            // remains on screen.
            dismiss()
        }
    }

    /**
     * The member's nickname fills the format argument of both the title string and the message
     * string.
     */
    private fun showUnblockUserDialog(user: User, context: Context) {
        AlertDialog.Builder(context, R.style.WWDialogCustom)
            .setTitle(
                context.getString(
                    R.string.sendbird_unblock_confirmation_title,
                    user.nickname
                )
            )
            .setMessage(
                context.getString(
                    R.string.sendbird_unblock_confirmation_desc,
                    user.nickname
                )
            )
            .setPositiveButton(R.string.sendbird_unblock) { _, _ ->
                memberModeration.unblockUser(user, {
                    onUnblockSuccess.invoke()
                    dismiss()
                }, {
                    onUnblockError.invoke()
                    dismiss()
                })
            }
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    companion object {
        /**
         * Sets every lateinit field on the new instance before it is shown. Nothing is written to
         * fragment arguments, so the values live only on this object.
         */
        fun create(
            memberModeration: MemberModeration,
            sender: User,
            isSelf: Boolean,
            onBlockClicked: () -> Unit,
            onGoToProfileClicked: () -> Unit,
            onUnblockSuccess: () -> Unit,
            onUnblockError: () -> Unit
        ) = UserInfoBottomSheetDialog().apply {
            this.memberModeration = memberModeration
            this.sender = sender
            this.isSelf = isSelf
            this.onBlockClicked = onBlockClicked
            this.onGoToProfileClicked = onGoToProfileClicked
            this.onUnblockSuccess = onUnblockSuccess
            this.onUnblockError = onUnblockError
        }
    }

}
