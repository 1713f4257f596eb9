/*
 * Keeps Health Connect data in sync when the app comes to the foreground, and prompts the user on
 * the My Day screen when Health Connect is missing or its permissions fall short. With the main
 * feature flag on, foregrounding either enqueues a unique WorkManager sync, at most once per five
 * minutes, or launches a direct sync coroutine in the app scope, which going to the background
 * cancels. Each created FragmentActivity registers this object for fragment callbacks, and that is
 * how onFragmentCreated sees the My Day fragment. There the code checks availability and compares
 * granted permissions, mapped to HTS scope names, against the stored scopes, then queues a bottom
 * sheet. Subclasses supply the fragment class and the device-connection navigation.
 */
package com.belvarex.health.connect.callbacks

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import com.belvarex.analytics.ScreenName
import com.belvarex.appcallbacks.AppCallbacks
import com.belvarex.appcallbacks.SimpleActivityLifecycleCallbacks
import com.belvarex.appcallbacks.getAppScope
import com.belvarex.common.popup.AnimatedBottomSheetDialog
import com.belvarex.connected_devices.domain.utils.HealthConnectPermissionsToHtsScopes
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation_util.getApplication
import com.belvarex.health.connect.domain.HealthConnectAvailability
import com.belvarex.health.connect.domain.HealthConnectPreferences
import com.belvarex.health.connect.domain.di.HealthConnectSingleton
import com.belvarex.health.connect.feature.HealthConnectFeature
import kotlin.time.Duration.Companion.minutes
import kotlin.time.TimeMark
import kotlin.time.TimeSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber
import timber.log.log

