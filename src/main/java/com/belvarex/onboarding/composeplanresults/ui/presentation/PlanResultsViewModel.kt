/*
 * Drives a plan-results screen's state with Mavericks. Actions sent to handleAction go to handlers
 * that either run a suspend block through execute and reduce its Async result into State, or set
 * State directly. Zero-point food categories become list items whose image URLs State exposes for
 * pre-caching. The points summary fills the budget figures and clears the loading flag whether it
 * succeeds or fails. The companion factory builds the Retrofit service, repository, image cache
 * and use case from the activity's components.
 */
package com.belvarex.onboarding.composeplanresults.ui.presentation

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.squareup.moshi.Moshi
import com.belvarex.food.zeropointfoods.data.ZeroPointFoodRepository
import com.belvarex.food.zeropointfoods.data.ZeroPointFoodRepositoryImpl
import com.belvarex.food.zeropointfoods.data.ZeroPointFoodService
import com.belvarex.food.zeropointfoods.di.ZPF_BASE_URL
import com.belvarex.foundation.getAppComponent
import com.belvarex.mavericks.BaseViewModel
import com.belvarex.myday.summary.MyDaySummaryUseCase
import com.belvarex.networking.Host
import com.belvarex.networking.okhttp.SettingAddress
import com.belvarex.onboarding.composeplanresults.data.ZpfImageCache
import com.belvarex.onboarding.composeplanresults.ui.presentation.model.OnboardingZpfListUiModel
import com.belvarex.onboarding.di.OnboardingComponent
import retrofit2.converter.moshi.MoshiConverterFactory

class PlanResultsViewModel(
    private val zpfRepository: ZeroPointFoodRepository,
    private val zpfImageCache: ZpfImageCache,
    private val myDaySummaryUseCase: MyDaySummaryUseCase
    ) : BaseViewModel<PlanResultsViewModel.Action, PlanResultsViewModel.State>(State()) {

    /**
     * Because Action is sealed and every subclass has a branch here, adding an Action subclass
     * means adding its branch too.
     */
    override fun handleAction(action: Action) {
        when (action) {
            is Action.LoadZpfList -> handleLoadZpfList(action)
            is Action.LoadMyDaySummary -> handleLoadMyDaySummary()
            is Action.UpdateConnectedProvider -> handleUpdateConnectedProvider(action.providerName)
            is Action.PreCacheImages -> handleImagePreCaching(action.imageUrls)
        }
    }

    /**
     * Defaults give an empty food list, a loading screen, zero point figures and no connected
     * provider, until handlers replace them.
     */
    data class State(
        val onboardingZpfListUiModel: OnboardingZpfListUiModel = OnboardingZpfListUiModel(emptyList()),
        val personalizedProgramBuildingState: PersonalizedProgramBuildingState = PersonalizedProgramBuildingState(),
        val yourPointsBudgetState: YourPointsBudgetState = YourPointsBudgetState(),
        val connectedProvider: String? = null
    ) : MavericksState {
        data class PersonalizedProgramBuildingState(
            val isLoading: Boolean = true
        )

        /**
         * Figures are kept as display strings; the summary handler fills only weeklies and
         * dailyPoints, so usedPoints keeps "0".
         */
        data class YourPointsBudgetState(
            val weeklies: String = "0",
            val dailyPoints: String = "0",
            val usedPoints: String = "0",
        )

        /**
         * Items are flattened in order without removing duplicates, so two items holding 3 and 2
         * URLs yield a list of 5.
         */
        val zpfImageUrls: List<String>
            get() = onboardingZpfListUiModel.zpfItems
                .flatMap { it.foodItemUrls }

        /**
         * Only the nested isLoading flag changes; every other field is carried over by copy.
         */
        fun loadingState(isLoading: Boolean) = copy(personalizedProgramBuildingState = personalizedProgramBuildingState.copy(isLoading = isLoading))
    }

    sealed class Action {
        data object LoadZpfList : Action()
        data object LoadMyDaySummary : Action()
        data class UpdateConnectedProvider(val providerName: String?) : Action()
        data class PreCacheImages(val imageUrls: List<String>) : Action()
    }

    private fun handleImagePreCaching(imageUrls: List<String>) {
        // The reducer returns this, so the caching result never reaches State and the call only
        // runs the work.
        suspend { zpfImageCache.preCacheImages(imageUrls) }.execute {
            this
        }
    }

    private fun handleLoadZpfList(action: Action.LoadZpfList) = suspend {
        val zpfItems = zpfRepository.getZeroPointCategories().map { category ->
            val zpfUiModel = category.zpfUiModel
            OnboardingZpfListUiModel.ZpfItem(
                categoryNameStringRes = zpfUiModel.nameRes,
                totalCount = zpfUiModel.estimatedCount,
                foodItemUrls = zpfUiModel.images
            )
        }
        OnboardingZpfListUiModel(zpfItems)
    }.execute {
        // A failure resets the list to empty, so items from an earlier load are cleared. Loading
        // and Uninitialized leave State as it was.
        when (it) {
            is Success -> copy(onboardingZpfListUiModel = it())
            is Fail -> copy(onboardingZpfListUiModel = OnboardingZpfListUiModel(emptyList()))
            else -> this
        }
    }

    private fun handleLoadMyDaySummary() = suspend {
        // forceNetwork is set to true, so this load asks for the network rather than accepting
        // whatever the use case might otherwise return.
        myDaySummaryUseCase.getMyDaySummary(forceNetwork = true, pullToRefresh = false).pointsDetails
    }.execute {
        when(it) {
            is Fail -> loadingState(false)
            is Success -> {
                // Loading ends and the budget is rebuilt, e.g. an allowance of 28 and a target of
                // 23 become "28" and "23".
                loadingState(false).copy(
                    yourPointsBudgetState = State.YourPointsBudgetState(
                        weeklies = it().weeklyPointAllowance.toString(),
                        dailyPoints = it().dailyPointTarget.toString()
                    )
                )
            }
            else -> this
        }
    }

    private fun handleUpdateConnectedProvider(providerName: String?) = setState {
        copy(connectedProvider = providerName)
    }

    /**
     * Mavericks calls create with the initial State, which is ignored here because the view model
     * starts from State().
     */
    companion object : MavericksViewModelFactory<PlanResultsViewModel, State> {
        override fun create(viewModelContext: ViewModelContext, state: State): PlanResultsViewModel {
            val userManager = viewModelContext.activity.getAppComponent().userManager()
            val retrofitFactory = viewModelContext.activity.getAppComponent().authRetrofitFactory()
            // The food service uses the authenticated Retrofit factory against the CMX host (or the
            // zpf_base_url setting, as food's ZeroPointFoodsModule) with a Moshi converter.
            val zeroPointFoodService = retrofitFactory.getRetrofit(Host.CMX.baseUrl, MoshiConverterFactory.create(),
                initBuilder = { it.addInterceptor(SettingAddress(ZPF_BASE_URL)) }).create(ZeroPointFoodService::class.java)
            // A plain Moshi with no added adapters is passed to the repository alongside the
            // service and user manager.
            val moshi = Moshi.Builder().build()
            val zeroPointFoodRepository = ZeroPointFoodRepositoryImpl(zeroPointFoodService, userManager, moshi)
            val zpfImageCache = ZpfImageCache(viewModelContext.app())
            // The use case comes from an OnboardingComponent built around the current activity.
            val myDaySummaryUseCase = OnboardingComponent(viewModelContext.activity).myDaySummaryUseCase()
            return PlanResultsViewModel(zeroPointFoodRepository, zpfImageCache, myDaySummaryUseCase)
        }
    }
}
