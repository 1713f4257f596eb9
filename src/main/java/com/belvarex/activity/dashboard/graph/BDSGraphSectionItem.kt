/*
 * Groupie list item that hosts the Compose graph section inside a view-binding layout. The model
 * is held in Compose state. `bind` sets content that reads that state, and `publishData` replaces
 * it, so new data redraws the section without rebinding. Data published before the first bind is
 * kept and shown when content is first set.
 */
package com.belvarex.activity.dashboard.graph

import android.view.View
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.belvarex.activity.R
import com.belvarex.activity.dashboard.data.GoalDetails
import com.belvarex.activity.dashboard.model.ActivityMetrics
import com.belvarex.activity.databinding.ComposeViewParentBinding
import com.xwray.groupie.viewbinding.BindableItem
import org.joda.time.LocalDate

class BDSGraphSectionItem : BindableItem<ComposeViewParentBinding>() {

    /**
     * Compose state, so writing it from `publishData` recomposes the content that `bind` set.
     */
    private val bdsGraphSectionUiModel = mutableStateOf<BDSGraphSectionUiModel?>(null)

    private var rootView: View? = null

    /**
     * Becomes true after the first `bind` and stays true, because nothing resets `rootView`.
     */
    val isInitialized: Boolean get() = rootView != null

    override fun getLayout(): Int = R.layout.compose_view_parent

    override fun initializeViewBinding(view: View) = ComposeViewParentBinding.bind(view)

    override fun bind(composeViewParentBinding: ComposeViewParentBinding, position: Int) {
        rootView = composeViewParentBinding.root
        composeViewParentBinding.activityComposeContent.apply {
            // Dispose the Composition when the view tree's lifecycle is destroyed
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // The content reads the state at composition time, so later `publishData` calls show
            // up without calling `bind` again.
            setContent {
                BDSGraphSection(model = bdsGraphSectionUiModel.value)
            }
        }
    }

    fun publishData(
        activityMetrics: ActivityMetrics,
        selectedDate: LocalDate,
        goalDetails: GoalDetails,
    ) {
        bdsGraphSectionUiModel.value = BDSGraphSectionUiModel(
            activityMetrics = activityMetrics,
            selectedDate = selectedDate,
            goalDetails = goalDetails,
        )
    }
}
