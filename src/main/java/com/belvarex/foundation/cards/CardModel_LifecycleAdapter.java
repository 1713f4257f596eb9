/*
 * Routes lifecycle events from a LifecycleOwner to the wrapped CardModel and forwards only
 * ON_RESUME, to its onResume(owner).
 */
package com.belvarex.foundation.cards;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class CardModel_LifecycleAdapter implements GeneratedAdapter {
    final CardModel mReceiver;

    CardModel_LifecycleAdapter(CardModel receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Nothing here handles ON_ANY, so the any-event pass returns without calling anything.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            // Without a logger the call always runs. With one, approveCall decides, given the
            // method name and the value 2.
            if (!hasLogger || logger.approveCall("onResume", 2)) {
                mReceiver.onResume(owner);
            }
            return;
        }
    }
}
