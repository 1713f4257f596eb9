/*
 * Builds a WWChatMediaService by calling ChatModule.provideWWMediaService with the given
 * AuthRetrofitFactory. It throws a NullPointerException when the module returns null instead of a
 * service.
 */
package com.belvarex.wwchat.common.di;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.wwchat.common.data.WWChatMediaService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ChatModule_ProvideWWMediaServiceFactory implements Factory<WWChatMediaService> {
  public static WWChatMediaService provideWWMediaService(ChatModule instance,
      AuthRetrofitFactory retrofitFactory) {
    return Preconditions.checkNotNullFromProvides(instance.provideWWMediaService(retrofitFactory));
  }
}
