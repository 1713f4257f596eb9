/*
 * Turns an action into the Intent that opens its screen. An action with no parent, or a null
 * action, goes to the app's main screen and rides along as the "expertconnect_action" extra. An
 * action with a parent opens the screen that matches the parent's type. Subclasses supply only the
 * main screen, and forMainClass builds one from an activity class.
 */
package com.zalnovex.expertconnect;

import android.app.Activity;
import android.content.Intent;

import com.zalnovex.expertconnect.activity.AnswerEngineActivity;
import com.zalnovex.expertconnect.activity.NavigationActivity;
import com.zalnovex.expertconnect.activity.ProfileActivity;
import com.zalnovex.expertconnect.api.model.action.Action;
import com.zalnovex.expertconnect.api.model.action.AnswerEngineAction;
import com.zalnovex.expertconnect.api.model.action.NavigationAction;
import com.zalnovex.expertconnect.api.model.action.ProfileAction;

public abstract class DefaultNavigationIntentFactory implements NavigationIntentFactory {
    @Override
    public final Intent newIntent(Activity currentActivity, Action action) {
        return (action == null || action.getParent() ==  null)
                ? getMainIntent(currentActivity).putExtra("expertconnect_action", action)
                : getActionIntent(currentActivity, action.getParent());
    }

    public abstract Intent getMainIntent(Activity currentActivity);

    /**
     * Picks the activity by the parent's runtime type, checked in the order navigation, answer
     * engine, profile. Any other type falls through to the exception.
     */
    public Intent getActionIntent(Activity currentActivity, Action parent) {
        if (parent instanceof NavigationAction) {
            return NavigationActivity.newIntent(currentActivity, (NavigationAction) parent);
        } else if (parent instanceof AnswerEngineAction) {
            return AnswerEngineActivity.newIntent(currentActivity, (AnswerEngineAction) parent);
        } else if (parent instanceof ProfileAction) {
            return ProfileActivity.newIntent(currentActivity, (ProfileAction) parent);
        }
        throw new IllegalArgumentException("Unknown parent action: " + parent);
    }

    /**
     * The returned factory builds a plain explicit Intent for the given class on each call.
     */
    public static DefaultNavigationIntentFactory forMainClass(final Class<? extends Activity> mainActivityClass) {
        return new DefaultNavigationIntentFactory() {
            @Override
            public Intent getMainIntent(Activity currentActivity) {
                return new Intent(currentActivity, mainActivityClass);
            }
        };
    }
}
