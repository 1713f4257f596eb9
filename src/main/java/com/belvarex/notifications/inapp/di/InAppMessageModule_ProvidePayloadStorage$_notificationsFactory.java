/*
 * Wraps the payload database in a PayloadQueue by passing it to InAppMessageModule.INSTANCE. Each
 * get() resolves the database provider first, then asks the module for a new queue. Sharing one
 * queue between the processor and other consumers depends on the DoubleCheck wrapper in the
 * component.
 */
package com.belvarex.notifications.inapp.di;

import com.belvarex.notifications.db.InAppMessagePayloadDatabase;
import com.belvarex.notifications.inapp.PayloadQueue;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InAppMessageModule_ProvidePayloadStorage$_notificationsFactory implements Factory<PayloadQueue> {
  private final Provider<InAppMessagePayloadDatabase> dataBaseProvider;

  public InAppMessageModule_ProvidePayloadStorage$_notificationsFactory(
      Provider<InAppMessagePayloadDatabase> dataBaseProvider) {
    this.dataBaseProvider = dataBaseProvider;
  }

  @Override
  public PayloadQueue get() {
    return providePayloadStorage$_notifications(dataBaseProvider.get());
  }

  /**
   * Keeps only the database provider; the database is not opened until get().
   */
  public static InAppMessageModule_ProvidePayloadStorage$_notificationsFactory create(
      Provider<InAppMessagePayloadDatabase> dataBaseProvider) {
    return new InAppMessageModule_ProvidePayloadStorage$_notificationsFactory(dataBaseProvider);
  }

  public static PayloadQueue providePayloadStorage$_notifications(InAppMessagePayloadDatabase dataBase) {
    // Throws NullPointerException if the module returns a null queue.
    return Preconditions.checkNotNullFromProvides(InAppMessageModule.INSTANCE.providePayloadStorage$_notifications(dataBase));
  }
}
