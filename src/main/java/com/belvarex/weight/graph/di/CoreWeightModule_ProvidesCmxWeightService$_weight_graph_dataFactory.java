/*
 * Obtains a CmxWeightService from CoreWeightModule. The module takes the AuthRetrofitFactory
 * directly, whereas the WeightService path in this package starts from a ready Retrofit.
 */
package com.belvarex.weight.graph.di;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.weight.graph.data.network.CmxWeightService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class CoreWeightModule_ProvidesCmxWeightService$_weight_graph_dataFactory implements Factory<CmxWeightService> {
  public static CmxWeightService providesCmxWeightService$_weight_graph_data(AuthRetrofitFactory retrofitFactory) {
    // A null from the module method raises NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(CoreWeightModule.providesCmxWeightService$_weight_graph_data(retrofitFactory));
  }
}
