/*
 * Builds the object graph for the weight-milestone screen. The builder takes a required
 * AppComponent and creates a default WeightMilestoneModule, then hands both to the component
 * implementation. That implementation wires every provider once, in its constructor. The auth
 * Retrofit factory and the user manager are read from the AppComponent on demand; the service is
 * built from the Retrofit factory, and the repository from the service and the user manager.
 * Service and repository are each wrapped in DoubleCheck, so the component creates each of them at
 * most once and reuses it. The use-case methods build a new use case on every call, and all of
 * them share that one repository.
 */
package com.belvarex.weightmilestone.di;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.foundation.di.AppComponent;
import com.belvarex.weightmilestone.data.repository.WeightMilestoneRepository;
import com.belvarex.weightmilestone.data.services.WeightMilestoneService;
import com.belvarex.weightmilestone.domain.usecase.GetWeightMilestoneUseCase;
import com.belvarex.weightmilestone.domain.usecase.ReorderGoalWeightMilestonesUseCase;
import com.belvarex.weightmilestone.ui.WeightMilestonesActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerWeightMilestoneComponent {
  /**
   * Each call returns a new, empty builder; appComponent(...) must be called before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Nothing in this builder assigns this field except build(), so build() supplies a fresh
     * module.
     */
    private WeightMilestoneModule weightMilestoneModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // Rejecting null here makes a bad argument fail at the call site, not later inside build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public WeightMilestoneComponent build() {
      if (weightMilestoneModule == null) {
        this.weightMilestoneModule = new WeightMilestoneModule();
      }
      // Throws IllegalStateException if appComponent(...) was never called, so a half-configured
      // component cannot be built.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new WeightMilestoneComponentImpl(weightMilestoneModule, appComponent);
    }
  }

  private static final class WeightMilestoneComponentImpl implements WeightMilestoneComponent {
    private final WeightMilestoneComponentImpl weightMilestoneComponentImpl = this;

    private Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

    private Provider<WeightMilestoneService> provideWeightMilestoneService$_weight_milestoneProvider;

    private Provider<UserManager> userManagerProvider;

    private Provider<WeightMilestoneRepository> provideWeightMileStoneRepository$_weight_milestoneProvider;

    private WeightMilestoneComponentImpl(WeightMilestoneModule weightMilestoneModule,
        AppComponent appComponent) {

      initialize(weightMilestoneModule, appComponent);

    }

    /**
     * The order matters: the service provider must exist before it is passed to the repository
     * factory, or the factory would capture null.
     */
    private void initialize(final WeightMilestoneModule weightMilestoneModule,
        final AppComponent appComponent) {
      // Reads from the AppComponent on every get() with no caching of its own; it is only reached
      // through the cached service provider.
      this.authRetrofitFactoryProvider = new AuthRetrofitFactoryProvider(appComponent);
      this.provideWeightMilestoneService$_weight_milestoneProvider = DoubleCheck.provider(
          WeightMilestoneModule_ProvideWeightMilestoneService$_weight_milestoneFactory.create(weightMilestoneModule, authRetrofitFactoryProvider));

      this.userManagerProvider = new UserManagerProvider(appComponent);
      this.provideWeightMileStoneRepository$_weight_milestoneProvider = DoubleCheck.provider(
          WeightMilestoneModule_ProvideWeightMileStoneRepository$_weight_milestoneFactory.create(weightMilestoneModule, provideWeightMilestoneService$_weight_milestoneProvider, userManagerProvider));
    }

    @Override public void inject(WeightMilestonesActivity activity) {
    }

    @Override public GetWeightMilestoneUseCase provideGetWeightMilestoneUseCase() {
      // The first call builds the whole chain (Retrofit factory, service, repository); later calls
      // reuse the cached repository.
      return new GetWeightMilestoneUseCase(provideWeightMileStoneRepository$_weight_milestoneProvider.get());
    }

    @Override public ReorderGoalWeightMilestonesUseCase provideReorderGoalWeightMilestoneUseCase(
        ) {
      // Needs no dependencies, so every call returns a fresh, independent instance.
      return new ReorderGoalWeightMilestonesUseCase();
    }

    private static final class AuthRetrofitFactoryProvider implements Provider<AuthRetrofitFactory> {
      private final AppComponent appComponent;

      AuthRetrofitFactoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override public AuthRetrofitFactory get() {
        // Throws NullPointerException if the AppComponent hands back null, naming the component
        // method instead of failing later.
        return Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory());
      }
    }

    private static final class UserManagerProvider implements Provider<UserManager> {
      private final AppComponent appComponent;

      UserManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override public UserManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.userManager());
      }
    }
  }
}
