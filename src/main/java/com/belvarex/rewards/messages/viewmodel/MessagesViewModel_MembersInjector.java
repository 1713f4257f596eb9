package com.belvarex.rewards.messages.viewmodel;

import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.rewards.messages.repository.MessagesRepository;

import dagger.MembersInjector;

/**
 * Sets the repository and user manager fields on MessagesViewModel directly, so both fields must
 * stay package-visible.
 */
public final class MessagesViewModel_MembersInjector implements MembersInjector<MessagesViewModel> {

    public static void injectMessagesRepository(MessagesViewModel instance, MessagesRepository messagesRepository) {
        instance.messagesRepository = messagesRepository;
    }

    public static void injectUserManager(MessagesViewModel instance, UserManager userManager) {
        instance.userManager = userManager;
    }
}
