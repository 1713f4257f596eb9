/*
 * Holds the recommended share source, the share subscription list and the displayed share source
 * as state flows, and drives them through ShareSourceUseCase. Listener callbacks from the use case
 * write the recommended source and the list. Collectors started in init turn each change into
 * intents for sendIntent. sendIntent hands each intent to the use case, and the flows the use case
 * returns are collected back into recommendedShareSource or displayShareSource. The listener is
 * registered in init and removed in onCleared, which also unbinds any communicator that was bound.
 */
package us.zoom.meeting.sharesource.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import us.zoom.meeting.sharesource.usecase.ShareSourceUseCase
import us.zoom.proguard.Logger
import us.zoom.proguard.RefreshDisplayShareSourceIntent
import us.zoom.proguard.ShareSinkUseCase
import us.zoom.proguard.ShareSourceCommunicatorService
import us.zoom.proguard.ShareSourceControlIntent
import us.zoom.proguard.ShareSourceInfo
import us.zoom.proguard.ShareSourceIntent
import us.zoom.proguard.ShareSourceIntentReceiver
import us.zoom.proguard.ShareSourceListener
import us.zoom.proguard.ShareSourceStatusIntent
import us.zoom.proguard.ShareSubscriptionList

class ShareSourceViewModel(
    private val shareSinkUseCase: ShareSinkUseCase,
    private val shareSourceUseCase: ShareSourceUseCase
) :
    ViewModel(), ShareSourceIntentReceiver, ShareSourceListener {
    companion object {
        private const val TAG = "ShareSourceViewModel"

        /**
         * ViewModelProvider keys the instance to this activity's ViewModelStore, so repeated calls
         * with the same activity return the same view model until the activity is finished.
         */
        fun FragmentActivity.getInstance(): ShareSourceViewModel {
            return ViewModelProvider(
                this,
                ShareSourceViewModelFactor(this)
            ).get(ShareSourceViewModel::class.java)
        }

    }

    /**
     * Stays null until bindShareSourceCommunicatorService is called; onCleared unbinds it and
     * resets it to null.
     */
    private var shareSourceCommunicator: ShareSourceCommunicatorService? = null

    /**
     * Written only by listener callbacks and by control-intent results; its collector in init
     * turns each new value into display refreshes.
     */
    private val recommendedShareSource = MutableStateFlow<ShareSourceInfo?>(null)

    private val shareSubscriptionList = MutableStateFlow<ShareSubscriptionList?>(null)
    val shareSubscriptionListFlow: StateFlow<ShareSubscriptionList?> =
        shareSubscriptionList.asStateFlow()

    private val displayShareSource = MutableStateFlow<ShareSourceInfo?>(null)
    val displayShareSourceFlow: StateFlow<ShareSourceInfo?> = displayShareSource.asStateFlow()
    /**
     * Exposes the same displayed-source state to observers that use LiveData.
     */
    val displayShareSourceLiveData: LiveData<ShareSourceInfo?> = displayShareSource.asLiveData()

    val currentShareSubscriptionList: ShareSubscriptionList?
        get() {
            val list = shareSubscriptionList.value
            // Every read of this property is logged at error level.
            Logger.e(TAG, "[getCurrentShareSubscriptionList] list:$list")
            return list
        }

    val displayShareSourceValue: ShareSourceInfo?
        get() = displayShareSource.value

    /**
     * A StateFlow hands its current value to each new collector, so both collectors below fire
     * once with null at startup before any real change arrives.
     */
    init {
        addListener(this)
        // Refresh the displayed source whenever the recommended source or the subscription list changes
        viewModelScope.launch {
            recommendedShareSource.collect {
                // The status intent is sent before the refresh, so the use case sees the new
                // recommendation before the displayed source is recomputed.
                sendIntent(ShareSourceStatusIntent.RecommendedShareSourceChanged(it))
                sendIntent(RefreshDisplayShareSourceIntent.ShareSourceChanged)
            }
        }
        viewModelScope.launch {
            shareSubscriptionList.collect {
                sendIntent(RefreshDisplayShareSourceIntent.Refresh)
            }
        }
        // Runs after the listener is registered and the collectors are launched, so a synchronized
        // value can reach onRecommendedShareChanged and trigger a refresh.
        shareSourceUseCase.synchronizeRecommendedShareSource()
    }

    override fun onCleared() {
        removeListener(this)
        shareSourceUseCase.onCleared()
        shareSourceCommunicator?.unbind()
        shareSourceCommunicator = null
        super.onCleared()
    }


    /**
     * Each call launches another collector that lives until viewModelScope is cancelled; if
     * several are active, the last emission sets the value.
     */
    private fun processRecommendedShareSubscriptionInfo(shareSubscriptionInfoFlow: Flow<ShareSourceInfo?>) {
        viewModelScope.launch {
            shareSubscriptionInfoFlow.collect {
                recommendedShareSource.update { _ ->
                    it
                }
            }
        }
    }

    fun sendIntent(intent: ShareSourceIntent) {
        Logger.e(TAG, "[sendIntent] intent:$intent")
        // Subtypes not matched here are ignored. A control intent loops back: its result updates
        // recommendedShareSource, whose collector then sends a status intent and a refresh intent.
        when (intent) {
            is ShareSourceStatusIntent -> handleShareSourceStatusChangedIntent(intent)
            is ShareSourceControlIntent -> handleShareSourceControlIntent(intent)
            is RefreshDisplayShareSourceIntent -> handleRefreshDisplayShareSourceIntent(intent)
            else -> {}
        }
    }

    override fun onRecommendedShareChanged(shareSourceInfo: ShareSourceInfo?) {
        Logger.e(
            TAG,
            "[onShareSourceRequiredAutoChanged] before:${recommendedShareSource.value} -> new:$shareSourceInfo"
        )
        // StateFlow drops a value equal to the current one, so repeating the same source sends no
        // new intents.
        recommendedShareSource.update { _ ->
            shareSourceInfo
        }
    }

    fun bindToActivity(owner: FragmentActivity) {
        shareSourceUseCase.attachToActivity(owner)
    }

    fun bindShareSourceCommunicatorService(shareSourceCommunicatorService: ShareSourceCommunicatorService) {
        Logger.e(TAG, "[bindShareSourceCommunicatorService]")
        this.shareSourceCommunicator = shareSourceCommunicatorService
    }

    override fun onShareSubscriptionListChanged(shareSubscriptionList: ShareSubscriptionList?) {
        Logger.e(
            TAG,
            "[onShareSourceListChanged] before:${this.shareSubscriptionList.value} -> new:$shareSubscriptionList"
        )
        // A change that is not equal to the current list makes the init collector send
        // RefreshDisplayShareSourceIntent.Refresh.
        this.shareSubscriptionList.update { _ ->
            shareSubscriptionList
        }
    }

    private fun handleShareSourceStatusChangedIntent(intent: ShareSourceStatusIntent) {
        Logger.e(TAG, "[handleShareSourceStatusChangedIntent] intent:$intent")
        // Passes the displayed source as it is at this moment, not as it will be after pending
        // refreshes finish.
        shareSourceUseCase.handleShareSourceStatusChangedIntent(
            displayShareSource.value, intent
        )
    }

    private fun handleShareSourceControlIntent(intent: ShareSourceControlIntent) {
        Logger.e(TAG, "[handleShareSourceControlIntent] intent:$intent")
        processRecommendedShareSubscriptionInfo(
            shareSourceUseCase.handleShareSourceControlIntent(
                intent
            )
        )
    }

    private fun handleRefreshDisplayShareSourceIntent(intent: RefreshDisplayShareSourceIntent) {
        Logger.e(TAG, "[handleRefreshDisplayShareSourceIntent] intent:$intent")
        processDisplayShareSubscriptionInfo(
            shareSourceUseCase.handleRefreshDisplayShareSourceIntent(
                displayShareSource.value, intent
            )
        )
    }

    /**
     * Like the recommended-source collector, each refresh adds a collector, and displayShareSource
     * takes whichever value is emitted last.
     */
    private fun processDisplayShareSubscriptionInfo(shareSubscriptionInfoFlow: Flow<ShareSourceInfo?>) {
        viewModelScope.launch {
            shareSubscriptionInfoFlow.collect {
                displayShareSource.update { _ ->
                    it
                }
            }
        }
    }

    /**
     * Registration is handled entirely by the use case; this view model registers itself in init.
     */
    override fun addListener(listener: ShareSourceListener) {
        shareSourceUseCase.addListener(listener)
    }

    override fun removeListener(listener: ShareSourceListener) {
        shareSourceUseCase.removeListener(listener)
    }
}
