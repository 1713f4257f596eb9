package com.belvarex.foundation.auth.plugin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.forScreen
import com.belvarex.foundation.auth.InstallReferrerRepository
import com.belvarex.foundation.auth.analytics.LoginAnalyticsTags
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.getBaseApplication
import com.belvarex.foundation.manager.PersistentPreferencesManager
import com.belvarex.foundation.manager.TempPreferencesManager
import com.belvarex.foundation.ui.fragment.LoadingFragment
import com.belvarex.foundation.ui.util.showLoadingFragment
import com.belvarex.foundation_util.SharedPreferencesType
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.foundation_util.appia.clinic
import com.belvarex.foundation_util.get
import com.belvarex.foundation_util.getApplication
import com.belvarex.foundation_util.put
import com.belvarex.functional.isNotNull
import com.belvarex.functional.unwrap
import com.belvarex.plugins.AndroidPlugin
import com.belvarex.plugins.Plugin
import com.belvarex.plugins.Plugins
import com.belvarex.plugins.invoke
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import timber.log.Timber
import timber.log.error
import timber.log.info

/**
 * A base type for pluggable login behavior.
 *
 * Each type of plugin is described by an abstract class which extends this base
 * type:
 * - [LoginPlugin.Sync]: [invoke] starts sync operations and returns a [Job]
 *   - [ExperimentSyncLoginPlugin]: [invoke] starts sync operations and returns a [Job]
 * - [LoginPlugin.Route]: [invoke] creates [Intent]s that are then started
 *   - [DeepLink]: [invoke] starts a deep link (or returns a user to deep link)
 *   - [Interstitial]: [invoke] starts some interstitial (e.g. welcome back screen)
 *
 */
sealed class LoginPlugin<O> : Plugin.Async<AndroidPlugin.Input<User>, O>() {

    companion object {

        /**
         * Invokes all post-login plugins.
         */
        suspend fun invokePostLogin(context: Context, user: User) {
            // Sync plugins are fully joined before routing, so the next screen never opens before
            // sync work ends.
            Sync.invokeAll(context, user)
            Route.route(context, user)
        }
    }

    /**
     * When a [User] successfully authenticates, we have a number of things to do before we can safely open the app.
     *
     * This class describes a pluggable route taken before the app is launched.
     * It is implemented by creating an Activity [Intent] that might show an interstitial screen.
     * The general flow is showed a loading/ spinner, and then either start a deeplink or go to MainActivity.
     *
     * [DeepLink]s and [Interstitial]s are separated into their own types.
     */
    sealed class Route<I, O> : LoginPlugin<O>() {

        companion object {
            /**
             * Startup app, if needed, create Intents to start, and finish the current Activity
             *
             * First tries an interstitial, then a deeplink, and falls back to MainActivity
             */
            suspend fun route(context: Context, user: User = context.getAppComponent().userManager().getUser().blockingGet()) {
                when {
                    // An interstitial takes priority; when one starts, deep links are not routed
                    // or cleared here.
                    Interstitial.route(context, user) -> Unit
                    else -> DeepLink.routeWithUi(context, user)
                }

                // The current Activity is finished after routing in every branch, including the
                // MainActivity fallback.
                context.unwrap(Activity::class.java)?.finish()
            }

            /**
             * Startup app, if needed, create Intents to start, and finish the current Activity
             *
             * If neither an interstitial nor a deeplink routes, this goes to the clinic page.
             */
            suspend fun routeToClinic(context: Context, user: User = context.getAppComponent().userManager().getUser().blockingGet()) {
                when {
                    // Same order as route, except the fallback opens MainActivity at the clinic
                    // screen.
                    Interstitial.route(context, user) -> Unit
                    else -> DeepLink.routeWithUi(context, user, ScreenId.clinic)
                }

                context.unwrap(Activity::class.java)?.finish()
            }
        }

