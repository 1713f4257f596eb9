/*
 * Bottom-sheet button handler that opens the feed of the first joined group when both it and its
 * group are non-null, then dismisses the sheet either way.
 */
package com.belvarex.community.groups.categories.presentation

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.belvarex.community.groups.ui.model.GroupUiModel

class FirstGroupJoinedDialogListener(
    private val firstJoinedGroup: GroupUiModel?,
    private val activity: GroupCategoryLandingActivity
) : (BottomSheetDialog) -> Unit {

    override fun invoke(bottomSheetDialog: BottomSheetDialog) {
        firstJoinedGroup?.group?.let(activity::launchGroupFeedScreen)
        bottomSheetDialog.dismiss()
    }
}
