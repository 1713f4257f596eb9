/*
 * Builds the main settings screen from preference resources. Debug entries are added only in
 * developer mode or debug builds. Each entry opens a settings screen, runs a debug token action,
 * logs out or toggles beta testing. onCreatePreferences must run first because it sets the app
 * component and feature manager that every other method reads. The beta toggle assigns or
 * unassigns the user's role through a network call. It keeps the preference disabled until the
 * call ends, then refreshes feature flags, or reverts the summary and shows a snackbar. Logout and
 * debug subscriptions go into a composite that is cleared on stop.
 */
package com.belvarex.mobile.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceManager;

import com.belvarex.activity.settings.activity.ActivitySettingsActivity;
import com.belvarex.community.common.settings.ConnectSettingsActivity;
import com.belvarex.food.settings.ui.FoodSettingsActivity;
import com.belvarex.foundation.BaseApplicationKt;
import com.belvarex.foundation.auth.FeatureManager;
import com.belvarex.foundation.auth.tokens.TokenType;
import com.belvarex.foundation.auth.user.model.User;
import com.belvarex.foundation.di.AppComponent;
import com.belvarex.foundation.localization.Region;
import com.belvarex.foundation.networking.util.Host;
import com.belvarex.foundation.ui.activity.ActivityExtensionsKt;
import com.belvarex.foundation.ui.activity.FeatureFlagActivity;
import com.belvarex.foundation.ui.fragment.PreferenceFragment;
import com.belvarex.foundation.ui.util.UIUtil;
import com.belvarex.foundation.util.ContextExtensionsKt;
import com.belvarex.foundation.util.DebugUtil;
import com.belvarex.foundation.util.StringUtil;
import com.belvarex.foundation.whisper.TrackerFeatures;
import com.belvarex.foundation.whisper.WhisperRoleApi;
import com.belvarex.foundation.whisper.WhisperRoleApiKt;
import com.belvarex.growth.feedback.ui.FeedbackActivity;
import com.belvarex.mobile.R;
import com.belvarex.mobile.ui.activity.AboutWWActivity;
import com.belvarex.mobile.ui.activity.TermsConditionsSettingsActivity;
import com.belvarex.weight.weightsettings.ui.WeightSettingsActivity;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.HttpException;

import timber.log.Timber;

public class MainSettingsFragment extends PreferenceFragment {

    private AppComponent appComponent;
    private FeatureManager featureManager;

    /**
     * Preferences whose state depends on network calls, toggled together by enableAllPrefs. Only
     * setupBetaPreferences adds to it.
     */
    private final List<Preference> networkPreferences = new ArrayList<>();
    /**
     * Tracks the logout and debug token subscriptions so onStop can cancel them. The beta role
     * call is not tracked here.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        appComponent = BaseApplicationKt.appComponent(requireActivity());
        featureManager = (appComponent).featureManager();

        addPreferencesFromResource(R.xml.main_settings_preferences);

        // Debug entries join the same hierarchy. Their lookups return null unless this branch ran,
        // which is why the debug setup null-checks each one.
        if (appComponent.envProvider().isDevModeEnabled() || DebugUtil.isDebugBuild()) {
            addPreferencesFromResource(R.xml.main_settings_debug_preferences);
        }

        // With readAgain false, defaults from the main resource are written to shared preferences
        // only once. Debug resource defaults are not applied by this call.
        PreferenceManager.setDefaultValues(requireActivity(), R.xml.main_settings_preferences, false);

        // Blocks the calling thread until the user is loaded. A null user removes the username row
        // below.
        User user = (appComponent).userManager().getUserBlocking();

        // The unguarded setups call methods on the found preference directly, so their keys must
        // exist in the main resource or they throw a NullPointerException.
        setupFoodSettings();
        setupActivitySettings();
        setupWeightSettings();
        setupConnectSettings();
        setupTermsAndConditions();
        setupAboutWw();
        setupBetaPreferences();
        setupLogOut();
        setupDebugSettings();

        Preference usernamePreference = findPreference(getString(R.string.key_tracker_main_more_username));
        if (user == null) {
            removePreference(usernamePreference);
        } else {
            // Also blocks until the username is available.
            String userName = appComponent.userManager().getUsername().blockingGet();
            usernamePreference.setSummary(userName);
        }

        Preference versionPreference = findPreference(getString(R.string.key_tracker_main_more_version));
        // The summary is a fixed version string, a space, then the market of the current region.
        String version = "7.18.0 " + appComponent.regionProvider().getCurrentRegion().getMarket();
        versionPreference.setSummary(version);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Set on every resume rather than once at creation, so the title is applied each time the
        // fragment returns to the foreground.
        requireActivity().setTitle(getString(R.string.settings));
    }

    @Override
    public void onStop() {
        super.onStop();

        // Unlike dispose, clear leaves the composite usable, so subscriptions added after a later
        // start are still tracked. A logout or token action still running is cancelled here.
        disposables.clear();
    }

    public void enableAllPrefs(boolean state) {
        for (Preference preference : networkPreferences) {
            preference.setEnabled(state);
        }
    }

    /**
     * Returns null once the toggle has been removed from its category, or if its key is not in the
     * loaded resources.
     */
    private Preference getBetaPreference() {
        return findPreference(getString(R.string.key_tracker_beta_engagement));
    }

