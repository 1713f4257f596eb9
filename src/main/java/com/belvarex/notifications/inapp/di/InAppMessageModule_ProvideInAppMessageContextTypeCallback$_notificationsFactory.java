/*
 * Supplies the InAppMessageScreenCallback by taking a processor from its provider and passing it
 * to InAppMessageModule.INSTANCE. get() keeps no cache: every call resolves the processor and asks
 * the module again. Reuse therefore comes only from the DoubleCheck wrapper the component puts
 * around this factory.
 */
package com.belvarex.notifications.inapp.di;

import com.belvarex.notifications.inapp.InAppMessageScreenCallback;
import com.belvarex.notifications.inapp.InboundInAppMessageProcessor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InAppMessageModule_ProvideInAppMessageContextTypeCallback$_notificationsFactory implements Factory<InAppMessageScreenCallback> {
  private final Provider<InboundInAppMessageProcessor> processorProvider;

  public InAppMessageModule_ProvideInAppMessageContextTypeCallback$_notificationsFactory(
      Provider<InboundInAppMessageProcessor> processorProvider) {
    this.processorProvider = processorProvider;
  }

  @Override
  public InAppMessageScreenCallback get() {
    return provideInAppMessageContextTypeCallback$_notifications(processorProvider.get());
  }

  /**
   * Only stores the provider; nothing is resolved until get() is called.
   */
  public static InAppMessageModule_ProvideInAppMessageContextTypeCallback$_notificationsFactory create(
      Provider<InboundInAppMessageProcessor> processorProvider) {
    return new InAppMessageModule_ProvideInAppMessageContextTypeCallback$_notificationsFactory(processorProvider);
  }

  public static InAppMessageScreenCallback provideInAppMessageContextTypeCallback$_notifications(
      InboundInAppMessageProcessor processor) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null callback never enters the graph.
    return Preconditions.checkNotNullFromProvides(InAppMessageModule.INSTANCE.provideInAppMessageContextTypeCallback$_notifications(processor));
  }
}
