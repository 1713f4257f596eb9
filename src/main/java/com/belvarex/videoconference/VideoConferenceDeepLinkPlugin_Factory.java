/*
 * Dagger factory that builds VideoConferenceDeepLinkPlugin instances. It holds providers for the
 * meeting data API and the video conference implementation. On each get() it resolves them in that
 * order and passes both to the plugin constructor through newInstance.
 */
package com.belvarex.videoconference;

import com.belvarex.videoconference.service.MeetingDataApi;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VideoConferenceDeepLinkPlugin_Factory implements Factory<VideoConferenceDeepLinkPlugin> {
  private final Provider<MeetingDataApi> meetingDataApiProvider;

  // Typed as the abstract base, so any implementation's provider fits. The component passes its
  // Zoom provider here through a raw cast.
  private final Provider<AbstractVideoConference> videoConferenceProvider;

  public VideoConferenceDeepLinkPlugin_Factory(Provider<MeetingDataApi> meetingDataApiProvider,
      Provider<AbstractVideoConference> videoConferenceProvider) {
    this.meetingDataApiProvider = meetingDataApiProvider;
    this.videoConferenceProvider = videoConferenceProvider;
  }

  @Override
  public VideoConferenceDeepLinkPlugin get() {
    return newInstance(meetingDataApiProvider.get(), videoConferenceProvider.get());
  }

  public static VideoConferenceDeepLinkPlugin_Factory create(
      Provider<MeetingDataApi> meetingDataApiProvider,
      Provider<AbstractVideoConference> videoConferenceProvider) {
    return new VideoConferenceDeepLinkPlugin_Factory(meetingDataApiProvider, videoConferenceProvider);
  }

  // Builds the plugin directly from already-resolved dependencies, bypassing both providers.
  public static VideoConferenceDeepLinkPlugin newInstance(MeetingDataApi meetingDataApi,
      AbstractVideoConference videoConference) {
    return new VideoConferenceDeepLinkPlugin(meetingDataApi, videoConference);
  }
}
