/*
 * Fans each tracking call out to every analytics object in a collection. The base class's final
 * methods add standard parameters and then call the Internal hooks. Here that stage does nothing,
 * and each hook calls a child's own public method, so every child adds its own standard and user
 * parameters. AnalyticsInfo calls are forwarded unchanged.
 */
package com.belvarex.foundation.analytics;

import android.annotation.SuppressLint;

import com.belvarex.foundation.BaseApplication;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Runs multiple {@link AbstractAnalytics} implementations.
 * <p>
 * Useful if you need to use multiple analytics frameworks.
 */
public final class CompositeAnalytics extends AbstractAnalytics {

    /**
     * Stored as given and iterated in its own order on every call.
     */
    private final Collection<AbstractAnalytics> analytics;

    public CompositeAnalytics(BaseApplication application, Collection<AbstractAnalytics> analytics) {
        super(application);
        this.analytics = analytics;
    }

    @Override protected void trackActionInternal(String name, Map<String, Object> params) {
        for (AbstractAnalytics a : analytics) {
            // A fresh copy is needed because the base class hands the hook an unmodifiable map,
            // while the child's own trackAction puts its standard parameters into the map. The
            // copy also keeps one child's additions out of the next child's map.
            a.trackAction(name, new HashMap<>(params));
        }
    }

    @Override public void trackAction(AnalyticsInfo info) {
        for (AbstractAnalytics a : analytics) {
            a.trackAction(info);
        }
    }

    @Override protected void trackPageNameInternal(String name, Map<String, Object> params) {
        for (AbstractAnalytics a : analytics) {
            a.trackPageName(name, new HashMap<>(params));
        }
    }

    @Override public void trackPageName(AnalyticsInfo info) {
        for (AbstractAnalytics a : analytics) {
            a.trackPageName(info);
        }
    }

    @Override protected void trackStateInternal(String name, Map<String, Object> params) {
        for (AbstractAnalytics a : analytics) {
            a.trackState(name, new HashMap<>(params));
        }
    }

    /**
     * Left empty so the composite adds nothing that each child would then add again.
     */
    @Override @SuppressLint("MissingSuperCall")
    protected void applyStandardParameters(Map<String, Object> params) {
        // Nothing to do because underlying analytics handle populating standard parameters.
    }

    @Override protected void applyUserProperties(Map<String, Object> params, Map<String, Object> props) {
        // Nothing to do because underlying analytics handle populating user properties.
    }
}
