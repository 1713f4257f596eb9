/*
 * Supplies Gson to the dependency graph by calling provideGson on the module it was given. Each
 * get builds a new instance.
 */
package com.belvarex.community.common.dagger;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommunityModule_ProvideGsonFactory implements Factory<Gson> {
  private final CommunityModule module;

  public CommunityModule_ProvideGsonFactory(CommunityModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return proxyProvideGson(module);
  }

  public static Gson proxyProvideGson(CommunityModule instance) {
    // A null from provideGson throws here, with this message, instead of reaching a consumer.
    return Preconditions.checkNotNull(instance.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
