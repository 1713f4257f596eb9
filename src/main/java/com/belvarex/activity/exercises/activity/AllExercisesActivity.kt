/*
 * Search screen for exercises, built on SearchTabActivity with one tab whose list comes from an
 * AllExercisesSearchAdapter created for the current query. It reads analytics lazily from the app
 * component and uses the PERSONAL search configuration. When a screen it launched returns result
 * code 1002, it passes that result on to its caller and closes. Context wrapping, view inflation
 * and the tab title go through $InternalALPlugin hooks.
 */
package com.belvarex.activity.exercises.activity

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.activity.R
import com.belvarex.activity.exercises.adapter.AllExercisesSearchAdapter
import com.belvarex.activity.favorites.model.ActivityFavorite
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.model.search.CmxConfig
import com.belvarex.foundation.ui.activity.requireActivity
import com.belvarex.foundation.ui.activity.SearchTabActivity

class AllExercisesActivity : SearchTabActivity<ActivityFavorite, AllExercisesActivity.SearchTab>(),
        HasAnalytics {

    override val cmxConfig: CmxConfig = CmxConfig.PERSONAL
    /**
     * Lazy, so the app component is looked up only on first use, after the activity exists.
     */
    override val analytics: Analytics by lazy {
        getAppComponent(requireActivity()).analytics()
    }
    override val screenName = ScreenName.invoke("activity:com/belvarex/activity/all")

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // super runs first in every case. Any result code other than 1002 leaves this screen open.
        if (resultCode == 1002) {
            setResult(resultCode, data)
            finish()
        }
    }

    /**
     * The tab argument is unused because ACTIVITIES is the only tab. Each call builds a new
     * adapter from this activity and the query.
     */
    override fun getAdapterForTab(tab: AllExercisesActivity.SearchTab, searchQuery: String): AllExercisesSearchAdapter =
            AllExercisesSearchAdapter(this, searchQuery)

    override fun getDefaultTab(): SearchTab = SearchTab.ACTIVITIES

    /**
     * values() order sets the tab order. With one constant the list has a single entry, which is
     * also what getDefaultTab returns.
     */
    override fun getTabs(): List<SearchTab> = SearchTab.values().asList()

    /**
     * The context is wrapped by the Sydalio plugin so string lookups go through it.
     */
    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(`$InternalALPlugin`.wrap(context))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // The plugin hook runs first, but its return value is dropped and the view comes from
        // super.
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }

    enum class SearchTab(private val textId: Int) : SearchTabActivity.SearchTab {
        ACTIVITIES(R.string.activities);


        /**
         * The title is resolved through the plugin using the stored resource id, for example
         * R.string.activities for ACTIVITIES.
         */
        override fun getTitle(context: Context): String = `$InternalALPlugin`.getStringNoDefaultValue(context, textId)
    }
}
