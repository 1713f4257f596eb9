/*
 * Dagger implementation of ContentHubComponent and its ContentHubSearchComponent subcomponent. A
 * caller must give the Builder an AppComponent before build. build supplies default modules and
 * creates ContentHubComponentImpl, which keeps the modules and the AppComponent. The component
 * caches no services: each inject, coContentHubService and searchUseCase call asks a module again,
 * passing the AppComponent's AuthRetrofitFactory. The search subcomponent reaches the modules and
 * AppComponent through its parent.
 */
package com.belvarex.space.contenthub.common.dagger;

import com.belvarex.foundation.di.AppComponent;
import com.belvarex.space.common.ui.SpaceMediaLoaderActivity;
import com.belvarex.space.common.ui.SpaceMediaLoaderActivity_MembersInjector;
import com.belvarex.space.contenthub.landing.network.CoContentHubService;
import com.belvarex.space.contenthub.landing.network.ContentHubService;
import com.belvarex.space.contenthub.landing.ui.ContentHubLandingFragment;
import com.belvarex.space.contenthub.landing.ui.ContentHubLandingFragment_MembersInjector;
import com.belvarex.space.contenthub.landing.ui.ContentHubSecondaryPageActivity;
import com.belvarex.space.contenthub.landing.ui.ContentHubSecondaryPageActivityViewModel;
import com.belvarex.space.contenthub.landing.ui.ContentHubSecondaryPageActivity_MembersInjector;
import com.belvarex.space.contenthub.search.di.ContentHubSearchComponent;
import com.belvarex.space.contenthub.search.di.ContentHubSearchModule;
import com.belvarex.space.contenthub.search.di.ContentHubSearchModule_ProvideContentHubSearchServiceFactory;
import com.belvarex.space.contenthub.search.di.ContentHubSearchModule_ProvideContentHubSearchUseCaseFactory;
import com.belvarex.space.contenthub.search.domain.ContentHubSearchUseCase;
import com.belvarex.space.contenthub.search.network.ContentHubSearchService;

import dagger.internal.Preconditions;

public final class DaggerContentHubComponent {
  /**
   * The returned Builder still needs appComponent set, or build throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  private static final class ContentHubComponentImpl implements ContentHubComponent {
    private final ContentHubComponentImpl contentHubComponentImpl = this;

    private final AppComponent appComponent;

    private final ContentHubModule contentHubModule;

    private final ContentHubSearchModule contentHubSearchModule;

    private ContentHubComponentImpl(
        ContentHubModule contentHubModuleParam,
        ContentHubSearchModule contentHubSearchModuleParam,
        AppComponent appComponentParam) {
      this.contentHubModule = contentHubModuleParam;
      this.appComponent = appComponentParam;
      this.contentHubSearchModule = contentHubSearchModuleParam;
    }

    /**
     * Calls the module on every use and checks both that AppComponent returned a non-null
     * AuthRetrofitFactory and that the module returned a non-null service.
     */
    private ContentHubService contentHubService() {
      return ContentHubModule_ProvideContentHubServiceFactory.provideContentHubService(contentHubModule, Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory()));
    }

    /**
     * Each inject helper sets one field through its members injector and returns the same
     * instance. Every helper makes its own contentHubService() call.
     */
    private ContentHubLandingFragment injectContentHubLandingFragment(
        ContentHubLandingFragment instance) {
      ContentHubLandingFragment_MembersInjector.injectContentHubService(instance, contentHubService());
      return instance;
    }

    private ContentHubSecondaryPageActivity injectContentHubSecondaryPageActivity(
        ContentHubSecondaryPageActivity instance) {
      ContentHubSecondaryPageActivity_MembersInjector.injectContentHubService(instance, contentHubService());
      return instance;
    }

    private SpaceMediaLoaderActivity injectSpaceMediaLoaderActivity(
        SpaceMediaLoaderActivity instance) {
      SpaceMediaLoaderActivity_MembersInjector.injectContentHubService(instance, contentHubService());
      return instance;
    }

    @Override
    public void inject(ContentHubLandingFragment fragment) {
      injectContentHubLandingFragment(fragment);
    }

    @Override
    public void inject(ContentHubSecondaryPageActivity activity) {
      injectContentHubSecondaryPageActivity(activity);
    }

    /**
     * The empty body performs no injection, so a view model passed here is left unchanged.
     */
    @Override
    public void inject(ContentHubSecondaryPageActivityViewModel model) {
    }

    @Override
    public void inject(SpaceMediaLoaderActivity activity) {
      injectSpaceMediaLoaderActivity(activity);
    }

    @Override
    public CoContentHubService coContentHubService() {
      return ContentHubModule_ProvideCoContentHubServiceFactory.provideCoContentHubService(contentHubModule, Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory()));
    }

    @Override
    public ContentHubSearchComponent contentHubSearchComponent() {
      return new ContentHubSearchComponentImpl(contentHubComponentImpl);
    }
  }

  public static final class Builder {
    private AppComponent appComponent;

    private ContentHubModule contentHubModule;

    private ContentHubSearchModule contentHubSearchModule;

    private Builder() {
    }

    /**
     * Module defaults come first, then the AppComponent check, then construction. The defaults are
     * stored back into the builder, so a second build reuses the modules created by the first.
     */
    public ContentHubComponent build() {
      if (contentHubModule == null) {
        this.contentHubModule = new ContentHubModule();
      }
      if (contentHubSearchModule == null) {
        this.contentHubSearchModule = new ContentHubSearchModule();
      }
      // Throws if appComponent was never set, so no component can exist without an AppComponent.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ContentHubComponentImpl(contentHubModule, contentHubSearchModule, appComponent);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Search subcomponent that holds only its parent and borrows the parent's contentHubSearchModule
   * and appComponent.
   */
  private static final class ContentHubSearchComponentImpl implements ContentHubSearchComponent {
    private final ContentHubSearchComponentImpl contentHubSearchComponentImpl = this;

    private final ContentHubComponentImpl contentHubComponentImpl;

    private ContentHubSearchComponentImpl(ContentHubComponentImpl contentHubComponentImplParam) {
      this.contentHubComponentImpl = contentHubComponentImplParam;
    }

    private ContentHubSearchService contentHubSearchService() {
      return ContentHubSearchModule_ProvideContentHubSearchServiceFactory.provideContentHubSearchService(contentHubComponentImpl.contentHubSearchModule, Preconditions.checkNotNullFromComponent(contentHubComponentImpl.appComponent.authRetrofitFactory()));
    }

    @Override
    public ContentHubSearchUseCase searchUseCase() {
      return ContentHubSearchModule_ProvideContentHubSearchUseCaseFactory.provideContentHubSearchUseCase(contentHubComponentImpl.contentHubSearchModule, contentHubSearchService());
    }
  }
}