    private void onPreferenceUpdated(final Preference preference, boolean isEnabled) {
        // Builds a new role service against the CMX host for each toggle.
        WhisperRoleApi whisperRoleApi = appComponent.authRetrofitFactory()
                                                    .getRetrofit(Host.CMX.getBaseUrl())
                                                    .create(WhisperRoleApi.class);
        String roleId = getBetaRoleId(preference.getContext());

        // The new value picks the call: true assigns the user to the beta role, false unassigns
        // them.
        Completable assignUserToRole = isEnabled
                ? whisperRoleApi.assignUserToRole(roleId)
                : whisperRoleApi.unassignUserFromRole(roleId);

        // Disabled so no second toggle starts until one of the callbacks below re-enables it.
        preference.setEnabled(false);

        // Results are delivered on the main thread because the callbacks touch preferences and UI.
        // The disposable is dropped in onSubscribe, so onStop does not cancel this call and
        // callbacks can arrive after the fragment has gone.
        assignUserToRole.observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CompletableObserver() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onComplete() {
                                // Refreshes feature flags so the beta-tester state reflects the
                                // new role; the result is not awaited or disposed, and a failed
                                // refresh is only logged.
                                featureManager.fetchFeatures(true).subscribe(manager -> {
                                }, e -> Timber.e(e, "Error refreshing tracker features."));
                                // Re-enabled right after the refresh starts, without waiting for
                                // it to finish.
                                enableBetaPreferences();
                            }

                            @Override
                            public void onError(Throwable t) {
                                // Logged before the attachment check, so the failure is recorded
                                // even when the UI is no longer updated.
                                Timber.e(t, "Error getting tracker features.");
                                // A fragment left before the answer came has no preference or
                                // screen left to update.
                                if (!isAdded()) {
                                    return;
                                }

                                // Replaces the summary the change listener set at toggle time with
                                // one derived from the current beta-tester flag.
                                boolean isBetaTester = featureManager.isFeatureEnabled(TrackerFeatures.BETA_TESTER);
                                Preference betaPreference = getBetaPreference();
                                if (betaPreference != null) {
                                    betaPreference.setSummary(isBetaTester ? R.string.yes : R.string.no);
                                }

                                FragmentActivity activity = requireActivity();
                                // A role-full status code gets its own message. Any other error,
                                // HTTP or not, gets the generic failure message.
                                if (t instanceof HttpException &&
                                        ((HttpException) t).code() == WhisperRoleApiKt.ROLE_FULL_STATUS_CODE) {
                                    ActivityExtensionsKt.showSnackbar(activity, getString(R.string.whisper_role_message_full));
                                } else {
                                    ActivityExtensionsKt.showSnackbar(activity, getString(R.string.whisper_role_message_failure));
                                }

                                enableBetaPreferences();
                            }

                            private void enableBetaPreferences() {
                                // Once the fragment has left, getString would throw; nothing is
                                // left to enable.
                                Preference betaPreference = isAdded() ? getBetaPreference() : null;
                                if (betaPreference != null) {
                                    betaPreference.setEnabled(true);
                                }
                            }
                        });
    }

    /**
     * Role ids come from resources resolved for the user's region, with separate prod and QA
     * values. An empty id hides the beta toggle in setupBetaPreferences.
     */
    private String getBetaRoleId(Context context) {
        Resources resources = ContextExtensionsKt.getResourcesForRegion(context, appComponent);
        if (appComponent.env().isProd()) {
            return resources.getString(R.string.ww_beta_role_id);
        } else {
            return resources.getString(R.string.ww_beta_role_id_qa);
        }
    }

    /**
     * Returns true so click listeners can return the call directly to mark the click as handled.
     */
    private boolean startActivity(Class<? extends Activity> activityToStart) {
        startActivity(new Intent(requireActivity(), activityToStart));
        return true;
    }

    /**
     * The logout starts only from the dialog's confirm callback; dismissing the dialog does
     * nothing.
     */
    private void promptForLogout() {
        UIUtil.confirm(requireActivity(),
                       getResources().getString(R.string.nav_log_out),
                       getResources().getString(R.string.logout_message),
                       (dialog, which) -> MainSettingsFragment.this.logout());
    }

    private void logout() {
        Context context = requireContext();
        // Tracked in disposables, so stopping the fragment before the logout completes cancels it.
        // Errors are only logged.
        disposables.add(appComponent.authFacade().logout(context)
                                    .subscribe(() -> {
                                    }, e -> Timber.e(e, "Error logging out")));
    }

    private void setupDebugSettings() {
        // Each lookup here is null-checked, so a key absent from the loaded resources is skipped
        // without error.
        Preference featureFlags = findPreference(getString(R.string.key_tracker_debug_feature_flags));
        if (featureFlags != null) {
            featureFlags.setOnPreferenceClickListener(preference -> MainSettingsFragment.this.startActivity(FeatureFlagActivity.class));
        }

        Preference invalidateIdToken = findPreference(getString(R.string.key_tracker_debug_invalidate_id_token));
        if (invalidateIdToken != null) {
            invalidateIdToken.setOnPreferenceClickListener(preference -> {
                // Each token action toasts its outcome. Because the subscription is tracked,
                // onStop cancels a pending action before its toast can run.
                disposables.add(appComponent.tokensManager().expireToken(TokenType.ID)
                                            .subscribe(() -> MainSettingsFragment.this.showMessageToast("Invalidate ID token succeeded"),
                                                       e -> MainSettingsFragment.this.showMessageToast("Invalidate ID token failed")));
                return true;
            });
        }

        Preference invalidateRefreshToken = findPreference(getString(R.string.key_tracker_debug_invalidate_refresh_token));
        if (invalidateRefreshToken != null) {
            invalidateRefreshToken.setOnPreferenceClickListener(preference -> {
                disposables.add(appComponent.tokensManager().expireToken(TokenType.REFRESH)
                                            .subscribe(() -> MainSettingsFragment.this.showMessageToast("Invalidate REFRESH token succeeded"),
                                                       e -> MainSettingsFragment.this.showMessageToast("Invalidate REFRESH token failed")));
                return true;
            });
        }

        Preference invalidateAllToken = findPreference(getString(R.string.key_tracker_debug_invalidate_all_tokens));
        if (invalidateAllToken != null) {
            invalidateAllToken.setOnPreferenceClickListener(preference -> {
                disposables.add(appComponent.tokensManager().clearTokens()
                                            .subscribe(() -> MainSettingsFragment.this.showMessageToast("Invalidate ID and REFRESH token succeeded"),
                                                       e -> MainSettingsFragment.this.showMessageToast("Invalidate ID and REFRESH token failed")));
                return true;
            });
        }

        Preference sendFeedback = findPreference(getString(R.string.key_tracker_send_feedback));
        if (sendFeedback != null) {
            sendFeedback.setOnPreferenceClickListener(preference -> {
                // The second argument is passed as null; the introduction text comes from
                // resources.
                FeedbackActivity.startWith(requireActivity(), null, getString(R.string.feedback_introduction));
                return true;
            });
        }
    }

    private void setupLogOut() {
        Preference pref = findPreference(getString(R.string.key_tracker_main_log_out));
        if (pref != null) {
            pref.setOnPreferenceClickListener(preference -> {
                promptForLogout();
                return true;
            });
        }
    }

    private void setupBetaPreferences() {
        Preference betaPreference = getBetaPreference();
        if (betaPreference != null) {
            // Three conditions hide the toggle: the beta platform flag is off, the role id is
            // empty, or the locale is Brazil's.
            boolean isBetaPlatformFeatureEnabled = featureManager.isFeatureEnabled(TrackerFeatures.BETA_PLATFORM);
            // The role id is read here only to test whether it is empty.
            boolean isInvalidRoleId = StringUtil.isEmpty(getBetaRoleId(requireActivity()));
            // Compares against the configuration locale, so the toggle is hidden only on an exact
            // match with the Brazil region's locale.
            boolean isInBrazil = Objects.equals(Region.BRAZIL.getLocale(), getResources().getConfiguration().locale);

            if (!isBetaPlatformFeatureEnabled || isInvalidRoleId || isInBrazil) {
                ((PreferenceCategory) findPreference(getString(R.string.key_tracker_main_more))).removePreference(betaPreference);
            } else {
                boolean isBetaTester = featureManager.isFeatureEnabled(TrackerFeatures.BETA_TESTER);
                // Seeds the preference from the current beta-tester flag. A default only takes
                // effect when no value is persisted yet.
                betaPreference.setDefaultValue(isBetaTester);
                betaPreference.setSummary(isBetaTester ? R.string.yes : R.string.no);
                // Returning true lets the new value be saved. The summary changes at once, before
                // the network call in onPreferenceUpdated has answered.
                betaPreference.setOnPreferenceChangeListener((pref, newValue) -> {
                    Boolean enabled = (Boolean) newValue;

                    pref.setSummary(enabled ? R.string.yes : R.string.no);
                    onPreferenceUpdated(pref, enabled);
                    return true;
                });
            }

            // Reached whether or not the toggle was removed above.
            networkPreferences.add(betaPreference);
        }
    }

    private void setupAboutWw() {
        Preference pref = findPreference(getString(R.string.key_tracker_main_more_about_ww));
        // Like the other navigation setups below, this has no null check and relies on the shared
        // helper returning true.
        pref.setOnPreferenceClickListener(preference -> MainSettingsFragment.this.startActivity(AboutWWActivity.class));
    }

    private void setupTermsAndConditions() {
        Preference termsAndConditions = findPreference(getString(R.string.key_tracker_main_more_terms_conditions));
        termsAndConditions.setOnPreferenceClickListener(preference ->
                MainSettingsFragment.this.startActivity(TermsConditionsSettingsActivity.class)
        );
    }

    private void setupConnectSettings() {
        Preference pref = findPreference(getString(R.string.key_tracker_main_configure_connect_settings));
        pref.setOnPreferenceClickListener(preference ->
                MainSettingsFragment.this.startActivity(ConnectSettingsActivity.class)
        );
    }

    private void setupWeightSettings() {
        Preference pref = findPreference(getString(R.string.key_tracker_main_configure_weight_settings));
        pref.setOnPreferenceClickListener(preference ->
                MainSettingsFragment.this.startActivity(WeightSettingsActivity.class)
        );
    }

    private void setupActivitySettings() {
        Preference pref = findPreference(getString(R.string.key_tracker_main_configure_activity_settings));
        pref.setOnPreferenceClickListener(preference ->
                MainSettingsFragment.this.startActivity(ActivitySettingsActivity.class)
        );
    }

    private void setupFoodSettings() {
        Preference pref = findPreference(getString(R.string.key_tracker_main_configure_food_settings));
        pref.setOnPreferenceClickListener(preference ->
                MainSettingsFragment.this.startActivity(FoodSettingsActivity.class)
        );
    }

    /**
     * Removes the row from the root screen and from the "more" category. The cast assumes that key
     * resolves to a PreferenceCategory.
     */
    private void removePreference(Preference preference) {
        getPreferenceScreen().removePreference(preference);
        ((PreferenceCategory) findPreference(getString(R.string.key_tracker_main_more))).removePreference(preference);
    }

    private void showMessageToast(String msg) {
        // requireContext throws if the fragment is detached when a toast is due.
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
