package com.belvarex.weight.weightsettings.ui;

import android.os.Bundle;

import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.ui.activity.ToolbarActivity;
import com.belvarex.weight.R;

/**
 * Hosts the weight settings fragment and switches its preferences on and off with network
 * connectivity.
 */
public class WeightSettingsActivity extends ToolbarActivity {
  private WeightSettingsFragment fragment;

  @Override protected boolean useNetworkDisconnectedSnackbar() {
    return true;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_weight_settings);
    // A new fragment is created on every onCreate, but it is only attached when there is no saved
    // state; after recreation this field is pointed at the fragment restored by the system.
    fragment = new WeightSettingsFragment();
    if (savedInstanceState == null) {
      getFragmentManager().beginTransaction().replace(R.id.settings_content, fragment).commit();
    } else {
      fragment = (WeightSettingsFragment) getFragmentManager().findFragmentById(R.id.settings_content);
    }
  }

  @Override public void onNetworkConnected() {
    // Preferences are re-enabled before the base class handles the connection change.
    fragment.enableAllPrefs(true);
    super.onNetworkConnected();
  }

  @Override public void onNetworkDisconnected() {
    fragment.enableAllPrefs(false);
    super.onNetworkDisconnected();
  }

  @Override protected void trackPageName(AbstractAnalytics analytics) {
    analytics.trackPageName("journey:weightsettings");
  }
}
