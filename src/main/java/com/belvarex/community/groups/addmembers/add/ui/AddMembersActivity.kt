/*
 * Lets the user pick people they follow, stage each pick with the view model, then add all staged
 * people to the group passed in the intent in one call. Taps on the following list, and results
 * from the search and added-members screens, dispatch actions; the view model answers with State
 * values that render() turns into list, loading, empty and error views. Two lists hold the
 * selection: processingMembers has uuids whose staging is still pending, and addedMembers has
 * users already staged. refreshViews() pushes both lists to the header view, the adapter and the
 * Done button. On success the AddMembersResponse goes back to the caller as the activity result.
 */
package com.belvarex.community.groups.addmembers.add.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.community.R
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.common.baseclasses.activity.CommunityBaseActivity
import com.belvarex.community.common.customcontrols.recyclerview.listeners.EndlessScrollListener
import com.belvarex.community.databinding.GroupsAddMemberActionBarBinding
import com.belvarex.community.databinding.GroupsAddMembersBinding
import com.belvarex.community.groups.addmembers.add.di.AddMembersViewModelFactory
import com.belvarex.community.groups.addmembers.add.presentation.Action
import com.belvarex.community.groups.addmembers.add.presentation.AddMembersViewModel
import com.belvarex.community.groups.addmembers.add.presentation.State
import com.belvarex.community.groups.addmembers.added.ui.AddedMembersActivity
import com.belvarex.community.groups.addmembers.search.ui.AddMembersSearchActivity
import com.belvarex.community.groups.common.model.AddMembersResponse
import com.belvarex.community.groups.common.model.GroupUser
import com.belvarex.community.post.data.model.Group
import com.belvarex.community.user.manager.CommunityUserManager
import com.belvarex.coop.PendingSnackbar
import com.belvarex.coop.scope
import com.belvarex.foundation.ui.adapter.RecyclerViewMergeAdapter
import com.belvarex.foundation.ui.util.dismissLoadingFragment
import com.belvarex.foundation.ui.util.showLoadingFragment
import java.net.HttpURLConnection.HTTP_FORBIDDEN
import java.net.HttpURLConnection.HTTP_NOT_FOUND
import javax.inject.Inject
import retrofit2.HttpException

class AddMembersActivity : CommunityBaseActivity(), FollowingMembersItemsActions {

    @Inject
    lateinit var communityUserManager: CommunityUserManager

    /**
     * Read once on first use. The "group" extra put by newIntent must be present, because a
     * missing one throws at the !! on first access.
     */
    private val group: Group by lazy(LazyThreadSafetyMode.NONE) {
        intent.getParcelableExtra<Group>("group")!!
    }
    private lateinit var binding: GroupsAddMembersBinding
    private lateinit var actionBarBinding: GroupsAddMemberActionBarBinding
    private lateinit var viewModel: AddMembersViewModel
    private lateinit var adapter: AddFollowingMembersAdapter
    private lateinit var mergeAdapter: RecyclerViewMergeAdapter<RecyclerView.Adapter<*>>