        /**
         * A predicate to determine whether this plugin should handle the given input [I].
         */
        abstract fun shouldRoute(context: Context, input: I): Boolean

        /**
         * Routes deep links after login
         */
        abstract class DeepLink : Route<Uri, Boolean>() {

            companion object {
                private suspend fun getData(context: Context): Set<Uri> {
                    val activityUri = context.unwrap(Activity::class.java)?.intent?.data
                    val tempStorageUri = TempPreferencesManager(context).get(SharedPreferencesType.Extended.Uri, "deep_link")

                    // Deep links come from three sources; nulls and Uri.EMPTY are dropped and the
                    // Set removes duplicates, so one Uri present in several sources is routed
                    // once.
                    val installReferralUri = InstallReferrerRepository(context.getApplication()).getReferrer()
                    return listOf(activityUri, tempStorageUri, installReferralUri)
                            .filterNotNull()
                            .filter { it != Uri.EMPTY }
                            .toSet()
                }

                /** Get the `Intent`s for a specific deep link, or null if not supported */
                suspend fun getIntents(context: Context, uri: Uri): Array<Intent>? =
                        Plugins.withType<DeepLink>()
                                .fold(null as Pair<Uri, Array<Intent>>?) { result, nextPlugin ->
                                    if (result == null)
                                        // Plugins are tried in order and the first non-null intent
                                        // array wins; later plugins are not queried.
                                        nextPlugin.getIntents(context, setOf(uri))
                                    else result
                                }?.second

                /** Route given deep link if supported */
                suspend fun route(context: Context, uri: Uri): Boolean = Plugins
                        .withType<DeepLink>().any { it.route(context, setOf(uri)) }

                /**
                 * Start the appropriate deepLink, if any, and clear the stored deep link data.
                 * Session data comes from:
                 * - intent
                 * - storage
                 * - InstallRefferer API
                 */
                internal suspend fun route(context: Context, user: User): Boolean {
                    // The fold short-circuits on the first plugin that routes, so later DeepLink
                    // plugins are not invoked, but every stored source is still cleared.
                    val result = Plugins.withType<DeepLink>()
                        .fold(false) { result, it -> result || it(context, user) }
                    // Clearing runs whether or not routing succeeded, so a stale deep link is not
                    // replayed on a later login.
                    clearData(context)
                    return result
                }
                private fun clearData(context: Context) {
                    context.unwrap(Activity::class.java)?.intent?.data = null
                    TempPreferencesManager(context).remove("deep_link")
                    PersistentPreferencesManager(context).remove("referrer")
                }

                /** If the activity needs to show a loading state (and route client side), display fragment and route. */
                suspend fun routeWithUi(context: Context, uri: Uri): Boolean {
                    // This overload neither clears stored data nor falls back to MainActivity when
                    // routing fails.
                    val routeFunc: suspend (Context) -> Boolean = { route(it, uri) }
                    return routeWithUi(context, routeFunc)
                }

                /** If the activity needs to show a loading state (and route client side), display fragment and route. */
                internal suspend fun routeWithUi(context: Context, user: User, screenId: ScreenId? = null): Boolean {
                    val routeFunc: suspend (Context) -> Boolean = { route(it, user) }
                    val result = routeWithUi(context, routeFunc)
                    // When no deep link routes, the user lands on MainActivity, opened at screenId
                    // when one is given.
                    if (!result) {
                        context.goToMainActivity(screenId)
                    }
                    return result
                }

                /** If the activity needs to show a loading state, display fragment and route. */
                private suspend fun routeWithUi(context: Context, routeFunc: suspend (Context) -> Boolean): Boolean {
                    // The loading fragment is shown only when the context is a FragmentActivity;
                    // otherwise fragment is null and routing runs with no UI.
                    val fragment = withContext(Dispatchers.Main) { showLoadingFragment(context as? FragmentActivity) }
                    try {
                        return routeFunc(context)
                    } finally {
                        // Dismissal runs in finally so the spinner is removed even when routing
                        // throws or the coroutine is cancelled.
                        withContext(Dispatchers.Main) { dismissLoadingFragment(fragment) }
                    }
                }

                private fun Context.goToMainActivity(screenId: ScreenId?) {
                    startActivity(getMainActivityIntent(screenId))
                }

                fun Context.getMainActivityIntent(screenId: ScreenId? = null): Intent = getBaseApplication().getMainActivityIntent(this, screenId?.value)

                /** Function form of [getMainActivityIntent], as most callers write it. */
                @JvmName("getMainActivityIntentOf")
                fun getMainActivityIntent(context: Context, screenId: ScreenId? = null): Intent = context.getMainActivityIntent(screenId)

                internal fun showLoadingFragment(activity: FragmentActivity?): LoadingFragment? =
                    activity?.supportFragmentManager?.showLoadingFragment()

                internal fun persistData(activity: Activity): Unit? =
                    activity.intent?.let {
                        // Stores the launching intent's Uri so a deep link survives until after
                        // login; a null intent leaves storage unchanged and returns null.
                        TempPreferencesManager(activity).put(SharedPreferencesType.Extended.Uri, "deep_link", it.data)
                    }

                internal fun trackDeepLinkAnalytics(analytics: Analytics, uri: Uri) {
                    val deeplinkScreen = analytics.forScreen(ScreenName(LoginAnalyticsTags.Page.DEEP_LINK.value))
                    // Every query parameter becomes an attribute, with a missing value turned into
                    // an empty string, e.g. "?utm_source=x&a" gives {utm_source=x, a=""}.
                    val map = uri.queryParameterNames.associateWith { key -> key?.let { uri.getQueryParameter(it) }.orEmpty() }
                    deeplinkScreen.track(
                        event = AnalyticsEvent.Action(
                            name = LoginAnalyticsTags.Action.DEEP_LINK.value,
                            category = LoginAnalyticsTags.Category.DEEP_LINK_ATTRIBUTION.value,
                            params = (
                                map.filter {
                                    // Only parameters whose key contains the UTM tag or whose
                                    // value contains the widget tag are kept, and the full Uri is
                                    // always added.
                                    it.key.isNotNull() && (
                                        it.key.contains(
                                            LoginAnalyticsTags.Attributes.UTM_ATTRIBUTE.value
                                        ) || it.value.contains(LoginAnalyticsTags.Attributes.WIDGET.value)
                                        )
                                } + (LoginAnalyticsTags.Attributes.DEEPLINK_URL.value to uri.toString())
                                )
                        )
                    )
                }
            }

