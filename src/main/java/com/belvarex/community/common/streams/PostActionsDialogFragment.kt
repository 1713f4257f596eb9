/*
 * Shows a bottom sheet of post actions and reports the chosen one to an ActionListener. Callers
 * configure it through the setters and setActionsListener before it is shown, because
 * onActivityCreated reads those flags once to choose the visible buttons and wire their clicks.
 * Edit and report go to the listener at once; block, delete, pin and unpin first open a
 * confirmation, and only its positive button reaches the listener, while its negative button, the
 * cancel button and a cancelled sheet all end in ActionListener.onCancel. Selections in group
 * feeds, and confirmations and cancellations whenever a group is set, are also sent to
 * GroupsAnalytics.
 */
package com.belvarex.community.common.streams

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvarex.community.R
import com.belvarex.community.groups.common.analytics.GroupsAnalytics
import com.belvarex.community.groups.common.model.Group
import com.belvarex.community.studio.videoplayer.extensions.accessibilityEnabled
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.appComponent
import com.belvarex.foundation.ui.util.UIUtil
import com.belvarex.foundation.ui.util.VisibilityUtil

class PostActionsDialogFragment : BottomSheetDialogFragment() {

    enum class ActionType {
        BLOCK,
        REPORT,
        EDIT,
        DELETE,
        PIN,
        UNPIN
    }

    interface ActionListener {
        fun onActionSelected(type: ActionType)
        fun onCancel()
    }

    private lateinit var analytics: AbstractAnalytics

    private var actionsListener: ActionListener? = null

    /**
     * Last chosen action; it is set before the confirmation opens and read again by that
     * confirmation's button callbacks.
     */
    private var type: ActionType? = null

    private var isUserPosts: Boolean = false

    /**
     * Window flags applied to both the host activity's window and the sheet's own window, passed
     * as both flags and mask.
     */
    private var dialogFlags = 0

    private var isPinPostEnabled = false

    private var isGroupAdmin = false

    private var isGroupFeed = false

    private var isPinned = false

    /**
     * Needed for every analytics event; while it is null, no group analytics are sent.
     */
    var group: Group? = null

    fun setPinned(isPinned: Boolean) {
        this.isPinned = isPinned
    }

    fun setGroupFeed(isGroupFeed: Boolean) {
        this.isGroupFeed = isGroupFeed
    }

    fun setGroupAdmin(isGroupAdmin: Boolean) {
        this.isGroupAdmin = isGroupAdmin
    }

    fun setPinPostEnabled(isPinPostEnabled: Boolean) {
        this.isPinPostEnabled = isPinPostEnabled
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.post_actions_dialog, container)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        analytics = requireContext().appComponent().abstractAnalytics()

        // Both arguments are dialogFlags, so only those bits are set, and the default 0 changes
        // nothing.
        requireActivity().window.setFlags(dialogFlags, dialogFlags)

