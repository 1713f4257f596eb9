/*
 * Shows a confirmation dialog before a member is blocked. It runs onConfirmBlock when the block
 * button is pressed, and the optional onCancel when the dialog is cancelled.
 */
package com.belvarex.community.connect.blockuser

import android.content.Context
import com.belvarex.community.R
import com.belvarex.foundation.ui.util.confirm

object BlockUserHelper {

    /**
     * Lets Java callers call this as a static method on BlockUserHelper.
     */
    @JvmStatic
    fun showBlockUserConfirmationAlert(
        context: Context,
        onConfirmBlock: () -> Unit,
        onCancel: (() -> Unit)? = null
    ) {
        context.confirm(
            title = context.getString(R.string.community_block_title),
            message = context.getString(R.string.block_member_popup_description),
            okButtonText = context.getString(R.string.community_block_block_button),
            cancelButtonText = context.getString(R.string.community_post_action_cancel),
            onOK = { _, _ ->
                onConfirmBlock.invoke()
            },
            onCancel = { _, _ ->
                onCancel?.invoke()
            })
    }
}
