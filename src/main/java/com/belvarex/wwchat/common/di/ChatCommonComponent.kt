/*
 * Declares what the shared chat dependency graph exposes: three dependencies as properties and two
 * use cases as provision methods. ChatCommonSingleton builds its DaggerChatCommonComponent
 * implementation from the app component.
 */
package com.belvarex.wwchat.common.di

import com.belvarex.foundation.wwchat.WWChatFeature
import com.belvarex.wwchat.common.domain.CreateChannelUseCase
import com.belvarex.wwchat.common.domain.GetSendbirdSessionUseCase
import com.belvarex.wwchat.common.domain.UpdateGroupChatMembershipUseCase
import com.belvarex.wwchat.common.domain.UploadMediaUseCase

interface ChatCommonComponent {
  val wwChatFeature: WWChatFeature
  val uploadMediaUseCase: UploadMediaUseCase
  val sendbirdSessionUseCase: GetSendbirdSessionUseCase
  fun updateGroupChatMembershipUseCase(): UpdateGroupChatMembershipUseCase
  fun createChannelUseCase(): CreateChannelUseCase
}
