/*
 * Holds the present-mode info label's two states, waiting info and share user info, and turns
 * intents into use-case flows that feed them. sendIntent routes each intent to a handler. The
 * handler asks the use case for a fresh flow and launches a collector that copies every emission
 * into the matching StateFlow. A collector started in init schedules a Clear intent five seconds
 * after each new non-null share user. hideJob is the single timer shared by that schedule, resets
 * and null emissions.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.intent.IShareInfoLabelIntent
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.usecase.ShareInfoLabelUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import us.zoom.proguard.Logger2
import us.zoom.proguard.ShareUserInfoIntent
import us.zoom.proguard.ShareUserInfoState
import us.zoom.proguard.ShareWaitingIntent
import us.zoom.proguard.WaitingInfoState

class ShareInfoLabelViewModel(
    private val useCase: ShareInfoLabelUseCase
) : ViewModel() {

    companion object {
        private const val TAG = "ShareInfoLabelViewModel"

        private const val HIDE_DELAY_MS = 5000L // 延迟隐藏时间（毫秒）

        /**
         * Returns null while the fragment has no activity. Otherwise the ViewModel is stored per
         * fragment, so the factory built here is used only on the first lookup and later calls get
         * the same instance.
         */
        fun Fragment.getShareInfoLabelViewModel(): ShareInfoLabelViewModel? {
            return activity?.let {
                ViewModelProvider(
                    this,
                    ShareInfoLabelViewModelFactory(it)
                )[ShareInfoLabelViewModel::class.java]
            }
        }
    }

    // 等待数据 StateFlow
    private val _waitingInfoState = MutableStateFlow(WaitingInfoState(null))
    val waitingInfo: StateFlow<WaitingInfoState> = _waitingInfoState.asStateFlow()

    // 分享用户数据 StateFlow
    private val _shareUserInfoState = MutableStateFlow(ShareUserInfoState(null))
    val shareUserInfo: StateFlow<ShareUserInfoState> = _shareUserInfoState.asStateFlow()

    // 延迟隐藏任务
    private var hideJob: Job? = null

    init {
        viewModelScope.launch {
            // StateFlow skips values equal to the current one, so re-emitting an identical share
            // user does not restart the timer. A different user arriving at 3 s moves the Clear
            // from 5 s to 8 s.
            _shareUserInfoState.collect { state ->
                state.shareUser?.let {
                    // 有分享用户数据，延迟清除任务
                    delayToHideShareUserInfo()
                }
            }
        }
    }

    // =============================================================================================
    // 私有方法
    // =============================================================================================

    // 开始收集分享用户信息数据流
    private fun startShareUserInfoFlow() {
        val flow = useCase.refreshShareUserInfo()
        // Each call launches another collector in viewModelScope, which runs until the flow
        // completes or the ViewModel is cleared.
        processShareUserInfoData(flow)
    }

    // 开始收集等待信息数据流
    private fun startWaitingInfoFlow() {
        // 收集等待信息数据流
        val flow = useCase.refreshWaitingInfo()
        processWaitingInfoData(flow)
    }

    // 清除分享用户信息数据流
    private fun resetShareUserInfoFlow() {
        // 取消延迟隐藏任务
        hideJob?.cancel()
        hideJob = null
        // 重置分享用户信息数据流
        val flow = useCase.hideShareUserInfo()
        processShareUserInfoData(flow)
    }

    /**
     * 处理等待信息数据流
     */
    private fun processWaitingInfoData(flow: Flow<WaitingInfoState>) {
        viewModelScope.launch {
            flow.collect { updatedUsers ->
                _waitingInfoState.value = updatedUsers
            }
        }
    }

    /**
     * 处理分享用户信息数据流
     */
    private fun processShareUserInfoData(flow: Flow<ShareUserInfoState>) {
        viewModelScope.launch {
            flow.collect { updatedUsers ->
                if (updatedUsers.shareUser == null) {
                    // A null share user means the label is hidden already, so any pending timed
                    // Clear is dropped before the empty state is published.
                    hideJob?.cancel()
                    hideJob = null
                }
                _shareUserInfoState.value = updatedUsers
            }
        }
    }


    /**
     * 延迟一段时间后发送 action
     */
    private suspend fun delayToHideShareUserInfo() {
        hideJob?.cancel() // 取消现有任务
        // This returns at once despite being suspend. The wait runs in its own coroutine so the
        // init collector keeps receiving states, and the cancel above keeps only one timer
        // pending.
        hideJob = viewModelScope.launch {
            delay(HIDE_DELAY_MS)
            // Goes through sendIntent so the timed hide takes the same path as an external Clear.
            sendIntent(ShareUserInfoIntent.Clear)
        }
    }

    fun attachActivity(fragmentActivity: FragmentActivity) {
        // Hands the activity to the use case's release call and changes no state here.
        useCase.release(fragmentActivity)
    }

    /**
     * 处理 Intent
     */
    fun sendIntent(intent: IShareInfoLabelIntent) {
        Logger2.e(TAG, "[sendIntent] intent:$intent")
        // An intent of any other IShareInfoLabelIntent type matches no branch and is ignored.
        when (intent) {
            is ShareWaitingIntent -> {
                handleWaitingIntent(intent)
            }

            is ShareUserInfoIntent -> {
                handleShareUserIntent(intent)
            }
        }
    }

    private fun handleWaitingIntent(intent: ShareWaitingIntent) {
        // Started and Stopped both restart the waiting and share user flows.
        when (intent) {
            is ShareWaitingIntent.Started -> {
                startWaitingInfoFlow()
                startShareUserInfoFlow()
            }

            ShareWaitingIntent.Stopped -> {
                startWaitingInfoFlow()
                startShareUserInfoFlow()
            }
        }
    }

    private fun handleShareUserIntent(intent: ShareUserInfoIntent) {
        when (intent) {
            is ShareUserInfoIntent.Refresh -> {
                startWaitingInfoFlow()
                startShareUserInfoFlow()
            }

            is ShareUserInfoIntent.Toggle -> {
                // When shouldShow is false the user info is reset and hidden, and when it is true
                // the user info is refreshed.
                if (!intent.shouldShow) {
                    resetShareUserInfoFlow()
                } else {
                    // Showing restarts only the share user flow and leaves the waiting flow as it
                    // is.
                    startShareUserInfoFlow()
                }
            }

            ShareUserInfoIntent.Clear -> {
                // Clear usually comes from the running hideJob itself. Dropping the reference
                // first keeps resetShareUserInfoFlow from cancelling that job while it is still
                // delivering this intent.
                hideJob = null
                resetShareUserInfoFlow()
            }
        }
    }


}
