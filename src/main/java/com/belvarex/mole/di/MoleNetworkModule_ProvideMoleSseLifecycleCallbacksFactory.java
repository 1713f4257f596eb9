/*
 * Combines the login event tracker and the SSE heartbeat connector into lifecycle callbacks
 * through the module, and throws NullPointerException on a null result. In the network component
 * the tracker is the shared memoized one, while the connector is rebuilt on each call.
 */
package com.belvarex.mole.di;

import com.belvarex.mole.api.sse.SseConnector;
import com.belvarex.mole.api.sse.SseHeartbeatData;
import com.belvarex.mole.callbacks.MoleLoginEventTracker;
import com.belvarex.mole.callbacks.MoleSseLifecycleCallbacks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoleNetworkModule_ProvideMoleSseLifecycleCallbacksFactory {
  public static MoleSseLifecycleCallbacks provideMoleSseLifecycleCallbacks(MoleNetworkModule instance,
      MoleLoginEventTracker moleLoginEventTracker,
      SseConnector<SseHeartbeatData> sseHeartbeatConnector) {
    return Preconditions.checkNotNullFromProvides(instance.provideMoleSseLifecycleCallbacks(moleLoginEventTracker, sseHeartbeatConnector));
  }
}
