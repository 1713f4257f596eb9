package com.belvarex.community.groups.groupinfo.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.community.R
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.common.baseclasses.activity.CommunityBaseActivity
import com.belvarex.community.common.feature.CommunityFeature
import com.belvarex.community.databinding.ActivityGroupInfoBinding
import com.belvarex.community.feed.group.GroupFeedActivity
import com.belvarex.community.feed.userprofile.UserProfileActivity
import com.belvarex.community.groups.categories.presentation.GroupMembershipCache
import com.belvarex.community.groups.common.analytics.GroupsAnalytics
import com.belvarex.community.groups.common.helpers.GroupsErrorHelper
import com.belvarex.community.groups.common.views.MemberItemView
import com.belvarex.community.groups.groupinfo.di.GroupInfoViewModelFactory
import com.belvarex.community.groups.groupinfo.edit.ui.GroupEditActivity
import com.belvarex.community.groups.groupinfo.memberlist.ui.MemberListActivity
import com.belvarex.community.groups.groupinfo.presentation.Action
import com.belvarex.community.groups.groupinfo.presentation.GroupInfoViewModel
import com.belvarex.community.groups.groupinfo.presentation.State
import com.belvarex.community.groups.ui.model.GroupUiModel
import com.belvarex.community.post.data.model.Group
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.coop.PendingSnackbar
import com.belvarex.coop.scope
import com.belvarex.foundation.baseApplication
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.user.isStudioEtoolsVGCMember
import com.belvarex.foundation.ui.fragment.LoadingFragment
import com.belvarex.foundation.ui.util.confirmYesNo
import com.belvarex.foundation.ui.util.convertDPToPixels
import com.belvarex.foundation.ui.util.showLoadingFragment

/**
 * Shows one group's details and the join, visit and leave actions. Data comes from
 * GroupInfoViewModel keyed by the group uuid, and the screen redraws from each State it emits. The
 * From value decides whether the call-to-action button shows, whether the edit menu can appear,
 * and where the user goes after leaving.
 */
class GroupInfoActivity : CommunityBaseActivity(), HasAnalytics {

  /**
   * Where the screen was opened from. FEED hides the call-to-action button, allows the edit menu,
   * and sends the user back to the feed after leaving. OTHER shows the button and reloads in place
   * after leaving.
   */
  enum class From {
    FEED,
    OTHER
  }

  /**
   * Kept so that any later state can dismiss the loading dialog. It is null while no dialog is
   * tracked.
   */
  private var loadingFragment: LoadingFragment? = null

  private val groupsAnalytics: GroupsAnalytics by lazy {
    GroupsAnalytics(baseApplication.appComponent.analytics())
  }

  override val analytics: Analytics by lazy { baseApplication.appComponent.analytics() }
  override val screenName: ScreenName = ScreenName("group_info_screen")

  private lateinit var binding: ActivityGroupInfoBinding

  /**
   * Starts as the group from the intent, then setupViews replaces it with each loaded group. The
   * result callback, the menu, admin clicks and leaveGroup read this field, so they act on the
   * latest loaded copy.
   */
  private lateinit var groupInfo: Group
  private var coachName: String? = null
  private lateinit var viewModel: GroupInfoViewModel
  private lateinit var errorHelper: GroupsErrorHelper
  /**
   * Stays OTHER only until getIntents overwrites it from the intent.
   */
  private var from: From = From.OTHER
  /**
   * Blocks the calling thread on the first read to fetch the user; no user counts as no member.
   */
  private val isStudioOrVGCMember: Boolean by lazy {
    val user = baseApplication.appComponent.userManager().getUserBlocking()
    user?.isStudioEtoolsVGCMember == true
  }
  /**
   * Read once on first use, so a flag change while the screen is open is not picked up.
   */
  private val gatingJoinPageEnabled: Boolean by lazy {
    CommunityFeature.GATING_JOIN_PAGE.isEnabled()
  }

