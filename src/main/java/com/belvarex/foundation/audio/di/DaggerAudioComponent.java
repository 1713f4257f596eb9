/*
 * Wires the audio feature's objects from a parent AppComponent and a module. The builder requires
 * the AppComponent and creates a default module. Initialization makes one memoized PlayListManager
 * that AudioActivity and AudioPlaylistService share. AudioApi, AudioPlayer and MediaAnalytics are
 * built anew on each request.
 */
package com.belvarex.foundation.audio.di;

import com.devbrackets.android.exomedia.AudioPlayer;
import com.belvarex.foundation.BaseApplication;
import com.belvarex.foundation.audio.AudioActivity;
import com.belvarex.foundation.audio.AudioActivity_MembersInjector;
import com.belvarex.foundation.audio.PlayListManager;
import com.belvarex.foundation.audio.PlayListManager_Factory;
import com.belvarex.foundation.audio.analytics.MediaAnalytics;
import com.belvarex.foundation.audio.api.AudioApi;
import com.belvarex.foundation.audio.service.AudioPlaylistService;
import com.belvarex.foundation.audio.service.AudioPlaylistService_MembersInjector;
import com.belvarex.foundation.di.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAudioComponent implements AudioComponent {
  private Provider<BaseApplication> baseApplicationProvider;

  private Provider<PlayListManager> playListManagerProvider;

  private final AudioComponent.Module module;
  private final AppComponent appComponent;

  private DaggerAudioComponent(AudioComponent.Module module, AppComponent appComponent) {
    this.appComponent = appComponent;
    this.module = module;

    initialize(module, appComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call asks the module for a new player, and every AudioApi built here gets its own.
   */
  private AudioPlayer getAudioPlayer() {
    return AudioComponent_Module_ProvideAudioPlayerFactory.proxyProvideAudioPlayer(module, Preconditions.checkNotNull(appComponent.baseApplication(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AudioComponent.Module module, final AppComponent appComponent) {
    // Looks up the application from the parent component on each get rather than once here.
    this.baseApplicationProvider = new BaseApplicationProvider(appComponent);

    // DoubleCheck creates the manager once, thread-safely, on first use and then returns that same
    // instance, so the activity and the service share it.
    this.playListManagerProvider =
        DoubleCheck.provider(PlayListManager_Factory.create(baseApplicationProvider));

  }

  @Override
  public void inject(AudioActivity target) {
    injectAudioActivity(target);
  }

  @Override
  public void inject(AudioPlaylistService target) {
    injectAudioPlaylistService(target);
  }

  public AudioApi getAudioApi() {
    // Builds a new AudioApi on each call from the parent's application and a new player, failing
    // fast if the parent returns a null application.
    return new AudioApi(Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"), getAudioPlayer());
  }

  public MediaAnalytics getMediaAnalytics() {
    // A new MediaAnalytics is made on each call from the parent component's analytics object.
    return new MediaAnalytics(Preconditions.checkNotNull(appComponent.abstractAnalytics(), "Cannot return null from a non-@Nullable component method"));
  }

  private AudioActivity injectAudioActivity(AudioActivity instance) {
    AudioActivity_MembersInjector.injectPlaylistManager(instance, playListManagerProvider.get());
    return instance;
  }

  private AudioPlaylistService injectAudioPlaylistService(AudioPlaylistService instance) {
    // The service fields are set in this order: the shared manager, then a new AudioApi, then a
    // new MediaAnalytics.
    AudioPlaylistService_MembersInjector.injectPlaylistManager(instance, playListManagerProvider.get());
    AudioPlaylistService_MembersInjector.injectAudioApi(instance, getAudioApi());
    AudioPlaylistService_MembersInjector.injectMediaAnalytics(instance, getMediaAnalytics());
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private AudioComponent.Module module;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // Rejects null at once with a NullPointerException rather than later in build.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public AudioComponent build() {
      // No setter for the module exists, so the module is always the default instance made here.
      if (module == null) {
        this.module = new AudioComponent.Module();
      }
      // Throws if appComponent was never set, so the component never starts without a parent.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerAudioComponent(module, appComponent);
    }
  }

  private static class BaseApplicationProvider implements Provider<BaseApplication> {
    private final AppComponent appComponent;

    BaseApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BaseApplication get() {
      // Throws a NullPointerException if the parent component gives back null.
      return Preconditions.checkNotNull(appComponent.baseApplication(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
