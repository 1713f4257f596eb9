/*
 * Hosts the help-article screen. onCreate sets the layout and title, then either re-commits the
 * ArticlesFragment restored into R.id.container or adds a new one. The fragment calls back through
 * ArticlesFragmentActions to set the query listener and the title and to show snackbars, while the
 * search view itself comes from the base activity. The back and home buttons close the activity
 * unless the search is showing, in which case the base class handles back.
 */
package com.belvarex.crm.article.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager

import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.coop.PendingSnackbar
import com.belvarex.coop.scope
import com.belvarex.crm.R
import com.belvarex.crm.article.search.ArticlesFragment
import com.belvarex.crm.common.ui.BaseCRMActivity
import com.belvarex.crm.common.util.CRMAnalytics
import com.belvarex.foundation.ui.fragment.BaseFragment

class ArticleActivity : BaseCRMActivity(), ArticlesFragment.ArticlesFragmentActions, HasAnalytics {

    private val currentFragment: Fragment?
        get() = supportFragmentManager.findFragmentById(R.id.container)

    override val screenName: ScreenName = ScreenName("help:mobile:articleshome")

    override val analytics: Analytics by lazy { getAppComponent().analytics() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Resize mode shrinks the window when the keyboard opens, so the content is laid out above
        // it instead of being covered.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        setContentView(R.layout.activity_crm_nav)

        `$InternalALPlugin`.setActivityTitle(this, R.string.nav_app_help)

        // A restored state with an ArticlesFragment already in the container reuses that fragment.
        // A fresh start, or a restored container holding anything else, gets a new fragment.
        val isArticlesFragmentShown = savedInstanceState != null && currentFragment is ArticlesFragment
        if (isArticlesFragmentShown) {
            currentFragment?.let {
                supportFragmentManager.beginTransaction().replace(R.id.container, it).commit()
            }
        } else {
            loadArticlesFragment()
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // The base result is returned unchanged. Only the search item's title is relabelled, and a
        // menu without that item is left alone.
        val isActionBarSetUp = super.onPrepareOptionsMenu(menu)
        val searchViewMenuItem = menu.findItem(R.id.action_search)
        searchViewMenuItem?.title = `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.search_button)
        return isActionBarSetUp
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // When isSearchShowing from the base activity is true, the base back handling runs.
        // Otherwise the activity finishes directly.
        if (isSearchShowing) {
            super.onBackPressed()
            return
        }

        finish()
    }

    private fun loadArticlesFragment() {
        supportFragmentManager.beginTransaction()
                .replace(R.id.container,
                        ArticlesFragment(), ArticlesFragment::class.java.name)
                .commit()
    }

    /**
     * The cast is nullable, so an empty container yields null. A fragment there that is not a
     * BaseFragment would throw ClassCastException.
     */
    override val attachedFragment: BaseFragment?
        get() = supportFragmentManager.findFragmentById(R.id.container) as BaseFragment?

    override fun setSearchQueryListener(queryListener: SearchView.OnQueryTextListener) {
        searchView.setOnQueryTextListener(queryListener)
    }

    override fun onSearchRequested(): Boolean {
        CRMAnalytics.trackAction(this, "help:mobile:search")
        return super.onSearchRequested()
    }

    override fun setupSearchView() {
        super.setupSearchView()
        // Clearing the searchable info after the base setup means a submitted query does not
        // launch a system search. The query is left to the listener given in
        // setSearchQueryListener.
        searchView.setSearchableInfo(null)
    }

    override fun initializeArticlesFragmentView() {
        title = `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.nav_app_help)
    }

    override fun showSnackbarMessage(message: CharSequence): PendingSnackbar {
        val snackBar = PendingSnackbar(message)
        // The snackbar is scoped to this activity and queued, then returned so the caller keeps a
        // handle to it.
        snackBar.scope(this).queue()
        return snackBar
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(`$InternalALPlugin`.wrap(base))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }

    companion object {
        /**
         * The intent carries no extras, so the screen always opens on the default article list.
         */
        fun getIntent(context: Context) = Intent(context, ArticleActivity::class.java)
    }
}
