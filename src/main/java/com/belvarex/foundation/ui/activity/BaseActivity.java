/*
 * Base for the app's activities that wires shared services in onCreate and ties them to the
 * lifecycle. onStart registers a connectivity receiver and, if a stored pending snackbar carries a
 * link, warms up Custom Tabs; onResume shows that snackbar and calls trackPageName; onStop
 * unregisters the receiver and unbinds Custom Tabs. Animation and transition ids travel between
 * screens as intent extras, written by the start helpers and read back in onCreate and finish.
 * Lost connectivity shows one no-internet snackbar, which is dismissed on reconnect.
 */
package com.belvarex.foundation.ui.activity;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.transition.TransitionInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.snackbar.Snackbar;
import com.belvarex.foundation.BaseApplication;
import com.belvarex.foundation.BaseApplicationKt;
import com.belvarex.foundation.R;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.di.AppComponent;
import com.belvarex.foundation.manager.TempPreferencesManager;
import com.belvarex.foundation.model.PendingSnackbar;
import com.belvarex.foundation.ui.keyboard.DecimalKeyboardEditText;
import com.belvarex.foundation.ui.util.UIUtil;
import com.belvarex.foundation.util.ContextExtensionsKt;
import com.belvarex.foundation.util.ContextUtil;
import com.belvarex.foundation.util.EnvUtil;
import com.belvarex.foundation.whisper.TrackerFeatures;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import org.chromium.customtabsclient.CustomTabsActivityHelper;

import timber.log.Timber;

public abstract class BaseActivity extends AppCompatActivity {

  /**
   * Whether the member may log meals; screens that offer meal logging read it. Nothing in the
   * tree grants it, so it stays closed.
   */
  public static boolean hasMealLogPermission;

  /**
   * Set from the application in onCreate and handed to trackPageName on every resume.
   */
  public AbstractAnalytics analytics;
  /**
   * Created lazily by prepareCustomTabs, and set back to null when the service disconnects, so any
   * use must first check for null.
   */
  public CustomTabsActivityHelper customTabsActivityHelper;
  /**
   * Holds the pending snackbar under "key_pending_snackbar" between onStart, onResume and its
   * dismissal.
   */
  public TempPreferencesManager tempPrefsManager;
  /**
   * Built in onCreate, registered in onStart and unregistered in onStop, so it only receives while
   * the activity is started.
   */
  private BroadcastReceiver networkReceiver;
  private LocalBroadcastManager localBroadcastManager;
  /**
   * The single no-internet snackbar, kept so that repeated disconnects do not stack copies and a
   * reconnect can dismiss it.
   */
  private Snackbar networkSnackbar;
  /**
   * When true, neither onBackPressed nor onSupportNavigateUp navigates back.
   */
  private boolean isBackDisabled = false;
  /**
   * True from onResume until onPause.
   */
  protected boolean isForeground;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The cast requires the application to be a BaseApplication.
    analytics = ((BaseApplication) getApplication()).getAbstractAnalytics();
    tempPrefsManager = new TempPreferencesManager(this);
    localBroadcastManager = LocalBroadcastManager.getInstance(this);

