package com.belvarex.foundation

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ProcessLifecycleOwner

import com.sydalio.android.Sydalio
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import com.google.firebase.FirebaseApp
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.belvarex.analytics.Analytics
import com.belvarex.application.WWApplication
import com.belvarex.feature.FeaturePlugin
import com.belvarex.feature.TrackerFeatures
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.analytics.Firebase
import com.belvarex.foundation.auth.plugin.ExperimentSyncLoginPlugin
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.auth.plugin.LogoutPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.di.AppComponent
import com.belvarex.foundation.di.AppModule
import com.belvarex.foundation.di.DaggerAppComponent
import com.belvarex.foundation.manager.TempPreferencesManager
import com.belvarex.foundation.plugin.MarketingDeepLinkPlugin
import com.belvarex.foundation.plugin.clinictabvisibility.ClinicTabVisibilitySyncLoginPlugin
import com.belvarex.foundation.ui.activity.ToolbarActivity
import com.belvarex.foundation.util.maybeSwitchLanguage
import com.belvarex.foundationlogging.logging.LoggingTree
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.plugins.AndroidPlugin
import com.belvarex.plugins.Plugins

import io.github.inflationx.calligraphy3.CalligraphyConfig

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Each subclass supplies the analytics instance and the default activity that the main-activity
 * intent is built from.
 */
abstract class BaseApplication : Application(), WWApplication {

  lateinit var appComponent: AppComponent
    private set

  open val loggingTree : LoggingTree? = null

  /** Calligraphy's defaults: the regular font, for views that name no font path of their own. */
  val calligraphyConfig: CalligraphyConfig by lazy {
    CalligraphyConfig.Builder().setDefaultFontPath(getString(R.string.font_regular)).build()
  }

  /**
   * The component is built here rather than in onCreate so that initializers can reach
   * context.appComponent. App Startup initializers run between attachBaseContext and onCreate.
   */
  @SuppressLint("LogNotTimber")
  override fun attachBaseContext(base: Context) {
    super.attachBaseContext(base)
    context = this
    val start = System.currentTimeMillis()
    appComponent = DaggerAppComponent.builder()
      .appModule(AppModule(this))
      .build()
    // This is the elapsed wall-clock time in milliseconds, logged only to measure how long the
    // Dagger graph takes to build.
    val timeSkipper = System.currentTimeMillis() - start
    LogInstrumentation.d(javaClass.name, "DaggerAppComponent initialized in: $timeSkipper ms")
  }

  private fun registerSessionTrackerWithPlugins() {
    // Tracks new login sessions
    val loginSessionTracker = appComponent.loginSessionTracker()
    // The login hook starts a fresh session and the logout hook clears it. Both share the single
    // tracker instance fetched above.
    Plugins.add(object : LoginPlugin.Sync() {
      override fun CoroutineScope.launchJob(context: Context, input: User): Job =
        launch { loginSessionTracker.startNewSession() }
    })

    // Clears the login session upon logout
    Plugins.add(object : LogoutPlugin() {
      override fun invoke(input: AndroidPlugin.Input<User>) {
        loginSessionTracker.clearSession()
      }
    })
    Timber.d { "Registered session tracker $loginSessionTracker" }
  }

  override fun onCreate() {
    super.onCreate()
    // The provider install can block, so it runs on a background dispatcher tied to the process
    // lifecycle instead of the main thread. A repairable failure shows a user notification, and an
    // unavailable Play Services is only logged.
    ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.Default) {
      try {
        // Update to latest SSL if needed
        ProviderInstaller.installIfNeeded(this@BaseApplication)
      } catch (e: GooglePlayServicesRepairableException) {
        GoogleApiAvailability.getInstance().showErrorNotification(this@BaseApplication, e.connectionStatusCode)
      } catch (e: GooglePlayServicesNotAvailableException) {
        Timber.e(e) { "ProviderInstaller encountered a non-recoverable error" }
      }
    }

    FirebaseApp.initializeApp(this)

    TempPreferencesManager.reset(this)

    // The singleton can be set only once per process, so this must stay in onCreate. RGB_565 uses
    // 2 bytes per pixel instead of 4, at the cost of alpha. Image downloads share the app's OkHttp
    // client.
    Picasso.setSingletonInstance(
      Picasso.Builder(this@BaseApplication)
        .defaultBitmapConfig(Bitmap.Config.RGB_565)
        .downloader(OkHttp3Downloader(appComponent.okHttpClient()))
        .build()
    )

    // Plugins are registered after the component and Picasso are ready. The session tracker is
    // registered after the feature plugins.
    addPlugins()

    registerSessionTrackerWithPlugins()

    // This callback relies on getMainActivityIntent, so the subclass must be able to answer
    // getDefaultActivity by now.
    registerActivityLifecycleCallbacks(MainActivitySwitchLifecycleCallbacks)

    // Trigger application icon initialization
    try {
      packageManager.getApplicationIcon(applicationContext.packageName)
    } catch (ex: PackageManager.NameNotFoundException) {
      Timber.e(ex) { "" }
    }
  }

  private fun addPlugins() {
    // Register feature module Application plugins
    Plugins.add(FeaturePlugin(TrackerFeatures::class.java))

    // Plugins that should go after FeaturePlugin
    Plugins.add(ExperimentSyncLoginPlugin)

    // Setup deeplinks
    Plugins.add(MarketingDeepLinkPlugin)

    // clinic visibility plugin
    Plugins.add(ClinicTabVisibilitySyncLoginPlugin)
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    // Both steps rerun after a configuration change so a system locale change is reapplied to the
    // app and to Sydalio.
    maybeSwitchLanguage()
    Sydalio.updateLocaleSettings()
  }

  internal fun getAnalytics(): Analytics = analytics

  abstract val analytics: Analytics

  /**
   * Page and action tracking of the screens (BaseActivity, BaseFragment), sent to Firebase.
   */
  val abstractAnalytics: AbstractAnalytics by lazy { Firebase(this) }

  abstract fun getDefaultActivity(): Class<out Activity>

  /**
   * Intent for the main activity, optionally selecting [screenId] in the nav bar.
   */
  fun getMainActivityIntent(context: Context, screenId: String? = null): Intent {
    val intent = when (screenId) {
      null -> createMainActivityIntent(context)
      else -> ToolbarActivity.getNavBarSelectionIntent(context, getDefaultActivity() as Class<Nothing>, ScreenId(screenId))
    }

    // The flags are assigned, not added, so any flags set by createMainActivityIntent are replaced
    // by NEW_TASK and CLEAR_TASK.
    return intent.apply {
      // clear the existing task
      flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    }
  }

  /**
   * Override to provide Intent for main activity.
   */
  protected open fun createMainActivityIntent(context: Context): Intent {
    return Intent(context, getDefaultActivity())
  }

  companion object {
    /**
     * The running application, for code that has no context of its own; set when it attaches.
     */
    @JvmStatic
    lateinit var context: Context
      private set
  }
}
