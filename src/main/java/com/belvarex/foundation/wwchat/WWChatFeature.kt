package com.belvarex.foundation.wwchat

import android.content.Context
import com.belvarex.feature.Feature
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent

/**
 * WWChat Feature class is added for the features available for WWChat at the user level.
 */
class WWChatFeature(private val context: Context) {

    /**
     * Blocks the calling thread until the user is loaded, so these checks should not run where
     * blocking is a problem.
     */
    private fun getUser(): User? =
        context.getAppComponent().userManager().getUserBlocking()

    /**
     * This is used to check whether overall chat feature for users is Enabled or disabled.
     * Based on the users additional settings "isLocalChapter" and CHAT_MEMBER feature flag.
     *
     * @return true if chat feature is enabled for user.
     */
    fun isChatFeatureEnabled(): Boolean {
        // A null user or null additional settings counts as not a local chapter, leaving only the
        // CHAT_MEMBER flag to enable chat.
        return getUser()?.additionalSettings?.isLocalChapter == true || isEnabled(
            WWChatFeatureFlag.CHAT_MEMBER
        )
    }

    /**
     * This is used to check whether direct chat feature is Enabled or disabled.
     * Based on the DIRECT_MEMBER_CHAT feature flag.
     *
     * @return true if direct chat feature is enabled for user.
     */
    fun isDirectMemberChatEnabled(): Boolean {
        // Invite-only mode excludes direct member chat, so turning on CHAT_INVITE_ONLY switches
        // direct chat off even when its own flag is on.
        return isChatFeatureEnabled() && !isInviteOnlyChatEnabled() &&
                isEnabled(
                    WWChatFeatureFlag.DIRECT_MEMBER_CHAT
                )
    }

    /**
     *This is used to check whether invite only chat feature is Enabled or disabled.
     *Based on the CHAT_INVITE_ONLY feature flag.
     *
     *@return true if invite only chat feature is enabled for user.
     */
    fun isInviteOnlyChatEnabled(): Boolean {
        // Invite-only chat needs the overall chat feature as well as its own flag.
        return isChatFeatureEnabled() && isEnabled(
            WWChatFeatureFlag.CHAT_INVITE_ONLY
        )
    }

    /**
     * Flags checked through isEnabled to gate the chat features above.
     */
    enum class WWChatFeatureFlag : Feature {
        CHAT_MEMBER,
        DIRECT_MEMBER_CHAT,
        CHAT_INVITE_ONLY
    }
}
