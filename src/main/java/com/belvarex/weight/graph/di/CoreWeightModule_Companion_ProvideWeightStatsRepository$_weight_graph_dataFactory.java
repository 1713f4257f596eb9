/*
 * Supplies a WeightStatsRepository that the CoreWeightModule companion builds from the
 * Application, and passes it through Dagger's Preconditions before handing it on.
 */
package com.belvarex.weight.graph.di;

import android.app.Application;

import com.belvarex.datamanager.weight.net.WeightStatsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class CoreWeightModule_Companion_ProvideWeightStatsRepository$_weight_graph_dataFactory implements Factory<WeightStatsRepository> {
  public static WeightStatsRepository provideWeightStatsRepository$_weight_graph_data(Application app) {
    // checkNotNullFromProvides throws NullPointerException if the companion returns null, so a
    // null repository never comes back from here.
    return Preconditions.checkNotNullFromProvides(CoreWeightModule.Companion.provideWeightStatsRepository$_weight_graph_data(app));
  }
}
