/*
 * Turns a LoadWeightMilestones action into a milestone load. The fetched milestones are mapped to
 * UI models, sorted and passed through the goal reorder use case, and Mavericks execute publishes
 * the result into State as Loading, then Success or Fail. The companion factory builds the view
 * model from use cases taken from a component tied to the hosting activity.
 */
package com.belvarex.weightmilestone.presentation

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.mavericks.BaseViewModel
import com.belvarex.weightmilestone.di.WeightMilestoneComponent
import com.belvarex.weightmilestone.di.WeightMilestoneSingleton
import com.belvarex.weightmilestone.domain.usecase.GetWeightMilestoneUseCase
import com.belvarex.weightmilestone.domain.usecase.ReorderGoalWeightMilestonesUseCase
import com.belvarex.weightmilestone.ui.mapper.MilestoneUiModelMapper
import com.belvarex.weightmilestone.ui.models.WeightMilestoneUIModel
import org.joda.time.LocalDate

class WeightMileStonesViewModel(
    private val weightMilestoneUseCase: GetWeightMilestoneUseCase,
    private val reorderGoalWeightMilestonesUseCase: ReorderGoalWeightMilestonesUseCase
) : BaseViewModel<Action, State>(State()) {

    override fun handleAction(action: Action) {
        when (action) {
            is Action.LoadWeightMilestones -> loadWeightMilestones(action.targetDate)
        }
    }

    /**
     * The whole pipeline sits in one suspend block so execute can wrap it, and an exception from
     * either use case ends in Fail.
     */
    private fun loadWeightMilestones(targetDate: LocalDate) {
        suspend {
            // Newest tracked date first, ties broken by larger weight loss; the goal milestone is then moved to the front
            val sorted = weightMilestoneUseCase.getWeightMilestones(targetDate)
                .map { MilestoneUiModelMapper.toWeightMilestoneUIModel(it) }
                .sortedWith(
                    compareByDescending<WeightMilestoneUIModel> { it.trackedDate }
                        .thenByDescending { it.weightLoss }
                )
            // The reorder runs last, so its result, not the plain sorted list, becomes the Success
            // value.
            reorderGoalWeightMilestonesUseCase.reorderGoalMilestoneToBeFirst(sorted)
        }.execute { copy(loadedWeightMilestone = it) }
    }

    companion object : MavericksViewModelFactory<WeightMileStonesViewModel, State> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: State
        ): WeightMileStonesViewModel {
            // Each creation looks up the component for viewModelContext.activity; the state
            // argument is not used, because the constructor always starts from State().
            val component: WeightMilestoneComponent =
                WeightMilestoneSingleton.getComponent(viewModelContext.activity)
            val weightMilestoneUseCase = component.provideGetWeightMilestoneUseCase()
            val reorderGoalWeightMilestonesUseCase = component.provideReorderGoalWeightMilestoneUseCase()

            return WeightMileStonesViewModel(weightMilestoneUseCase, reorderGoalWeightMilestonesUseCase)
        }
    }

}
