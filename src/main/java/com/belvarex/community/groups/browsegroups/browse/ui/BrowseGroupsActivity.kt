/*
 * Screen that lists groups as one horizontal carousel per category. It gets its view model from
 * the dependency component, observes its state and renders each state by toggling an error view, a
 * shimmer placeholder and the carousel container, so that for the loading, loaded and error states
 * just one of the three shows. Loading starts from initViews and starts again whenever the error
 * view is tapped; a menu item opens group search.
 */
package com.belvarex.community.groups.browsegroups.browse.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.google.android.material.appbar.AppBarLayout
import com.belvarex.community.R
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.common.baseclasses.activity.CommunityBaseActivity
import com.belvarex.community.groups.browsegroups.browse.presentation.Action
import com.belvarex.community.groups.browsegroups.browse.presentation.BrowseGroupsViewModel
import com.belvarex.community.groups.browsegroups.browse.presentation.State
import com.belvarex.community.groups.common.model.Group
import com.belvarex.community.groups.common.model.GroupsCategory
import com.belvarex.community.groups.search.ui.GroupsSearchActivity

import kotlinx.android.synthetic.main.browse_groups_activity.*

class BrowseGroupsActivity : CommunityBaseActivity() {

    private lateinit var viewModel: BrowseGroupsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.browse_groups_activity)
        // Keep the toolbar from collapsing on scroll
        getCollapsingToolbar()?.layoutParams.let { it as? AppBarLayout.LayoutParams }?.scrollFlags = 0

        // ViewModelProviders keeps this instance across configuration changes; the factory is used
        // only when none exists yet.
        viewModel = ViewModelProviders.of(this, createViewModelFactory()).get(BrowseGroupsViewModel::class.java)
        observeViewModel()

        initViews()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.browse_groups_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // A null item falls to the else branch, and the superclass handles it.
        return when (item?.itemId) {
            R.id.searchItem -> {
                startActivity(GroupsSearchActivity.newIntent(this))
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    //region Observe
    private fun observeViewModel() {
        // Tied to this activity's lifecycle, so updates arrive only while it is started; null
        // states are skipped.
        viewModel.observableState.observe(this, Observer { state: State? ->
            state?.let {
                render(it)
            }
        })
    }
    //endregion

    private fun createViewModelFactory() =
        CommunitySingleton.getComponent(this).groupsComponent().browseGroupsComponent().browseGroupsViewModelFactory()

    //region Views
    private fun initViews() {
        // Tapping the error view retries with the same load action.
        groupError.setTapListener { viewModel.dispatch(Action.LoadBrowseGroups) }
        // Runs on every onCreate, so a recreated activity dispatches the load again.
        viewModel.dispatch(Action.LoadBrowseGroups)
    }
    //endregion

    //region Render functions
    private fun render(s: State) = when (s) {
        is State.Idle -> Unit

        is State.LoadingBrowse -> renderLoading()

        is State.LoadedBrowse -> renderLoaded(s.groupsBrowse)

        is State.Error -> renderError()
    }

    private fun renderLoading() {
        groupError.isGone = true
        browseGroupsContainer.isGone = true
        groupShimmer.isVisible = true
    }

    private fun renderLoaded(groupsBrowseMap: Map<GroupsCategory, List<Group>>) {
        // Clearing first stops a repeated load, for example after a retry, from stacking a second
        // set of carousels.
        browseGroupsContainer.removeAllViews()

        groupError.isGone = true
        browseGroupsContainer.isVisible = true
        groupShimmer.isGone = true

        // One carousel per entry, in the map's iteration order; an empty map leaves a visible but
        // empty container and no error.
        groupsBrowseMap.forEach { entry ->
            browseGroupsContainer.addView(CategoryCarouselView(this, entry.key, entry.value))
        }
    }

    private fun renderError() {
        groupError.isVisible = true
        browseGroupsContainer.isGone = true

        groupShimmer.isGone = true
    }
    //endregion

    companion object {
        fun newIntent(context: Context) = Intent(context, BrowseGroupsActivity::class.java)
    }
}
