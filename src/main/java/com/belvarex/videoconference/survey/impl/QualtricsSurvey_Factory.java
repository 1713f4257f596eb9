/*
 * Builds QualtricsSurvey objects for Dagger from a single UserManager provider. The provider is
 * read again on each get() call and its value is passed to the constructor through newInstance.
 * The static create method is the static form of the constructor.
 */
package com.belvarex.videoconference.survey.impl;

import com.belvarex.foundation.auth.user.UserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QualtricsSurvey_Factory implements Factory<QualtricsSurvey> {
  private final Provider<UserManager> userManagerProvider;

  public QualtricsSurvey_Factory(Provider<UserManager> userManagerProvider) {
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public QualtricsSurvey get() {
    return newInstance(userManagerProvider.get());
  }

  public static QualtricsSurvey_Factory create(Provider<UserManager> userManagerProvider) {
    return new QualtricsSurvey_Factory(userManagerProvider);
  }

  public static QualtricsSurvey newInstance(UserManager userManager) {
    return new QualtricsSurvey(userManager);
  }
}
