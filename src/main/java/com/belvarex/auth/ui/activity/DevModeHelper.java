/*
 * Adds a hidden developer menu to a login screen. When dev mode is already active (a debug build
 * or an environment override, with the pattern-test flag clear), the constructor shows the
 * overflow icon and its popup menu at once. Otherwise it attaches a DevModePatternListener;
 * finishing the tap pattern opens a password dialog, and a matching password disables the pattern
 * buttons and sets up the same menu. The menu switches environment, opens feature flags, opens
 * Google settings or picks a saved account.
 */
package com.belvarex.auth.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.belvarex.auth.R;
import com.belvarex.auth.model.AuthFeature;
import com.belvarex.foundation.networking.util.Env;
import com.belvarex.foundation.networking.util.Host;
import com.belvarex.foundation.ui.activity.FeatureFlagActivity;
import com.belvarex.foundation.ui.dialog.EnvDialog;
import com.belvarex.foundation.util.DebugUtil;
import com.belvarex.foundation.whisper.FeatureManager;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import timber.log.Timber;

public class DevModeHelper {

    /**
     * When true, isDevModeActive returns false even on a debug build, so the tap pattern and
     * password are needed to reach the menu.
     */
    private static boolean isPatternTestActive = false;
    // MD5 digest of the dev-mode password
    private static final byte[] envPassword = new byte[]{
            0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0
    };

    private Activity activity;
    private View parentLayout;
    private ImageView moreView;
    /**
     * Created only when dev mode is inactive at construction, and it is the only route to the
     * password dialog, so it exists whenever that dialog's OK handler runs.
     */
    private DevModePatternListener devModePatternListener;

    private final FeatureManager featureManager;
    /**
     * When false, the Google settings and saved accounts items are removed from the menu; when
     * true they are kept but disabled unless the smart lock feature flag is on.
     */
    private boolean displaySmartLockForPasswords;


    public DevModeHelper(Activity activity, View parentLayout,
                         FeatureManager featureManager, boolean displaySmartLockForPasswords) {
        this.activity = activity;
        this.parentLayout = parentLayout;
        this.featureManager = featureManager;
        this.displaySmartLockForPasswords = displaySmartLockForPasswords;
        // Dev mode is checked once, here; a later change to Env or the debug state does not switch
        // this instance between the two paths.
        if (isDevModeActive()) {
            setupDevMode();

        } else {
            devModePatternListener = new DevModePatternListener(parentLayout, new Runnable() {
                @Override public void run() {
                    showDevModePasswordDialog();
                }
            });
        }
    }

    /**
     * For example, a debug build with no override gives true unless isPatternTestActive is set. A
     * release build with no override gives false.
     */
    public static boolean isDevModeActive() {
        return !isPatternTestActive && (Env.isOverrideEnabled() || DebugUtil.isDebugBuild());
    }

    /**
     * A wrong password just closes the dialog with no message, and Cancel does nothing. The
     * pattern listener stays enabled, so the pattern can be entered again.
     */
    private void showDevModePasswordDialog() {
        View dialogView = activity.getLayoutInflater().inflate(R.layout.dev_mode_password_layout, null);
        final EditText input = (EditText) dialogView.findViewById(R.id.dev_mode_password);
        new AlertDialog.Builder(activity, R.style.WWDialogCustom)
                .setTitle("DEV-MODE password")
                .setView(dialogView)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (isPasswordValid(input.getText().toString())) {
                            devModePatternListener.disable();
                            setupDevMode();
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create().show();
    }

    /**
     * Hashes the UTF-8 bytes of the input with MD5 and compares the digest byte by byte with
     * envPassword. A missing algorithm or encoding is logged and yields false.
     */
    private boolean isPasswordValid(String password) {
        boolean isValid = false;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] passwordMessageDigest = messageDigest.digest(password.getBytes("UTF-8"));
            int i = 0;
            // The loop stops at the first differing byte. If the digests differ at index 3, it
            // exits with i equal to 3, which is below the array length, so the password is
            // rejected.
            for (; i < envPassword.length && passwordMessageDigest[i] == envPassword[i] ; i++) {
            }
            if (i == envPassword.length) {
                isValid = true;
            }
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            Timber.e(e, null);
        }
        return isValid;
    }

    private void setupDevMode() {
        Env.setEnv(Env.getEnv());
        // moreView is set only here, so setVisible does nothing until this method has run.
        moreView = (ImageView) parentLayout.findViewById(R.id.more_view);
        moreView.setVisibility(View.VISIBLE);
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The menu is rebuilt on every tap, so the environment item's title shows the
                // environment current at that moment.
                PopupMenu popup = new PopupMenu(activity, moreView);
                Menu menu = popup.getMenu();
                popup.getMenuInflater().inflate(R.menu.devmode_menu, menu);
                menu.findItem(R.id.env_selector).setTitle("Env: " + Env.getEnv());

                if (!displaySmartLockForPasswords) {
                    menu.removeItem(R.id.google_settings);
                    menu.removeItem(R.id.saved_accounts);
                } else if(!featureManager.isFeatureEnabled(AuthFeature.SMART_LOCK_FOR_PASSWORDS)){
                    menu.findItem(R.id.google_settings).setEnabled(false);
                    menu.findItem(R.id.saved_accounts).setEnabled(false);
                }


                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        int itemId = item.getItemId();
                        if (itemId == R.id.env_selector) {
                            new EnvDialog(activity, new EnvDialog.OnOptionSetListener() {
                                @Override
                                public void onOptionSet(Env env) {
                                    // Picking the environment already in use does nothing.
                                    // Otherwise the new value is stored first, then the hosts are
                                    // reinitialized, then the feature config fetch is forced.
                                    if (env != Env.getEnv()) {
                                        Env.setEnv(env);
                                        Host.reinitializeHosts();
                                        featureManager.fetchConfig(true);
                                    }
                                }
                            }, Env.getEnv()).show();
                        } else if (itemId == R.id.feature_flags) {
                            Intent intent = new Intent(activity, FeatureFlagActivity.class);
                            activity.startActivity(intent);
                        } else if (itemId == R.id.google_settings) {
                            // First tries the launcher entry of the Google Play services package.
                            // If no such activity resolves, it starts that package's settings
                            // component by explicit name.
                            try {
                                Intent intent = new Intent(Intent.ACTION_MAIN);
                                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                intent.setPackage("com.google.android.gms");
                                activity.startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                Intent intent = new Intent();
                                intent.setPackage("com.google.android.gms");
                                intent.setComponent(new ComponentName("com.google.android.gms", "com.google.android.gms.app.settings.GoogleSettingsLink"));
                                activity.startActivity(intent);
                            }
                        } else if(itemId == R.id.saved_accounts) {
                            // This item requires that the helper was built with an
                            // AbstractLoginActivity. The hint is cleared before the saved-account
                            // picker opens.
                            AbstractLoginActivity abstractLoginActivity = (AbstractLoginActivity) activity;
                            abstractLoginActivity.setHint("");
                            abstractLoginActivity.selectSavedAccount();
                        }
                        // Every item, including an unmatched id, is reported as handled.
                        return true;
                    }
                });
                popup.show();
            }
        });
    }


    /**
     * Has no effect before setupDevMode has found the icon, or while isDevModeActive is false.
     */
    public void setVisible(boolean isVisible) {
        if(moreView != null && isDevModeActive()) {
            moreView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }
}
