/*
 * Creates the thread view model from the channel URL, parent message, list parameters and upload
 * use case held by this factory, so the UI kit can build it with these arguments.
 */
package com.belvarex.wwchat.messagethread

import androidx.lifecycle.ViewModel
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.params.ThreadMessageListParams
import com.sendbird.uikit.vm.ViewModelFactory
import com.belvarex.wwchat.common.domain.UploadMediaUseCase

internal class WWMessageThreadViewModelFactory(
    private val channelUrl: String,
    private val parentMessage: BaseMessage,
    private val messageListParams: ThreadMessageListParams?,
    private val uploadMediaUseCase: UploadMediaUseCase
) : ViewModelFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // Accepts WWMessageThreadViewModel or any supertype of it, which is what makes the
        // unchecked cast to T hold. Any other requested class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(WWMessageThreadViewModel::class.java)) {
            return WWMessageThreadViewModel(
                channelUrl,
                parentMessage,
                messageListParams,
                uploadMediaUseCase
            ) as T
        }

        throw IllegalArgumentException("Unknown Class")
    }
}
