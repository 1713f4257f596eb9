/*
 * Builds ZoomVideoConference objects for Dagger. The factory holds one Provider per constructor
 * argument. Each get() asks every provider for a value and passes the four values to newInstance,
 * which calls the constructor. The static create method is an alternative to calling the
 * constructor, and newInstance can be called directly when the caller already holds the
 * dependencies.
 */
package com.belvarex.videoconference.impl;

import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.videoconference.VideoConferenceAnalyticsObserver;
import com.belvarex.videoconference.service.MeetingDataApi;
import com.belvarex.videoconference.survey.VideoConferenceSurveyObserver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ZoomVideoConference_Factory implements Factory<ZoomVideoConference> {
  /**
   * Providers are stored rather than resolved, so no dependency is fetched until get() runs. The
   * constructor does no null checks, so a null provider only fails inside get().
   */
  private final Provider<UserManager> userManagerProvider;

  private final Provider<MeetingDataApi> meetingDataApiProvider;

  private final Provider<VideoConferenceAnalyticsObserver> analyticsObserverProvider;

  private final Provider<VideoConferenceSurveyObserver> surveyObserverProvider;

  public ZoomVideoConference_Factory(Provider<UserManager> userManagerProvider,
      Provider<MeetingDataApi> meetingDataApiProvider,
      Provider<VideoConferenceAnalyticsObserver> analyticsObserverProvider,
      Provider<VideoConferenceSurveyObserver> surveyObserverProvider) {
    this.userManagerProvider = userManagerProvider;
    this.meetingDataApiProvider = meetingDataApiProvider;
    this.analyticsObserverProvider = analyticsObserverProvider;
    this.surveyObserverProvider = surveyObserverProvider;
  }

  @Override
  public ZoomVideoConference get() {
    // Java evaluates arguments left to right, so the user manager is requested first and the
    // survey observer last. If one provider throws, the later ones are never asked and no instance
    // is built. Every successful call makes a new ZoomVideoConference.
    return newInstance(userManagerProvider.get(), meetingDataApiProvider.get(), analyticsObserverProvider.get(), surveyObserverProvider.get());
  }

  public static ZoomVideoConference_Factory create(Provider<UserManager> userManagerProvider,
      Provider<MeetingDataApi> meetingDataApiProvider,
      Provider<VideoConferenceAnalyticsObserver> analyticsObserverProvider,
      Provider<VideoConferenceSurveyObserver> surveyObserverProvider) {
    return new ZoomVideoConference_Factory(userManagerProvider, meetingDataApiProvider, analyticsObserverProvider, surveyObserverProvider);
  }

  public static ZoomVideoConference newInstance(UserManager userManager,
      MeetingDataApi meetingDataApi, VideoConferenceAnalyticsObserver analyticsObserver,
      VideoConferenceSurveyObserver surveyObserver) {
    return new ZoomVideoConference(userManager, meetingDataApi, analyticsObserver, surveyObserver);
  }
}
