/*
 * Routes a login activity's incoming link Uri to the first plugin that claims it, or else finishes
 * login.
 */
package com.belvarex.auth.plugin;

import android.content.Context;
import android.net.Uri;

import com.belvarex.auth.ui.activity.AbstractLoginActivity;
import com.belvarex.foundation.plugin.Plugin;
import com.belvarex.foundation.plugin.PluginManager;

public class DeepLinkPluginManager extends PluginManager<DeepLinkPlugin> implements Plugin<AbstractLoginActivity> {

    @Override
    public void apply(Context context, AbstractLoginActivity activity) {
        Uri data = activity.getIntent().getData();
        if (data != null) {
            // Clears the data before dispatch, even when no plugin matches, so a later apply on
            // the same intent skips the link.
            activity.getIntent().setData(null);
            for (DeepLinkPlugin plugin : this) {
                if (plugin.appliesTo(activity, data)) {
                    plugin.apply(activity, data);
                    // A matching plugin takes over, so onLoginComplete is not called.
                    return;
                }
            }
        }

        activity.onLoginComplete();

    }
}