  /**
   * Any activity launched through this launcher makes the screen reload the group when it returns,
   * whatever the result code. This covers the edit screen and the group feed, and it keeps
   * membership or edits current.
   */
  private val openActivityForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
    viewModel.dispatch(Action.LoadGroupInfo(groupInfo.uuid))
  }

  companion object {
    /**
     * The extra keys must match the ones getIntents reads. coachName may be left out.
     */
    fun newIntent(context: Context, group: Group, from: From, coachName: String? = null): Intent {
      val intent = Intent(context, GroupInfoActivity::class.java)
      intent.putExtra("intent_group", group)
      intent.putExtra("intent_from", from)
      intent.putExtra("intent_coach_name", coachName)
      return intent
    }
  }

  /**
   * getIntents must run before setToolbarTitle and setupViewModel because both read groupInfo.
   * errorHelper is created after the observer is registered, but LiveData only delivers to
   * observers once the lifecycle is started, so it exists before the first render.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityGroupInfoBinding.inflate(layoutInflater)
    setContentView(binding.root)
    getIntents()
    setToolbarTitle()
    setupViewModel()
    errorHelper = GroupsErrorHelper(this, binding.errorView)
  }

  override fun useNetworkDisconnectedSnackbar() = false

  /**
   * Evaluated when the menu is created, using groupInfo from the intent at that point. Nothing
   * here invalidates the menu, so later loads do not add or remove the edit item.
   */
  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    if (shouldShowEditMenu) {
      `$InternalALPlugin`.getMenuInflater(this).inflate(R.menu.group_info_menu, menu)
    }
    return super.onCreateOptionsMenu(menu)
  }

  private fun showLoadingFragment() {
    loadingFragment = supportFragmentManager.showLoadingFragment()
  }

  /**
   * Edit opens through openActivityForResult, so returning from the edit screen reloads the group.
   */
  override fun onOptionsItemSelected(item: MenuItem) = when(item.itemId) {
    R.id.editItem -> {
      openActivityForResult.launch(GroupEditActivity.newIntent(this, groupInfo))
      true
    }
    else -> {
      super.onOptionsItemSelected(item)
    }
  }

  /**
   * Expects an intent built by newIntent. If the group or from extra is missing, the `!!` or the
   * non-null cast throws, and onCreate fails. A missing coach name is stored as "".
   */
  private fun getIntents() {
    groupInfo = intent.getParcelableExtra("intent_group")!!
    from = (intent.getSerializableExtra("intent_from") as From)
    coachName = intent.getStringExtra("intent_coach_name") ?: ""
  }

  private fun setToolbarTitle() {
    title = groupInfo.title
  }

  /**
   * ViewModelProvider returns the same view model across configuration changes, so LoadGroupInfo
   * is dispatched again on every recreation. Null emissions are skipped.
   */
  private fun setupViewModel() {
    val viewModelFactory = getViewModelFactory()
    viewModel = ViewModelProvider(this, viewModelFactory).get(GroupInfoViewModel::class.java)
    viewModel.dispatch(Action.LoadGroupInfo(groupInfo.uuid))

    viewModel.observableState.observe(
      this,
      {
        if (it != null) {
          render(it)
        }
      }
    )
  }

  private fun getViewModelFactory(): GroupInfoViewModelFactory {
    return CommunitySingleton.getComponent(this)
      .groupsComponent()
      .groupInfoComponent()
      .groupInfoViewModelFactory()
  }

  /**
   * Only Loading shows the dialog. Every other non-Idle state's handler dismisses it, either
   * directly or through setupViews or renderErrorSnackbar.
   */
  private fun render(state: State) {
    when (state) {
      is State.Idle -> {
      }
      is State.Error -> {
        renderErrorState()
      }
      is State.Loading -> {
        showLoadingFragment()
      }
      is State.NonGroupMember -> {
        renderNonMemberGroupInfo(state.groupInfo)
      }
      is State.GroupMember -> {
        renderMemberGroupInfo(state.groupInfo)
      }
      is State.LeaveGroupSucceeded -> {
        leaveGroup()
      }
      is State.LeaveGroupFailed -> {
        renderLeaveGroupsError()
      }
      is State.JoinGroupFailed -> {
        renderJoinGroupError()
      }
      is State.WithdrawJoinRequestFailed -> {
        renderWithdrawJoinGroupError()
      }
      is State.JoinGroupSucceeded -> {
        renderJoinGroupSucceeded(state.groupInfo)
      }
    }
  }

  /**
   * Does nothing when no dialog is tracked.
   */
  private fun dismissLoadingFragment() {
    loadingFragment?.dismiss()
    loadingFragment = null
  }

  /**
   * Shared by the member and non-member renders. It refreshes the groupInfo field first, so click
   * handlers that read the field see this load.
   */
  private fun setupViews(groupInfo: Group) {
    dismissLoadingFragment()
    errorHelper.hideErrorView()
    this.groupInfo = groupInfo
    setupGroupInfoCTAButton(groupInfo)
    setupBanner(groupInfo)

    binding.aboutDetailsTextView.text = groupInfo.description

    // A null isPublic counts as private here, so admins are filled in. For public groups the admin
    // section is left untouched.
    if (groupInfo.isPublic != true) {
      setupAdminsView(groupInfo)
    }

    val members = groupInfo.members
    val memberCount = groupInfo.memberCount
    // Members are drawn only when both the list and the count are present. The count is narrowed
    // with toInt.
    if (members != null && memberCount != null) {
      binding.membersView.render(members, memberCount.toInt(), true)
    }

    // A missing post count shows as 0.
    val postCountInt = groupInfo.postCount ?: 0
    binding.postCountTextView.text =
        `$InternalALPlugin`.getStringNoDefaultValue(
            this,
            R.string.community_groups_post_last_week,
            postCountInt
          )
    binding.membersView.setOnClickListener {
      groupsAnalytics.trackGroupViewMembers(groupInfo)
      startActivity(MemberListActivity.newIntent(this, groupInfo))
    }
  }

  private fun hideRecentPosts() {
    binding.recentActivityGroup.isVisible = false
    binding.postPreview2.isVisible = false
  }

  /**
   * Non-members get up to two recent post previews. For example, three posts show posts[0] and
   * posts[1], one post shows only the first, and a null or empty list hides the section.
   */
  private fun renderNonMemberGroupInfo(groupInfo: Group) {
    setupViews(groupInfo)

    val posts = groupInfo.posts
    when {
      posts == null -> hideRecentPosts()
      posts.isEmpty() -> hideRecentPosts()
      else -> {
        binding.recentActivityGroup.isVisible = true
        binding.postPreview1.setupPostPreviewView(posts[0])

        if (posts.size == 1) {
          binding.postPreview2.isVisible = false
        } else {
          binding.postPreview2.setupPostPreviewView(posts[1])
          binding.postPreview2.isVisible = true
        }
      }
    }

    // A null isPublic shows the privacy disclosure. The leave button is hidden because the viewer
    // is not a member.
    binding.privacyDisclosureGroup.isVisible = groupInfo.isPublic != true
    binding.leaveTextButton.isVisible = false

    binding.groupInfoScreen.isVisible = true
  }

  /**
   * A null list hides the section. An empty list returns without changing its visibility. One
   * admin hides the second slot, and any admins after the second are not shown.
   */
  private fun setupAdminsView(groupInfo: Group) {
    val admins = groupInfo.admins
    when {
      admins == null -> {
        binding.adminSectionGroup.isVisible = false
      }
      admins.isEmpty() -> return
      else -> {
        setAdminView(admins[0], binding.admin1View)
        if (admins.size == 1) {
          binding.admin2View.isVisible = false
        } else {
          setAdminView(admins[1], binding.admin2View)
          binding.admin2View.isVisible = true
        }
        binding.adminSectionGroup.isVisible = true
      }
    }
  }

  private fun setupBanner(groupInfo: Group) {
    binding.banner.isVisible = gatingJoinPageEnabled && groupInfo.isWorkshop() && !isStudioOrVGCMember
  }

  /**
   * The checks run in a fixed order and each branch returns, so the first match wins: private
   * group, then member, then pending request, then join. A private group therefore shows the
   * disabled update text even for members. Only an explicit false counts as private here, so a
   * null isPublic falls through to the membership checks.
   */
  private fun setupGroupInfoCTAButton(groupInfo: Group) {
    when (from) {
      From.FEED -> {
        binding.groupInfoCTATextButton.isVisible = false
      }
      From.OTHER -> {
        binding.groupInfoCTATextButton.isVisible = true

        if (groupInfo.isPublic == false) {
          binding.groupInfoCTATextButton.apply {
            setText(`$InternalALPlugin`.getStringNoDefaultValue(this@GroupInfoActivity,
              R.string.community_groups_update_app
            ))
            isEnabled = false
            showPrimaryButton()
          }
          return
        }

        if (groupInfo.isMember) {
          binding.groupInfoCTATextButton.apply {
            setText(`$InternalALPlugin`.getStringNoDefaultValue(this@GroupInfoActivity,
              R.string.community_groups_visit
            ))
            setOnClickListener {
              groupsAnalytics.trackGroupVisit(groupInfo)
              openActivityForResult.launch(GroupFeedActivity.newIntent(this@GroupInfoActivity, groupInfo))
            }
            showSecondaryButton()
          }
          return
        }

        if (groupInfo.awaitingApproval == true) {
          binding.groupInfoCTATextButton.apply {
            setText(`$InternalALPlugin`.getStringNoDefaultValue(this@GroupInfoActivity,
              R.string.community_groups_cancel_join_request
            ))
            setOnClickListener {
              groupsAnalytics.trackGroupCancelRequest(groupInfo)
              // Nothing is dispatched when the group has no uuid.
              groupInfo.uuid?.let { viewModel.dispatch(Action.WithdrawJoinGroupRequest(it)) }
            }
            showSecondaryButton()
          }
          return
        }

        binding.groupInfoCTATextButton.apply {
          setText(`$InternalALPlugin`.getStringNoDefaultValue(this@GroupInfoActivity,
            R.string.community_groups_join
          ))
          showPrimaryButton()
          setOnClickListener {
            groupsAnalytics.trackGroupJoin(groupInfo)
            viewModel.dispatch(Action.JoinGroup(groupInfo))
          }
          // The join listener stays attached, but the button is disabled and shows a lock icon.
          if (gatingJoinPageEnabled && groupInfo.isWorkshop() && !isStudioOrVGCMember) {
            setIconResource(R.drawable.ic_group_lock)
            isEnabled = false
          }
        }
      }
    }
  }

  /**
   * The bio line shows the user's name. The click handler logs analytics against the groupInfo
   * field, not a captured group, and passes the admin under "ARG_USER".
   */
  private fun setAdminView(adminUser: CommunityUser, adminView: MemberItemView) {
    adminView.setAvatarImage(adminUser.avatarURL)
    adminView.setUsername(adminUser.username)
    adminView.setUserBio(adminUser.name)
    adminView.setOnClickListener {
      groupsAnalytics.trackGroupViewAdmin(groupInfo)
      val intent = UserProfileActivity.newIntent(this)
      intent.putExtra("ARG_USER", adminUser)
      startActivity(intent)
    }
  }

  /**
   * Sets a result carrying the title and uuid every time member info is rendered. A later
   * RESULT_OK from renderJoinGroupSucceeded replaces it. Members never see recent posts.
   */
  private fun renderMemberGroupInfo(groupInfo: Group) {
    title = groupInfo.title
    val intent = Intent()
    intent.putExtra("group_info_title", groupInfo.title)
    intent.putExtra("group_uuid", groupInfo.uuid)
    setResult(1019, intent)
    setupViews(groupInfo)
    hideRecentPosts()
    if (groupInfo.isPublic != true) {
      binding.privacyDisclosureGroup.isVisible = true
      // From FEED, the disclosure text gets 8dp of top and bottom padding, converted to pixels for
      // the device density. From OTHER, the divider is hidden instead.
      when (from) {
        From.FEED -> {
          binding.horizontalLine1.isVisible = true
          binding.paddingView.isVisible = false
          binding.privacyGroupDisclosureTextView.setPadding(
            binding.privacyGroupDisclosureTextView.paddingLeft,
            convertDPToPixels(8f).toInt(),
            binding.privacyGroupDisclosureTextView.paddingRight,
            convertDPToPixels(8f).toInt()
          )
        }
        From.OTHER -> {
          binding.horizontalLine1.isVisible = false
          binding.paddingView.isVisible = false
        }
      }
    }

    // Hidden for owners, as decided by leaveButtonVisibility.
    binding.leaveTextButton.isVisible = leaveButtonVisibility(groupInfo)
    val leaveGroupText = `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.community_groups_leave_group_button)
    binding.leaveTextButton.text = leaveGroupText
    binding.leaveTextButton.setOnClickListener {
      val leaveGroupDesc =
          `$InternalALPlugin`.getStringNoDefaultValue(
              this,
              R.string.community_groups_are_you_sure_leave_group,
              "\"${this.title}\""
            )
      val leave = `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.community_groups_leave)
      val cancel = `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.cancel)
      confirmYesNo(leaveGroupText, leaveGroupDesc, leave,
          cancel, { dialog, _ ->
        viewModel.dispatch(Action.LeaveGroup(groupInfo.uuid))
        groupsAnalytics.trackGroupConfirmLeave(groupInfo)
        dialog.dismiss()
      }, { dialog, _ ->
        groupsAnalytics.trackGroupCancelLeave(groupInfo)
        dialog.dismiss()
      })
    }

    binding.groupInfoScreen.isVisible = true
  }

  /**
   * A failed load replaces the page with the full error view. Failed actions below use a snackbar
   * and keep the current content.
   */
  private fun renderErrorState() {
    dismissLoadingFragment()
    val errorMessage =
        `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.groups_unable_load_info)
    val errorTitle =
        `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.groups_unable_load_page)
    errorHelper.showErrorState(errorMessage, this, errorTitle)
  }

  private fun renderLeaveGroupsError() {
    val errorMessage =
        `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.groups_couldnt_leave_group)
    renderErrorSnackbar(errorMessage)
  }

  private fun renderJoinGroupError() {
    val errorMessage =
        `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.groups_couldnt_join_group)
    renderErrorSnackbar(errorMessage)
  }

  private fun renderWithdrawJoinGroupError() {
    val errorMessage =
        `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.groups_couldnt_cancel_request)
    renderErrorSnackbar(errorMessage)
  }

  /**
   * Failed-action states arrive after Loading, so the dialog has to be closed here.
   */
  private fun renderErrorSnackbar(message: String) {
    dismissLoadingFragment()
    PendingSnackbar(message).scope(this).queue()
  }

  /**
   * Marks the group JOINED in the shared cache, using "" as the key when the uuid is null. It then
   * opens the group feed through the launcher, so coming back reloads this screen, which now
   * renders as a member.
   */
  private fun renderJoinGroupSucceeded(groupInfo: Group) {
    dismissLoadingFragment()
    GroupMembershipCache.updateGroupMembership(
        groupInfo.uuid ?: "",
        GroupUiModel.GroupJoinedStatus.JOINED
    )
    setResult(Activity.RESULT_OK, Intent().putExtra("joined_virtual_workshop_group", true))
    openActivityForResult.launch(GroupFeedActivity.newIntent(this, groupInfo))
  }

  /**
   * Owners cannot leave, so the button is hidden for them.
   */
  private fun leaveButtonVisibility(groupInfo: Group) = !groupInfo.isOwner

  /**
   * Uses the groupInfo field, which is the last loaded group. From FEED, it opens the app's own
   * connect-feed activity with flags to redirect and refresh groups plus the group that was left,
   * then finishes this screen. From OTHER, it reloads so the non-member view appears.
   */
  private fun leaveGroup() {
    dismissLoadingFragment()
    GroupMembershipCache.updateGroupMembership(
        groupInfo.uuid ?: "",
        GroupUiModel.GroupJoinedStatus.NOT_JOINED
    )
    when (from) {
      From.FEED -> {
        Intent("com.belvarex.mobile.ACTION_CONNECT_FEED").run {
          val bundle = Bundle()
          bundle.putBoolean("redirect_to_connect_extra", true)
          bundle.putBoolean("refresh_groups", true)
          bundle.putParcelable("leave_group", groupInfo)
          putExtra("post_bundle", bundle)
          `package` = packageName
          startActivity(this)
          overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        }
        finish()
      }
      From.OTHER -> {
        viewModel.dispatch(Action.LoadGroupInfo(groupInfo.uuid))
      }
    }
  }

  /**
   * True only when opened from FEED and either the owner feature is on and the user owns the
   * group, or the admin feature is on and the user is an admin. For example, from FEED with the
   * owner flag off but the admin flag on and isAdmin true, the menu shows.
   */
  private val shouldShowEditMenu: Boolean
    get() {
      val isFeedGroup = from == From.FEED
      if (!isFeedGroup) return false
      val isAllowedOwner =
        CommunityFeature.CONNECT_GROUPS_OWNER.isEnabled() && this.groupInfo.isOwner
      if (isAllowedOwner) return true
      return CommunityFeature.CONNECT_GROUPS_ADMIN.isEnabled() && this.groupInfo.isAdmin
    }

  //sydalio/String override/Start
  override fun attachBaseContext(newBase: Context) {
    // The base context passed to super is the one returned by `$InternalALPlugin`.wrap, not
    // newBase itself.
    super.attachBaseContext(`$InternalALPlugin`.wrap(newBase));
  }

  override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
    // The plugin call's return value is ignored; the view comes from the default onCreateView.
    `$InternalALPlugin`.onCreateView(name, context, attrs);
    return super.onCreateView(name, context, attrs);
  }
//sydalio/String override/End

}