            /**
             * Routes the deep links found in the intent, storage and install referrer
             */
            final override suspend fun invoke(input: AndroidPlugin.Input<User>): Boolean =
                route(input.context, DeepLink.getData(input.context), input.context.unwrap(Activity::class.java)?.isTaskRoot == true)

            /**
             * Prerequisites for Intents for a specific deepLink.
             *
             * @param input
             *
             * A set does not add strict ordering to deepLinks, but avoids the unnecessary repetition of routing for the same uri
             */
            suspend fun getIntents(context: Context, input: Set<Uri>, isBeforeMainActivity: Boolean = false): Pair<Uri, Array<Intent>>? {

                // Only the first Uri whose plugin returns non-null intents is used; later Uris are
                // skipped once a result exists.
                return input.filter { shouldRoute(context, it) }
                    .fold(null as Pair<Uri, Array<Intent>>?) { result, deepLink ->
                        if (result == null) {
                            Timber.info { "DeepLink getting Intents from $this for $deepLink" }
                            getIntents(context, deepLink, isBeforeMainActivity)?.let { deepLink to it }
                        } else result
                    }?.also { (_, intents) ->
                        intents.forEach {
                            // If any intent in the chosen set fails to resolve to an activity, the
                            // whole result is dropped as null rather than starting a partial
                            // stack.
                            if (it.resolveActivity(context.packageManager) == null) {
                                Timber.error { "Deep link intent did not resolve: $it" }
                                return null
                            }
                        }
                    }
            }

