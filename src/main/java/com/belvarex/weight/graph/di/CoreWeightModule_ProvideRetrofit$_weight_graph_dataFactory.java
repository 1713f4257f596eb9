/*
 * Exposes the Retrofit instance that CoreWeightModule builds from an AuthRetrofitFactory, with a
 * null check applied before it is returned.
 */
package com.belvarex.weight.graph.di;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public abstract class CoreWeightModule_ProvideRetrofit$_weight_graph_dataFactory implements Factory<Retrofit> {
  /**
   * The retrofit factory is forwarded unchanged. This method adds only the null check to the
   * module call.
   */
  public static Retrofit provideRetrofit$_weight_graph_data(AuthRetrofitFactory retrofitFactory) {
    return Preconditions.checkNotNullFromProvides(CoreWeightModule.provideRetrofit$_weight_graph_data(retrofitFactory));
  }
}
