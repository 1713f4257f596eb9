/*
 * Lets the user edit a group's name, description and single category, then sends the edit through
 * a view model and closes the screen once the update succeeds. The group arrives as a parcelable
 * intent extra. onCreate reads that extra before building the list, because the lazy title,
 * description and option items read groupInfo the first time the adapter touches them. The list
 * holds header items, two editable content items and a set of category options where only one can
 * be checked; option clicks come back through onItemClicked. Saving reads the content items'
 * current text and the checked option, and view model states show and dismiss a loading fragment
 * around the request.
 */
package com.belvarex.community.groups.groupinfo.edit.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.belvarex.community.R
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.common.baseclasses.activity.CommunityBaseActivity
import com.belvarex.community.common.feature.CommunityFeature
import com.belvarex.community.databinding.ActivityGroupInfoEditBinding
import com.belvarex.community.groups.common.utils.GroupsUtils
import com.belvarex.community.groups.groupinfo.domain.EditGroupInfoRequest
import com.belvarex.community.groups.groupinfo.edit.presentation.Action
import com.belvarex.community.groups.groupinfo.edit.presentation.State
import com.belvarex.community.groups.groupinfo.edit.presentation.UpdateGroupInfoViewModel
import com.belvarex.community.post.data.model.Group
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.ui.util.showLoadingFragment
import com.belvarex.foundation.ui.viewModel
import com.belvarex.foundation.ui.fragment.LoadingFragment
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

class GroupEditActivity : CommunityBaseActivity(), GroupEditOptionItem.Listener {

    private val adapter = GroupAdapter<GroupieViewHolder>()
    /**
     * Lazy so that groupInfo, assigned in onCreate, is set before this runs; reading it earlier
     * would throw because the property is lateinit. Name(1) gives a one-line field.
     */
    private val title by lazy { GroupEditContentItem(groupInfo.title.orEmpty(), GroupEditContentItem.Type.Name(1)) }
    private val description by lazy {
        GroupEditContentItem(groupInfo.description.orEmpty(), GroupEditContentItem.Type.Description(4))
    }
    /**
     * Built once from the group's first category; an empty or null categories list leaves every
     * option unchecked.
     */
    private val categoryOptions by lazy { getGroupEditOptionItems(groupInfo.categories?.firstOrNull()) }
    private lateinit var viewModel: UpdateGroupInfoViewModel
    private lateinit var binding: ActivityGroupInfoEditBinding
    private lateinit var groupInfo: Group
    /**
     * Holds the fragment shown for a Loading state until a success or error state dismisses it; it
     * is null when no loader is shown.
     */
    private var loadingFragment: LoadingFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGroupInfoEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The !! makes the screen fail at start if it was opened without the extra that newIntent
        // adds. This must run before setupRecyclerView, which triggers the lazy items that read
        // groupInfo.
        groupInfo = intent.getParcelableExtra<Group>("intent_group")!!