    /**
     * Users the view model has confirmed as staged; their uuids are what Done submits. The whole
     * list is replaced when the added-members screen returns.
     */
    private var addedMembers = mutableListOf<GroupUser>()
    /**
     * Uuids whose StageMember request has been dispatched but not yet answered; while any remain,
     * Done stays disabled.
     */
    private var processingMembers = mutableListOf<String>()
    private var currentUserId: String? = null
    /**
     * sinceId of the latest following-page request. It is kept because the LoadedFollowing state
     * carries no sinceId, so this value decides whether the reply is appended or replaces the
     * list.
     */
    private var loadingSinceId: String? = null
    private var isMeetingRoomGroup: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GroupsAddMembersBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Injection must come before initViews, which reads communityUserManager. initToolbar must
        // also come first, because refreshViews reaches actionBarBinding through
        // refreshButtonDone.
        CommunitySingleton.getComponent(this).inject(this)
        initToolbar()
        initViews()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Returned from the added-members screen: its list replaces the current selection,
                // and a missing extra clears it.
                1001 -> {
                    val users =
                        data?.getParcelableArrayListExtra<GroupUser>("groups_add_members_extra")
                    addedMembers = users ?: arrayListOf()
                    refreshViews()
                }
                // Returned from search with one chosen uuid, which is staged through the same
                // action as a list tap. Nothing happens for a null or empty uuid or for a group
                // without a uuid.
                1002 -> {
                    val userUuid = data?.getStringExtra("groups_add_members_extra")
                    if (!userUuid.isNullOrEmpty()) {
                        group.uuid?.let {
                            val username = data?.getStringExtra("extra_key_group")
                            viewModel.dispatch(Action.StageMember(it, userUuid, username))
                        }
                    }
                }
            }
        }
    }

    override fun followingMembersItemClick(item: GroupUser) {
        // Rows of existing group members ignore taps. For others a tap toggles: an unstaged user
        // starts staging, and a staged one is dropped locally without a call to the view model.
        if (!item.isGroupMember) {
            val userAdded = getAddedMembersIds().contains(item.uuid)
            if (!userAdded) {
                // Marked as processing before dispatch, so the row and header show progress and
                // Done stays disabled until MemberStaged or StagingMemberError clears the mark. A
                // second tap before the answer adds the uuid again, and the later removeAll calls
                // clear every copy.
                processingMembers.add(item.uuid)
                refreshViews()
                group.uuid?.let { viewModel.dispatch(Action.StageMember(it, item.uuid, item.username)) }
            } else {
                addedMembers.removeAll { it.uuid == item.uuid }
                processingMembers.removeAll { it == item.uuid }
                refreshViews()
            }
        }
    }

    private fun createViewModelFactory(): AddMembersViewModelFactory =
        CommunitySingleton.getComponent(this).groupsComponent().addMembersComponent()
            .addMembersViewModelFactory()

    private fun observeViewModel() {
        viewModel.observableState.observe(this, androidx.lifecycle.Observer { state: State? ->
            state?.let {
                render(state)
            }
        })
    }

    private fun render(state: State) {
        when (state) {
            is State.Idle -> {
                // Nothing to do
            }
            is State.LoadingFollowing -> {
                // Remembered here because the LoadedFollowing state that follows carries only
                // users.
                loadingSinceId = state.sinceId
                renderLoading(state.sinceId)
            }
            is State.LoadedFollowing ->
                renderLoadedFollowing(state.users, loadingSinceId)
            is State.LoadingFollowingError ->
                renderEmpty()
            is State.MemberStaged ->
                renderMemberStaged(state.user)
            is State.StagingMemberError ->
                renderStagingMemberError(state.uuid, state.throwable, state.username)
            is State.LoadingAddMembers ->
                showLoadingFragment()
            is State.MembersAdded ->
                renderMembersAdded(state.addMembersResponse)
            is State.AddMembersError ->
                renderAddMembersError()
        }
    }

    /**
     * Inflated without a parent, so the root's layout_ attributes are not applied. It becomes the
     * first item of the merged adapter.
     */
    private fun getFollowingHeader(): View =
        LayoutInflater.from(this).inflate(R.layout.groups_add_members_following_header, null)

    private fun initToolbar() {
        actionBarBinding = GroupsAddMemberActionBarBinding.inflate(layoutInflater, collapsingToolbar, false)
        addCollapsingToolbarView(actionBarBinding.root)

        actionBarBinding.rlSearchCard.setOnClickListener {
            startActivityForResult(
                AddMembersSearchActivity.newIntent(
                    this,
                    getAddedMembersIds(),
                    intent.getParcelableExtra<Group>("group")!!
                ), 1002
            )
        }

        actionBarBinding.btnDone.setOnClickListener {
            // Submits every staged uuid in one AddMembers action; the reply arrives as
            // LoadingAddMembers, then MembersAdded or AddMembersError.
            group.uuid?.let { uuid -> viewModel.dispatch(Action.AddMembers(uuid, getAddedMembersIds())) }
        }
        actionBarBinding.btnBack.setOnClickListener { onBackPressed() }
    }

    private fun initViews() {
        currentUserId = communityUserManager.getCommunityUser()?.uuid
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Paging: near the end of the list, the next page is requested starting after the last
        // loaded uuid. Nothing is requested while the list is empty, so the first page comes only
        // from the LoadFollowing at the end of initViews.
        binding.recyclerView.addOnScrollListener(object : EndlessScrollListener() {
            override fun onLoadMore() {
                if (!adapter.isEmpty()) {
                    group.uuid?.let {
                        viewModel.dispatch(Action.LoadFollowing(it, adapter.getLastItemUuid()))
                    }
                }
            }
        })
        // Must be built before the first refreshViews, which uses the lateinit adapter. The id
        // list passed here is empty, since nothing is staged yet.
        adapter = AddFollowingMembersAdapter(this, this, getAddedMembersIds(), processingMembers)

        mergeAdapter = RecyclerViewMergeAdapter<RecyclerView.Adapter<*>>()
        mergeAdapter.addView(getFollowingHeader())
        mergeAdapter.addAdapter(adapter)
        binding.recyclerView.adapter = mergeAdapter

        binding.mavMembersAddedView.setOnClickListener {
            startActivityForResult(
                AddedMembersActivity.newIntent(this, addedMembers),
                1001
            )
        }

        // Runs before the view model exists, which works because refreshViews only touches views
        // and the two lists.
        refreshViews()

        viewModel = ViewModelProvider(this, createViewModelFactory()).get(AddMembersViewModel::class.java)
        observeViewModel()

        // First page with no sinceId, so its LoadedFollowing reply replaces the list content.
        group.uuid?.let { viewModel.dispatch(Action.LoadFollowing(it)) }
    }

    private fun renderLoadedFollowing(members: List<GroupUser>, sinceId: String? = null) {
        dismissLoadingFragment()
        // Example: the first load has sinceId null, so the adapter is cleared, and an empty reply
        // shows the empty view. A later page with sinceId "u42" only appends, so an empty page
        // leaves the list as it is.
        when (!sinceId.isNullOrEmpty()) {
            true -> adapter.addAll(members)
            else -> {
                adapter.clear()
                when {
                    members.isEmpty() -> renderEmpty()
                    else -> {
                        adapter.addAll(members)
                        showFollowingList()
                    }
                }
            }
        }
    }

    private fun renderLoading(sinceId: String?) {
        // A non-empty sinceId means a further page, shown as a loading overlay above the visible
        // list. Null or empty means a first load, shown as the skeleton in place of the list.
        sinceId?.let {
            if (it.isNotEmpty()) {
                showLoadingFragment()
            } else {
                showFollowingSkeletonLoading()
            }
        } ?: showFollowingSkeletonLoading()
    }

    private fun renderEmpty() {
        dismissLoadingFragment()
        binding.lyLoading.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
        binding.emptyGroup.visibility = View.VISIBLE
    }

    private fun renderMemberStaged(user: GroupUser) {
        // The staged user comes from the state, not from the tapped row, and is appended even if
        // already present.
        processingMembers.removeAll { it == user.uuid }
        addedMembers.add(user)
        refreshViews()
    }

    private fun renderStagingMemberError(uuid: String?, throwable: Throwable?, username: String?) {
        // Only the pending mark is removed, so the user stays unselected, and a message explains
        // why.
        processingMembers.removeAll { it == uuid }
        refreshViews()
        processStagingError(throwable, username)
    }

    private fun renderMembersAdded(addMembersResponse: AddMembersResponse) {
        dismissLoadingFragment()
        val intent = Intent()
        // The caller receives the view model's response under the same key that both child screens
        // use for their extras.
        intent.putExtra("groups_add_members_extra", addMembersResponse)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun renderAddMembersError() {
        dismissLoadingFragment()
        PendingSnackbar(R.string.groups_add_members_general_error)
            .scope(this)
            .queue()
    }

    private fun showFollowingSkeletonLoading() {
        binding.lyLoading.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
        binding.emptyGroup.visibility = View.GONE
    }

    private fun getAddedMembersIds(): List<String> = addedMembers.map { it.uuid }

    private fun refreshButtonDone() {
        actionBarBinding.btnDone.apply {
            // Example: two staged users with one still processing gives disabled; two staged and
            // none processing gives enabled; nothing staged always gives disabled.
            isEnabled = addedMembers.isNotEmpty() && processingMembers.isEmpty()
        }
    }

    private fun refreshViews() {
        binding.mavMembersAddedView.render(addedMembers, processingMembers)
        // An empty adapter hides the list. Otherwise the rows are redrawn with the current staged
        // and pending uuids.
        if (adapter.isEmpty()) {
            binding.recyclerView.visibility = View.GONE
        } else {
            adapter.refresh(getAddedMembersIds(), processingMembers)
        }
        refreshButtonDone()
    }

    private fun showFollowingList() {
        binding.lyLoading.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
        binding.emptyGroup.visibility = View.GONE
    }

    private fun processStagingError(error: Throwable?, username: String?) {
        // Default text, formatted with the username or an empty string when it is null. It is used
        // for non-HTTP errors and for HTTP codes other than 404 and 403.
        var errorMessage = String.format(
            `$InternalALPlugin`
                .getStringNoDefaultValue(this, R.string.groups_add_member_not_added_message), username ?: ""
        )
        if (error is HttpException) {
            errorMessage = when (error.code()) {
                HTTP_NOT_FOUND ->
                    String.format(
                        `$InternalALPlugin`
                            .getStringNoDefaultValue(this, R.string.groups_add_user_not_found_message), username ?: ""
                    )
                // A 403 picks between two texts based on isMeetingRoomGroup, and only the
                // non-meeting text is formatted with the username.
                HTTP_FORBIDDEN -> {
                    when (isMeetingRoomGroup) {
                        true -> `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.groups_add_no_meeting_member_message)
                        false -> String.format(
                            `$InternalALPlugin`.getStringNoDefaultValue(
                                this,
                                R.string.groups_add_no_ww_member_message
                            ), username ?: ""
                        )
                    }
                }
                else -> String.format(
                    `$InternalALPlugin`
                        .getStringNoDefaultValue(this, R.string.groups_add_member_not_added_message), username ?: ""
                )
            }
        }

        PendingSnackbar(errorMessage)
            .scope(this)
            .queue()
    }

    override fun attachBaseContext(newBase: Context) {
        // The wrapped context, not newBase itself, becomes this activity's base context.
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // The return value of the plugin call is ignored; the view always comes from the
        // superclass.
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }

    companion object {
        /**
         * Stores the group under "group", the key read by the lazy group property and by the
         * search launcher.
         */
        fun newIntent(context: Context, group: Group): Intent {
            val intent = Intent(context, AddMembersActivity::class.java)
            intent.putExtra("group", group)
            return intent
        }
    }
}
