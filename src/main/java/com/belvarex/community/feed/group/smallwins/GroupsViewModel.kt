/*
 * Drives the state of a group screen: each Action sent to handleAction starts one suspending
 * use-case call, and execute folds its Loading, Fail and Success results into the single State.
 * All handlers share the isLoading and error fields, so whichever call reports last sets them, and
 * an error stays until ConsumeError clears it. Joining and leaving also write to the shared
 * GroupMembershipCache, while member loading pages through results using the last member id of
 * each page. The companion factory builds the three use cases from components that
 * CommunitySingleton returns for the hosting activity.
 */
package com.belvarex.community.feed.group.smallwins

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.feed.userprofile.domain.UserFeedUseCase
import com.belvarex.community.groups.categories.presentation.GroupMembershipCache
import com.belvarex.community.groups.common.model.GroupUser
import com.belvarex.community.groups.common.model.toGroupUser
import com.belvarex.community.groups.groupinfo.domain.GroupInfoUseCase
import com.belvarex.community.groups.groupinfo.memberlist.domain.MemberListUseCase
import com.belvarex.community.groups.ui.model.GroupUiModel
import com.belvarex.mavericks.BaseViewModel
import kotlinx.coroutines.rx2.await

class GroupsViewModel(
    private val groupInfoUseCase: GroupInfoUseCase,
    private val feedUseCase: UserFeedUseCase,
    private val memberListUseCase: MemberListUseCase,
) : BaseViewModel<Action, State>(State()) {

    override fun handleAction(action: Action) {
        when (action) {
            is Action.LoadGroup -> handleLoadGroup(action.groupUuid)
            is Action.JoinGroup -> handleJoinGroup(action.groupUuid)
            is Action.LeaveGroup -> handleLeaveGroup(action.groupUuid)
            is Action.WithdrawJoinGroupRequest -> handleWithdrawJoinGroupRequest(action.groupUuid)
            is Action.UpdateRelationship -> handleUpdateRelationship(action)
            is Action.ConsumeError -> setState { copy(error = null) }
            is Action.LoadMembers -> handleLoadMembers(action)
        }
    }

    /**
     * A Success replaces the stored group and derives isJoined from isGroupMember on it; a null
     * group yields isJoined false, not an error.
     */
    private fun handleLoadGroup(uuid: String?) {
        suspend {
            groupInfoUseCase.getGroupInfo(uuid).await()
        }.execute { loadGroup ->
            when (loadGroup) {
                is Loading -> copy(isLoading = true)
                is Fail -> copy(isLoading = false, error = loadGroup.error)
                is Success -> copy(
                    isLoading = false,
                    groupInfo = groupInfo.copy(
                        group = loadGroup.invoke(),
                        isJoined = loadGroup.invoke()?.let { it.isGroupMember() } ?: false
                    )
                )
                else -> this
            }
        }
    }

    /**
     * Success is reported once joinGroup returns without throwing, and only then are the cache and
     * isJoined updated.
     */
    private fun handleJoinGroup(uuid: String?) {
        suspend {
            groupInfoUseCase.joinGroup(uuid)
        }.execute { async ->
            when (async) {
                is Loading -> copy(isLoading = true)
                is Fail -> copy(isLoading = false, error = async.error)
                is Success -> {
                    // A null uuid falls back to the empty string as the cache key, so all
                    // null-uuid joins share one entry.
                    GroupMembershipCache.updateGroupMembership(uuid ?: "", GroupUiModel.GroupJoinedStatus.JOINED)
                    copy(isLoading = false, groupInfo = groupInfo.copy(isJoined = true))
                }
                else -> this
            }
        }
    }

    private fun handleLeaveGroup(uuid: String?) {
        suspend {
            groupInfoUseCase.leaveGroup(uuid).await()
        }.execute { async ->
            when (async) {
                is Loading -> copy(isLoading = true)
                is Fail -> copy(isLoading = false, error = async.error)
                is Success -> {
                    // The cache entry is marked NOT_JOINED under the same key rule as joining.
                    GroupMembershipCache.updateGroupMembership(uuid ?: "", GroupUiModel.GroupJoinedStatus.NOT_JOINED)
                    // Only the flag changes here; the stored group object keeps the membership it
                    // was loaded with until LoadGroup runs again.
                    copy(isLoading = false, groupInfo = groupInfo.copy(isJoined = false))
                }
                else -> this
            }
        }
    }

    /**
     * On success only isJoined is set to false; the the membership cache are left
     * unchanged, unlike leaving.
     */
    private fun handleWithdrawJoinGroupRequest(uuid: String?) {
        suspend {
            groupInfoUseCase.withdrawJoinRequest(uuid).await()
        }.execute { async ->
            when (async) {
                is Loading -> copy(isLoading = true)
                is Fail -> copy(isLoading = false, error = async.error)
                is Success -> copy(isLoading = false, groupInfo = groupInfo.copy(isJoined = false))
                else -> this
            }
        }
    }

    /**
     * The use case returns the updated user, which is converted with toGroupUser and merged into
     * groupInfo by updateRelationship, so only that member's entry reflects the new relationship.
     */
    private fun handleUpdateRelationship(action: Action.UpdateRelationship) {
        suspend {
            feedUseCase.updateRelationship(action.relationship, action.user)
        }.execute { async ->
            when (async) {
                is Loading -> copy(isLoading = true)
                is Fail -> copy(isLoading = false, error = async.error)
                is Success -> {
                    copy(isLoading = false, groupInfo = groupInfo.updateRelationship(async().toGroupUser()))
                }
                else -> this
            }
        }
    }

    /**
     * Each page is appended to the members already held, so repeated calls accumulate rather than
     * replace the list.
     */
    private fun handleLoadMembers(action: Action.LoadMembers) {
        suspend {
            memberListUseCase.getAllMembers(action.groupUuid, action.lastUserId)
        }.execute { async ->
            when (async) {
                is Loading -> copy(isLoading = true)
                is Fail -> copy(isLoading = false, error = async.error)
                is Success -> {
                    // Null results count as an empty page; lastMemberId then becomes null and a
                    // missing hasMore turns paging off. For example, a page of 20 users ending in
                    // id u20 with hasMore true stores lastMemberId u20 and shouldLoadMoreMembers
                    // true, which a caller can send back as lastUserId for the next page.
                    val users: List<GroupUser> = async().results.orEmpty()
                    val group = groupInfo.addGroupUsers(users)
                    copy(
                        isLoading = false,
                        groupInfo = group.copy(shouldLoadMoreMembers = async().meta?.hasMore ?: false, lastMemberId = users.lastOrNull()?.id)
                    )
                }
                else -> this
            }
        }
    }

    /**
     * Mavericks calls create with the activity in the context, which is why the use cases can only
     * be resolved here rather than passed in by callers.
     */
    companion object : MavericksViewModelFactory<GroupsViewModel, State> {
        override fun create(viewModelContext: ViewModelContext, state: State): GroupsViewModel {
            // The groups component supplies both group info and member list use cases, while the
            // user feed use case comes from the separate connect component.
            val groupsFSSAdapter = CommunitySingleton.getComponent(viewModelContext.activity).groupsComponent()
            val connectFssAdapter = CommunitySingleton.getComponent(viewModelContext.activity).connectComponent()
            return GroupsViewModel(
                groupsFSSAdapter.groupInfoComponent().groupInfoUseCase(),
                connectFssAdapter.userProfileComponent().userFeedUseCase,
                groupsFSSAdapter.groupInfoComponent().memberListUseCase(),
            )
        }
    }
}
