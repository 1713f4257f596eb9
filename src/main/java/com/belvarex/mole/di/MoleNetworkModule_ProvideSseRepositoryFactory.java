/*
 * Asks the module for an SseRepository of heartbeat data over the given SseService, and throws
 * NullPointerException if the module returns null.
 */
package com.belvarex.mole.di;

import com.belvarex.mole.api.sse.SseHeartbeatData;
import com.belvarex.mole.api.sse.SseRepository;
import com.belvarex.mole.api.sse.SseService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoleNetworkModule_ProvideSseRepositoryFactory {
  public static SseRepository<SseHeartbeatData> provideSseRepository(MoleNetworkModule instance,
      SseService sseServiceOfSseHeartbeatData) {
    return Preconditions.checkNotNullFromProvides(instance.provideSseRepository(sseServiceOfSseHeartbeatData));
  }
}
