/*
 * Wires the video conference object graph on top of a parent AppComponent and exposes a single
 * entry point, the deep link plugin. The Builder must be given a non-null AppComponent before
 * build(). The implementation then creates each provider once in initialize, in dependency order.
 * Shared services such as the auth Retrofit factory, user manager, analytics and application come
 * from the parent through small adapter providers. Providers wrapped in DoubleCheck keep one
 * instance per component, while the others create a new object on every get().
 */
package com.belvarex.videoconference.di;

import android.app.Application;

import com.belvarex.analytics.Analytics;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.foundation.di.AppComponent;
import com.belvarex.videoconference.VideoConferenceAnalyticsObserver;
import com.belvarex.videoconference.VideoConferenceAnalyticsObserver_Factory;
import com.belvarex.videoconference.VideoConferenceDeepLinkPlugin;
import com.belvarex.videoconference.VideoConferenceDeepLinkPlugin_Factory;
import com.belvarex.videoconference.impl.ZoomVideoConference;
import com.belvarex.videoconference.impl.ZoomVideoConference_Factory;
import com.belvarex.videoconference.service.MeetingDataApi;
import com.belvarex.videoconference.service.MeetingDataApi_Factory;
import com.belvarex.videoconference.service.MeetingDataService;
import com.belvarex.videoconference.survey.Survey;
import com.belvarex.videoconference.survey.VideoConferenceSurveyObserver;
import com.belvarex.videoconference.survey.VideoConferenceSurveyObserver_Factory;
import com.belvarex.videoconference.survey.impl.QualtricsSurvey;
import com.belvarex.videoconference.survey.impl.QualtricsSurvey_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerVideoConferenceComponent {
  /**
   * Callers must chain appComponent(...) and then build() on the returned Builder.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // Rejects null at once, so a missing parent fails here with a NullPointerException rather
      // than later inside the graph.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public VideoConferenceComponent build() {
      // Throws IllegalStateException if appComponent(...) was never called, because every adapter
      // provider below reads from the parent.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new VideoConferenceComponentImpl(appComponent);
    }
  }

  private static final class VideoConferenceComponentImpl implements VideoConferenceComponent {
    private final VideoConferenceComponentImpl videoConferenceComponentImpl = this;

    private Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

    private Provider<MeetingDataService> provideMeetingPasswordService$_videoconferenceProvider;

    private Provider<UserManager> userManagerProvider;

    private Provider<MeetingDataApi> meetingDataApiProvider;

    private Provider<Analytics> analyticsProvider;

    private Provider<VideoConferenceAnalyticsObserver> videoConferenceAnalyticsObserverProvider;

    private Provider<Application> applicationProvider;

    private Provider<QualtricsSurvey> qualtricsSurveyProvider;

    private Provider<Survey> provideUserSurveyProvider;

    private Provider<VideoConferenceSurveyObserver> videoConferenceSurveyObserverProvider;

    private Provider<ZoomVideoConference> zoomVideoConferenceProvider;

    private Provider<VideoConferenceDeepLinkPlugin> videoConferenceDeepLinkPluginProvider;

    private VideoConferenceComponentImpl(AppComponent appComponent) {

      initialize(appComponent);
    }

    /**
     * Order matters: each assignment uses providers assigned on earlier lines. Moving one above
     * its dependencies would hand null into a factory and fail on first resolution.
     */
    private void initialize(final AppComponent appComponent) {
      this.authRetrofitFactoryProvider = new AuthRetrofitFactoryProvider(appComponent);
      // Unscoped, so each resolution asks the module for a new MeetingDataService. Its only
      // consumer is the cached MeetingDataApi below, so in practice it is resolved once.
      this.provideMeetingPasswordService$_videoconferenceProvider = VideoConferenceModule_ProvideMeetingPasswordService$_videoconferenceFactory.create(authRetrofitFactoryProvider);
      this.userManagerProvider = new UserManagerProvider(appComponent);
      // DoubleCheck caches the first MeetingDataApi, so the Zoom implementation and the deep link
      // plugin share one instance.
      this.meetingDataApiProvider = DoubleCheck.provider(MeetingDataApi_Factory.create(provideMeetingPasswordService$_videoconferenceProvider, userManagerProvider));
      this.analyticsProvider = new AnalyticsProvider(appComponent);
      // The observer is unscoped, but its only consumer, the Zoom implementation, is cached, so in
      // practice one observer is built.
      this.videoConferenceAnalyticsObserverProvider = VideoConferenceAnalyticsObserver_Factory.create(analyticsProvider);
      this.applicationProvider = new ApplicationProvider(appComponent);
      this.qualtricsSurveyProvider = QualtricsSurvey_Factory.create(userManagerProvider);
      // The raw cast lets the QualtricsSurvey provider serve as a Survey provider, and DoubleCheck
      // makes that survey a single instance for this component.
      this.provideUserSurveyProvider = DoubleCheck.provider((Provider) qualtricsSurveyProvider);
      this.videoConferenceSurveyObserverProvider = VideoConferenceSurveyObserver_Factory.create(applicationProvider, provideUserSurveyProvider);
      // Cached. Its four dependencies are resolved only on the first get(), in the argument order
      // shown.
      this.zoomVideoConferenceProvider = DoubleCheck.provider(ZoomVideoConference_Factory.create(userManagerProvider, meetingDataApiProvider, videoConferenceAnalyticsObserverProvider, videoConferenceSurveyObserverProvider));
      // The raw cast widens the Zoom provider to the AbstractVideoConference type the plugin
      // factory expects. The plugin is also built once and reused.
      this.videoConferenceDeepLinkPluginProvider = DoubleCheck.provider(VideoConferenceDeepLinkPlugin_Factory.create(meetingDataApiProvider, (Provider) zoomVideoConferenceProvider));
    }

    @Override
    public VideoConferenceDeepLinkPlugin getVideoConferenceDeepLinkPlugin() {
      return videoConferenceDeepLinkPluginProvider.get();
    }

    /**
     * Adapter providers like this one defer to the parent on every get(). They throw
     * NullPointerException if the parent returns null, and they add no caching of their own.
     */
    private static final class AuthRetrofitFactoryProvider implements Provider<AuthRetrofitFactory> {
      private final AppComponent appComponent;

      AuthRetrofitFactoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AuthRetrofitFactory get() {
        return Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory());
      }
    }

    private static final class UserManagerProvider implements Provider<UserManager> {
      private final AppComponent appComponent;

      UserManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public UserManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.userManager());
      }
    }

    private static final class AnalyticsProvider implements Provider<Analytics> {
      private final AppComponent appComponent;

      AnalyticsProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Analytics get() {
        return Preconditions.checkNotNullFromComponent(appComponent.analytics());
      }
    }

    private static final class ApplicationProvider implements Provider<Application> {
      private final AppComponent appComponent;

      ApplicationProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Application get() {
        return Preconditions.checkNotNullFromComponent(appComponent.application());
      }
    }
  }
}
