/*
 * Builds a ChatSessionApi by calling ChatModule.provideChatService with the given
 * AuthRetrofitFactory. It throws a NullPointerException if that module method returns null instead
 * of an API.
 */
package com.belvarex.wwchat.common.di;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.wwchat.common.data.ChatSessionApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ChatModule_ProvideChatServiceFactory implements Factory<ChatSessionApi> {
  public static ChatSessionApi provideChatService(ChatModule instance,
      AuthRetrofitFactory retrofitFactory) {
    return Preconditions.checkNotNullFromProvides(instance.provideChatService(retrofitFactory));
  }
}
