package com.belvarex.foundation.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout

/**
 * Written from its callers (the activity, food and shell search screens): a [SearchActivity] whose
 * results come in tabs. The app bar shows one tab for each of [getTabs], titled by
 * [SearchTab.getTitle]; the list shows the adapter [getAdapterForTab] gives for the selected tab
 * (at first [getDefaultTab]) and the query.
 */
abstract class SearchTabActivity<M, T : SearchTabActivity.SearchTab> : SearchActivity<M>() {

    interface SearchTab {
        fun getTitle(context: Context): String
    }

    var tabLayout: TabLayout? = null
        private set

    private var selectedTab: T? = null

    val currentTab: T
        get() = selectedTab ?: getDefaultTab()

    abstract fun getTabs(): List<T>

    abstract fun getDefaultTab(): T

    abstract fun getAdapterForTab(tab: T, searchQuery: String): RecyclerView.Adapter<*>

    override fun getAdapter(searchQuery: String): RecyclerView.Adapter<*>? = getAdapterForTab(currentTab, searchQuery)

    @Suppress("UNCHECKED_CAST")
    fun getCurrentTab(tab: TabLayout.Tab): T? = tab.tag as T?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val tabs = TabLayout(this)
        tabs.layoutParams = AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        getTabs().forEach { tabs.addTab(tabs.newTab().setText(it.getTitle(this)).setTag(it), it == currentTab) }
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                selectedTab = getCurrentTab(tab)
                refresh()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        addAppBarView(tabs)
        tabLayout = tabs
    }
}
