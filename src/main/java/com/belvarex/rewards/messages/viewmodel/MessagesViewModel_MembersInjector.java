/*
 * Sets the two package-visible dependency fields of MessagesViewModel from providers.
 * injectMembers takes one value from each provider on every call, so whether repeated calls share
 * instances depends on the providers. Each value goes to a static setter, and each setter can also
 * be called on its own.
 */
package com.belvarex.rewards.messages.viewmodel;

import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.rewards.messages.repository.MessagesRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessagesViewModel_MembersInjector implements MembersInjector<MessagesViewModel> {
    private final Provider<MessagesRepository> messagesRepositoryProvider;

    private final Provider<UserManager> userManagerProvider;

    public MessagesViewModel_MembersInjector(Provider<MessagesRepository> messagesRepositoryProvider, Provider<UserManager> userManagerProvider) {
        this.messagesRepositoryProvider = messagesRepositoryProvider;
        this.userManagerProvider = userManagerProvider;
    }

    @Override
    public void injectMembers(MessagesViewModel instance) {
        // The repository is set before the user manager; the setters do not depend on each other.
        injectMessagesRepository(instance, messagesRepositoryProvider.get());
        injectUserManager(instance, userManagerProvider.get());
    }


    public static void injectMessagesRepository(MessagesViewModel instance, MessagesRepository messagesRepository) {
        instance.messagesRepository = messagesRepository;
    }

    public static void injectUserManager(MessagesViewModel instance, UserManager userManager) {
        instance.userManager = userManager;
    }
}
