/*
 * Renders one message bubble from the other side of the assessment chat. It holds any
 * ChatItemModel but binds only its hidden flag and text. Callers set the model with update, which
 * triggers a rebind, and the item's identity comes from the model's row.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.presentation.groupieItems

import android.view.View
import androidx.core.view.isVisible
import com.belvarex.onboarding.R
import com.belvarex.onboarding.databinding.ItemAssessmentChatSenderMessageBinding
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities.ChatItemModel
import com.xwray.groupie.viewbinding.BindableItem

class AssessmentChatSenderItem :
    BindableItem<ItemAssessmentChatSenderMessageBinding>() {

    /**
     * Defaults to a GreetingMessage until update supplies the real model.
     */
    private var uiModel: ChatItemModel = ChatItemModel.GreetingMessage()

    override fun initializeViewBinding(view: View): ItemAssessmentChatSenderMessageBinding {
        return ItemAssessmentChatSenderMessageBinding.bind(view)
    }

    override fun bind(binding: ItemAssessmentChatSenderMessageBinding, position: Int) {
        bindView(binding)
        bindTextView(binding)
    }

    /**
     * For example, row ordinal 2 yields id -2, whatever the message text.
     */
    override fun getId(): Long {
        // As each Groupie item(row) is unique, this will make sure there are no duplicates
        return -uiModel.row.ordinal.toLong()
    }

    override fun getLayout() = R.layout.item_assessment_chat_sender_message

    private fun bindView(viewBinding: ItemAssessmentChatSenderMessageBinding) =
        with(viewBinding) {
            // Setting isVisible to false sets GONE, so a hidden message takes no space in the
            // list.
            zpfAssessmentChatSenderItem.isVisible = !uiModel.isItemHidden
        }

    private fun bindTextView(viewBinding: ItemAssessmentChatSenderMessageBinding) =
        with(viewBinding) {
            zpfRecyclerViewItemMessageText.text = uiModel.message
        }

    internal fun update(model: ChatItemModel) {
        this.uiModel = model
        notifyChanged()
    }

}
