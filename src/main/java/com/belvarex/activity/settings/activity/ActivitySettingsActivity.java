/*
 * Hosts ActivitySettingsFragment under a toolbar and shows a loading indicator while the fragment
 * fetches its data. Network connect and disconnect callbacks are forwarded to the fragment, which
 * enables or disables its preferences. The activity also opts into the base class's disconnected
 * snackbar.
 */
package com.belvarex.activity.settings.activity;

import android.os.Bundle;

import com.belvarex.activity.R;
import com.belvarex.activity.settings.fragment.ActivitySettingsFragment;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.ui.activity.ToolbarActivity;
import com.belvarex.foundation.ui.util.UIUtil;

public class ActivitySettingsActivity extends ToolbarActivity {

    /**
     * Created in the constructor. After a configuration change, onCreate replaces it with the
     * instance the fragment manager restored, so the network callbacks reach the fragment that is
     * actually on screen.
     */
    private ActivitySettingsFragment fragment;

    public ActivitySettingsActivity() {
        fragment = new ActivitySettingsFragment();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Shown on every creation. The fragment dismisses it once its goal request completes,
        // whether it succeeds or fails.
        UIUtil.showLoadingFragment(this);
        // The fragment is added only on first creation. On recreation the fragment manager
        // restores it, and adding it again would create a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.settings_content, fragment).commit();
        } else if (getSupportFragmentManager().findFragmentById(R.id.settings_content)
                instanceof ActivitySettingsFragment) {
            fragment = (ActivitySettingsFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.settings_content);
        }
    }

    @Override protected void trackPageName(AbstractAnalytics analytics) {
        analytics.trackPageName("activity:activitysettings");
    }

    @Override
    public void onNetworkConnected() {
        // The preferences are enabled before the base class handles the reconnect.
        fragment.enableAllPrefs(true);
        super.onNetworkConnected();
    }

    @Override
    public void onNetworkDisconnected() {
        fragment.enableAllPrefs(false);
        super.onNetworkDisconnected();
    }

    @Override
    protected boolean useNetworkDisconnectedSnackbar() {
        return true;
    }
}
