/*
 * Exposes health settings for a user: the current user, a weight log in the user's preferred
 * units, whether any weight was logged in the past week, and a list of ZPF UI models. Data flows
 * from userManager.userFlow into a units StateFlow, then into the weight log, which feeds the
 * recent-entries flag. All derived flows are shared in viewModelScope while subscribed. update
 * pushes user edits to the remote store, and the nested Factory builds the view model from the
 * application's components.
 */
package com.belvarex.glp1.settings

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.Companion.APPLICATION_KEY
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.belvarex.datetime.DateRepository
import com.belvarex.foundation.BaseApplication
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.data.UserUpdateFailedException
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.glp1.Glp1Feature
import com.belvarex.glp1.Glp1TimberTree as glp1TimberTree
import com.belvarex.glp1.weight.log.WeightLog
import com.belvarex.glp1.weight.model.Weight
import com.belvarex.glp1.weight.model.toGlp1WeightUnit
import com.belvarex.glp1.weight.net.WeightRepository
import com.belvarex.zpf.flag.ZpfFeature
import com.belvarex.zpf.presentation.ZpfListUiModelMapper
import com.belvarex.zpf.presentation.ZpfUiModel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.minus

class HealthSettingsViewModel(
    private val userManager: UserManager,
    private val weightRepository: WeightRepository,
    private val dateRepository: DateRepository,
    private val zpfListUiModelMapper: ZpfListUiModelMapper = ZpfListUiModelMapper()
) : ViewModel() {

    val userFlow: StateFlow<User> = userManager.userFlow

    /**
     * Maps each user emission to a weight unit; subscribers see Weight.DEFAULT_UNIT until the
     * first user emission arrives.
     */
    private val weightUnit = userFlow
        .map { it.preferredWeightUnits.toGlp1WeightUnit() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), Weight.DEFAULT_UNIT)

    @OptIn(ExperimentalCoroutinesApi::class)
    private val weightLog: StateFlow<WeightLog> = weightUnit.transformLatest { units ->
        if (Glp1Feature.START_WEIGHT_UNIFICATION.isEnabled()) {
            weightRepository.refreshLog(dateRepository.today.value, units)
        }
        emitAll(weightRepository.getLog(dateRepository.today.value, units))}
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), WeightLog())

    /**
     * The window includes both ends: if today is the 10th, entries dated the 3rd through the 10th
     * count. Today is read each time a log is emitted, not observed.
     */
    val hasEntriesInLast7Days: StateFlow<Boolean> = weightLog.map { log ->
        val today = dateRepository.today.value
        val last7DaysStart = today.minus(7, DateTimeUnit.DAY)
        log.any { it.date in last7DaysStart..today }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), initialValue = false)

    /**
     * Only UserUpdateFailedException is caught, and it is logged at error level when the tree
     * allows it; the caller gets no signal of that failure, and other exceptions propagate.
     */
    suspend fun update(user: User) {
        try {
            userManager.updateRemoteUser(user)
        } catch (ex: UserUpdateFailedException) {
            if (glp1TimberTree.isLoggable(Log.ERROR, null)) {
                glp1TimberTree.rawLog(Log.ERROR, null, ex, "Failed to update user")
            }
        }
    }

    // Builds a new state flow on every access.
    val zpfList: StateFlow<List<ZpfUiModel>>
        get() = userFlow
            .distinctUntilChangedBy { it.zpfMix }
            .map { user ->
                zpfListUiModelMapper.getZpfMixUiModels(
                    isDiabetic = user.hasDiabetes,
                    isMenopausal = user.isMenopausal,
                    expandedZpfListEnabled = ZpfFeature.EXPANDED_ZPF_LIST.isEnabled(),
                    zpfMix = user.zpfMix
                )
            }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyList())

    /**
     * Both create overloads forward to a viewModelFactory whose initializer reads the application
     * from the creation extras; the cast fails if that application is not a BaseApplication.
     */
    object Factory : ViewModelProvider.Factory {

        private val delegate = viewModelFactory {
            initializer {
                val application = get(APPLICATION_KEY)
                HealthSettingsViewModel(
                    userManager = (application as BaseApplication).appComponent.userManager(),
                    weightRepository = WeightRepository(application),
                    dateRepository = DateRepository
                )
            }
        }

        override fun <T : ViewModel> create(modelClass: Class<T>) = delegate.create(modelClass)
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras) =
            delegate.create(modelClass, extras)
    }
}
