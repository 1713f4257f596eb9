/*
 * Supplies ChatSurveyViewModel instances to Dagger by calling the held ChatModule's
 * chatSurveyViewModel$android_crm_release method. get forwards to the static proxy, so each call
 * asks the module again and nothing is cached.
 */
package com.belvarex.crm.chat.di;

import com.belvarex.crm.chat.viewmodel.ChatSurveyViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatModule_ChatSurveyViewModel$android_crm_releaseFactory implements Factory<ChatSurveyViewModel> {
  private final ChatModule module;

  public ChatModule_ChatSurveyViewModel$android_crm_releaseFactory(ChatModule module) {
    this.module = module;
  }

  @Override
  public ChatSurveyViewModel get() {
    return proxyChatSurveyViewModel$android_crm_release(module);
  }

  public static ChatModule_ChatSurveyViewModel$android_crm_releaseFactory create(ChatModule module) {
    return new ChatModule_ChatSurveyViewModel$android_crm_releaseFactory(module);
  }

  /**
   * Rejects a null from the module with a NullPointerException carrying the message below, so
   * consumers never receive null.
   */
  public static ChatSurveyViewModel proxyChatSurveyViewModel$android_crm_release(ChatModule instance) {
    return Preconditions.checkNotNull(
        instance.chatSurveyViewModel$android_crm_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
