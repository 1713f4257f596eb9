/*
 * Sends coaching analytics actions through the application's analytics object. Each action name
 * gets an "experts:" prefix and one attribute naming the user's coaching entitlement, taken from
 * the shared ChatClient, and is followed by instantPush, which does nothing. The constructor needs
 * a Context that is an Activity whose application is a BaseApplication, or the casts throw.
 */
package com.belvarex.coaching;

import android.app.Activity;
import android.content.Context;

import com.belvarex.coaching.client.ChatClient;
import com.belvarex.foundation.BaseApplication;
import com.belvarex.foundation.analytics.AbstractAnalytics;

public class CoachingAnalytics {

    private AbstractAnalytics analytics;

    public CoachingAnalytics(Context context) {
        this.analytics = ((BaseApplication) ((Activity) context).getApplication()).getAnalytics();
    }

    public void trackCoachingAction(String actionTag) {
        // For example, trackCoachingAction("chat") records the action "experts:chat".
        trackAction("experts:" + actionTag, getEntitlementAttribute());
    }

    //UTILITY METHODS

    private Object[][] getEntitlementAttribute() {
        // The entitlement comes from ChatClient.getAnalyticsSubscription, which throws unless
        // setActivity has stored a signed-in user there.
        return new Object[][] {
                {"scenario_entitlement", ChatClient.getSharedInstance().getAnalyticsSubscription()}
        };
    }

    private void trackAction(String pageName, Object[][] attributes) {
        analytics.trackAction(pageName, attributes);
        instantPush();
    }

    public static void instantPush() {
        // No-op.
    }

    public static String getCoachingPageNameTag() {
        return "experts:go_to_coaching";
    }

    public static String getExpertsPageNameTag() {
        return "experts:go_to_experts";
    }

}
