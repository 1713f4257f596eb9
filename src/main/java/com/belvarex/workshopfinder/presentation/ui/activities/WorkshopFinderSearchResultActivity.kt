/*
 * Draws the search result content inside WWTheme and passes the activity itself, so the content
 * can reach its members.
 */
package com.belvarex.workshopfinder.presentation.ui.activities

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.airbnb.mvrx.MavericksView
import com.belvarex.theme.WWTheme
import com.belvarex.workshopfinder.presentation.ui.viewmodel.WorkshopFinderViewModel

/** The in-person search's results for the zip code of the intent's "ZipCode" extra. */
class WorkshopFinderSearchResultActivity : ComponentActivity(), MavericksView {

    /**
     * Not assigned in onCreate; a read before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: WorkshopFinderViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { WWTheme { WorkshopFinderSearchResultContent(this)() } }
    }

    /**
     * Required by MavericksView and does nothing.
     */
    override fun invalidate() = Unit
}
