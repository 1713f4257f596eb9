/*
 * Drives a shared screen header: a parent arrow, a region picker and a dev-mode control handed to
 * DevModeHelper. setOnRegionChangedListener stores the ResLookup and FeatureManager, shows the
 * region icon and wires its click to a RegionDialog. The dialog's callback reads those stored
 * fields, so that method must run before any region is picked. A region change updates the global
 * region, the hosts, the remote config and the locale before the caller hears of it.
 */
package com.belvarex.auth.ui;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.belvarex.auth.R;
import com.belvarex.auth.ui.activity.DevModeHelper;
import com.belvarex.foundation.localization.Region;
import com.belvarex.foundation.localization.RegionUtil;
import com.belvarex.foundation.localization.ResLookup;
import com.belvarex.foundation.networking.util.Host;
import com.belvarex.foundation.ui.dialog.RegionDialog;
import com.belvarex.foundation.whisper.FeatureManager;

public class CommonHeaderManager {
    private ImageView parentArrowView;

    private ImageView regionView;

    private Activity activity;

    private DevModeHelper devModeHelper;

    private ResLookup resLookup;
    private FeatureManager featureManager;


    /**
     * The featureManager argument goes only to DevModeHelper; the featureManager and resLookup
     * fields stay null until setOnRegionChangedListener runs.
     */
    public CommonHeaderManager(@NonNull Activity activity, @NonNull FeatureManager featureManager, @NonNull View content, boolean displaySmartLockForPasswords) {
        this.activity = activity;
        parentArrowView = (ImageView) content.findViewById(R.id.parent_arrow);

        regionView = (ImageView) content.findViewById(R.id.region_view);
        devModeHelper = new DevModeHelper(activity, content, featureManager, displaySmartLockForPasswords);
    }

    public void setParentArrowListener(@NonNull View.OnClickListener listener) {
        // Setting a listener also reveals the arrow, so callers need not also call
        // setParentArrowVisible.
        this.parentArrowView.setVisibility(View.VISIBLE);
        this.parentArrowView.setOnClickListener(listener);
    }

    public void setParentArrowVisible(boolean isVisible) {
        parentArrowView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public final RegionDialog getRegionDialog(@NonNull final RegionDialog.OnPromptOptionSetListener listener) {
        // Setup region dialog.
        return new RegionDialog(activity,
                new RegionDialog.OnPromptOptionSetListener() {
                    @Override
                    public void onPromptOptionSet(Region region) {
                        // Picking the region already in use does nothing, and the caller's
                        // listener is not notified.
                        if (region != RegionUtil.getCurrentRegion()) {
                            RegionUtil.setCurrentRegion(region);

                            // The order holds: the region is stored first, then the hosts, config
                            // and locale are updated, and only then is the caller notified.
                            Host.reinitializeHosts();

                            featureManager.fetchConfig();

                            resLookup.setLocale(region.getLocale());

                            listener.onPromptOptionSet(region);
                        }
                    }
                },
                RegionUtil.getCurrentRegion());
    }

    public void setRegionVisible(boolean isVisible) {
        regionView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void showRegionDialog() {
        // Simulates a click, so the dialog opens only after setOnRegionChangedListener has
        // attached the click listener; before that nothing happens.
        regionView.callOnClick();
    }

    public void setOnRegionChangedListener(@NonNull ResLookup resLookup, @NonNull final FeatureManager featureManager,
                                            @NonNull final OnRegionChangedListener onRegionChangedListener) {
        this.resLookup = resLookup;
        this.featureManager = featureManager;
        setRegionVisible(true);

        regionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRegionDialog(new RegionDialog.OnPromptOptionSetListener() {
                    @Override
                    public void onPromptOptionSet(Region region) {
                        onRegionChangedListener.onRegionChanged(region);
                    }
                }).show();
            }
        });

        // Reports the current region at once, so the caller can set up its UI before the user
        // makes any choice.
        onRegionChangedListener.onRegionChanged(RegionUtil.getCurrentRegion());

    }



    public void setDevModeVisible(boolean isVisible) {
        devModeHelper.setVisible(isVisible);
    }

    /**
     * Receives the region once on setup and again after each real change made in the dialog.
     */
    public static interface OnRegionChangedListener {
        void onRegionChanged(Region region);
    }
}
