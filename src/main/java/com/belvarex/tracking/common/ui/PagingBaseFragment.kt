/*
 * Inflates a layout holding a SwipeableViewPager and backs it with an adapter built from the
 * subclass's fragmentTabs. Each time the fragment's hidden state changes, it rebuilds the hosting
 * ToolbarActivity's app bar. When shown, the app bar gets tabs bound to the pager, a search card,
 * a menu FAB and the ww100 color. When hidden, the added views are stripped, the collapsing
 * toolbar is restored and the ww500 color is applied. Showing needs viewPager, so onViewCreated
 * must run before onHiddenChanged(false).
 */
package com.belvarex.tracking.common.ui

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.google.android.material.appbar.AppBarLayout
import com.belvarex.foundation.ui.HasSearchActivity
import com.belvarex.foundation.ui.activity.ToolbarActivity
import com.belvarex.foundation.ui.fragment.BaseFragment
import com.belvarex.foundation.ui.view.MenuTabLayout
import com.belvarex.foundation.ui.view.SwipeableViewPager
import com.belvarex.foundation.ui.widget.MenuFabHolder
import com.belvarex.tracking.R
import com.belvarex.tracking.common.adapter.FragmentsPagerAdapter

/**
 * Fragment Responsible for holding ViewPager with configurable adapter and toolbar.
 * Offscreen page limit is set to 4
 */
abstract class PagingBaseFragment : BaseFragment(), HasSearchActivity {

    /**
     * Assigned in onViewCreated; any earlier read throws UninitializedPropertyAccessException.
     */
    protected lateinit var viewPager: SwipeableViewPager

    /**
     * Each entry pairs a page fragment with its tab title; a null or empty map leaves the pager
     * without an adapter.
     */
    protected abstract val fragmentTabs: Map<BaseFragment, CharSequence>?

    protected abstract val menuFabHolder: MenuFabHolder

    /**
     * Built once on first access, normally from onViewCreated. Pages go through
     * childFragmentManager, so they are nested under this fragment.
     */
    protected val pagerAdapter by lazy {
        fragmentTabs?.takeIf { it.isNotEmpty() }?.let {
            val fragmentManager: FragmentManager = childFragmentManager
            FragmentsPagerAdapter(fragmentManager, it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.content_view_pager, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewPager = view.findViewById<SwipeableViewPager>(R.id.view_pager).apply {
            adapter = pagerAdapter
            // Keeps up to four pages on each side of the current page alive instead of recreating
            // them.
            offscreenPageLimit = 4
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        (activity as ToolbarActivity).apply {
            when (hidden) {
                true -> {
                    with(appBar) {
                        // Child 0 stays as the base view, and only the views added later are
                        // removed. The collapsing toolbar is reshown only when something was
                        // actually removed.
                        if (childCount > 1) {
                            removeViews(1, childCount - 1)
                            collapsingToolbar.visibility = View.VISIBLE
                        }
                        setToolbarColor(this, R.color.ww500)
                    }
                }
                false -> {
                    (addAppBarView(R.layout.paging_tabs) as MenuTabLayout).setupWithViewPager(viewPager)
                    addAppBarView(R.layout.search_card).apply {
                        // A tap anywhere on the card except the barcode view starts the activity's
                        // search.
                        setOnClickListener { onSearchRequested() }
                        findViewById<View>(R.id.search_barcode)
                            .setOnClickListener { onBarcodeButtonClick() }
                    }
                    setToolbarColor(appBar, R.color.ww100)

                    // Hidden while the tabs and search card occupy the app bar.
                    collapsingToolbar.visibility = View.GONE
                    addMenuFab(menuFabHolder).apply {
                        // setAccessibilityTraversalAfter exists only from API 22. It places the
                        // FAB after nav_bar in accessibility order.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                            setAccessibilityTraversalAfter(R.id.nav_bar)
                        }
                    }
                }
            }
        }
    }

    private fun setToolbarColor(appBar: AppBarLayout, @ColorRes colorId: Int) {
        appBar.setBackgroundColor(ContextCompat.getColor(appBar.context, colorId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    protected abstract fun onBarcodeButtonClick()
}
