/*
 * Shows a bottom sheet that lists post actions, supplied as OptionItem values, and runs the one
 * the user picks. Callers pass the items through setOptions. Later, onActivityCreated connects the
 * RecyclerView to the Groupie adapter and copies the items in, so setOptions has to be called
 * first. A tap dismisses the sheet and logs an analytics action for every item type except
 * DefaultItem. It then either invokes the item's selectAction directly, or opens a confirmation
 * dialog whose positive and negative buttons run the item's confirmAction and cancelAction.
 */
package com.belvarex.community.post.presentation.feedoption

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sydalio.android.`$InternalALPlugin`
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.community.post.data.extensions.toMillis
import com.belvarex.community.post.presentation.R
import com.belvarex.community.post.presentation.analytics.PostAnalytics
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.ui.util.confirm
import com.belvarex.systemsettings.isAccessibilityEnabled
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class FeedOptionsDialogFragment : BottomSheetDialogFragment(), HasAnalytics {
    /**
     * Holds the items from setOptions until onActivityCreated adds them to the adapter; setOptions
     * appends, so calling it twice lists every item twice.
     */
    private val optionItems = ArrayList<OptionItem>()
    private val groupAdapter = GroupAdapter<GroupieViewHolder>()

    private lateinit var optionsList: RecyclerView
    private lateinit var cancelAction: Button

    private var dialogFlags: Int = 0

    /**
     * Resolved from the app component on first access instead of at construction.
     */
    override val analytics: Analytics by lazy { getAppComponent().analytics() }

    override val screenName: ScreenName = ScreenName("connect:post_three_dot")

    init {
        // Set in init, which works because the adapter is a field built at construction, before
        // any view exists. dismiss() runs before dispatch, so the sheet closes whether the item
        // acts at once or opens a confirmation. Edit and both report items act immediately, while
        // delete, scheduled delete, block, pin and unpin ask first.
        groupAdapter.setOnItemClickListener { item, _ ->
            dismiss()
            (item as? OptionItem)?.let { optionItem ->
                when (optionItem) {
                    is OptionItem.EditItem -> {
                        PostAnalytics.trackAction(analytics, "tap_edit")
                        optionItem.selectAction.invoke()
                    }
                    is OptionItem.ReportItem -> {
                        PostAnalytics.trackAction(analytics, "tap_report_post")
                        optionItem.selectAction.invoke()
                    }
                    is OptionItem.ReportMemberItem -> {
                        PostAnalytics.trackAction(analytics, "tap_report_member")
                        optionItem.selectAction.invoke()
                    }
                    is OptionItem.DeleteItem -> {
                        PostAnalytics.trackAction(analytics, "tap_delete")
                        showConfirmationMessage(
                            requireContext(), R.string.community_delete_title,
                            R.string.community_delete_message,
                            R.string.community_comment_delete_button,
                            optionItem
                        )
                    }
                    is OptionItem.ScheduledPostDeleteItem -> {
                        PostAnalytics.trackAction(analytics, "tap_scheduled_post_delete")
                        // Uses the String overload because the message is a format string filled
                        // with the scheduled time, shown as abbreviated weekday and month, day,
                        // year and 12-hour time with an AM/PM marker.
                        showConfirmationMessage(
                            requireContext(),
                            R.string.community_delete_title,
                            String.format(
                                `$InternalALPlugin`.getStringNoDefaultValue(
                                    requireContext(),
                                    R.string.community_delete_scheduled_post_message
                                ),
                                DateTime(optionItem.scheduledTime?.toMillis()).toString(
                                    DateTimeFormat.forPattern(
                                        "E MMM d, yyyy h:mma"
                                    )
                                )
                            ),
                            R.string.community_comment_delete_button,
                            optionItem
                        )
                    }
                    is OptionItem.BlockItem -> {
                        PostAnalytics.trackAction(analytics, "tap_block_member")
                        showConfirmationMessage(
                            requireContext(),
                            R.string.community_block_title,
                            R.string.block_member_popup_description,
                            R.string.community_block_block_button,
                            optionItem
                        )
                    }
                    is OptionItem.PinPostItem -> {
                        PostAnalytics.trackAction(analytics, "tap_pin")
                        showConfirmationMessage(
                            requireContext(),
                            R.string.community_pin_title,
                            R.string.community_pin_message,
                            R.string.community_post_pin_button,
                            optionItem
                        )
                    }
                    // Matched by equality rather than by type, unlike the other branches, and it
                    // is the only branch that logs no analytics event.
                    OptionItem.DefaultItem -> optionItem.selectAction.invoke()
                    is OptionItem.UnPinPostItem -> {
                        PostAnalytics.trackAction(analytics, "tap_unpin")
                        showConfirmationMessage(
                            requireContext(),
                            R.string.community_unpin_title,
                            R.string.community_unpin_message,
                            R.string.community_post_unpin_button,
                            optionItem
                        )
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.feed_options_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These lateinit views are read in onActivityCreated and onResume, which both run after
        // onViewCreated.
        optionsList = view.findViewById(R.id.optionsList)
        cancelAction = view.findViewById(R.id.cancelAction)
        cancelAction.setOnClickListener { dismiss() }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireActivity().window.setFlags(dialogFlags, dialogFlags)
        optionsList.layoutManager = LinearLayoutManager(context)
        optionsList.adapter = groupAdapter
        // Copies only what setOptions has stored by this point; items passed to setOptions after
        // this call are kept in optionItems but never displayed.
        groupAdapter.addAll(optionItems)
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so a change to the accessibility setting made while the sheet
        // was in the background takes effect; the cancel button shows only when accessibility is
        // enabled.
        cancelAction.visibility =
            if (requireContext().isAccessibilityEnabled()) View.VISIBLE else View.GONE
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        dialog.window?.setFlags(dialogFlags, dialogFlags)
    }

    fun setOptions(options: List<OptionItem>) {
        optionItems.addAll(options)
    }

    /**
     * Resolves the title, message and button labels from resource ids; the negative label is
     * always the fixed post cancel string, and the two button callbacks call the item's
     * confirmAction and cancelAction.
     */
    private fun showConfirmationMessage(
        context: Context,
        titleResId: Int,
        messageResId: Int,
        buttonResId: Int,
        item: OptionItem
    ) {
        context.confirm(
            `$InternalALPlugin`.getStringNoDefaultValue(context, titleResId),
            `$InternalALPlugin`.getStringNoDefaultValue(context, messageResId),
            `$InternalALPlugin`.getStringNoDefaultValue(context, buttonResId),
            `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.community_post_action_cancel),
            { _, _ -> item.confirmAction.invoke() },
            { _, _ ->
                item.cancelAction()
            }
        )
    }

    /**
     * Builds the same dialog as the resource-id overload but takes a ready message, so a caller
     * can insert formatted values such as the scheduled time.
     */
    private fun showConfirmationMessage(
        context: Context,
        titleResId: Int,
        message: String,
        buttonResId: Int,
        item: OptionItem
    ) {
        context.confirm(
            `$InternalALPlugin`.getStringNoDefaultValue(context, titleResId),
            message,
            `$InternalALPlugin`.getStringNoDefaultValue(context, buttonResId),
            `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.community_post_action_cancel),
            { _, _ -> item.confirmAction.invoke() },
            { _, _ ->
                item.cancelAction()
            }
        )
    }
}
