/*
 * Shows a bottom sheet that asks the user to confirm blocking a chat sender, drawn with Compose
 * inside a fragment. The companion's create builds the fragment and sets the moderation handler,
 * the sender and both callbacks on it. onCreateView reads these fields directly, so they must be
 * set before the view is created. Pressing the button passes the sender to blockUser. On success
 * the sheet closes and then reports the sender; on error it only calls the error callback.
 */
package com.belvarex.wwchat.member.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sendbird.android.user.User
import com.belvarex.designsystem.button.legacy.primary.PrimaryButtonLarge
import com.belvarex.theme.WWTheme
import com.belvarex.wwchat.R
import com.belvarex.wwchat.member.MemberModeration

/** shows the block user confirmation dialog */
internal class BlockUserConfirmationDialog : BottomSheetDialogFragment() {

    /**
     * Set only through create; the fields are not saved, so onCreate closes a dialog rebuilt by the
     * system (rotation, process restore) before its view reads them.
     */
    lateinit var memberModeration: MemberModeration

    lateinit var sender: User

    lateinit var onBlockSuccess: (User) -> Unit

    lateinit var onBlockError: () -> Unit

    /**
     * Supplies the sheet's style, while the composable draws its own background color and rounded
     * top corners.
     */
    override fun getTheme(): Int {
        return R.style.TransparentBottomSheetDialogTheme
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only sender is checked, because create assigns all four fields together.
        if (!::sender.isInitialized) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the fragment's view lifecycle, so a view destroyed
        // while the fragment lives on does not keep its composition.
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )

        setContent {
            BlockUserConfirmation(
                senderName = sender.nickname,
                onBlockUser = {
                    memberModeration.blockUser(
                        sender,
                        {
                            // The sheet is dismissed before the success callback runs, so the
                            // caller receives the blocked user after the confirmation is gone.
                            dismiss()
                            onBlockSuccess(sender)
                        },
                        { onBlockError() }
                    )
                }
            )
        }
    }

    companion object {
        /** creates the dialog */
        fun create(
            memberModeration: MemberModeration,
            sender: User,
            onBlockSuccess: (user: User) -> Unit,
            onBlockError: () -> Unit
        ) = BlockUserConfirmationDialog().apply {
            // The labels are needed because the parameters share the properties' names and would
            // shadow them.
            this@apply.memberModeration = memberModeration
            this@apply.sender = sender
            this@apply.onBlockSuccess = onBlockSuccess
            this@apply.onBlockError = onBlockError
        }
    }
}

/** the content of the block user confirmation where user can block */
@Composable
private fun BlockUserConfirmation(senderName: String, onBlockUser: () -> Unit) {
    WWTheme {
        Surface(
            modifier = Modifier.height(IntrinsicSize.Min),
            shape = RoundedCornerShape(topStart = 20.0.dp, topEnd = 20.0.dp),
            color = colorResource(id = R.color.common_popup_bottom_dialog_background)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.0.dp)
            ) {
                Spacer(modifier = Modifier.height(56.0.dp))
                // senderName fills the format argument of the title string.
                Text(
                    text =
                    stringResource(
                        id = R.string.sendbird_block_user_title,
                        senderName
                    ),
                    color = colorResource(id = R.color.textColorPrimary),
                    style = WWTheme.legacyTypography.h2
                )
                Spacer(modifier = Modifier.height(16.0.dp))
                Text(
                    text = stringResource(id = R.string.sendbird_block_user_desc),
                    color = colorResource(id = R.color.report_secondary_text_color),
                    style = WWTheme.legacyTypography.body1
                )
                Spacer(modifier = Modifier.height(40.0.dp))
                // onClick is the lambda from onCreateView, so each press calls blockUser again
                // until a success callback dismisses the sheet.
                PrimaryButtonLarge(
                    text = stringResource(id = R.string.sendbird_block),
                    modifier = Modifier.fillMaxWidth(),
                    onClick = onBlockUser
                )
                Spacer(modifier = Modifier.height(30.0.dp))
            }
        }
    }
}
