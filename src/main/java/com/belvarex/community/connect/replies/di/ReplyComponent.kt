/*
 * Exposes the reply use cases and the community user manager that the reply screen takes from its
 * dependency graph.
 */
package com.belvarex.community.connect.replies.di

import com.belvarex.community.connect.replies.domain.BlockUserUseCase
import com.belvarex.community.connect.replies.domain.ReplyUseCase
import com.belvarex.community.user.manager.CommunityUserManager

interface ReplyComponent {
    fun replyUseCase(): ReplyUseCase
    fun blockUserUseCase():BlockUserUseCase
    fun communityUserManager(): CommunityUserManager
}