    // An intent that flags no connectivity goes straight to the disconnected handling; any other
    // intent, including null, re-checks the actual connection.
    networkReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        if(intent != null && intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
          onNetworkDisconnected();
        } else {
          checkNetworkConnectivity();
        }
      }
    };

    setupOrientation();

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // The launching activity writes this id through addTransitionToIntent; the default -1 means
      // no enter transition.
      int transitionId = getIntent().getIntExtra("key_transition", -1);
      if (transitionId > -1) {
        getWindow().setEnterTransition(TransitionInflater.from(this).inflateTransition(transitionId));
      }
    }
  }

  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);

    // Runs after onCreate has finished, when the window is already set up.
    DecimalKeyboardEditText.installKeyboardIfNecessary(this, getWindow(), null);
  }

  @Override
  protected void attachBaseContext(Context newBase) {
    // Wrapping the base context with ViewPump lets its interceptors act on every view this
    // activity inflates.
    super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
  }

  @Override
  protected void onStart() {
    super.onStart();

    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    localBroadcastManager.registerReceiver(networkReceiver, intentFilter);

    // If nothing is stored, null is passed and a null result means no pending snackbar. A pending
    // link starts Custom Tabs early, so the URL can be prefetched once the service connects.
    PendingSnackbar pendingSnackbar = PendingSnackbar.deserialize(tempPrefsManager.getString("key_pending_snackbar", null));
    if (pendingSnackbar != null && pendingSnackbar.hasUri()) {
      prepareCustomTabs(pendingSnackbar.getUri());
    }
  }

  @Override
  protected void onResume() {
    // The flag is set before super.onResume, so anything run from the superclass already sees the
    // activity as in the foreground.
    isForeground = true;
    super.onResume();
    onActivityCreatedSnackbar();
    trackPageName(analytics);
  }

  @Override
  protected void onRestart() {
    super.onRestart();

    // Rebuilds the options menu when the activity returns from being stopped.
    supportInvalidateOptionsMenu();
  }

  /**
   * Screens that report a page name override this; the others track nothing.
   */
  protected void trackPageName(AbstractAnalytics analytics) {
  }

  @Override
  public void onBackPressed() {
    // Back is ignored once the activity is no longer a valid context.
    if (!ContextUtil.isContextValid(this)) {
      return;
    }

    // The first press only hides a visible decimal keyboard and is consumed; the default back runs
    // only when no keyboard was visible and back is not disabled.
    if (!DecimalKeyboardEditText.hideKeyboardIfVisible(getWindow())) {
      if (!isBackDisabled()) {
        super.onBackPressed();
      }
    }
  }

  @Override
  public void finish() {
    super.finish();

    // These extras come from the previous screen's startActivityWithAnimation. For example, enter
    // -1 and exit fade gives overridePendingTransition(0, fade), where 0 means no animation; if
    // both are -1, the default transition is kept.
    int enterAnimation = getIntent().getIntExtra("key_enter_animation", -1);
    int exitAnimation = getIntent().getIntExtra("key_exit_animation", -1);
    if (enterAnimation > -1 || exitAnimation > -1) {
      overridePendingTransition(Math.max(enterAnimation, 0), Math.max(exitAnimation, 0));
    }
  }

  @Override
  protected void onPause() {
    // Cleared before super.onPause, so code in the superclass already sees the activity as in the
    // background.
    isForeground = false;
    super.onPause();

    UIUtil.hideKeyboard(getContentPanel());
  }

  @Override
  protected void onStop() {
    super.onStop();

    localBroadcastManager.unregisterReceiver(networkReceiver);

    // Only unbinds when a helper was ever created and has not been cleared on disconnect.
    if (customTabsActivityHelper != null) {
      customTabsActivityHelper.unbindCustomTabsService(this);
    }
  }

  @Nullable
  protected CoordinatorLayout getCoordinatorLayout() {
    // Null when the current layout has no view with this id.
    return findViewById(R.id.coordinator_layout);
  }

  @NonNull
  protected CoordinatorLayout.LayoutParams getCoordinatorLayoutParams(@NonNull View view) {
    ViewGroup.LayoutParams params = view.getLayoutParams();
    // Parameters of a non-coordinator child are copied into new parameters that are never attached
    // to the view, so their behaviour is null.
    return params instanceof CoordinatorLayout.LayoutParams
        ? (CoordinatorLayout.LayoutParams) params
        : new CoordinatorLayout.LayoutParams(params);
  }

  @Deprecated
  public void addNextActivitySnackbar(@NonNull CharSequence text) {
    ContextExtensionsKt.addNextActivitySnackbar(this, text);
  }

  /**
   * Shows the pending snackbar, if any, and clears it once dismissed
   */
  private void onActivityCreatedSnackbar() {
    // The stored entry is removed only when the snackbar is dismissed, so until then every
    // onResume shows it again.
    PendingSnackbar pendingSnackbar = PendingSnackbar.deserialize(tempPrefsManager.getString("key_pending_snackbar", null));
    if (pendingSnackbar != null) {

      ActivityExtensionsKt.showSnackbar(this, pendingSnackbar, new Snackbar.Callback() {
        @Override
        public void onDismissed(Snackbar snackbar, int event) {
          tempPrefsManager.edit().remove("key_pending_snackbar").apply();
        }
      });
    }
  }

  public boolean isBackDisabled() {
    return isBackDisabled;
  }

  public void setBackDisabled(boolean backDisabled){
    isBackDisabled = backDisabled;
  }

  public void openCustomTab(Uri uri) {
    // A null URI creates and binds the helper if there is none, with no connection callback and no
    // prefetch.
    prepareCustomTabs(null);

    CustomTabsIntent intent = new CustomTabsIntent.Builder(customTabsActivityHelper.getSession())
        .setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary))
        .build();

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
      // On API 22 and up, the app's package is passed as the referrer in the android-app scheme.
      intent.intent.putExtra(Intent.EXTRA_REFERRER, Uri.parse("android-app://" + getPackageName()));
    }

    // The lambda opens the link with a plain ACTION_VIEW intent when some app resolves it, and
    // otherwise shows the open-link failure snackbar.
    CustomTabsActivityHelper.openCustomTab(this, intent, uri, (activity, customUri) -> {
      Intent mobileSite = new Intent(Intent.ACTION_VIEW);
      mobileSite.setData(customUri);

      if (mobileSite.resolveActivity(getPackageManager()) != null) {
        startActivity(mobileSite);
      } else {
        ActivityExtensionsKt.showSnackbar(this, getText(R.string.open_link_failure));
      }
    });
  }

  public void prepareCustomTabs(final Uri uri) {
    // Only the call that creates the helper uses its URI; while a helper exists, later URIs are
    // not prefetched.
    if (customTabsActivityHelper == null) {
      customTabsActivityHelper = new CustomTabsActivityHelper();
      customTabsActivityHelper.bindCustomTabsService(this);

      if (uri != null) {
        customTabsActivityHelper.setConnectionCallback(new CustomTabsActivityHelper.ConnectionCallback() {
          @Override
          public void onCustomTabsConnected() {
            // The field may already have been cleared by a disconnect.
            if (customTabsActivityHelper != null) {
              customTabsActivityHelper.mayLaunchUrl(uri, null, null);
            }
          }

          @Override
          public void onCustomTabsDisconnected() {
            // Clearing the field makes the next prepareCustomTabs create and bind a new helper.
            customTabsActivityHelper = null;
          }
        });
      }
    }
  }

  public void checkNetworkConnectivity() {
    if (isNetworkAvailable()) {
      onNetworkConnected();
    } else {
      onNetworkDisconnected();
    }
  }

  public void onNetworkDisconnected() {
    View contentPanel = getContentPanel();
    // Subclasses can turn the snackbar off, and nothing is shown without a content panel.
    if (useNetworkDisconnectedSnackbar() && contentPanel != null) {
      // A new snackbar is created only when none is currently on screen.
      if (networkSnackbar == null || !networkSnackbar.isShown()) {
        networkSnackbar = ActivityExtensionsKt.showSnackbar(this, getString(R.string.noInternet));
      }
    }
  }

  public void onNetworkConnected() {
    if (networkSnackbar != null && networkSnackbar.isShown()) {
      networkSnackbar.dismiss();
      networkSnackbar = null;
    }
  }

  protected View getContentPanel() {
    return UIUtil.getContentPanel(this);
  }

  /**
   * Subclasses return false to suppress the no-internet snackbar.
   */
  protected boolean useNetworkDisconnectedSnackbar() {
    return true;
  }

  protected boolean isNetworkAvailable() {
    return EnvUtil.hasConnectivity(this);
  }

  public void setupOrientation() {
    // lock orientation to portrait unless rotation is enabled
    if (!getAppComponent().featureManager().isFeatureEnabled(TrackerFeatures.ROTATION_ENABLED)) {
      this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
  }

  protected final AppComponent getAppComponent() {
    return BaseApplicationKt.appComponent(this);
  }

  @Override
  public boolean onSupportNavigateUp() {
    // Up falls back to a plain back press only when back is enabled, the default Up navigation did
    // not happen and the activity is still valid. Calling super.onBackPressed directly skips this
    // class's keyboard check.
    if (!isBackDisabled() && !super.onSupportNavigateUp() && ContextUtil.isContextValid(this)) {
      super.onBackPressed();
      return true;
    } else {
      return false;
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    // Each result is paired with the permission at the same index and reported on its own; empty
    // arrays report nothing.
    for (int index = 0; index < grantResults.length; ++index) {
      final String permission = permissions[index];
      final boolean result = grantResults[index] == PackageManager.PERMISSION_GRANTED;

      onPermissionResult(requestCode, permission, result);
    }
  }

  /**
   * Receives the result of each permission that has been approved or denied.
   *
   * @param permission the permission to be evaluated
   * @param isGranted whether the permission was granted
   */
  public void onPermissionResult(final int requestCode, final String permission, final boolean isGranted) {
    // The default only logs; subclasses override it to react.
    Timber.d("Permission %s with requestCode %d : %s", permission, requestCode, isGranted);
  }

  public <T extends View> void resetScroll(@Nullable T view) {
    if (view != null) {
      // Posted so that it runs after any pending layout of the view.
      view.post(() -> {
        view.requestFocus();
        view.scrollTo(0, 0);

        CoordinatorLayout coordinatorLayout = getCoordinatorLayout();
        if (coordinatorLayout != null) {
          for (int index = 0; index < coordinatorLayout.getChildCount(); ++index) {
            View child = coordinatorLayout.getChildAt(index);
            CoordinatorLayout.Behavior behavior = getCoordinatorLayoutParams(child).getBehavior();
            if (behavior != null) {
              // Each child behaviour receives an already-consumed fling from the scrolled view
              // with the most negative int velocity, as if it had been flung back to the top.
              behavior.onNestedFling(coordinatorLayout, child, view, 0.0f, Integer.MIN_VALUE, true);
            }
          }
        }
      });
    }
  }

  public void finish(int resultCode) {
    finish(resultCode, null);
  }

  public void finish(int resultCode, Intent data) {
    // The result is set before finishing so the caller receives it; finish then applies any stored
    // exit animations.
    setResult(resultCode, data);
    finish();
  }

  public void startActivityWithAnimation(Intent intent, int enterAnimation, int exitAnimation, int nextEnterAnimation, int nextExitAnimation) {
    // The next pair is stored on the intent for the started activity's finish, while the current
    // pair is applied now. For example, -1 and fade gives overridePendingTransition(0, fade).
    startActivity(addAnimationToIntent(intent, nextEnterAnimation, nextExitAnimation));
    if (enterAnimation > -1 || exitAnimation > -1) {
      overridePendingTransition(Math.max(enterAnimation, 0), Math.max(exitAnimation, 0));
    }
  }

  public void startActivityForResultWithAnimation(Intent intent, int requestCode, int enterAnimation, int exitAnimation, int nextEnterAnimation, int nextExitAnimation) {
    startActivityForResult(addAnimationToIntent(intent, nextEnterAnimation, nextExitAnimation), requestCode);
    if (enterAnimation > -1 || exitAnimation > -1) {
      overridePendingTransition(Math.max(enterAnimation, 0), Math.max(exitAnimation, 0));
    }
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public void startActivityWithTransition(Intent intent, int transition) {
    // The transition id is stored for the new activity's onCreate; the scene transition bundle
    // lists no shared elements.
    ActivityCompat.startActivity(this, addTransitionToIntent(intent, transition),
        ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle());
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public void startActivityForResultWithTransition(Intent intent, int requestCode, int transition) {
    ActivityCompat.startActivityForResult(this, addTransitionToIntent(intent, transition), requestCode,
        ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle());
  }

  /**
   * Mutates the given intent and returns that same instance.
   */
  private Intent addAnimationToIntent(Intent intent, int enterAnimation, int exitAnimation) {
    intent.putExtra("key_enter_animation", enterAnimation);
    intent.putExtra("key_exit_animation", exitAnimation);
    return intent;
  }

  private Intent addTransitionToIntent(Intent intent, int transition) {
    intent.putExtra("key_transition", transition);
    return intent;
  }
}
