/*
 * Builds the object graph behind AppRater. The builder requires an AppComponent and fills in
 * default modules. The component then chains providers: preferences come from the AppComponent and
 * feed a cached AppRaterRepository, which in turn feeds a cached AppRaterUseCase. Each appRater()
 * call returns a new AppRater wrapped around that one shared use case.
 */
package com.belvarex.growth.feedback.apprater.di;

import com.belvarex.foundation.di.AppComponent;
import com.belvarex.foundation.manager.PersistentPreferencesManager;
import com.belvarex.growth.feedback.apprater.AppRater;
import com.belvarex.growth.feedback.apprater.domain.AppRaterUseCase;
import com.belvarex.growth.feedback.data.AppRaterRepository;
import com.belvarex.growth.feedback.di.FeedbackModule;
import com.belvarex.growth.feedback.di.FeedbackModule_AppRaterRepositoryFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppRaterComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private FeedbackModule feedbackModule;

    private AppRaterModule appRaterModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Rejects null at once with NullPointerException; if this method is never called, the gap only
     * shows up at build().
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Modules are created with their no-argument constructors when none was supplied; the
     * AppComponent has no default, so checkBuilderRequirement throws IllegalStateException when
     * appComponent() was skipped.
     */
    public AppRaterComponent build() {
      if (feedbackModule == null) {
        this.feedbackModule = new FeedbackModule();
      }
      if (appRaterModule == null) {
        this.appRaterModule = new AppRaterModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new AppRaterComponentImpl(feedbackModule, appRaterModule, appComponent);
    }
  }

  private static final class AppRaterComponentImpl implements AppRaterComponent {
    private final AppRaterComponentImpl appRaterComponentImpl = this;

    private Provider<PersistentPreferencesManager> persistentPreferencesManagerProvider;

    private Provider<AppRaterRepository> appRaterRepositoryProvider;

    private Provider<AppRaterUseCase> appRaterUseCaseProvider;

    private AppRaterComponentImpl(FeedbackModule feedbackModule, AppRaterModule appRaterModule,
        AppComponent appComponent) {

      initialize(feedbackModule, appRaterModule, appComponent);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final FeedbackModule feedbackModule, final AppRaterModule appRaterModule,
        final AppComponent appComponent) {
      // Order matters: the repository factory needs the preferences provider to exist, and the
      // use-case factory needs the repository provider.
      this.persistentPreferencesManagerProvider = new PersistentPreferencesManagerProvider(appComponent);
      // DoubleCheck keeps the first repository built and returns it on every later get() for the
      // life of this component.
      this.appRaterRepositoryProvider = DoubleCheck.provider(FeedbackModule_AppRaterRepositoryFactory.create(feedbackModule, persistentPreferencesManagerProvider));
      this.appRaterUseCaseProvider = DoubleCheck.provider(AppRaterModule_AppRaterUseCaseFactory.create(appRaterModule, appRaterRepositoryProvider));
    }

    @Override
    public AppRater appRater() {
      // Builds a new AppRater on every call, but all of them share the single cached use case.
      return new AppRater(appRaterUseCaseProvider.get());
    }

    /**
     * Reads the preferences manager from the AppComponent on every get() without caching; a null
     * from the AppComponent throws NullPointerException.
     */
    private static final class PersistentPreferencesManagerProvider implements Provider<PersistentPreferencesManager> {
      private final AppComponent appComponent;

      PersistentPreferencesManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public PersistentPreferencesManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.persistentPreferencesManager());
      }
    }
  }
}
