/*
 * Builds the object graph that gives a FeedbackResponseActivity its AppVersion and its
 * FeedbackResponseViewModel. The Builder takes a required AppComponent, creates default module
 * instances and hands all three to the component implementation. Its initialize method wires
 * providers in dependency order: AuthRetrofitFactory from the AppComponent, then FeedbackApi,
 * FeedbackService and FeedbackResponseUseCase. Each of those last three is memoised through
 * DoubleCheck, so one instance is shared for the component's lifetime. inject then fills the
 * activity's fields from this graph.
 */
package com.belvarex.growth.feedback.response.di;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.foundation.di.AppComponent;
import com.belvarex.growth.feedback.data.FeedbackApi;
import com.belvarex.growth.feedback.data.FeedbackService;
import com.belvarex.growth.feedback.di.FeedbackModule;
import com.belvarex.growth.feedback.di.FeedbackModule_ProvideFeedbackApiFactory;
import com.belvarex.growth.feedback.di.FeedbackModule_ProvideFeedbackServiceFactory;
import com.belvarex.growth.feedback.response.domain.FeedbackResponseUseCase;
import com.belvarex.growth.feedback.response.ui.FeedbackResponseActivity;
import com.belvarex.growth.feedback.response.ui.FeedbackResponseActivity_MembersInjector;
import com.belvarex.growth.feedback.response.ui.FeedbackResponseViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFeedbackResponseComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private FeedbackModule feedbackModule;

    private FeedbackResponseModule feedbackResponseModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // Rejects null at once with a NullPointerException, so a missing parent graph fails here and
      // not later inside build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * The module fields are private and the Builder has no setter for them, so both are always
     * null on entry and get fresh default instances. appComponent must have been set first, or
     * checkBuilderRequirement throws IllegalStateException.
     */
    public FeedbackResponseComponent build() {
      if (feedbackModule == null) {
        this.feedbackModule = new FeedbackModule();
      }
      if (feedbackResponseModule == null) {
        this.feedbackResponseModule = new FeedbackResponseModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new FeedbackResponseComponentImpl(feedbackModule, feedbackResponseModule, appComponent);
    }
  }

  private static final class FeedbackResponseComponentImpl implements FeedbackResponseComponent {
    private final FeedbackResponseComponentImpl feedbackResponseComponentImpl = this;

    private Provider<FeedbackApi> provideFeedbackApiProvider;

    private Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

    private Provider<FeedbackService> provideFeedbackServiceProvider;

    private Provider<FeedbackResponseUseCase> provideFeedbackResponseUseCaseProvider;

    private final AppComponent appComponent;

    private FeedbackResponseComponentImpl(FeedbackModule feedbackModuleParam,
        FeedbackResponseModule feedbackResponseModuleParam, AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      initialize(feedbackModuleParam, feedbackResponseModuleParam, appComponentParam);
    }

    /**
     * A new view model is built on every call, but its use case comes from a DoubleCheck provider,
     * so every view model from this component shares one use case.
     */
    private FeedbackResponseViewModel feedbackResponseViewModel() {
      return new FeedbackResponseViewModel(provideFeedbackResponseUseCaseProvider.get());
    }

    private void initialize(final FeedbackModule feedbackModuleParam,
        final FeedbackResponseModule feedbackResponseModuleParam,
        final AppComponent appComponentParam) {
      // Order matters because each provider is built from the ones assigned before it; moving a
      // line above its dependency would capture a null provider that fails on the first get().
      this.authRetrofitFactoryProvider = new AuthRetrofitFactoryProvider(appComponentParam);
      this.provideFeedbackApiProvider = DoubleCheck.provider(FeedbackModule_ProvideFeedbackApiFactory.create(feedbackModuleParam, authRetrofitFactoryProvider));
      this.provideFeedbackServiceProvider = DoubleCheck.provider(FeedbackModule_ProvideFeedbackServiceFactory.create(feedbackModuleParam, provideFeedbackApiProvider));
      this.provideFeedbackResponseUseCaseProvider = DoubleCheck.provider(FeedbackResponseModule_ProvideFeedbackResponseUseCaseFactory.create(feedbackResponseModuleParam, provideFeedbackServiceProvider));
    }

    @Override
    public void inject(FeedbackResponseActivity feedbackResponseActivity) {
      injectFeedbackResponseActivity(feedbackResponseActivity);
    }

    private FeedbackResponseActivity injectFeedbackResponseActivity(
        FeedbackResponseActivity instance) {
      // checkNotNullFromComponent throws NullPointerException if the AppComponent's appVersion()
      // returns null, so a broken parent graph shows up at injection time.
      FeedbackResponseActivity_MembersInjector.injectAppVersion(instance, Preconditions.checkNotNullFromComponent(appComponent.appVersion()));
      // Each injection receives a freshly constructed view model.
      FeedbackResponseActivity_MembersInjector.injectViewModel(instance, feedbackResponseViewModel());
      return instance;
    }

    /**
     * Adapts the AppComponent's authRetrofitFactory() to a Provider. It is not wrapped in
     * DoubleCheck, so every get() asks the AppComponent again and null-checks the result.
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
  }
}
