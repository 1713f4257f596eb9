/*
 * Shows the coaching navigation item only when the coaching feature flag is on and the stored user
 * has coaching or a free orientation. appliesTo reports the single menu id this plugin handles,
 * and apply acts only on that id.
 */
package com.belvarex.experts.plugins;

import android.content.Context;
import android.view.MenuItem;

import com.belvarex.auth.authsupport.UserStore;
import com.belvarex.auth.model.user.User;
import com.belvarex.auth.whisper.AuthFeatureManager;
import com.belvarex.experts.R;
import com.belvarex.foundation.plugin.NavItemPlugin;

import java.util.HashSet;
import java.util.Set;

public class ExpertsNavItemPlugin implements NavItemPlugin {

    @Override
    public void apply(Context context, MenuItem menuItem) {
        // Any other menu item passes through untouched, so its visibility stays whatever it
        // already was.
        if (menuItem.getItemId() == R.id.nav_coaching) {
            AuthFeatureManager authFeatureManager = new AuthFeatureManager();
            User user = new UserStore(context).readUser();
            menuItem.setVisible(authFeatureManager.isFeatureEnabled(ExpertsFeatures.SHOW_COACHING)
                    && (user.hasCoaching(context) || user.hasFreeOrientation(context)));
        }
    }

    @Override
    public Set<Integer> appliesTo() {
        Set<Integer> menuIds = new HashSet<>();
        menuIds.add(R.id.nav_coaching);
        return menuIds;
    }
}
