/*
 * Draws the food section as a Column that passes nested scrolling to the given connection and
 * shows MoleContent for a fixed slug, using a shared MoleContentViewModel.
 */
package com.belvarex.myday.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.lifecycle.viewmodel.compose.viewModel
import com.belvarex.mole.MoleSlug
import com.belvarex.mole.content.MoleContent
import com.belvarex.mole.content.MoleContentViewModel
import com.belvarex.mole.content.MoleSlugWrapper
import com.belvarex.mole.di.MoleComponentProvider

@Composable
internal fun MyDayMoleFoodFragment.MyDayMoleFoodContent(
    nestedScrollInterop: NestedScrollConnection
) {
    // The supplied connection receives the column's nested scroll events.
    val moleFoodContentModifier = Modifier.nestedScroll(nestedScrollInterop)
    Column(modifier = moleFoodContentModifier) {
        val content = MoleSlugWrapper(slug = MoleSlug("myday-food"))
        // The factory runs only when the current owner has no such view model yet, building it
        // from the component tied to the fragment's context.
        val viewModel = viewModel<MoleContentViewModel> {
            MoleComponentProvider.moleContentComponent(requireContext())
                .createViewModel()
        }
        MoleContent(
            slug = content, viewModel = viewModel
        )
    }
}
