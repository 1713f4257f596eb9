/*
 * Fills the injected fields of MessagesFragment from two providers, which it keeps from
 * construction or create(). Each call to injectMembers pulls a fresh value from each provider.
 */
package com.belvarex.journey.ui.fragment;

import com.belvarex.auth.model.user.User;
import com.belvarex.journey.core.service.CoreTimelineService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessagesFragment_MembersInjector implements MembersInjector<MessagesFragment> {
  private final Provider<CoreTimelineService> coreTimelineServiceProvider;

  private final Provider<User> userProvider;

  public MessagesFragment_MembersInjector(
      Provider<CoreTimelineService> coreTimelineServiceProvider, Provider<User> userProvider) {
    // These asserts only run when JVM assertions are enabled.
    assert coreTimelineServiceProvider != null;
    this.coreTimelineServiceProvider = coreTimelineServiceProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  public static MembersInjector<MessagesFragment> create(
      Provider<CoreTimelineService> coreTimelineServiceProvider, Provider<User> userProvider) {
    return new MessagesFragment_MembersInjector(coreTimelineServiceProvider, userProvider);
  }

  @Override
  public void injectMembers(MessagesFragment instance) {
    // A null target fails right away with a clear message, not later inside the field assignments.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.coreTimelineService = coreTimelineServiceProvider.get();
    instance.user = userProvider.get();
  }
}
