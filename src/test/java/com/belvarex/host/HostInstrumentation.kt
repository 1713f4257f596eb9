package com.belvarex.host

import android.app.Application
import android.app.Instrumentation
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.runtime.Recomposer
import androidx.glance.state.GlanceState
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.startup.AppInitializer
import androidx.work.impl.WorkManagerImpl
import com.belvarex.datamanager.weight.net.WeightStatsRepository
import com.belvarex.datetime.DateRepository
import com.belvarex.deprecated.plugins.Plugins2
import com.belvarex.functional.Singleton
import com.belvarex.glp1.weight.net.WeightRepository
import com.belvarex.glp1.weight.net.WeightService
import com.belvarex.logging.WWLogger
import com.belvarex.mole.MolePlaceholderPlugin
import com.belvarex.mole.di.MoleComponentProvider
import com.belvarex.workshop.rsvp.di.WorkshopRsvpComponentProvider
import com.belvarex.plugins.Plugins
import com.belvarex.e2etrackingflow.di.TrackingFlowSingleton
import com.belvarex.tracking.dagger.TrackingSingleton
import com.belvarex.tutorial.TutorialManager
import com.belvarex.weight.bodymeasurement.di.BodyMeasurementComponent
import com.belvarex.weight.common.WeightSingleton
import com.belvarex.widget.di.WidgetSingleton
import com.braze.Braze
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.squareup.picasso.Picasso
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * As the system does when it binds an app, creates the content providers of the manifest (App
 * Startup's among them), in their init order, between the Application's attachBaseContext and its onCreate.
 * Robolectric leaves them until first use. Set for every test in robolectric.properties.
 */
@Implements(Instrumentation::class)
class HostInstrumentation : ShadowInstrumentation() {

    @Implementation
    protected fun callApplicationOnCreate(application: Application) {
        freeDeviceIdLock(application)
        stopEarlierCompositions()
        // And Compose's UI dispatcher, whose queued work an earlier test's end dropped, is woken where it waits on it.
        wakeStalledComposeDispatcher()
        stopEarlierMessageJobs()
        forgetEarlierActivities()
        connectNetwork(application)
        freshStartup()
        val providers = application.packageManager
            .getPackageInfo(application.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
            .sortedByDescending { it.initOrder }
        for (info in providers) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(info.name) as Class<ContentProvider>
            Robolectric.buildContentProvider(type).create(info)
        }
        // A process makes its Application once, Robolectric one per test in the same process:
        // Picasso's process-wide singleton, which onCreate sets, is cleared first, and shut down: its three threads
        // each kept an earlier app alive (thousands of threads by the end of a full run). The network receiver's
        // unregistering it posts is dropped: the receiver was the earlier app's, whose registrations went with it.
        val picasso = Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }
        (picasso.get(null) as Picasso?)?.also { picasso.set(null, null) }?.shutdown()
        (Picasso::class.java.getDeclaredField("HANDLER").apply { isAccessible = true }.get(null) as Handler)
            .removeCallbacksAndMessages(null)
        // So are the push SDK's instance and its on/off switch's store, which keep the first app's context: a later
        // app's Braze.enableSdk wrote to the first app's preferences.
        listOf("instance", "sdkEnablementProvider").forEach {
            Braze::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
        }
        // And Material's snackbar queue, which keeps an earlier app's snackbar current once its timeout was dropped with
        // the looper's queue (a later snackbar then waits behind it).
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
            .apply { isAccessible = true }.set(null, null)
        // The weight services that the weight logout plugin builds at a logout keep that app's graph: a later app's
        // weigh-in went out with the earlier app's token store, empty, and the token interceptor then sends a request
        // twice (once without a token, to log the failed refresh). Emptied in place: `reset()` compares the held value,
        // and a Retrofit service's proxy never equals itself.
        listOf(WeightRepository::class.java, WeightService.Companion::class.java, WeightStatsRepository::class.java).forEach {
            val singleton = it.getDeclaredField("instance").apply { isAccessible = true }.get(null)
            @Suppress("UNCHECKED_CAST")
            (Singleton::class.java.getDeclaredField("_flow").apply { isAccessible = true }.get(singleton) as MutableStateFlow<Any?>).value = null
        }
        // The tracking graphs keep the app component (and its signed-out user) of the app that built them.
        TrackingSingleton.logout()
        TrackingFlowSingleton::class.java.getDeclaredField("component").apply { isAccessible = true }.set(TrackingFlowSingleton, null)
        // So do the weight graph and the body measurement graph built on it (the weight screens drop them only at a
        // logout): a later app's weigh-in sheet read the member from an earlier app's user store, which never answered.
        WeightSingleton.logout()
        BodyMeasurementComponent.Companion::class.java.getDeclaredField("singleton").apply { isAccessible = true }
            .set(BodyMeasurementComponent.Companion, null)
        // The device keystore the system gives every app.
        HostKeyStore.install()
        application.onCreate()
    }

    /**
     * A process keeps its main looper's queue; Robolectric empties it after each test. A device id lookup of an earlier
     * test that waited there for Play services' answer keeps `DeviceId`'s lock for good, and every request of the later
     * tests waits behind it: the lock is freed before the next app starts. Only where an earlier app of this sandbox
     * started (`DeviceId` reads the networking module's application when it is first touched).
     */
    private fun freeDeviceIdLock(application: Application) {
        if (!startedIn.add(application.javaClass.classLoader)) {
            val mutex = Class.forName("com.belvarex.deviceid.DeviceId", true, application.javaClass.classLoader)
                .getDeclaredField("mutex").apply { isAccessible = true }.get(null) as Mutex
            if (mutex.isLocked) mutex.unlock()
        }
    }

    /**
     * Robolectric destroys no activity at a test's end, and Compose's recomposers are the process's: an earlier test's
     * screen that runs an endless animation (a loading spinner) posts a frame for every frame, so a later test's looper
     * never idles (its screen's setup() never returns). They are shut down before the next app starts.
     */
    private fun stopEarlierCompositions() = Recomposer.runningRecomposers.value.forEach { info ->
        (info.javaClass.getDeclaredField("this\$0").apply { isAccessible = true }.get(info) as Recomposer).cancel()
    }

    /**
     * The in-app messages' lifecycle callbacks are the process's and keep one message job per resumed activity: an earlier
     * test's activities, never stopped, keep theirs, so every later screen counts as transitioning, and a queued message
     * then keeps a worker spinning (`MessageFlow` yields until the screen shows) for the rest of the run: each later
     * start waited its full settle time. They are stopped, as the system stops an activity, before the next app starts,
     * and the queued messages dropped.
     */
    private fun stopEarlierMessageJobs() {
        val callbacks = Class.forName("com.belvarex.coop.MessageLifecycleCallbacks")
        val jobs = callbacks.getDeclaredField("runningJobMap").apply { isAccessible = true }.get(callbacks.getField("INSTANCE").get(null))
        (jobs as MutableMap<*, *>).values.toList().forEach { (it as Job).cancel() }
        // A job cancelled as its test ended never completes: Robolectric drops the main looper's queue between tests,
        // and with it the job's resumption. It stayed listed as current, and each later screen's job, which joins the
        // current one first, never showed a message. A new process lists none.
        jobs.clear()
        callbacks.getDeclaredField("currentJobName").apply { isAccessible = true }.set(callbacks.getField("INSTANCE").get(null), null)
        // The messages' queue is the process's too, and shows one at a time: an earlier test's message still waiting
        // (its screen gone) kept every later one from showing. A new process starts with none queued.
        com.belvarex.coop.MessageFlow.queue.toList().forEach { it.cancel(); com.belvarex.coop.MessageFlow.queue.remove(it) }
    }

    /**
     * AppCompat keeps the process's activities (their delegates) to apply a night mode change to each by recreating it:
     * an earlier test's activities, never destroyed, stayed there, and a later test's theme choice recreated them
     * half torn down (DisplaySettingsTest in the full run). A new process has none.
     */
    private fun forgetEarlierActivities() {
        val lock = AppCompatDelegate::class.java.getDeclaredField("sActivityDelegatesLock").apply { isAccessible = true }.get(null)!!
        synchronized(lock) {
            (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()
        }
    }

    /**
     * App Startup keeps one `AppInitializer` for the process, with the initializers it ran, and the app callbacks'
     * registry the earlier apps' callbacks, in their last states (the new app's start would take them down first, from
     * inside its own start): each app starts these anew, as in a process of its own. WorkManager, which one of the
     * initializers initializes once a process, takes up its process-wide instance again (the app's process-wide
     * components keep it). The plugin registries, the tutorial manager's state and the trackers' day are the process's
     * too: each app starts them anew.
     */
    private fun freshStartup() {
        Plugins.clear()
        Plugins2.clear()
        MolePlaceholderPlugin.pluginMap.clear()
        // The tutorial manager keeps the first app's preferences (with the tutorial in progress) and the step it showed.
        TutorialManager::class.java.getDeclaredField("tutorialPrefs").apply { isAccessible = true }.set(null, null)
        @Suppress("UNCHECKED_CAST")
        (TutorialManager::class.java.getDeclaredField("latestTutorialInternal").apply { isAccessible = true }
            .get(null) as MutableLiveData<Any?>).value = null
        // The day the trackers show is the process's: a new process starts on today, not on the day an earlier app's
        // weigh-in moved it to (a later body analysis then ended its range there).
        DateRepository.currentDate.value = Clock.System.todayIn(TimeZone.currentSystemDefault())
        // The logger (its lifecycle callbacks schedule the log upload at each stop) and its log store keep the first
        // app that asked for them: each app gets its own.
        (WWLogger::class.java.getDeclaredField("instance").apply { isAccessible = true }.get(null) as Singleton<*, *>).reset()
        Class.forName("com.belvarex.logging.di.LoggingComponent").let { logging ->
            runCatching { logging.getDeclaredField("component") }.getOrElse { Class.forName("${logging.name}\$Companion").getDeclaredField("component") }
        }.apply { isAccessible = true }.set(null, null)
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        // ML Kit's provider sets its process-wide context once (a second one throws): each app's provider sets its own.
        MlKitContext::class.java.declaredFields.single { it.type == MlKitContext::class.java }
            .apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
        // A new process has the runtime's default handler for uncaught exceptions, which Crashlytics hands each one on
        // to (with none, it ends the process: here the whole test JVM); an earlier app's Crashlytics handler is dropped.
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            System.err.println("Exception in thread \"${thread.name}\"")
            error.printStackTrace()
        }
        freshProcessLifecycle()
        val registry = Class.forName("com.belvarex.appcallbacks.InternalAppCallbacks")
        (registry.getDeclaredField("appCallbacks").apply { isAccessible = true }
            .get(registry.getDeclaredField("INSTANCE").apply { isAccessible = true }.get(null)) as MutableMap<*, *>).clear()
    }

    /**
     * The process's lifecycle (`ProcessLifecycleOwner`, one a process) keeps the earlier apps' observers, its state and
     * its count of started activities (Robolectric stops none at a test's end): each app gets a new one, created when
     * App Startup attaches it, and the earlier one's coroutines end as a process's do. So do the graphs that the app
     * keeps process-wide and whose observers it adds to it (Mole's network and content graphs, the main graph, the
     * workshop RSVP graph), which would hold the earlier app; the widgets' graph, whose workers would send a later
     * app's requests with the earlier app's member and token store; and Glance's widget state stores, kept by file name
     * ("appWidget-1" for each test's first widget, with the earlier widget's state definition).
     */
    private fun freshProcessLifecycle() {
        val owner = ProcessLifecycleOwner.get()
        val field = { name: String -> ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true } }
        (owner.lifecycle as LifecycleRegistry).coroutineScope.cancel()
        field("registry").set(owner, LifecycleRegistry(owner))
        listOf("startedCounter", "resumedCounter").forEach { field(it).setInt(owner, 0) }
        listOf("pauseSent", "stopSent").forEach { field(it).setBoolean(owner, true) }
        listOf("internalMoleContentComponent", "internalSearchContentComponent", "internalMoleNetworkComponent").forEach {
            MoleComponentProvider::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
        }
        WorkshopRsvpComponentProvider::class.java.getDeclaredField("internalWorkshopRsvpComponent").apply { isAccessible = true }
            .set(WorkshopRsvpComponentProvider, null)
        // The workshop RSVP cache's DataStore is the process's too (its top-level delegate keeps the first one made), and
        // runs each write's change in the writer's context: a main-thread write (the clear at the process lifecycle's
        // start) whose change was queued as an earlier test ended lost it with the looper's queue, and every later write,
        // each logout's among them, waited behind it for good. A new process makes its own, on its app's files.
        Class.forName("com.belvarex.workshop.rsvp.di.WorkshopRsvpModuleKt").getDeclaredField("workshopRsvpDataStore\$delegate")
            .apply { isAccessible = true }.get(null).let { it.javaClass.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(it, null) }
        WidgetSingleton::class.java.getDeclaredField("component").apply { isAccessible = true }.set(WidgetSingleton, null)
        (GlanceState::class.java.getDeclaredField("dataStores").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        Class.forName("com.belvarex.mobile.main.di.MainComponent").let { main ->
            runCatching { main.getDeclaredField("component") }.getOrElse { Class.forName("${main.name}\$Companion").getDeclaredField("component") }
        }.apply { isAccessible = true }.set(null, null)
    }

    /** A device's active network reports internet, checked by the system; Robolectric's has no capability. */
    private fun connectNetwork(application: Application) {
        val manager = application.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    private companion object {
        /** The sandboxes' class loaders in which an app has started. */
        val startedIn: MutableSet<ClassLoader?> = java.util.Collections.synchronizedSet(HashSet())
    }
}
