/*
 * Builds MeetingDataApi objects for Dagger from a MeetingDataService and a UserManager. Each is
 * taken from its stored Provider when get() runs and passed through newInstance to the
 * constructor. The static create method wraps the constructor.
 */
package com.belvarex.videoconference.service;

import com.belvarex.foundation.auth.user.UserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeetingDataApi_Factory implements Factory<MeetingDataApi> {
  private final Provider<MeetingDataService> meetingDataServiceProvider;

  private final Provider<UserManager> userManagerProvider;

  public MeetingDataApi_Factory(Provider<MeetingDataService> meetingDataServiceProvider,
      Provider<UserManager> userManagerProvider) {
    this.meetingDataServiceProvider = meetingDataServiceProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public MeetingDataApi get() {
    // The service provider is asked before the user manager. Each call yields a new
    // MeetingDataApi.
    return newInstance(meetingDataServiceProvider.get(), userManagerProvider.get());
  }

  public static MeetingDataApi_Factory create(
      Provider<MeetingDataService> meetingDataServiceProvider,
      Provider<UserManager> userManagerProvider) {
    return new MeetingDataApi_Factory(meetingDataServiceProvider, userManagerProvider);
  }

  public static MeetingDataApi newInstance(MeetingDataService meetingDataService,
      UserManager userManager) {
    return new MeetingDataApi(meetingDataService, userManager);
  }
}
