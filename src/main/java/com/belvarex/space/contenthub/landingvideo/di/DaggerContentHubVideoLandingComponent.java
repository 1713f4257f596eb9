/*
 * Builds the object graph for the video landing screen and fills a VideoLandingFragment's
 * viewModelFactory field. create() goes through Builder.build() to a
 * ContentHubVideoLandingComponentImpl that holds one ContentHubVideoLandingModule. inject() then
 * asks that module for a ViewModelProvider.Factory around a new VideoLandingViewModel and writes
 * it into the fragment through VideoLandingFragment_MembersInjector. Nothing is cached between
 * calls, so each injection gets its own view model and factory.
 */
package com.belvarex.space.contenthub.landingvideo.di;

import androidx.lifecycle.ViewModelProvider;

import com.belvarex.space.contenthub.landingvideo.presentation.VideoLandingFragment;
import com.belvarex.space.contenthub.landingvideo.presentation.VideoLandingFragment_MembersInjector;
import com.belvarex.space.contenthub.landingvideo.presentation.VideoLandingViewModel;

public final class DaggerContentHubVideoLandingComponent {
  public static ContentHubVideoLandingComponent create() {
    return new Builder().build();
  }

  public static final class Builder {
    private ContentHubVideoLandingModule contentHubVideoLandingModule;

    /**
     * The constructor is private and no method returns a Builder, so outside code can only reach
     * it through create().
     */
    private Builder() {
    }

    public ContentHubVideoLandingComponent build() {
      // Nothing in this class assigns the module before build(), so this branch always supplies a
      // default-constructed module.
      if (contentHubVideoLandingModule == null) {
        this.contentHubVideoLandingModule = new ContentHubVideoLandingModule();
      }
      return new ContentHubVideoLandingComponentImpl(contentHubVideoLandingModule);
    }
  }

  private static final class ContentHubVideoLandingComponentImpl implements ContentHubVideoLandingComponent {
    private final ContentHubVideoLandingComponentImpl contentHubVideoLandingComponentImpl = this;

    private final ContentHubVideoLandingModule contentHubVideoLandingModule;

    private ContentHubVideoLandingComponentImpl(
        ContentHubVideoLandingModule contentHubVideoLandingModuleParam) {
      this.contentHubVideoLandingModule = contentHubVideoLandingModuleParam;
    }

    private ViewModelProvider.Factory viewModelProviderFactory() {
      // A new VideoLandingViewModel is built on every call, so two injected fragments never share
      // one.
      return ContentHubVideoLandingModule_ProvideViewModelFactoryFactory.provideViewModelFactory(contentHubVideoLandingModule, new VideoLandingViewModel());
    }

    @Override
    public void inject(VideoLandingFragment videoLandingFragment) {
      injectVideoLandingFragment(videoLandingFragment);
    }

    private VideoLandingFragment injectVideoLandingFragment(
        VideoLandingFragment instance) {
      VideoLandingFragment_MembersInjector.injectViewModelFactory(instance, viewModelProviderFactory());
      return instance;
    }
  }
}
