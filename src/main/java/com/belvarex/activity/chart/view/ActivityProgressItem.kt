/*
 * Shows the weekly activity progress section as a Groupie list item whose body is drawn with
 * Compose. createViewHolder fills the repository fields and starts a load of the activity pillar
 * for the current date. bind then hosts a Compose tree that collects a StateFlow built from the
 * date flow and the repository's pillar flow. The fields must be set in createViewHolder before
 * bind runs, because the lazy flows read them on first access. In the error state, a retry asks
 * the repository to refresh the data for the current date.
 */
package com.belvarex.activity.chart.view

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import com.belvarex.activity.R
import com.belvarex.activity.common.ActivitySingleton
import com.belvarex.activity.databinding.ActivityProgressItemBinding
import com.belvarex.datamanager.programtrends.repository.ProgramTrendsRepository
import com.belvarex.datetime.DateRepository
import com.belvarex.datetime.toDate
import com.belvarex.designsystem.typography.WWText
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.getBaseApplication
import com.belvarex.theme.WWTheme
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.typography.WWTextStyle
import com.belvarex.trends.analytics.TrendsAnalytics
import com.belvarex.trends.presentation.TrendsViewModel
import com.belvarex.trends.presentation.model.activityprogress.mapActivityPillarResponseToUiModel
import com.belvarex.trends.presentation.model.activityprogress.ActivityProgressSectionUiModel
import com.belvarex.trends.presentation.model.common.AnimationState
import com.belvarex.trends.ui.activityprogress.bdsactivityprogress.BdsActivityProgress
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate

/**
 * The view model supplies viewModelScope, which owns both the shared StateFlow and the initial
 * load coroutine.
 */
class ActivityProgressItem(
    private val trendsViewModel: TrendsViewModel
) : BindableItem<ActivityProgressItemBinding>() {
    /**
     * Stays null until createViewHolder assigns it.
     */
    private var trendsAnalytics: TrendsAnalytics? = null
    private lateinit var composeView: ComposeView

    /**
     * Both repository fields are lateinit, so reading them before createViewHolder throws
     * UninitializedPropertyAccessException.
     */
    lateinit var programTrendsRepository: ProgramTrendsRepository
    lateinit var dateRepository: DateRepository

    /**
     * Lazy, so dateRepository is read only after createViewHolder has assigned it.
     */
    private val selectedDateStateFlow: StateFlow<LocalDate> by lazy {
        dateRepository.currentDate
    }

    private val _activityTrend: StateFlow<ActivityProgressSectionUiModel> by lazy {
        // flatMapLatest cancels the pillar flow for the previous date whenever the date changes,
        // so only the newest date's data reaches the UI. Each response is mapped and marked
        // CREATED. WhileSubscribed keeps the upstream running only while the composable collects.
        // Until the first emission, the default model is shown.
        selectedDateStateFlow.flatMapLatest { selectedDate ->
            programTrendsRepository.getActivityPillarFlow(selectedDate.toDate()).map {
                it.mapActivityPillarResponseToUiModel().copy(animationState = AnimationState.CREATED) }
        }.stateIn(scope = trendsViewModel.viewModelScope, started = SharingStarted.WhileSubscribed(), initialValue = ActivityProgressSectionUiModel())
    }

    override fun getLayout() = R.layout.activity_progress_item

    override fun initializeViewBinding(view: View): ActivityProgressItemBinding {
        return ActivityProgressItemBinding.bind(view)
    }

    override fun createViewHolder(itemView: View): GroupieViewHolder<ActivityProgressItemBinding> {
        // Inside apply, this is the application context, and this@ActivityProgressItem names the
        // item. The assignments after inject set the fields that the lazy flows depend on.
        itemView.context.applicationContext.apply {
            ActivitySingleton.getComponent(this).inject(this@ActivityProgressItem)
            trendsAnalytics = TrendsAnalytics(getAppComponent().analytics())
            programTrendsRepository = ProgramTrendsRepository(getBaseApplication())
            dateRepository = DateRepository
        }
        // Reads the date value once, at view holder creation, not on each bind.
        trendsViewModel.viewModelScope.launch {
            programTrendsRepository.getActivityPillar(selectedDateStateFlow.value.toDate())
        }

        return super.createViewHolder(itemView)
    }

    override fun bind(viewBinding: ActivityProgressItemBinding, position: Int) {
        // Each bind calls setContent again, which replaces the previous composition.
        composeView = viewBinding.mainContentLayout.findViewById(R.id.activity_progress_compose)
        composeView.setContent {
            val coroutineScope = rememberCoroutineScope()
            // collectAsState recomposes the tree on every new emission of the shared flow.
            val activityTrendState by _activityTrend.collectAsState()
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(WWTheme.systemTokens.bgGrey.colorRef)
                    .padding(horizontal = Spacing16.dimen),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                WWText(
                    text = stringResource(id = R.string.weekly_activity_progress_title),
                    color = WWTheme.systemTokens.textDarkInverse,
                    style = WWTextStyle.headerSmall
                )
                WWText(
                    text = stringResource(id = R.string.weekly_activity_progress_subtitle),
                    color = WWTheme.systemTokens.textDarkInverse,
                    style = WWTextStyle.bodyLarge,
                )
                // Keying on the whole model recreates BdsActivityProgress, and drops its
                // remembered state, whenever the model changes by equality.
                key(activityTrendState) {
                    BdsActivityProgress(
                        modifier = Modifier
                            .padding(top = Spacing16.dimen)
                            .clip(WWShape.RoundedCornerShape(Radius.Medium).shape),
                        activityProgress = activityTrendState,
                        onClick = { },
                        onErrorRetryClicked = {
                            coroutineScope.launch {
                                // Reads dateRepository.currentDate directly, which is the same
                                // source as selectedDateStateFlow. The launch uses the
                                // composition's scope, so it is cancelled if the content leaves
                                // composition.
                                programTrendsRepository.refreshActivityPillar(dateRepository.currentDate.value.toDate())
                            }
                        },
                        analytics = TrendsAnalytics(viewBinding.root.context.getAppComponent().analytics())
                    )
                }
            }
        }
    }

    /**
     * Delegates to the base class with no extra cleanup of the Compose content.
     */
    override fun unbind(viewHolder: GroupieViewHolder<ActivityProgressItemBinding>) {
        super.unbind(viewHolder)
    }
}
