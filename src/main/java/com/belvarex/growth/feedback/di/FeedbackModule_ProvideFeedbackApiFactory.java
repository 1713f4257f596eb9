/*
 * Produces a FeedbackApi from an AuthRetrofitFactory. get() fetches the factory from its provider
 * and passes it to the provideFeedbackApi method of the held FeedbackModule instance, running that
 * method again on every call.
 */
package com.belvarex.growth.feedback.di;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.growth.feedback.data.FeedbackApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedbackModule_ProvideFeedbackApiFactory implements Factory<FeedbackApi> {
  private final FeedbackModule module;

  private final Provider<AuthRetrofitFactory> authRetrofitProvider;

  public FeedbackModule_ProvideFeedbackApiFactory(FeedbackModule module,
      Provider<AuthRetrofitFactory> authRetrofitProvider) {
    this.module = module;
    this.authRetrofitProvider = authRetrofitProvider;
  }

  @Override
  public FeedbackApi get() {
    return provideFeedbackApi(module, authRetrofitProvider.get());
  }

  public static FeedbackModule_ProvideFeedbackApiFactory create(FeedbackModule module,
      Provider<AuthRetrofitFactory> authRetrofitProvider) {
    return new FeedbackModule_ProvideFeedbackApiFactory(module, authRetrofitProvider);
  }

  /**
   * A null FeedbackApi from the module throws NullPointerException here; as a
   * Factory<FeedbackApi>, this class can serve as the Provider<FeedbackApi> that the
   * feedback-service factory takes.
   */
  public static FeedbackApi provideFeedbackApi(FeedbackModule instance,
      AuthRetrofitFactory authRetrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideFeedbackApi(authRetrofit));
  }
}
