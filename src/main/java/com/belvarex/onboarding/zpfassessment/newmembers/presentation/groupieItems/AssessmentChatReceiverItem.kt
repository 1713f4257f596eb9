/*
 * Renders one reply bubble in the assessment chat list as a Groupie row, using view binding. A
 * caller passes an AnswersMessage to update, which stores it and asks Groupie to rebind. bind then
 * applies the model's hidden flags, text and edit-button state to the views. Edit clicks go to the
 * hosting Context when that Context implements Listener.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.presentation.groupieItems

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityEvent
import com.belvarex.onboarding.R
import com.belvarex.onboarding.databinding.ItemAssessmentChatReceiverMessageBinding
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities.ChatItemModel
import com.xwray.groupie.viewbinding.BindableItem

class AssessmentChatReceiverItem(private val context: Context) : BindableItem<ItemAssessmentChatReceiverMessageBinding>() {
    /**
     * Starts as a default AnswersMessage so that bind and getId work before update is first
     * called.
     */
    private var uiModel: ChatItemModel.AnswersMessage = ChatItemModel.AnswersMessage()
    private var listener: Listener? = null

    interface Listener {
        fun onUserResponseEditClick()
    }

    override fun initializeViewBinding(view: View): ItemAssessmentChatReceiverMessageBinding {
        return ItemAssessmentChatReceiverMessageBinding.bind(view)
    }

    override fun bind(binding: ItemAssessmentChatReceiverMessageBinding, position: Int) {
        // This is resolved again on each bind. If the Context does not implement Listener, it is
        // null and edit clicks do nothing.
        listener = context as? Listener

        bindView(binding)
        bindTextView(binding)
        bindEditAnswers(binding)
    }

    /**
     * The id depends only on the row: for example, ordinal 3 gives -3, so replacing the model for
     * the same row keeps the same identity.
     */
    override fun getId(): Long {
        // As each Groupie item(row) is unique, this will make sure there are no duplicates
        return -uiModel.row.ordinal.toLong()
    }

    override fun getLayout() = R.layout.item_assessment_chat_receiver_message

    private fun bindView(viewBinding: ItemAssessmentChatReceiverMessageBinding) =
        with(viewBinding) {
            zpfAssessmentChatReceiverItem.visibility = setVisibility(!uiModel.isItemHidden)
        }

    private fun bindTextView(viewBinding: ItemAssessmentChatReceiverMessageBinding) =
        with(viewBinding) {
            zpfRecyclerViewItemMessageText.text = uiModel.message
        }

    private fun bindEditAnswers(viewBinding: ItemAssessmentChatReceiverMessageBinding) =
        viewBinding.run {
            zpfRecyclerViewItemEditAnswers.visibility = setVisibility(!uiModel.isEditButtonHidden)

            zpfRecyclerViewItemEditAnswers.setOnClickListener {
                listener?.onUserResponseEditClick()
            }

            // This runs on every bind while the button is shown and shouldFocusEdit holds, so each
            // rebind sends the focus event again.
            if (!uiModel.isEditButtonHidden && uiModel.shouldFocusEdit) {
                // Move accessibility focus to the edit button after a short delay
                zpfRecyclerViewItemEditAnswers.postDelayed({
                    zpfRecyclerViewItemEditAnswers.sendAccessibilityEvent(
                        AccessibilityEvent.TYPE_VIEW_FOCUSED
                    )
                }, 250)
            }
        }

    internal fun update(model: ChatItemModel.AnswersMessage) {
        this.uiModel = model
        // notifyChanged makes Groupie rebind this item, and that rebind is how the new model
        // reaches the views.
        notifyChanged()
    }

    private fun setVisibility(condition: Boolean): Int = when (condition) {
        true -> View.VISIBLE
        false -> View.GONE
    }
}
