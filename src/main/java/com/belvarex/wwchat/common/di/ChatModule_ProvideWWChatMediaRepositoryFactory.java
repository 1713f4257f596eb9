/*
 * Has ChatModule wrap a WWChatMediaService in a WWChatMediaRepository, and throws a
 * NullPointerException if the module method returns null. The class is abstract, so callers use
 * its static method.
 */
package com.belvarex.wwchat.common.di;

import com.belvarex.wwchat.common.data.WWChatMediaRepository;
import com.belvarex.wwchat.common.data.WWChatMediaService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ChatModule_ProvideWWChatMediaRepositoryFactory implements
    Factory<WWChatMediaRepository> {
  public static WWChatMediaRepository provideWWChatMediaRepository(ChatModule instance,
      WWChatMediaService wwChatService) {
    return Preconditions.checkNotNullFromProvides(instance.provideWWChatMediaRepository(wwChatService));
  }
}