        setupRecyclerView()
        initViewModel()
    }

    /**
     * A click on an option that is already checked is ignored, so tapping it cannot clear the
     * category. Any other click makes the clicked option the only checked one.
     */
    override fun onItemClicked(item: GroupEditOptionItem) {
        if (!item.checked) {
            updateOptions(categoryOptions, item)
        }
    }

    /**
     * Inflates the custom action bar into the toolbar and wires its save button. The content
     * insets are zeroed so the custom layout starts at the toolbar's edge.
     */
    override fun setupToolbar() {
        super.setupToolbar()
        LayoutInflater.from(this)
            .inflate(R.layout.group_info_edit_action_bar, toolbar, true)
            .findViewById<View>(R.id.saveButton)
            .setOnClickListener { save() }
        toolbar.setContentInsetsAbsolute(0, 0)
        setSupportActionBar(toolbar)
        supportActionBar?.setHideOnContentScrollEnabled(false)
    }

    private fun initViewModel() {
        viewModel = viewModel(
            null,
            UpdateGroupInfoViewModel::class.java,
            CommunitySingleton.getComponent(this).groupsComponent().editGroupInfoComponent()
                .updateGroupInfoViewModelFactory()
        )
        // Each state the view model emits is passed to render.
        viewModel.observableState.observe(this, { state -> render(state) })
    }

    private fun setupRecyclerView() {
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter
        binding.list.addItemDecoration(
            GroupInfoEditItemDecoration(
                ContextCompat.getDrawable(this, R.drawable.ww520_7dp_rectangle),
                ContextCompat.getDrawable(this, R.drawable.ww520_1dp_rectangle)
            )
        )
        // Order matters here: the options are added last, in the order of categoryOptions, so
        // updateOptions can treat them as one unbroken range that starts at the first option.
        adapter.add(GroupEditTitleItem(getString(R.string.group_info_edit_name)))
        adapter.add(title)
        adapter.add(GroupEditTitleItem(getString(R.string.group_info_edit_about)))
        adapter.add(description)
        adapter.add(GroupEditTitleItem(getString(R.string.group_info_edit_category)))
        categoryOptions.forEach(adapter::add)
    }

    private fun updateOptions(options: List<GroupEditOptionItem>, item: GroupEditOptionItem) {
        // Checks only the option equal to item. For example, clicking the third of eight options
        // leaves only the option at index 2 checked.
        options.forEach { it.checked = it == item }
        // Four items come before the options: two headers, the name field and the category header,
        // with the about header and description between them, making five in all. The options
        // therefore start at position 5, and refreshing options.size rows from there redraws
        // positions 5 to 11 for seven options, or 5 to 12 for eight.
        val itemPosition = adapter.getAdapterPosition(options.first())
        adapter.notifyItemRangeChanged(itemPosition, options.size)
    }

    private fun save() {
        // With no option checked this sends an empty list.
        val category = categoryOptions.firstOrNull { it.checked }
        // listOfNotNull turns a checked option into a one-element list holding its name.
        val categories = listOfNotNull(category?.name)
        // When the group has no uuid, nothing is dispatched and the save does nothing.
        groupInfo.uuid?.let { uuid ->
            viewModel.dispatch(
                Action.UpdateGroupInfo(
                    uuid,
                    EditGroupInfoRequest(title.content, description.content, categories, true)
                )
            )
        }
    }

    /**
     * An error only dismisses the loader, so the screen stays open with the user's edits. Idle
     * changes nothing.
     */
    private fun render(state: State) {
        when (state) {
            is State.Loading -> renderLoading()
            is State.UpdatedGroupInfo -> renderUpdatedGroupInfo()
            is State.ErrorUpdateGroupInfo -> dismissLoadingFragment()
            is State.Idle -> Unit
        }
    }

    private fun renderLoading() {
        loadingFragment = supportFragmentManager.showLoadingFragment()
    }

    private fun renderUpdatedGroupInfo() {
        dismissLoadingFragment()
        // The loader is dismissed before the activity finishes with RESULT_OK.
        finish(RESULT_OK)
    }

    private fun dismissLoadingFragment() {
        loadingFragment?.dismiss()
        loadingFragment = null
    }

    /**
     * Builds one Category option per category, checked when the group's category matches that
     * category's id ignoring letter case. A null category makes every comparison false through ?:
     * false, so no option starts checked.
     */
    private fun getGroupEditOptionItems(category: String?): MutableList<GroupEditOptionItem> =
        mutableListOf(
            GroupEditOptionItem(
                getString(R.string.community_groups_identity),
                category?.equals(GroupsUtils.getCategoryIdentity().id, true) ?: false, GroupEditOptionItem.Type.Category,
                this
            ),
            GroupEditOptionItem(
                getString(R.string.community_groups_journey),
                category?.equals(GroupsUtils.getCategoryJourney().id, true) ?: false, GroupEditOptionItem.Type.Category,
                this
            ),
            GroupEditOptionItem(
                getString(R.string.community_groups_activity),
                category?.equals(GroupsUtils.getCategoryActivity().id, true) ?: false, GroupEditOptionItem.Type.Category, this
            ),
            GroupEditOptionItem(
                getString(R.string.community_groups_food),
                category?.equals(GroupsUtils.getCategoryFood().id, true) ?: false, GroupEditOptionItem.Type.Category, this
            ),
            GroupEditOptionItem(
                getString(R.string.community_groups_mindset),
                category?.equals(GroupsUtils.getCategoryMindset().id, true) ?: false, GroupEditOptionItem.Type.Category, this
            ),
            GroupEditOptionItem(
                getString(R.string.community_groups_hobbies),
                category?.equals(GroupsUtils.getCategoryHobbies().id, true) ?: false, GroupEditOptionItem.Type.Category, this
            ),
            GroupEditOptionItem(
                getString(R.string.community_groups_events),
                category?.equals(GroupsUtils.getCategoryEvents().id, true) ?: false, GroupEditOptionItem.Type.Category, this
            )
        ).apply {
            // The workshops option is appended only while this feature flag is enabled, giving
            // seven or eight options. Because categoryOptions is lazy, the flag is read once per
            // activity.
            if (CommunityFeature.CONNECT_GROUPS_WORKSHOPS_CATEGORY.isEnabled()) {
                add(
                    GroupEditOptionItem(
                        getString(R.string.community_groups_workshops),
                        category?.equals(GroupsUtils.getCategoryWorkshops().id, true) ?: false,
                        GroupEditOptionItem.Type.Category,
                        this@GroupEditActivity
                    )
                )
            }
        }

    companion object {

        /**
         * Stores the group under the same key that onCreate reads back with getParcelableExtra.
         */
        fun newIntent(context: Context, group: Group) =
            Intent(context, GroupEditActivity::class.java)
                .putExtra("intent_group", group)
    }
}
