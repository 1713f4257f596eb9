/*
 * Keeps feature-flag configuration per signed-in user on top of the base FeatureManager.
 * getConfigPrefs reads the user from a lazily created UserStore. With no user it returns the
 * global prefs; otherwise it uses a prefs file keyed by the user id, copying the global prefs into
 * it the first time that file is empty. getFreshConfig asks the API for features by that id, or
 * makes the general request when no id is available. The inner subscriber reads the user once,
 * when it is created, and resolves the same per-user prefs file, so fetched config and later reads
 * meet in one place.
 */
package com.belvarex.auth.whisper;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.belvarex.auth.authsupport.UserStore;
import com.belvarex.auth.model.user.User;
import com.belvarex.auth.networking.AuthRetrofitFactory;
import com.belvarex.foundation.localization.RegionUtil;
import com.belvarex.foundation.networking.retrofit.RetrofitFactory;
import com.belvarex.foundation.util.ContextUtil;
import com.belvarex.foundation.util.StringUtil;
import com.belvarex.foundation.whisper.FeatureManager;
import com.belvarex.foundation.whisper.WhisperTalkApi;
import com.belvarex.foundation.whisper.WhisperTalkResponse;

import rx.Observable;

public class AuthFeatureManager extends FeatureManager {

    /**
     * Stays null until getUserStore first creates it.
     */
    private UserStore userStore;

    @Override
    protected SharedPreferences getConfigPrefs() {
        SharedPreferences globalPrefs = super.getConfigPrefs();
        User user = getUserStore().readUser();

        if (user == null) {
            return globalPrefs;
        }

        // Get the user-specific prefs.
        // If they're empty (first time for this user), then populate them from global prefs
        SharedPreferences userPrefs = getSharedPrefs(getConfigPrefsName(user));
        // An empty map means this user has no stored config yet, so copying keeps the global flags
        // in force until a fresh fetch arrives; prefs that already hold any key are never copied
        // over again.
        if (userPrefs.getAll().isEmpty()) {
            SharedPreferences.Editor editor = userPrefs.edit();
            ContextUtil.copySharedPreferences(globalPrefs, editor);
            editor.apply();
        }

        return userPrefs;
    }

    @Override
    protected RetrofitFactory getRetrofitFactory() {
        return new AuthRetrofitFactory(context);
    }

    @Override
    protected WhisperSubscriber getWhisperSubscriber() {
        return new AuthWhisperSubscriber();
    }

    @Override
    protected Observable<WhisperTalkResponse> getFreshConfig(WhisperTalkApi whisperTalkApi) {
        User user = getUserStore().readUser();
        // A signed-out user and a user whose id is null or empty both lead to the general request
        // below.
        String uuid = (user == null) ? null : user.getId();

        if (StringUtil.isEmpty(uuid)) {
            // won't be able to get user config at this point, so just use general
            return super.getFreshConfig(whisperTalkApi);
        }

        return whisperTalkApi.getFeaturesByUuid(uuid, applicationName, versionName, RegionUtil.getCurrentRegionCode());
    }

    private String getConfigPrefsName(@NonNull User user) {
        // Gives one prefs file per user id; for example, id 42 gives the class name followed by
        // -42.
        return AuthFeatureManager.class.getName() + "-" + user.getId();
    }

    /**
     * synchronized so that concurrent first calls create a single UserStore.
     */
    private synchronized UserStore getUserStore() {
        if (userStore == null) {
            userStore = new UserStore(context);
        }
        return userStore;
    }

    protected class AuthWhisperSubscriber extends WhisperSubscriber {
        /**
         * Read when the subscriber is constructed, so a sign-in or account switch after that
         * doesn't change which prefs file it uses.
         */
        private final User user = getUserStore().readUser();

        @Override
        protected SharedPreferences getConfigPrefs() {
            if (user == null) {
                return super.getConfigPrefs();
            }
            return getSharedPrefs(getConfigPrefsName(user));
        }
    }
}
