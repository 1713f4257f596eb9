/*
 * Dispatches the Load action to a GuidanceViewModel; because it suspends, it must run inside a
 * coroutine.
 */
package com.belvarex.community.groups.browsegroups.browse.ui

import com.belvarex.contextualonboarding.presentation.GuidanceViewModel

private suspend fun loadGuidances(viewModel: GuidanceViewModel) {
    viewModel.dispatch(GuidanceViewModel.Action.Load)
}
