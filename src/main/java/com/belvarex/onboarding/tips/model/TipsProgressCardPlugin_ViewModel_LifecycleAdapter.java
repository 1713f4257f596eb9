/*
 * Routes lifecycle events from a LifecycleOwner to a TipsProgressCardPlugin.ViewModel, passing the
 * owner along. ON_RESUME calls its onResume and ON_START calls its onStart.
 */
package com.belvarex.onboarding.tips.model;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class TipsProgressCardPlugin_ViewModel_LifecycleAdapter implements GeneratedAdapter {
  final TipsProgressCardPlugin.ViewModel mReceiver;

  TipsProgressCardPlugin_ViewModel_LifecycleAdapter(TipsProgressCardPlugin.ViewModel receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // The any-event pass does nothing. Only the pass for a specific event reaches the receiver,
    // and events other than resume and start fall through untouched.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_RESUME) {
      // With no logger the call always goes ahead. With a logger, it goes ahead only if
      // approveCall agrees for this method name.
      if (!hasLogger || logger.approveCall("onResume", 2)) {
        mReceiver.onResume(owner);
      }
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      if (!hasLogger || logger.approveCall("onStart", 2)) {
        mReceiver.onStart(owner);
      }
      return;
    }
  }
}
