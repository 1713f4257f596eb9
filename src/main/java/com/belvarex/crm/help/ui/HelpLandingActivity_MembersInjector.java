/*
 * Supplies HelpLandingActivity with its chat client. injectMembers takes a ChatProvider from the
 * provider held since construction and passes it to the activity's setChatClient through the
 * static injectSetChatClient. Callers can also call injectSetChatClient directly with a client of
 * their own.
 */
package com.belvarex.crm.help.ui;

import com.belvarex.crm.chat.providers.contracts.ChatProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HelpLandingActivity_MembersInjector implements MembersInjector<HelpLandingActivity> {
  private final Provider<ChatProvider> setChatClientProvider;

  public HelpLandingActivity_MembersInjector(Provider<ChatProvider> setChatClientProvider) {
    this.setChatClientProvider = setChatClientProvider;
  }

  @Override
  public void injectMembers(HelpLandingActivity instance) {
    com.belvarex.crm.help.ui.HelpLandingActivity_MembersInjector.injectSetChatClient(instance, setChatClientProvider.get());
  }

  public static void injectSetChatClient(HelpLandingActivity instance, ChatProvider chatClient) {
    instance.setChatClient(chatClient);
  }
}