abstract class AbstractHealthConnectCallbacks
    : FragmentManager.FragmentLifecycleCallbacks(), SimpleActivityLifecycleCallbacks, AppCallbacks {

    // Matched by exact class equality in onFragmentCreated, so a subclass of this fragment does
    // not trigger the prompts.
    abstract val myDayFragment: java.lang.Class<out Fragment>
    // Set only by the direct-sync branch of onForeground; the WorkManager branch never assigns it.
    private var syncJob: Job? = null
    private val syncInterval = 5.minutes
    // Stays null until the first worker enqueue, so the first qualifying foreground always syncs.
    // Only the WorkManager branch reads or updates it.
    private var previousSyncTime: TimeMark? = null

    abstract fun navigateToDeviceConnection(activity: Activity?)
    // Targets the Play Store package with a details URI carrying id and url query parameters; a
    // null activity means nothing is started.
    internal fun navigateToInstallHealthConnectApp(activity: Activity?) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setPackage("com.android.vending")
        intent.data = Uri.parse("market://details").buildUpon()
            .appendQueryParameter("id", "com.google.android.apps.healthdata")
            .appendQueryParameter("url", "healthconnect://onboarding")
            .build()

        // Any exception from startActivity, such as no activity handling the package-bound intent,
        // is logged and swallowed.
        try {
            activity?.startActivity(intent)
        } catch (e: Exception) {
            Timber.tagged("Health Connect").log(Log.ERROR, e) { "Play Store not installed on device." }
        }
    }

    override fun onBackground(application: Application) {
        // The reference is not cleared after cancelling, so the later cancel in onForeground may
        // hit a finished job, which is a no-op.
        syncJob?.let { job ->
            Timber.tagged("Health Connect").log(Log.WARN) {
                "AbstractHealthConnectCallbacks: onBackground: Sync Job active -- Cancelling"
            }
            job.cancel()
        }
        super.onBackground(application)
    }

    override fun onForeground(application: Application) {
        super.onForeground(application)
        if (isEnabled(HealthConnectFeature.GOOGLE_HEALTH_CONNECT)) {
            if (isEnabled(HealthConnectFeature.SYNC_HEALTH_CONNECT_SERVICE)) {
                // Skip the sync if the previous one ran less than syncInterval ago
                if (previousSyncTime?.run {
                        this.elapsedNow() < syncInterval
                    } == true) {
                    return
                }
                // The mark is taken before enqueuing, so the throttle window starts even if the
                // enqueue call fails.
                previousSyncTime = TimeSource.Monotonic.markNow()

                val syncRequest = OneTimeWorkRequest.Builder(SyncHealthConnectWorker::class.java)
                    .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST).build()

                // REPLACE cancels any pending or running work under this name and enqueues the new
                // request in its place.
                WorkManager.getInstance(application).enqueueUniqueWork(
                    "syncHealthConnect",
                    ExistingWorkPolicy.REPLACE,
                    syncRequest,
                )
            } else {
                // No throttling in this branch; each foreground cancels the in-flight job so only
                // one direct sync runs at a time.
                syncJob?.cancel()
                syncJob = application.getApplication<Application>().getAppScope().launch(Dispatchers.Default) {
                    val healthConnectManager = HealthConnectSingleton.instance
                        .getComponent(application)
                        .healthConnectManager()
                    // Any availability other than INSTALLED is logged with the same not-installed
                    // message.
                    if (healthConnectManager.getAvailability() == HealthConnectAvailability.INSTALLED) {
                        healthConnectManager.syncChanges()
                    } else {
                        Timber.tagged("Health Connect").log(Log.INFO) { "Health Connect not installed" }
                    }
                }
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is FragmentActivity) {
            // Passing true also delivers callbacks for nested child fragments.
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(this, true)
        }
    }

    // On the My Day screen, prompt when Health Connect is missing or its granted
    // permissions no longer cover the stored HTS scopes.
    override fun onFragmentCreated(
        fm: FragmentManager,
        f: Fragment,
        savedInstanceState: Bundle?
    ) {
        if (f::class.java == myDayFragment) {
            val analytics = f.getAppComponent().analytics()
            val component =
                HealthConnectSingleton.instance.getComponent(f.requireContext())
            val healthConnectManager = component.healthConnectManager()
            val healthConnectPreferences = component.healthConnectPreferences()
            // Launched in the fragment's lifecycleScope, so the checks are cancelled if the
            // fragment is destroyed first.
            f.lifecycleScope.launch {
                // The install prompt appears only when the user was connected to HTS; the return
                // keeps the permission check from also running.
                if (healthConnectManager.getAvailability() == HealthConnectAvailability.NOT_INSTALLED
                    && healthConnectPreferences.isConnectedToHts
                ) {
                    Timber.tagged("Health Connect").log(Log.INFO) { "Not Installed " }
                    showBottomSheet(
                        f,
                        healthConnectPreferences,
                        R.string.install_health_connect_dialog_title,
                        R.string.install_health_connect_dialog_desc,
                        R.string.install_health_connect_dialog_cta
                    ) {
                        HealthConnectAnalytics.track(
                            analytics,
                            ScreenName("provider_app_deleted_prompt"),
                            "hc_install_tap"
                        )
                        navigateToInstallHealthConnectApp(f.requireActivity())
                    }
                    return@launch
                }


                // Availability is fetched again here; only INSTALLED leads to the permission
                // comparison.
                if (healthConnectManager.getAvailability() == HealthConnectAvailability.INSTALLED) {
                    // Collects the HTS scope type names covered by the granted Health Connect
                    // permissions; permissions without a mapping are skipped.
                    val hcScopes = mutableSetOf<String>()
                    val healthConnectPermissions = healthConnectManager.grantedPermissions()
                    for (healthConnectPerm in healthConnectPermissions) {
                        HealthConnectPermissionsToHtsScopes[healthConnectPerm]?.let {
                            hcScopes.add(it.type.name)
                        }
                    }
                    hcScopes.remove("UNKNOWN")

                    // Spaces are stripped before splitting, so a stored value such as "A, B"
                    // becomes {A, B}. A null value gives an empty set, which containsAll always
                    // accepts, so no prompt is shown.
                    val htsScopes =
                        healthConnectPreferences.grantedHtsScopes?.replace(" ", "")?.split(",")
                            ?.toSet().orEmpty()
                    // Example: hcScopes {A, B, C} with htsScopes {A, B} matches; htsScopes {A, D}
                    // does not, and the reconnect prompt is queued.
                    val matched = hcScopes.containsAll(htsScopes)

                    Timber.tagged("Health Connect").log(Log.INFO) {
                        "Callbacks: hcScopes: $hcScopes htsScopes: $htsScopes"
                    }
                    if (!matched) {
                        showBottomSheet(
                            f,
                            healthConnectPreferences,
                            R.string.reconnect_health_connect_dialog_title,
                            R.string.reconnect_health_connect_dialog_desc,
                            R.string.reconnect_health_connect_dialog_cta
                        ) {
                            HealthConnectAnalytics.track(
                                analytics,
                                ScreenName("disabled_permissions_provider_prompt"),
                                "hc_enable_permissions_tap"
                            )
                            navigateToDeviceConnection(f.requireActivity())
                        }
                    }
                }
            }
        }
    }

    // Shared by both prompts; only the texts and the CTA action differ.
    internal fun showBottomSheet(
        fragment: Fragment,
        healthConnectPreferences: HealthConnectPreferences,
        title: Int,
        description: Int,
        cta: Int,
        ctaClick: () -> Unit
    ) {
        // Resets the launcher count each time a prompt is built, before the dialog exists.
        healthConnectPreferences.healthConnectPermissionsLauncherCount = 0

        AnimatedBottomSheetDialog(
            context = fragment.requireContext(),
            layoutResId = R.layout.animated_icon_bottom_sheet,
        ) {
            val dialog = this

            // Each view lookup uses a safe call, so a view missing from the layout is skipped
            // without error.
            dialog.findViewById<ImageView>(R.id.imvIcon)?.apply {
                setImageDrawable(
                    ContextCompat.getDrawable(
                        dialog.context, R.drawable.ic_google_health_connect
                    )
                )
            }

            dialog.findViewById<TextView>(R.id.tvHeader)?.apply {
                setText(title)
            }

            dialog.findViewById<TextView>(R.id.tvDesc)?.apply {
                setText(description)
            }

            dialog.findViewById<Button>(R.id.btnPrimaryCta)?.apply {
                setText(cta)
                // The CTA action runs before dismissal, so it still has the fragment's activity
                // while the sheet is open.
                setOnClickListener {
                    ctaClick()
                    dialog.dismiss()
                }
            }

            dialog.findViewById<TextView>(R.id.tvSecondaryCta)?.apply {
                // The secondary CTA is hidden, leaving the primary button as the only action in
                // the sheet.
                visibility = View.GONE
            }
        }.run {
            // The built dialog is not shown here; it is wrapped in
            // PendingHealthConnectBottomSheetDialog and queue is called on it.
            PendingHealthConnectBottomSheetDialog(this).queue()
        }
    }
}
