/*
 * Passes lifecycle events from a LifecycleOwner on to a ProfilePluginManager, calling its onResume
 * only for ON_RESUME and ignoring every other event.
 */
package com.belvarex.foundation.profile;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ProfilePluginManager_LifecycleAdapter implements GeneratedAdapter {

  final ProfilePluginManager receiver;

  ProfilePluginManager_LifecycleAdapter(ProfilePluginManager receiver) {
    this.receiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // Calls flagged onAny are skipped, because the receiver has no any-event method.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_RESUME) {
      // Without a logger the call always goes through; with one, the logger decides whether
      // onResume is invoked.
      if (!hasLogger || logger.approveCall("onResume", 1)) {
        receiver.onResume();
      }
      return;
    }
  }
}
