/*
 * Shows the dashboard's activity card inside a list row by hosting Compose content in the row's
 * ComposeView. The row composes once at bind time; later data reaches it through a snapshot state
 * holder, so a call to publishData alone refreshes the card without the list rebinding the item.
 */
package com.belvarex.activity.dashboard.activity

import android.view.View
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.belvarex.activity.R
import com.belvarex.activity.common.model.Exercise
import com.belvarex.activity.dashboard.model.ActivityMetrics
import com.belvarex.activity.databinding.ComposeViewParentBinding
import com.xwray.groupie.viewbinding.BindableItem
import org.joda.time.LocalDate

/**
 * The dashboard's activity card as a list item; publishData recomposes the card.
 */
class BDSActivitySectionItem(
    private val exerciseClicked: (Exercise) -> Unit,
) : BindableItem<ComposeViewParentBinding>() {

    /**
     * Null until publishData runs, so the card is first composed with no model.
     */
    private val activitySectionUiModel = mutableStateOf<BDSActivitySectionUiModel?>(null)

    override fun getLayout(): Int = R.layout.compose_view_parent

    override fun initializeViewBinding(view: View) = ComposeViewParentBinding.bind(view)

    override fun bind(composeViewParentBinding: ComposeViewParentBinding, position: Int) {
        composeViewParentBinding.activityComposeContent.apply {
            // Keeps the composition until the view tree's lifecycle is destroyed, so a row
            // detached while scrolling keeps it.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                BDSActivityCard(
                    activitySectionUiModel = activitySectionUiModel.value,
                    exerciseClicked = exerciseClicked,
                )
            }
        }
    }

    fun publishData(activityMetrics: ActivityMetrics, selectedDate: LocalDate) {
        activitySectionUiModel.value = BDSActivitySectionUiModel(activityMetrics, selectedDate)
    }
}
