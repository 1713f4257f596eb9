/*
 * Builds a ChatGroupsApi by calling ChatModule.provideChatGroupsService with the given
 * AuthRetrofitFactory. It throws a NullPointerException if that module method returns null instead
 * of an API.
 */
package com.belvarex.wwchat.common.di;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.wwchat.common.data.ChatGroupsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ChatModule_ProvideChatGroupsServiceFactory implements Factory<ChatGroupsApi> {
  public static ChatGroupsApi provideChatGroupsService(ChatModule instance,
      AuthRetrofitFactory retrofitFactory) {
    return Preconditions.checkNotNullFromProvides(instance.provideChatGroupsService(retrofitFactory));
  }
}
