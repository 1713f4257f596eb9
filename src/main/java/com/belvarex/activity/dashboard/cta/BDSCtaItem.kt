/*
 * Groupie list item that hosts a Compose view and renders the call-to-action section for a
 * selected date. The date is kept in Compose state and read inside setContent, so publishData can
 * change the shown date without rebinding the row.
 */
package com.belvarex.activity.dashboard.cta

import android.view.View
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.belvarex.activity.R
import com.belvarex.activity.databinding.ComposeViewParentBinding
import com.xwray.groupie.viewbinding.BindableItem
import org.joda.time.LocalDate

class BDSCtaItem(
    private val selectedDate: LocalDate,
    private val onCtaClicked: () -> Unit,
) : BindableItem<ComposeViewParentBinding>() {
    /**
     * Seeded from the constructor date. Reading date.value inside setContent lets a later write
     * recompose the content.
     */
    private val date = mutableStateOf(selectedDate)

    override fun getLayout() = R.layout.compose_view_parent

    override fun initializeViewBinding(view: View): ComposeViewParentBinding =
        ComposeViewParentBinding.bind(view)

    override fun bind(
        composeViewParentBinding: ComposeViewParentBinding,
        position: Int,
    ) {
        composeViewParentBinding.activityComposeContent.apply {
            // Ties disposal of the composition to the view tree's lifecycle owner rather than to
            // the view being detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                BDSCtaSection(onCtaClicked = onCtaClicked, selectedDate = date.value)
            }
        }
    }

    /**
     * Only writes the state. Content that is already bound recomposes with the new date.
     */
    fun publishData(selectedDate: LocalDate) {
        this.date.value = selectedDate
    }
}
