/*
 * Fills the three @Inject fields of QuickAddFragment. It keeps one provider per field and calls
 * each provider's get() once for every injectMembers call, assigning the result directly to the
 * fragment's package-visible field.
 */
package com.belvarex.food.calculator;

import com.belvarex.food.common.manager.ModelManagerTracking;
import com.belvarex.food.common.manager.TrackerDateManager;
import com.belvarex.food.tracking.TrackingOmnitureHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuickAddFragment_MembersInjector implements MembersInjector<QuickAddFragment> {
    private final Provider<ModelManagerTracking> modelManagerTrackingProvider;
    private final Provider<TrackerDateManager> trackerDateManagerProvider;
    private final Provider<TrackingOmnitureHelper> trackingOmnitureHelperProvider;

    public QuickAddFragment_MembersInjector(Provider<ModelManagerTracking> modelManagerTrackingProvider, Provider<TrackerDateManager> trackerDateManagerProvider, Provider<TrackingOmnitureHelper> trackingOmnitureHelperProvider) {
        // These asserts are only checked when Java assertions are enabled. Otherwise a null
        // provider surfaces later as a NullPointerException inside injectMembers.
        assert modelManagerTrackingProvider != null;
        this.modelManagerTrackingProvider = modelManagerTrackingProvider;
        assert trackerDateManagerProvider != null;
        this.trackerDateManagerProvider = trackerDateManagerProvider;
        assert trackingOmnitureHelperProvider != null;
        this.trackingOmnitureHelperProvider = trackingOmnitureHelperProvider;
    }

    /**
     * Static factory that does exactly what the constructor does.
     */
    public static MembersInjector<QuickAddFragment> create(Provider<ModelManagerTracking> modelManagerTrackingProvider, Provider<TrackerDateManager> trackerDateManagerProvider, Provider<TrackingOmnitureHelper> trackingOmnitureHelperProvider) {
        return new QuickAddFragment_MembersInjector(modelManagerTrackingProvider, trackerDateManagerProvider, trackingOmnitureHelperProvider);
    }

    @Override
    public void injectMembers(QuickAddFragment instance) {
        // A null target fails immediately with a descriptive NullPointerException instead of
        // failing on the first field assignment.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.modelManagerTracking = modelManagerTrackingProvider.get();
            instance.trackerDateManager = trackerDateManagerProvider.get();
            instance.trackingOmnitureHelper = trackingOmnitureHelperProvider.get();
        }
    }
}
