/*
 * Sets the chat drawer item's title, icon and visibility from the coaching feature flags and the
 * stored user's entitlements.
 */
package com.belvarex.coaching.plugins;

import android.content.Context;
import android.view.MenuItem;

import com.belvarex.auth.authsupport.UserStore;
import com.belvarex.auth.model.user.User;
import com.belvarex.auth.whisper.AuthFeatureManager;
import com.belvarex.coaching.R;
import com.belvarex.foundation.plugin.NavItemPlugin;

import java.util.HashSet;
import java.util.Set;

public class CoachingNavItemPlugin implements NavItemPlugin {
    /**
     * Limits this plugin to the nav_chat item.
     */
    @Override public Set<Integer> appliesTo() {
        Set<Integer> ids = new HashSet<>();
        ids.add(R.id.nav_chat);
        return ids;
    }

    /**
     * Example: web coaching on, chat off, and a user with coaching only: the item is titled
     * Experts and is shown. With both flags off, it is hidden.
     */
    @Override public void apply(Context context, MenuItem object) {
        if (object.getItemId() == R.id.nav_chat) {
            AuthFeatureManager featureManager = new AuthFeatureManager();
            User mUser = new UserStore(context).readUser();

            // With web coaching the chat item is shown as Experts
            if (featureManager.isFeatureEnabled(CoachingFeatures.SHOW_WEB_COACHING)) {
                object.setTitle(R.string.nav_experts);
                object.setIcon(R.drawable.drawer_experts);
            }

            // Visible if chat is enabled and the user has chat, or if the item counts as Experts
            // under isExperts.
            object.setVisible((featureManager.isFeatureEnabled(CoachingFeatures.SHOW_CHAT) && mUser.hasChat(context))
                    || isExperts(context, featureManager, mUser));
        }
    }


    /**
     * Experts needs web coaching enabled and the user to have any one of chat, coaching or free
     * orientation.
     */
    private boolean isExperts(Context context, AuthFeatureManager featureManager, User mUser) {
        return featureManager.isFeatureEnabled(CoachingFeatures.SHOW_WEB_COACHING)
                && (mUser.hasChat(context) || mUser.hasCoaching(context) || mUser.hasFreeOrientation(context));
    }
}
