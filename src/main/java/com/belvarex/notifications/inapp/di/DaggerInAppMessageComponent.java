/*
 * Builds the in-app message object graph from an AppComponent and hands out two objects: the
 * inbound message processor and the screen callback. The builder must be given an AppComponent
 * before build(). initialize() then links a chain of providers: application, SQL driver, payload
 * database, payload queue, processor, callback. Every provider after the first is wrapped in
 * DoubleCheck, so each object is created lazily on first get() and then reused for the life of the
 * component instance.
 */
package com.belvarex.notifications.inapp.di;

import android.app.Application;

import app.cash.sqldelight.db.SqlDriver;

import com.belvarex.foundation.di.AppComponent;
import com.belvarex.notifications.db.InAppMessagePayloadDatabase;
import com.belvarex.notifications.inapp.InAppMessageScreenCallback;
import com.belvarex.notifications.inapp.InboundInAppMessageProcessor;
import com.belvarex.notifications.inapp.PayloadQueue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerInAppMessageComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // Preconditions.checkNotNull throws NullPointerException right away on null, so a null
      // AppComponent is rejected here rather than at build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public InAppMessageComponent build() {
      // Throws IllegalStateException if appComponent() was never called, so a component cannot
      // exist without its parent.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new InAppMessageComponentImpl(appComponent);
    }
  }

  private static final class InAppMessageComponentImpl implements InAppMessageComponent {
    private final InAppMessageComponentImpl inAppMessageComponentImpl = this;

    private Provider<Application> applicationProvider;

    private Provider<SqlDriver> provideSqlDriverProvider;

    private Provider<InAppMessagePayloadDatabase> provideInAppMessageDatabaseProvider;

    private Provider<PayloadQueue> providePayloadStorage$_notificationsProvider;

    private Provider<InboundInAppMessageProcessor> provideInBoundInAppMessageProcess$_notificationsProvider;

    private Provider<InAppMessageScreenCallback> provideInAppMessageContextTypeCallback$_notificationsProvider;

    private InAppMessageComponentImpl(AppComponent appComponent) {

      initialize(appComponent);

    }

    /**
     * The order of these assignments is required: each factory is created with the provider
     * assigned just before it. Moving a line up would pass a still-null field into create().
     */
    private void initialize(final AppComponent appComponent) {
      // Not wrapped in DoubleCheck, so each get() asks appComponent.application() again. In
      // practice only the cached SQL driver provider calls it, so it is read once.
      this.applicationProvider = new ApplicationProvider(appComponent);
      // DoubleCheck memoizes the result, so one SqlDriver and, down the chain, one database,
      // queue, processor and callback exist per component.
      this.provideSqlDriverProvider = DoubleCheck.provider(InAppMessageModule_ProvideSqlDriverFactory.create(applicationProvider));
      this.provideInAppMessageDatabaseProvider = DoubleCheck.provider(InAppMessageModule_ProvideInAppMessageDatabaseFactory.create(provideSqlDriverProvider));
      this.providePayloadStorage$_notificationsProvider = DoubleCheck.provider(InAppMessageModule_ProvidePayloadStorage$_notificationsFactory.create(provideInAppMessageDatabaseProvider));
      this.provideInBoundInAppMessageProcess$_notificationsProvider = DoubleCheck.provider(InAppMessageModule_ProvideInBoundInAppMessageProcess$_notificationsFactory.create(providePayloadStorage$_notificationsProvider));
      this.provideInAppMessageContextTypeCallback$_notificationsProvider = DoubleCheck.provider(InAppMessageModule_ProvideInAppMessageContextTypeCallback$_notificationsFactory.create(provideInBoundInAppMessageProcess$_notificationsProvider));
    }

    @Override
    public InboundInAppMessageProcessor inBoundInAppMessageProcessor() {
      // On the first call this also builds the queue, database and driver. Later calls return the
      // same processor.
      return provideInBoundInAppMessageProcess$_notificationsProvider.get();
    }

    @Override
    public InAppMessageScreenCallback inAppMessageScreenCallback() {
      // The callback is built from the same cached processor that inBoundInAppMessageProcessor()
      // returns, so the two share one processor instance.
      return provideInAppMessageContextTypeCallback$_notificationsProvider.get();
    }

    private static final class ApplicationProvider implements Provider<Application> {
      private final AppComponent appComponent;

      ApplicationProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Application get() {
        // Throws NullPointerException if the parent component returns a null Application.
        return Preconditions.checkNotNullFromComponent(appComponent.application());
      }
    }
  }
}
