/*
 * Builds the Intent for a given action, starting from the current activity.
 */
package com.zalnovex.expertconnect;

import android.app.Activity;
import android.content.Intent;

import com.zalnovex.expertconnect.api.model.action.Action;

public interface NavigationIntentFactory {
    Intent newIntent(Activity currentActivity, Action action);
}
