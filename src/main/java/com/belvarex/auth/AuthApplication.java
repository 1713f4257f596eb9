/*
 * Base application for the auth module. On creation it registers the deep-link plugin manager. Its
 * login and logout calls open whichever login activity the subclass supplies, and the deprecated
 * forceLogout and startLogin overrides forward to them.
 */
package com.belvarex.auth;

import android.support.annotation.CallSuper;

import com.belvarex.auth.plugin.DeepLinkPluginManager;
import com.belvarex.auth.ui.activity.AbstractLoginActivity;
import com.belvarex.auth.ui.activity.MainLoginActivity;
import com.belvarex.foundation.BaseApplication;
import com.belvarex.foundation.plugin.Plugins;

public abstract class AuthApplication extends BaseApplication {
    @Override public void onCreate() {
        super.onCreate();
        Plugins.register(new DeepLinkPluginManager());
    }

    public void login() {
        MainLoginActivity.startWith(this, getLoginActivity(), R.drawable.visitor_experience_bg);
    }

    public void logout() {
        // The logout intent targets the same subclass-supplied activity, so that one activity
        // handles both login and logout.
        startActivity(AbstractLoginActivity.getLogoutIntent(this, getLoginActivity()));
    }

    /**
     * Deprecated, please use logout() instead.
     */
    @Override
    @Deprecated
    @CallSuper
    public void forceLogout() {
        logout();
    }

    @Override
    @Deprecated
    public void startLogin() {
        login();
    }

    protected abstract Class<? extends MainLoginActivity> getLoginActivity();
}
