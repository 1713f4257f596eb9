/*
 * Builds the InboundInAppMessageProcessor from a PayloadQueue through InAppMessageModule.INSTANCE.
 * get() first resolves the queue, which may in turn resolve the database and driver. Only then
 * does it call the module. The factory caches nothing, so each get() yields a fresh processor
 * unless the caller memoizes it, as the component does.
 */
package com.belvarex.notifications.inapp.di;

import com.belvarex.notifications.inapp.InboundInAppMessageProcessor;
import com.belvarex.notifications.inapp.PayloadQueue;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InAppMessageModule_ProvideInBoundInAppMessageProcess$_notificationsFactory implements Factory<InboundInAppMessageProcessor> {
  private final Provider<PayloadQueue> payloadQueueProvider;

  public InAppMessageModule_ProvideInBoundInAppMessageProcess$_notificationsFactory(
      Provider<PayloadQueue> payloadQueueProvider) {
    this.payloadQueueProvider = payloadQueueProvider;
  }

  @Override
  public InboundInAppMessageProcessor get() {
    return provideInBoundInAppMessageProcess$_notifications(payloadQueueProvider.get());
  }

  /**
   * Stores the queue provider without calling it, so building the graph stays lazy.
   */
  public static InAppMessageModule_ProvideInBoundInAppMessageProcess$_notificationsFactory create(
      Provider<PayloadQueue> payloadQueueProvider) {
    return new InAppMessageModule_ProvideInBoundInAppMessageProcess$_notificationsFactory(payloadQueueProvider);
  }

  public static InboundInAppMessageProcessor provideInBoundInAppMessageProcess$_notifications(
      PayloadQueue payloadQueue) {
    // Rejects a null processor from the module with NullPointerException.
    return Preconditions.checkNotNullFromProvides(InAppMessageModule.INSTANCE.provideInBoundInAppMessageProcess$_notifications(payloadQueue));
  }
}
