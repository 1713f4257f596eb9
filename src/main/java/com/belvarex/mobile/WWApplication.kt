package com.belvarex.mobile

import android.app.Activity
import androidx.lifecycle.ProcessLifecycleOwner
import com.belvarex.analytics.Analytics
import com.belvarex.foundation.BaseApplication
import com.belvarex.growth.feedback.apprater.AppRaterLifecycleCallbacks
import com.belvarex.library.DatabaseHelper
import com.belvarex.mobile.classes.WWMemberUser
import com.belvarex.mobile.lifecyclecallbacks.DateRepositoryLifecycleObserver
import com.belvarex.mobile.lifecyclecallbacks.LoggerLifecycleCallbacks
import com.belvarex.mobile.main.di.MainComponent
import com.belvarex.mobile.main.presentation.MainActivity
import com.belvarex.mole.appia.AppConfigProvider
import com.belvarex.mole.di.MoleComponentProvider
import com.belvarex.mole.di.MoleAppConfigProvider
import com.belvarex.wwanalytics.WWAnalyticsModule

/**
 * The app's Application: supplies what BaseApplication asks of its subclass.
 */
class WWApplication : BaseApplication(), MoleAppConfigProvider {

    override val productName: String
        get() = getString(R.string.app_name)

    override val analytics: Analytics by lazy { WWAnalyticsModule(this).provideAnalytics() }

    override fun getDefaultActivity(): Class<out Activity> = MainActivity::class.java

    /** The main screen's tabs and side menu (the plugins that read the app's config cast the application to this). */
    override fun provideMoleAppConfig(): AppConfigProvider = MainComponent.getComponent(this).appConfigProvider()

    override fun onCreate() {
        super.onCreate()
        // Each start of the main screen counts a launch; the rate-the-app dialog shows when it is due.
        registerActivityLifecycleCallbacks(AppRaterLifecycleCallbacks)
        // Each resume brings the member's push opt-in to the notifications service once it has changed.
        registerActivityLifecycleCallbacks(AppLifecycleCallbacks(this))
        // The process's foreground and background: the Mole cache (emptied at a logout), its heartbeat, the app
        // config (reset when the member's GLP or local chapter flag changes) and the workshop RSVP cache; the log upload
        // at each stop and today's date, renewed at a start after a day away.
        with(ProcessLifecycleOwner.get().lifecycle) {
            addObserver(LoggerLifecycleCallbacks(this@WWApplication))
            addObserver(DateRepositoryLifecycleObserver())
            with(MoleComponentProvider.moleNetworkComponent(this@WWApplication)) {
                addObserver(moleCacheLifecycleCallbacks())
                addObserver(moleSseLifecycleCallbacks())
            }
            with(MainComponent.getComponent(this@WWApplication)) {
                addObserver(appConfigLifecycleCallbacks())
                addObserver(workshopRsvpCacheLifecycleCallbacks())
            }
        }
    }

    companion object {
        private var database: DatabaseHelper? = null

        /** The first app's signed-in member, as its splash and login screens set it; null with none. */
        @JvmStatic
        var memberUser: WWMemberUser? = null

        /**
         * The app's one helper of the bundled food database (library's SQL task screens query it; they open it).
         */
        @JvmStatic
        @Synchronized
        fun getDatabase(): DatabaseHelper =
            database ?: DatabaseHelper.init(BaseApplication.context).also { database = it }
    }
}