        determineActionsToDisplay()
        setOnActionSelected()
    }

    override fun onResume() {
        super.onResume()
        // Re-evaluated on every resume, so the cancel button's visibility follows
        // requireContext().accessibilityEnabled() as it is at that moment.
        VisibilityUtil.gone(view!!.findViewById<Button>(R.id.cancelAction))
                .orVisibleIf(requireContext().accessibilityEnabled())
    }

    // region IsUserPost
    fun setIsUserPost(isUserPosts: Boolean) {
        this.isUserPosts = isUserPosts
    }
    // endregion

    private fun onActionSelected(button: Button,
                                 actionType: ActionType) {
        button.setOnClickListener {
            analyticsTrackSelectedAction(actionType)

            type = actionType
            // Edit and report need no confirmation; type was just assigned, so type!! cannot fail.
            if (type == ActionType.EDIT || type == ActionType.REPORT) {
                actionsListener?.onActionSelected(type!!)
            } else {
                showConfirmationMessage()
            }

            // The sheet is dismissed in both branches, so confirmation callbacks run after
            // dismissal yet still read this fragment's type, group and listener.
            dismiss()
        }
    }

    private fun analyticsTrackSelectedAction(actionType: ActionType) {
        if (isGroupFeed) {
            group?.let { group ->
                GroupsAnalytics.trackPostAction(analytics, actionType, isUserPosts, group)
            }
        }
    }

    private fun showConfirmationMessage() {
        // EDIT and REPORT have no branch because onActionSelected never routes them here.
        when (type) {
            ActionType.DELETE -> showConfirmationMessage(getString(R.string.community_delete_title),
                    getString(R.string.community_delete_message),
                    getString(R.string.community_comment_delete_button))
            ActionType.BLOCK -> showConfirmationMessage(getString(R.string.community_block_title),
                    getString(R.string.block_member_popup_description),
                    getString(R.string.community_block_block_button))
            ActionType.PIN -> showConfirmationMessage(getString(R.string.community_pin_title),
                    getString(R.string.community_pin_message),
                    getString(R.string.community_post_pin_button))
            ActionType.UNPIN -> showConfirmationMessage(getString(R.string.community_unpin_title),
                    getString(R.string.community_unpin_message),
                    getString(R.string.community_post_unpin_button))
        }
    }

    private fun showConfirmationMessage(title: String, message: String, buttonPositive: String) {
        UIUtil.confirm(context, title, message, buttonPositive,
                getString(R.string.community_post_action_cancel),
                DialogInterface.OnClickListener { _, _ ->
                    analyticsTrackActionConfirm(type, group)
                    actionsListener?.onActionSelected(type!!)
                },
                DialogInterface.OnClickListener { _, _ ->
                    analyticsTrackActionCancel(type, group)
                    onCancel()
                })
    }

    private fun analyticsTrackActionConfirm(type: ActionType?, group: Group?) {
        // Confirmation is tracked in any feed once a group is set, unlike selection tracking,
        // which also needs isGroupFeed.
        if (type == null || group == null) {
            return
        }

        GroupsAnalytics.trackActionConfirm(analytics, type, isUserPosts, group)
    }

    private fun analyticsTrackActionCancel(type: ActionType?, group: Group?) {
        if (type == null || group == null) {
            return
        }

        GroupsAnalytics.trackActionCancel(analytics, type, isUserPosts, group)
    }

    fun setActionsListener(actionsListener: ActionListener) {
        this.actionsListener = actionsListener
    }

    /**
     * Fires on back press, outside tap and the cancel button, whose dialog?.cancel() lands here.
     */
    override fun onCancel(dialogInterface: DialogInterface) {
        super.onCancel(dialogInterface)
        onCancel()
    }

    private fun onCancel() {
        actionsListener?.onCancel()
    }

    fun setDialogFlags(dialogFlags: Int) {
        this.dialogFlags = dialogFlags
    }

    /**
     * Applies the same flags to the sheet's own window; a dialog without a window is skipped.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        dialog.window?.setFlags(dialogFlags, dialogFlags)
    }

    private fun setOnActionSelected() {
        onActionSelected(view!!.findViewById(R.id.pinAction), ActionType.PIN)
        onActionSelected(view!!.findViewById(R.id.unpinAction), ActionType.UNPIN)
        onActionSelected(view!!.findViewById(R.id.blockAction), ActionType.BLOCK)
        onActionSelected(view!!.findViewById(R.id.reportAction), ActionType.REPORT)
        onActionSelected(view!!.findViewById(R.id.editAction), ActionType.EDIT)
        onActionSelected(view!!.findViewById(R.id.deleteAction), ActionType.DELETE)
        // Cancel goes through dialog?.cancel() so it reaches onCancel(DialogInterface) and the
        // listener instead of a silent dismiss.
        view!!.findViewById<Button>(R.id.cancelAction).setOnClickListener {
            dialog?.cancel()
        }
    }

    private fun determineActionsToDisplay() {
        // Own posts can be edited or deleted but not blocked or reported, and other people's posts
        // are the reverse.
        if (isUserPosts) {
            VisibilityUtil.hide(view!!.findViewById<Button>(R.id.blockAction),
                    view!!.findViewById<Button>(R.id.reportAction))
        } else {
            VisibilityUtil.hide(view!!.findViewById<Button>(R.id.editAction),
                    view!!.findViewById<Button>(R.id.deleteAction))
        }

        // Both pin buttons start gone and at most one becomes visible: unpin for a pinned post,
        // pin otherwise, and only when pinning is enabled in a group feed for an admin.
        view!!.findViewById<Button>(R.id.pinAction).visibility = View.GONE
        view!!.findViewById<Button>(R.id.unpinAction).visibility = View.GONE
        if (isPinPostEnabled && isGroupFeed && isGroupAdmin) {
            if (isPinned) {
                view!!.findViewById<Button>(R.id.unpinAction).visibility = View.VISIBLE
            } else {
                view!!.findViewById<Button>(R.id.pinAction).visibility = View.VISIBLE
            }
        }
    }
}
