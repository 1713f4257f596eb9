/*
 * Fits the lifecycle event callback shape so it can be registered with a lifecycle. It turns
 * resume events into one view-model action and ignores the source owner.
 */
package com.belvarex.community.feed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.belvarex.community.groups.browsegroups.browse.presentation.Action
import com.belvarex.community.groups.browsegroups.browse.presentation.BrowseGroupsViewModel

/**
 * Reloads the joined groups whenever the observed lifecycle reaches ON_RESUME.
 */
internal class JoinedGroupsResumeObserver(
    private val viewModel: BrowseGroupsViewModel
) : (LifecycleOwner, Lifecycle.Event) -> Unit {

    override fun invoke(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // This fires on every resume, so the list is fetched again each time the owner returns
            // to the foreground.
            Lifecycle.Event.ON_RESUME -> viewModel.dispatch(Action.LoadJoinedGroups)
            else -> Unit
        }
    }
}