            private suspend fun route(context: Context, input: Set<Uri>, isBeforeMainActivity: Boolean = false): Boolean {
                // With isBeforeMainActivity set, an empty intent array counts as not routed, so
                // the caller can fall back; otherwise an empty array still counts as handled and
                // nothing is started.
                val result = getIntents(context, input, isBeforeMainActivity)?.takeIf { !isBeforeMainActivity || it.second.isNotEmpty() }
                result?.let { (deepLink, intents) ->
                    if (intents.isNotEmpty()) {
                        // Every intent but the last is started without animation or user-action
                        // callbacks, so only the final screen of the back stack is seen arriving.
                        intents.dropLast(1).forEach {
                            it.addFlags(
                                Intent.FLAG_ACTIVITY_NO_USER_ACTION or
                                    Intent.FLAG_ACTIVITY_NO_ANIMATION
                            )
                        }
                        // Several intents are started together as one back stack, with the last on
                        // top; a single intent uses plain startActivity.
                        if (intents.size > 1) {
                            context.startActivities(intents)
                        } else {
                            context.startActivity(intents.first())
                        }
                        trackDeepLinkAnalytics(context.getAppComponent().analytics(), deepLink)
                    }
                }
                return result != null
            }

            /**
             * Return an [Intent] to start an Activity routed from the given input's deepLink and type [I].
             *
             * Only invoked if the plugin `shouldRoute` for the given input.
             */
            abstract suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent>?
        }

        /**
         * Routes interstitial screens after login
         */
        abstract class Interstitial : Route<User, Intent>() {
            companion object {
                /** Sets flag to prevent recreation of the activity */
                internal suspend fun route(context: Context, user: User): Boolean = Plugins
                        .withType<Interstitial>()
                        .firstOrNull { it.shouldRoute(context, user) }
                        ?.invoke(context, user)
                        ?.also { it.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) }
                        ?.also { context.startActivity(it) } != null
            }
        }
    }

    /**
     * On successful authentication, we have a number of things to do before we can safely open the app.
     *
     * This class describes a plugin which is invoked on an input user and returns a [Job] within which the plugin
     * will perform some work.
     */
    abstract class Sync : LoginPlugin<Job>() {

        companion object {

            internal suspend fun invokeAll(context: Context, user: User) {
                // The whole sync sequence runs on the IO dispatcher, off the caller's thread.
                withContext(Dispatchers.IO) { invokeAllInternal(context, user) }
            }

            internal suspend fun invokeAllInternal(context: Context, user: User) {
                // Collect all sync tasks as `Job`s
                val sync = Plugins.withType<Sync>().toMutableSet()

                // ExperimentSyncLoginPlugin instances run and are joined first, and are removed
                // from the set so the second pass does not run them again.
                sync.filter { it is ExperimentSyncLoginPlugin }
                    .also(sync::removeAll)
                    .associateWith {
                        Timber.info { "Sync started for $it" }
                        it(context, user)
                    }
                    .forEach { (sync, job) ->
                        job.join()
                        Timber.info { "Sync ended for $sync" }
                    }

                // Collect all sync tasks as `Job`s
                sync.filter { it is Sync }
                    .also(sync::removeAll)
                    .associateWith {
                        Timber.info { "Sync started for $it" }
                        it(context, user)
                    }
                    .forEach { (sync, job) ->
                        job.join()
                        Timber.info { "Sync ended for $sync" }
                    }
            }
        }

        /**
         * Implement the body
         */
        abstract fun CoroutineScope.launchJob(context: Context, input: User): Job

        /**
         * Coordinates parent/ child failure, so individual plugins fail on their own
         */
        final override suspend fun invoke(input: AndroidPlugin.Input<User>): Job =
            supervisorScope { launchJob(input.context, input.value) }
    }
}
