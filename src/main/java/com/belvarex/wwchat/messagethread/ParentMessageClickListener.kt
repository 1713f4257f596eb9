/*
 * Callback through which the thread adapter reports a tapped avatar's sender.
 */
package com.belvarex.wwchat.messagethread

import com.sendbird.android.user.Sender

interface ParentMessageClickListener {

  fun onParentMessageAvatarClicked(sender: Sender)
}
