/*
 * Builds the trends feature's objects on top of an outer AppComponent. A caller gets a Builder,
 * must supply a non-null AppComponent, and build() wraps it in a TrendsComponentImpl. Each request
 * for the status use case runs one chain: a Retrofit from the app's AuthRetrofitFactory, then
 * TrendsService, then the repository, then the use case. Nothing is cached, so every call rebuilds
 * that chain. The user manager is read from the AppComponent, and the coroutine scope comes from
 * TrendsModule.
 */
package com.belvarex.trends.di;

import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.foundation.di.AppComponent;
import com.belvarex.trends.data.TrendsRepositoryImpl;
import com.belvarex.trends.domain.usecase.TrendsStatusUseCase;
import com.belvarex.trends.domain.usecase.TrendsStatusUseCaseImpl;
import com.belvarex.trends.service.TrendsService;

import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

import retrofit2.Retrofit;

public final class DaggerTrendsComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // Null is rejected here, so a missing dependency fails at this call rather than later in
      // build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public TrendsComponent build() {
      // Throws IllegalStateException if appComponent() was never called on this builder.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new TrendsComponentImpl(appComponent);
    }
  }

  private static final class TrendsComponentImpl implements TrendsComponent {
    private final AppComponent appComponent;

    private final TrendsComponentImpl trendsComponentImpl = this;

    private TrendsComponentImpl(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }

    private Retrofit envelopedRetrofitRetrofit() {
      // Throws NullPointerException if the AppComponent returns a null AuthRetrofitFactory.
      return TrendsModule_ProvideRetrofit$_trendsFactory.provideRetrofit$_trends(Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory()));
    }

    private TrendsService trendsService() {
      return TrendsModule_ProvidesTrendsService$_trendsFactory.providesTrendsService$_trends(envelopedRetrofitRetrofit());
    }

    private TrendsRepositoryImpl trendsRepositoryImpl() {
      return new TrendsRepositoryImpl(trendsService());
    }

    private TrendsStatusUseCaseImpl trendsStatusUseCaseImpl() {
      // Creates a new repository and a new use case on every call, so callers never share these
      // instances.
      return new TrendsStatusUseCaseImpl(trendsRepositoryImpl());
    }

    @Override
    public TrendsStatusUseCase provideTrendsStatusUseCase() {
      return trendsStatusUseCaseImpl();
    }

    @Override
    public UserManager provideUserManager() {
      return Preconditions.checkNotNullFromComponent(appComponent.userManager());
    }

    @Override
    public CoroutineScope provideIoSupervisorScope() {
      return TrendsModule_ProvideIoSupervisorScope$_trendsFactory.provideIoSupervisorScope$_trends();
    }
  }
}
