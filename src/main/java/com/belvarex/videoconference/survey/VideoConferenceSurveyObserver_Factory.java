/*
 * Builds VideoConferenceSurveyObserver objects for Dagger from the Android Application and a
 * Survey. Both are fetched from their providers on each get() call and handed to the constructor
 * through newInstance.
 */
package com.belvarex.videoconference.survey;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoConferenceSurveyObserver_Factory implements Factory<VideoConferenceSurveyObserver> {
  private final Provider<Application> appProvider;

  private final Provider<Survey> surveyProvider;

  public VideoConferenceSurveyObserver_Factory(Provider<Application> appProvider,
      Provider<Survey> surveyProvider) {
    this.appProvider = appProvider;
    this.surveyProvider = surveyProvider;
  }

  @Override
  public VideoConferenceSurveyObserver get() {
    return newInstance(appProvider.get(), surveyProvider.get());
  }

  public static VideoConferenceSurveyObserver_Factory create(Provider<Application> appProvider,
      Provider<Survey> surveyProvider) {
    return new VideoConferenceSurveyObserver_Factory(appProvider, surveyProvider);
  }

  /**
   * Lets callers that already hold an Application and a Survey build the observer without going
   * through providers.
   */
  public static VideoConferenceSurveyObserver newInstance(Application app, Survey survey) {
    return new VideoConferenceSurveyObserver(app, survey);
  }
}
