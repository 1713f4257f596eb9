/*
 * Handles links whose host starts with the prefix checked in appliesTo. It fetches the community
 * user, then completes login and opens the connect tab with a fixed profile on top of it. If the
 * fetch fails, it queues a generic error snackbar and still completes login.
 */
package com.belvarex.mobile.plugin;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.belvarex.auth.plugin.DeepLinkPlugin;
import com.belvarex.auth.ui.activity.AbstractLoginActivity;
import com.belvarex.community.model.ConnectUser;
import com.belvarex.community.ui.activity.UserProfileActivity;
import com.belvarex.community.util.ConnectApi;
import com.belvarex.foundation.ui.activity.ToolbarActivity;
import com.belvarex.mobile.R;
import com.belvarex.mobile.ui.activity.MainActivity;

import java.lang.ref.WeakReference;

public class Studio23DeepLinkPlugin implements DeepLinkPlugin {
    @Override
    public boolean appliesTo(Context context, Uri deepLinkUri) {
        // Matches any host starting with "oprah", case-insensitive. getHost() is null for a URI
        // with no host, and such a URI does not match.
        String host = deepLinkUri.getHost();
        return host != null && host.toLowerCase().startsWith("oprah");
    }

    @Override
    public void apply(Context context, final Uri object) {
        // As in the invitation plugin, the context must be an AbstractLoginActivity, and it is
        // held only weakly while the fetch runs.
        final WeakReference<AbstractLoginActivity> activityRef = new WeakReference<AbstractLoginActivity>((AbstractLoginActivity) context);
        (new ConnectApi(context.getApplicationContext())).fetchConnectUser(new ConnectApi.UserCallbacks() {
            @Override
            public void onUserError(String error) {
                AbstractLoginActivity activity = activityRef.get();
                if (activity != null) {
                    activity.addNextActivitySnackbar(activity.getString(R.string.genericErrorBody));
                    activity.onLoginComplete();
                }
            }

            @Override
            public void onUserReady(ConnectUser connectUser) {
                // The fetched user is never used; only the success of the fetch decides the
                // navigation.
                AbstractLoginActivity activity = activityRef.get();
                if (activity != null) {
                    activity.onLoginComplete();
                    Intent mainIntent = ToolbarActivity.getNavBarSelectionIntent(activity, MainActivity.class, R.id.nav_connect);
                    // NO_ANIMATION suppresses the main screen's transition, since the profile
                    // starts immediately after it.
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    Intent intent = new Intent(activity, UserProfileActivity.class);
                    final String oprahSlug = "connectingwithoprah";
                    intent.putExtra("ARG_USERNAME", oprahSlug);
                    // Starting the main screen first puts the profile on top, so backing out of
                    // the profile lands on the connect tab.
                    activity.startActivity(mainIntent);
                    activity.startActivity(intent);
                }
            }
        });
    }
}
