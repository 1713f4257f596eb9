/*
 * Asks the module for the SSE heartbeat connector over a heartbeat repository, and throws
 * NullPointerException when the module returns null. The network component calls it with a newly
 * built repository each time.
 */
package com.belvarex.mole.di;

import com.belvarex.mole.api.sse.SseConnector;
import com.belvarex.mole.api.sse.SseHeartbeatData;
import com.belvarex.mole.api.sse.SseRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoleNetworkModule_ProvidesMoleSseHeartbeatConnectorFactory {
  public static SseConnector<SseHeartbeatData> providesMoleSseHeartbeatConnector(
      MoleNetworkModule instance, SseRepository<SseHeartbeatData> sseRepositoryOfSseHeartbeatData) {
    return Preconditions.checkNotNullFromProvides(instance.providesMoleSseHeartbeatConnector(sseRepositoryOfSseHeartbeatData));
  }
}
