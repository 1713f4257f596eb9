/*
 * Dagger component that exposes what the chat feature takes from the graph: WWChatFeature, the
 * recipe service, and use cases for sessions, channel creation, membership updates and media
 * upload. ChatSingleton builds it from the app and chat common components.
 */
package com.belvarex.wwchat.chat.di

import com.belvarex.food.foods.service.RecipeService
import com.belvarex.foundation.wwchat.WWChatFeature
import com.belvarex.wwchat.common.domain.CreateChannelUseCase
import com.belvarex.wwchat.common.domain.GetSendbirdSessionUseCase
import com.belvarex.wwchat.common.domain.UpdateGroupChatMembershipUseCase
import com.belvarex.wwchat.common.domain.UploadMediaUseCase

interface ChatComponent {

    val wwChatFeature: WWChatFeature

    val recipeService: RecipeService

    fun createChannelUseCase(): CreateChannelUseCase

    val sendbirdSessionUseCase: GetSendbirdSessionUseCase

    fun updateGroupChatMembershipUseCase(): UpdateGroupChatMembershipUseCase
    val uploadMediaUseCase: UploadMediaUseCase

}
