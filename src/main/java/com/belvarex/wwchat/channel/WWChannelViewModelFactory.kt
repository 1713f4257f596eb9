package com.belvarex.wwchat.channel

import androidx.lifecycle.ViewModel
import com.sendbird.android.params.MessageListParams
import com.sendbird.uikit.vm.ViewModelFactory
import com.belvarex.foundation.wwchat.WWChatFeature
import com.belvarex.wwchat.common.domain.GetSendbirdSessionUseCase
import com.belvarex.wwchat.common.domain.UploadMediaUseCase

/**
 * Factory class used for building instances of [WWChannelViewModel].
 * This class provides a way for the use of a custom [ViewModel]
 */
class WWChannelViewModelFactory(
    private val channelUrl: String,
    private val params: MessageListParams?,
    private val uploadMediaUseCase: UploadMediaUseCase,
    private val sendbirdSessionUseCase: GetSendbirdSessionUseCase,
    private val wwChatFeature: WWChatFeature
): ViewModelFactory() {
    /**
     * Overridden method for creating the requested [ViewModel],
     * In this case, the [WWChannelViewModel].
     *
     * @return A built [WWChannelViewModel] with the provided constructor parameters as an [ViewModel].
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored: every request yields a WWChannelViewModel, and the unchecked cast
        // to T fails only when the caller uses the result as a different ViewModel type.
        // Constructor arguments are forwarded in their declared order.
        return WWChannelViewModel(channelUrl, params, uploadMediaUseCase, sendbirdSessionUseCase, wwChatFeature) as T
    }
}
