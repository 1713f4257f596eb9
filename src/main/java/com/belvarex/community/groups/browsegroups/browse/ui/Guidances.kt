/*
 * Keeps a reusable property reference to the guidances field of GuidanceViewModel.State.
 */
package com.belvarex.community.groups.browsegroups.browse.ui

import com.belvarex.contextualonboarding.presentation.GuidanceViewModel

private val guidancesProperty = GuidanceViewModel.State::guidances
