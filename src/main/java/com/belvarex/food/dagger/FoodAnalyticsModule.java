/*
 * Builds the analytics objects for the food features: a shared AbstractAnalytics taken from the
 * running application, a FoodAnalytics wrapping it, and several feature helpers that each wrap a
 * FoodAnalytics. The generated factories in this package call these methods and pass in the values
 * their providers supply. None of the helper methods caches its result, so each call creates a new
 * object.
 */
package com.belvarex.food.dagger;

import android.support.annotation.NonNull;

import com.belvarex.food.analytics.FoodAnalytics;
import com.belvarex.food.barcodescanner.ScannerOmnitureHelper;
import com.belvarex.food.builder.BuilderOmnitureHelper;
import com.belvarex.food.settings.SettingsOmnitureHelper;
import com.belvarex.food.smartpointsconverter.SmartPointsConverterOmnitureHelper;
import com.belvarex.food.tracking.TrackingOmnitureHelper;
import com.belvarex.food.trackyesterday.TrackYesterdayOmnitureHelper;
import com.belvarex.foundation.BaseApplication;
import com.belvarex.foundation.analytics.AbstractAnalytics;

public class FoodAnalyticsModule {
    public FoodAnalyticsModule() {
    }

    @NonNull
    public AbstractAnalytics provideAbstractAnalytics() {
        // The static context is cast to BaseApplication, so a ClassCastException results if the
        // application is not a BaseApplication; the analytics instance returned is the one that
        // application already holds.
        return ((BaseApplication) BaseApplication.getContext()).getAbstractAnalytics();
    }

    @NonNull
    FoodAnalytics provideFoodOmniture(@NonNull AbstractAnalytics abstractAnalytics) {
        // Every helper method below takes this FoodAnalytics rather than the AbstractAnalytics
        // directly.
        return new FoodAnalytics(abstractAnalytics);
    }

    @NonNull
    ScannerOmnitureHelper provideScannerOmnitureHelper(@NonNull FoodAnalytics analytics) {
        return new ScannerOmnitureHelper(analytics);
    }

    @NonNull
    TrackingOmnitureHelper provideTrackingOmnitureHelper(@NonNull FoodAnalytics analytics) {
        return new TrackingOmnitureHelper(analytics);
    }

    @NonNull
    SmartPointsConverterOmnitureHelper provideSmartPointsConverterOmnitureHelper(@NonNull FoodAnalytics analytics) {
        return new SmartPointsConverterOmnitureHelper(analytics);
    }

    @NonNull
    BuilderOmnitureHelper provideBuilderOmnitureHelper(@NonNull FoodAnalytics analytics) {
        return new BuilderOmnitureHelper(analytics);
    }

    @NonNull
    SettingsOmnitureHelper provideSettingsOmnitureHelper(@NonNull FoodAnalytics analytics) {
        return new SettingsOmnitureHelper(analytics);
    }

    @NonNull
    TrackYesterdayOmnitureHelper provideTrackYesterdayOmnitureHelper(@NonNull FoodAnalytics analytics) {
        return new TrackYesterdayOmnitureHelper(analytics);
    }
}
