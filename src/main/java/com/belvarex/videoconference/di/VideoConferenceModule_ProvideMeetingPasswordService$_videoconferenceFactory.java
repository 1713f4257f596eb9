/*
 * Dagger factory that gets a MeetingDataService from the module's static
 * provideMeetingPasswordService$_videoconference method, which takes an AuthRetrofitFactory. Each
 * get() resolves the auth factory from its provider and delegates to the static helper. As a
 * result, every call asks the module for a service afresh unless a caller caches it.
 */
package com.belvarex.videoconference.di;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.videoconference.service.MeetingDataService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VideoConferenceModule_ProvideMeetingPasswordService$_videoconferenceFactory implements Factory<MeetingDataService> {
  private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  public VideoConferenceModule_ProvideMeetingPasswordService$_videoconferenceFactory(
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
  }

  @Override
  public MeetingDataService get() {
    return provideMeetingPasswordService$_videoconference(authRetrofitFactoryProvider.get());
  }

  public static VideoConferenceModule_ProvideMeetingPasswordService$_videoconferenceFactory create(
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    return new VideoConferenceModule_ProvideMeetingPasswordService$_videoconferenceFactory(authRetrofitFactoryProvider);
  }

  public static MeetingDataService provideMeetingPasswordService$_videoconference(
      AuthRetrofitFactory authRetrofitFactory) {
    // Throws NullPointerException if the module method returns null, because the binding is
    // treated as non-null.
    return Preconditions.checkNotNullFromProvides(VideoConferenceModule.provideMeetingPasswordService$_videoconference(authRetrofitFactory));
  }
}
