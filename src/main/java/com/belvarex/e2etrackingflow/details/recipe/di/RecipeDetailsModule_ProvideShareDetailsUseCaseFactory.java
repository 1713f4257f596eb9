/*
 * Supplies a ShareDetailsUseCase built from an Android Context, an Env.Provider and a
 * Region.Provider. get() resolves each of the three Providers in order and passes the results with
 * the module to the static method. The static method forwards them in the same order to the
 * module's provider method and rejects a null result.
 */
package com.belvarex.e2etrackingflow.details.recipe.di;

import android.content.Context;

import com.belvarex.food.details.domain.ShareDetailsUseCase;
import com.belvarex.networking.Env;
import com.belvarex.networking.Region;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RecipeDetailsModule_ProvideShareDetailsUseCaseFactory implements Factory<ShareDetailsUseCase> {
  private final RecipeDetailsModule module;

  private final Provider<Context> contextProvider;

  /**
   * Holds a Provider whose value is itself an Env.Provider; get() unwraps only the outer layer and
   * passes the inner one on as webUrl.
   */
  private final Provider<Env.Provider> webUrlProvider;

  /**
   * Like webUrlProvider, this yields a Region.Provider, not a Region, so the module receives a
   * provider it can query later.
   */
  private final Provider<Region.Provider> regionProvider;

  public RecipeDetailsModule_ProvideShareDetailsUseCaseFactory(RecipeDetailsModule module,
      Provider<Context> contextProvider, Provider<Env.Provider> webUrlProvider,
      Provider<Region.Provider> regionProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.webUrlProvider = webUrlProvider;
    this.regionProvider = regionProvider;
  }

  @Override
  public ShareDetailsUseCase get() {
    // The Context, Env.Provider and Region.Provider are passed in that order, matching the module
    // method's parameter list.
    return provideShareDetailsUseCase(module, contextProvider.get(), webUrlProvider.get(), regionProvider.get());
  }

  public static ShareDetailsUseCase provideShareDetailsUseCase(RecipeDetailsModule instance,
      Context context, Env.Provider webUrl, Region.Provider regionProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideShareDetailsUseCase(context, webUrl, regionProvider));
  }
}
