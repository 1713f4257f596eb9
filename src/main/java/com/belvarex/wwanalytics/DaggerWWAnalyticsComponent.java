/*
 * Dagger component wiring that turns a caller-supplied WWAnalyticsModule into a
 * WWAnalyticsComponent that hands out Analytics. Callers get a Builder from builder() and must
 * pass a module before build(). The built component keeps that module and asks the provides
 * factory for Analytics on every analytics() call.
 */
package com.belvarex.wwanalytics;

import com.belvarex.analytics.Analytics;

import dagger.internal.Preconditions;

public final class DaggerWWAnalyticsComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private WWAnalyticsModule wWAnalyticsModule;

    private Builder() {
    }

    public Builder wWAnalyticsModule(WWAnalyticsModule wWAnalyticsModule) {
      // checkNotNull rejects a null module right away with NullPointerException, rather than
      // letting it fail later in build().
      this.wWAnalyticsModule = Preconditions.checkNotNull(wWAnalyticsModule);
      return this;
    }

    public WWAnalyticsComponent build() {
      // If wWAnalyticsModule(...) was never called, this throws IllegalStateException, so the
      // module is required.
      Preconditions.checkBuilderRequirement(wWAnalyticsModule, WWAnalyticsModule.class);
      return new WWAnalyticsComponentImpl(wWAnalyticsModule);
    }
  }

  private static final class WWAnalyticsComponentImpl implements WWAnalyticsComponent {
    private final WWAnalyticsModule wWAnalyticsModule;

    private final WWAnalyticsComponentImpl wWAnalyticsComponentImpl = this;

    private WWAnalyticsComponentImpl(WWAnalyticsModule wWAnalyticsModuleParam) {
      this.wWAnalyticsModule = wWAnalyticsModuleParam;
    }

    @Override
    public Analytics analytics() {
      // There is no caching here: each call runs the module's provideAnalytics again, so whether
      // callers share one instance depends on the module.
      return WWAnalyticsModule_ProvideAnalyticsFactory.provideAnalytics(wWAnalyticsModule);
    }
  }
}
