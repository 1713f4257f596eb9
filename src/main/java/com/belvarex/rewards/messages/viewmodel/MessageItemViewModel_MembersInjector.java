/*
 * Sets the package-visible iResourceProvider field of MessageItemViewModel. injectMembers takes a
 * value from the provider on each call and passes it to the static setter, which can also be used
 * alone.
 */
package com.belvarex.rewards.messages.viewmodel;

import com.belvarex.rewards.common.IResourceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageItemViewModel_MembersInjector implements MembersInjector<MessageItemViewModel> {
    private final Provider<IResourceProvider> iResourceProviderProvider;

    public MessageItemViewModel_MembersInjector(Provider<IResourceProvider> iResourceProviderProvider) {
        this.iResourceProviderProvider = iResourceProviderProvider;
    }

    @Override
    public void injectMembers(MessageItemViewModel instance) {
        injectIResourceProvider(instance, iResourceProviderProvider.get());
    }


    public static void injectIResourceProvider(MessageItemViewModel instance, IResourceProvider iResourceProvider) {
        instance.iResourceProvider = iResourceProvider;
    }


}
