/*
 * Bottom sheet with two member actions: block or unblock, and report. The host must call
 * setCurrentUser and setMenuItemClickedCallback before the view is created, because both the block
 * button's label and what checking it does depend on whether the stored user's relationship is
 * BLOCKING. Checking an option runs the matching callback. Block first shows a confirmation alert,
 * and unblock runs at once; either way the sheet is dismissed, while report leaves it open.
 */
package com.belvarex.community.common.globalprofile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvarex.community.R
import com.belvarex.community.connect.blockuser.BlockUserHelper
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.community.user.model.CommunityUserRelationship

class MemberActionsMenu : BottomSheetDialogFragment() {

    private lateinit var memberActionsGroup: RadioGroup
    /**
     * Null until setCurrentUser runs; a null user counts as not blocking, so the block label and
     * the confirmation path apply.
     */
    private var currentUser: CommunityUser? = null
    private var onMenuItemClickedCallback: OnMenuItemClickedCallback? = null


    interface OnMenuItemClickedCallback {

        fun onReportMemberMenuItemClicked()

        fun onBlockMemberMenuItemClicked()

        fun onUnblockMemberMenuItemClicked()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.member_actions_menu_bottom_sheet, container, true)
        memberActionsGroup = view.findViewById(R.id.action_group)
        memberActionsGroup.setOnCheckedChangeListener(onCheckedChangeListener)

        val actionBlock = view.findViewById(R.id.action_block) as RadioButton
        // The label is picked once, when the view is created, so a user set later does not change
        // it.
        if (currentUser?.relationship == CommunityUserRelationship.BLOCKING) {
            actionBlock.text = getString(R.string.community_profile_unblock_title)
        } else {
            actionBlock.text = getString(R.string.community_block_title)
        }

        return view
    }

    /**
     * Fires on a change of checked item, not on every click, so tapping the already-checked report
     * option again does nothing. The block callback only runs if the confirmation alert accepts
     * it, but dismiss() runs right away in both block branches.
     */
    private val onCheckedChangeListener = RadioGroup.OnCheckedChangeListener { _, checkedId ->
        if (checkedId == R.id.action_block) {
            if (currentUser?.relationship == CommunityUserRelationship.BLOCKING) {
                onMenuItemClickedCallback?.onUnblockMemberMenuItemClicked()
            } else {
                BlockUserHelper.showBlockUserConfirmationAlert(requireContext(), {
                    onMenuItemClickedCallback?.onBlockMemberMenuItemClicked()
                })
            }
            dismiss()
        } else if (checkedId == R.id.action_report_member) {
            onMenuItemClickedCallback?.onReportMemberMenuItemClicked()
        }
    }

    fun setCurrentUser(communityUser: CommunityUser) {
        this.currentUser = communityUser
    }

    fun setMenuItemClickedCallback(onMenuItemClicked: OnMenuItemClickedCallback) {
        this.onMenuItemClickedCallback = onMenuItemClicked
    }

}
