package com.belvarex.rewards.messages.viewmodel;

import com.belvarex.rewards.common.IResourceProvider;

import dagger.MembersInjector;

/**
 * Fills the resource provider; it must run before any getter needs resources.
 */
public final class MessageItemViewModel_MembersInjector implements MembersInjector<MessageItemViewModel> {

    public static void injectIResourceProvider(MessageItemViewModel instance, IResourceProvider iResourceProvider) {
        instance.iResourceProvider = iResourceProvider;
    }


}
