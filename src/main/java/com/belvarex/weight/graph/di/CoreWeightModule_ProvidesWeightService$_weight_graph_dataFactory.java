/*
 * Turns a Retrofit instance into a WeightService through CoreWeightModule and null-checks the
 * result.
 */
package com.belvarex.weight.graph.di;

import com.belvarex.weight.graph.data.network.WeightService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public abstract class CoreWeightModule_ProvidesWeightService$_weight_graph_dataFactory implements Factory<WeightService> {
  /**
   * The Retrofit argument has to come from elsewhere in the graph. This method neither creates it
   * nor caches it.
   */
  public static WeightService providesWeightService$_weight_graph_data(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(CoreWeightModule.providesWeightService$_weight_graph_data(retrofit));
  }
}
