/*
 * Shows the activity settings screen by placing an ActivitySettingsPreferenceFragment into the
 * layout's settings_content container. Its page view is reported under "activity:activitysettings"
 * and pushed right away.
 */
package com.belvarex.activity.ui.activity;

import android.app.FragmentManager;
import android.os.Bundle;

import com.belvarex.activity.ActivityAnalytics;
import com.belvarex.activity.R;
import com.belvarex.activity.ui.fragment.ActivitySettingsPreferenceFragment;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.ui.activity.ToolbarActivity;

public class ActivitySettingsActivity extends ToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Display the fragment as the main content.
        FragmentManager fragmentManager = getFragmentManager();
        ActivitySettingsPreferenceFragment activitySettingsFragment = new ActivitySettingsPreferenceFragment();
        // Using replace rather than add means a recreated activity swaps out the fragment already
        // in the container instead of stacking a second one.
        fragmentManager.beginTransaction()
            .replace(R.id.settings_content, activitySettingsFragment)
            .commit();
    }

    @Override
    protected void trackPageName(AbstractAnalytics analytics) {
        analytics.trackPageName("activity:activitysettings");
        // Pushes the tracked page view at once instead of waiting for a later batch.
        ActivityAnalytics.instantPush();
    }
}
