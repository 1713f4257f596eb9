package com.belvarex.community.groups.categories.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import com.belvarex.community.feed.group.GroupFeedActivity
import com.belvarex.community.groups.common.popups.FirstGroupJoinedDialog
import com.belvarex.community.groups.search.presentation.GroupsSearchActivity
import com.belvarex.community.groups.ui.model.GroupUiModel
import com.belvarex.community.post.data.model.Group
import com.belvarex.community.post.data.model.GroupsCategory
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The groups of a category (the one given to [newIntent]), page by page; a group opens or is joined from the list, and the
 * search looks in the category.
 */
class GroupCategoryLandingActivity : AppCompatActivity() {

    val category: GroupsCategory by lazy { intent.getParcelableExtra<GroupsCategory>(EXTRA_CATEGORY)!! }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { GroupCategoryLandingContent(this) }
    }

    fun launchSearchScreen() {
        startActivity(GroupsSearchActivity.newIntent(this).putExtra("intent_group_category_id", category.id))
    }

    fun launchGroupFeedScreen(group: Group) {
        startActivity(GroupFeedActivity.newIntent(this, group, false))
    }

    /**
     * The sheet after a member's first group: the group joined (the one joined group of the list) opens from it.
     */
    internal fun createFirstGroupJoinedDialog(
        viewModel: GroupCategoryLandingViewModel,
        groups: Set<GroupUiModel>,
    ): BottomSheetDialog = FirstGroupJoinedDialog(
        this,
        FirstGroupJoinedDialogShownCallback(viewModel),
        FirstGroupJoinedDialogListener(groups.firstOrNull { it.joinedStatus == GroupUiModel.GroupJoinedStatus.JOINED }, this),
    )

    companion object {
        private const val EXTRA_CATEGORY = "intent_group_category"

        fun newIntent(context: Context, category: GroupsCategory): Intent =
            Intent(context, GroupCategoryLandingActivity::class.java).putExtra(EXTRA_CATEGORY, category)
    }
}
