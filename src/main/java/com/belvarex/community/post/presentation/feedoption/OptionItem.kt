/*
 * Models the rows of a post options list as Groupie items. Each subclass pairs a label with three
 * callbacks: one for picking the option, and one each for confirming or cancelling it. The shared
 * base class inflates one layout for every row and writes the label into its button. Whoever
 * handles a tap reads selectAction, confirmAction or cancelAction from the picked item, since
 * binding only sets the label.
 */
package com.belvarex.community.post.presentation.feedoption

import android.view.View
import com.belvarex.community.post.presentation.R
import com.belvarex.community.post.presentation.databinding.FeedPostOptionItemBinding
import com.xwray.groupie.viewbinding.BindableItem

/**
 * text stays private and reaches the screen only through bind, while the three actions are public
 * so the tap handler can run them.
 */
sealed class OptionItem(
    private val text: String,
    val selectAction: () -> Unit,
    val confirmAction: () -> Unit,
    val cancelAction: () -> Unit
) : BindableItem<FeedPostOptionItemBinding>() {
    /**
     * With an empty label and callbacks that do nothing, running any of this item's actions has no
     * effect.
     */
    object DefaultItem: OptionItem(
        text = "",
        selectAction = { },
        confirmAction = {},
        cancelAction = {})

    /**
     * As a data class, equality includes the three lambdas, which compare by identity, so two
     * items with the same title but freshly created lambdas are not equal.
     */
    data class BlockItem(
        private val title: String,
        private val blockSelectAction: () -> Unit,
        private val blockConfirmAction: () -> Unit,
        private val blockCancelAction: () -> Unit
    ) : OptionItem(
        text = title,
        selectAction = blockSelectAction,
        confirmAction = blockConfirmAction,
        cancelAction = blockCancelAction
    )

    data class DeleteItem(
        private val title: String,
        private val deleteSelectAction: () -> Unit,
        private val deleteConfirmAction: () -> Unit,
        private val deleteCancelAction: () -> Unit
    ) : OptionItem(
        text = title,
        selectAction = deleteSelectAction,
        confirmAction = deleteConfirmAction,
        cancelAction = deleteCancelAction
    )

    data class EditItem(
        private val title: String,
        private val editSelectAction: () -> Unit,
        private val editConfirmAction: () -> Unit,
        private val editCancelAction: () -> Unit
    ) : OptionItem(
        text = title,
        selectAction = editSelectAction,
        confirmAction = editConfirmAction,
        cancelAction = editCancelAction
    )

    /**
     * scheduledTime is the only extra public property among the subclasses and may be null; bind
     * ignores it, so only callers read it, though it still takes part in equality.
     */
    data class ScheduledPostDeleteItem(
        private val title: String,
        private val deleteSelectAction: () -> Unit,
        private val deleteConfirmAction: () -> Unit,
        private val deleteCancelAction: () -> Unit,
        val scheduledTime: Long?)
    : OptionItem(
        text = title,
        selectAction = deleteSelectAction,
        confirmAction = deleteConfirmAction,
        cancelAction = deleteCancelAction
    )

    data class ReportItem(
        private val title: String,
        private val reportSelectAction: () -> Unit,
        private val reportConfirmAction: () -> Unit,
        private val reportCancelAction: () -> Unit
    ) : OptionItem(
        text = title,
        selectAction = reportSelectAction,
        confirmAction = reportConfirmAction,
        cancelAction = reportCancelAction
    )

    data class ReportMemberItem(
        private val title: String,
        private val reportSelectAction: () -> Unit,
        private val reportMemberConfirmAction: () -> Unit,
        private val reportCancelAction: () -> Unit
    ) : OptionItem(
        text = title,
        selectAction = reportSelectAction,
        confirmAction = reportMemberConfirmAction,
        cancelAction = reportCancelAction
    )

    data class PinPostItem(
        private val title: String,
        private val pinPostSelectAction: () -> Unit,
        private val pinPostConfirmAction: () -> Unit,
        private val pinPostCancelAction: () -> Unit
    ) : OptionItem(
        text = title,
        selectAction = pinPostSelectAction,
        confirmAction = pinPostConfirmAction,
        cancelAction = pinPostCancelAction
    )

    data class UnPinPostItem(
        private val title: String,
        private val unPinPostSelectAction: () -> Unit,
        private val unPinPostConfirmAction: () -> Unit,
        private val unPinPostCancelAction: () -> Unit
    ) : OptionItem(
        text = title,
        selectAction = unPinPostSelectAction,
        confirmAction = unPinPostConfirmAction,
        cancelAction = unPinPostCancelAction
    )

    override fun initializeViewBinding(view: View): FeedPostOptionItemBinding =
        FeedPostOptionItemBinding.bind(view)

    /**
     * position is unused, and every subclass renders only its title on optionButton.
     */
    override fun bind(viewBinding: FeedPostOptionItemBinding, position: Int) {
        with(viewBinding) {
            this.optionButton.setText(text)
        }
    }

    /**
     * Every subclass shares this layout, which must be the one FeedPostOptionItemBinding.bind
     * expects in initializeViewBinding.
     */
    override fun getLayout(): Int = R.layout.feed_post_option_item

}
