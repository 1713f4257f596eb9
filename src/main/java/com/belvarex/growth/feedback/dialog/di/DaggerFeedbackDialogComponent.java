/*
 * Builds the graph behind FeedbackDialogFragment. The builder requires an AppComponent and
 * supplies default instances of both modules. The component chains preferences from the
 * AppComponent into a cached AppRaterRepository, and that repository into a cached
 * FeedbackDialogUseCase. inject() fills the fragment's application and app-version fields straight
 * from the AppComponent, while getFeedbackDialogUseCase() returns the one cached use case. Its
 * repository is separate from the one an AppRater component holds, because each component wraps
 * its own DoubleCheck.
 */
package com.belvarex.growth.feedback.dialog.di;

import com.belvarex.foundation.di.AppComponent;
import com.belvarex.foundation.manager.PersistentPreferencesManager;
import com.belvarex.growth.feedback.data.AppRaterRepository;
import com.belvarex.growth.feedback.di.FeedbackModule;
import com.belvarex.growth.feedback.di.FeedbackModule_AppRaterRepositoryFactory;
import com.belvarex.growth.feedback.dialog.domain.FeedbackDialogUseCase;
import com.belvarex.growth.feedback.dialog.ui.FeedbackDialogFragment;
import com.belvarex.growth.feedback.dialog.ui.FeedbackDialogFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFeedbackDialogComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private FeedbackModule feedbackModule;

    private FeedbackDialogModule feedbackDialogModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Null is rejected at once with NullPointerException; if this call is skipped entirely, the
     * gap is only caught at build().
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Missing modules get default instances, but a missing AppComponent makes
     * checkBuilderRequirement throw IllegalStateException.
     */
    public FeedbackDialogComponent build() {
      if (feedbackModule == null) {
        this.feedbackModule = new FeedbackModule();
      }
      if (feedbackDialogModule == null) {
        this.feedbackDialogModule = new FeedbackDialogModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new FeedbackDialogComponentImpl(feedbackModule, feedbackDialogModule, appComponent);
    }
  }

  private static final class FeedbackDialogComponentImpl implements FeedbackDialogComponent {
    private final FeedbackDialogComponentImpl feedbackDialogComponentImpl = this;

    /**
     * Kept as a field, unlike in the AppRater component, because injectFeedbackDialogFragment
     * reads from it on every inject() call.
     */
    private final AppComponent appComponent;

    private Provider<PersistentPreferencesManager> persistentPreferencesManagerProvider;

    private Provider<AppRaterRepository> appRaterRepositoryProvider;

    private Provider<FeedbackDialogUseCase> provideFeedbackDialogUseCaseProvider;

    private FeedbackDialogComponentImpl(FeedbackModule feedbackModule,
        FeedbackDialogModule feedbackDialogModule, AppComponent appComponent) {
      this.appComponent = appComponent;

      initialize(feedbackModule, feedbackDialogModule, appComponent);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final FeedbackModule feedbackModule,
        final FeedbackDialogModule feedbackDialogModule, final AppComponent appComponent) {
      // Providers are built in dependency order: first preferences, then the repository that needs
      // them, then the use case that needs the repository.
      this.persistentPreferencesManagerProvider = new PersistentPreferencesManagerProvider(appComponent);
      this.appRaterRepositoryProvider = DoubleCheck.provider(FeedbackModule_AppRaterRepositoryFactory.create(feedbackModule, persistentPreferencesManagerProvider));
      // Because of DoubleCheck, every getFeedbackDialogUseCase() call on this component returns
      // the same use case instance.
      this.provideFeedbackDialogUseCaseProvider = DoubleCheck.provider(FeedbackDialogModule_ProvideFeedbackDialogUseCaseFactory.create(feedbackDialogModule, appRaterRepositoryProvider));
    }

    @Override
    public void inject(FeedbackDialogFragment feedbackDialogFragment) {
      injectFeedbackDialogFragment(feedbackDialogFragment);
    }

    @Override
    public FeedbackDialogUseCase getFeedbackDialogUseCase() {
      return provideFeedbackDialogUseCaseProvider.get();
    }

    private FeedbackDialogFragment injectFeedbackDialogFragment(
        FeedbackDialogFragment instance) {
      // Both values are fetched from the AppComponent on each injection, not cached; a null
      // application or app version throws NullPointerException before that field is set.
      FeedbackDialogFragment_MembersInjector.injectApplication(instance, Preconditions.checkNotNullFromComponent(appComponent.application()));
      FeedbackDialogFragment_MembersInjector.injectAppVersion(instance, Preconditions.checkNotNullFromComponent(appComponent.appVersion()));
      return instance;
    }

    private static final class PersistentPreferencesManagerProvider implements Provider<PersistentPreferencesManager> {
      private final AppComponent appComponent;

      PersistentPreferencesManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      /**
       * Asks the AppComponent again on each call, but since the repository provider is cached,
       * this only runs when that repository is first built.
       */
      @Override
      public PersistentPreferencesManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.persistentPreferencesManager());
      }
    }
  }
}
