/*
 * Runs a Mavericks search screen. handleAction routes each Action to a handler, and the loading
 * handlers run suspend use-case calls through execute, whose reducers map Loading, Success and
 * Fail into the member, tag, group and top-hashtag Async fields of State. Member, tag and group
 * hits build up across pages in private lists: paged loads append to them, the initial search
 * clears and refills them, and every Success carries a toList snapshot. removeMember and the
 * member loaders share blockingUuids. Group joins write to the global GroupMembershipCache, which
 * join and refresh copy into groupsSearch.
 */
package com.belvarex.community.connect.search.presentation

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.connect.search.domain.SearchUseCase
import com.belvarex.community.connect.search.model.SearchHit
import com.belvarex.community.connect.search.model.toGroupsSearchUiModel
import com.belvarex.community.groups.categories.presentation.GroupMembershipCache
import com.belvarex.community.groups.entry.domain.GroupsEntryUseCase
import com.belvarex.community.groups.groupinfo.domain.GroupInfoUseCase
import com.belvarex.community.groups.ui.model.GroupUiModel
import com.belvarex.mavericks.BaseViewModel
import kotlinx.coroutines.Job

class SearchViewModel(
  private val useCase: SearchUseCase,
  private val groupInfoUseCase: GroupInfoUseCase,
  private val groupsEntryUseCase: GroupsEntryUseCase
) : BaseViewModel<Action, State>(State()) {
  // Starting a new initial search cancels the previous one.
  private var initialSearchJob: Job? = null
    set(value) {
      // Cancelling here stops an older, slower initial search from later clearing and refilling
      // the shared lists over a newer one's results.
      field?.cancel()
      field = value
    }
  /**
   * UUIDs passed to removeMember. The set is never cleared, so those users stay filtered out of
   * every later member page and initial search for the life of this view model.
   */
  private val blockingUuids = mutableSetOf<String>()
  /**
   * Hits accumulated across pages. Success states hold snapshots of these lists, so later appends
   * do not change lists already handed to earlier states.
   */
  private val memberResults = mutableListOf<SearchHit>()
  private val tagResults = mutableListOf<SearchHit>()
  private val groupResults = mutableListOf<GroupUiModel>()
  override fun handleAction(action: Action) {
    when (action) {
      is Action.LoadInitialSearch -> handleLoadInitialSearch(action)
      is Action.LoadMembers -> handleLoadMembers(action)
      is Action.LoadTags -> handleLoadTags(action)
      is Action.LoadTopHashtags -> handleLoadTopHashtags()
      is Action.LoadGroups -> handleLoadGroups(action)
      is Action.JoinGroup -> handleJoinGroup(action)
      is Action.FirstGroupJoinedDialogShown -> handleUpdateFirstGroupJoined()
      is Action.RefreshGroupMembership -> handleRefreshGroupMembership()
    }
  }

  /**
   * Records the UUID even when memberSearch is not Success, so the filter still applies to results
   * that arrive later. The visible hits are filtered only when a Success value exists.
   */
  fun removeMember(userUuid: String) {
    blockingUuids.add(userUuid)
    setState {
      if (memberSearch is Success) {
        // Copying the Success keeps it Success with the filtered value, so the screen does not
        // drop into a loading state.
        copy(
          memberSearch = memberSearch.copy(
            memberSearch().copy(
              hits = memberSearch().hits?.filterNot { hit -> hit.uuid in blockingUuids }
            )
          )
        )
      } else {
        this
      }
    }
  }

  private fun handleLoadGroups(action: Action.LoadGroups) {
    suspend {
      FetchState.GroupsSearchLoaded(useCase.searchGroups(action.query, action.page))
    }.execute { result ->
      when (result) {
        is Success -> result()?.groupsSearch?.let {
          val groupsSearch = it.toGroupsSearchUiModel()
          val currentGroups = groupsSearch.groups.orEmpty()
          // A page is appended only when some of its groups are not already held. For example, a
          // repeated page [A, B] over [A, B] adds nothing, while [C, D] is appended.
          if (!groupResults.containsAll(currentGroups)) {
            groupResults.addAll(currentGroups)
          }
          copy(groupsSearch = Success(groupsSearch.copy(groups = groupResults.toList())))
        } ?: this
        is Loading -> copy(groupsSearch = Loading())
        is Fail -> copy(groupsSearch = Fail(result.error, groupsSearch()))
        Uninitialized -> this
      }
    }
  }

  private fun handleLoadTopHashtags() {
    suspend {
      FetchState.TopHashtagsLoaded(useCase.loadTopHashtags().tags)
    }.execute { result ->
      when (result) {
        is Success -> copy(topHashtags = Success(result().topHashtags))
        is Loading -> copy(topHashtags = Loading())
        is Fail -> copy(topHashtags = Fail(result.error, topHashtags()))
        Uninitialized -> this
      }
    }
  }

  private fun handleLoadInitialSearch(action: Action.LoadInitialSearch) {
    // Assigning through the setter cancels any initial search still running.
    initialSearchJob = suspend {
      FetchState.InitialSearchLoaded(useCase.searchConnect(action.query, action.membersOnly))
    }.execute { result ->
      when (result) {
        is Success -> {
          // A new query replaces all sections, and later paging appends to these fresh lists.
          memberResults.clear()
          tagResults.clear()
          groupResults.clear()
          val searchResults = result().searchResults
          memberResults.addAll(
            searchResults.memberSearch?.hits?.filterNot { searchResultHit -> searchResultHit.uuid in blockingUuids }.orEmpty()
          )
          tagResults.addAll(searchResults.hashtagSearch?.hits.orEmpty())
          groupResults.addAll(searchResults.groupSearch?.toGroupsSearchUiModel()?.groups.orEmpty())
          // A section missing from the response keeps its current value. For example, with
          // membersOnly = true, Loading set tags and groups to Uninitialized, so a response with
          // no hashtagSearch leaves tagsSearch Uninitialized.
          copy(
            memberSearch = searchResults.memberSearch?.let {
              Success(it.copy(hits = memberResults.toList()))
            } ?: memberSearch,
            tagsSearch = searchResults.hashtagSearch?.let {
              Success(it.copy(hits = tagResults.toList()))
            } ?: tagsSearch,
            groupsSearch = searchResults.groupSearch
              ?.let {
                Success(it.toGroupsSearchUiModel().copy(groups = groupResults.toList()))
              } ?: groupsSearch
          )
        }
        is Loading -> copy(
          memberSearch = Loading(),
          tagsSearch = if (action.membersOnly) Uninitialized else Loading(),
          groupsSearch = if (action.membersOnly) Uninitialized else Loading()
        )
        is Fail -> copy(
          memberSearch = Fail(result.error),
          tagsSearch = Fail(result.error),
          groupsSearch = Fail(result.error)
        )
        Uninitialized -> this
      }
    }
  }

  private fun handleLoadMembers(action: Action.LoadMembers) {
    suspend {
      FetchState.MembersSearchLoaded(useCase.searchMembers(action.query, action.page))
    }.execute { result ->
      when (result) {
        is Success -> result().membersSearch.let {
          // New hits are filtered against blockingUuids before the duplicate check. If every
          // remaining hit is already in memberResults, an empty list is appended instead.
          memberResults.addAll(it.hits.orEmpty().filterNot { searchResultHit ->
            searchResultHit.uuid in blockingUuids
          }.let { hits ->
            val contains = memberResults.containsAll(hits)
            if (!contains) hits else emptyList()
          })
          // The page's own metadata is kept, but its hits are replaced by the full accumulated
          // list.
          copy(memberSearch = Success(it.copy(hits = memberResults.toList())))
        }
        is Loading -> copy(memberSearch = Loading())
        is Fail -> copy(memberSearch = Fail(result.error, memberSearch()))
        Uninitialized -> this
      }
    }
  }

  private fun handleLoadTags(action: Action.LoadTags) {
    suspend {
      FetchState.TagsSearchLoaded(useCase.searchTags(action.query, action.page))
    }.execute { result ->
      when (result) {
        is Success -> result().tagsSearch.let {
          // The same all-already-present check as members, without blocked-user filtering.
          tagResults.addAll(it.hits.orEmpty().let { hits ->
            val contains = tagResults.containsAll(hits)
            if (!contains) hits else emptyList()
          })
          // Sends a snapshot so later appends don't reach this state.
          copy(tagsSearch = Success(it.copy(hits = tagResults.toList())))
        }
        is Loading -> copy(tagsSearch = Loading())
        is Fail -> copy(tagsSearch = Fail(result.error, tagsSearch()))
        Uninitialized -> this
      }
    }
  }

  /**
   * Maps each stage of the join to a status and writes it to the cache, so the UI can show
   * JOINING, JOINED or JOIN_ERROR. If groupsSearch holds no value, the cache is still updated but
   * the state is not.
   */
  private fun handleJoinGroup(action: Action.JoinGroup) {
    suspend {
      groupInfoUseCase.joinGroup(action.groupId)
    }.execute { result ->
      val status = when (result) {
        is Loading -> GroupUiModel.GroupJoinedStatus.JOINING
        is Success -> GroupUiModel.GroupJoinedStatus.JOINED
        is Fail -> GroupUiModel.GroupJoinedStatus.JOIN_ERROR
        else -> GroupUiModel.GroupJoinedStatus.NOT_JOINED
      }
      // The cache is a shared object, so the status outlives this view model and
      // RefreshGroupMembership reads it back.
      GroupMembershipCache.updateGroupMembership(action.groupId, status)
      // Any current value, even one held by Loading or Fail, is rewrapped as Success.
      // notifyFirstGroupJoined is true only when the join succeeded and reported isFirstGroup.
      groupsSearch()?.let {
        copy(
          groupsSearch = Success(
            it.copy(
              groupMembership = GroupMembershipCache.groupMembership,
              notifyFirstGroupJoined = result()?.isFirstGroup == true
            )
          )
        )
      } ?: this
    }
  }

  private fun handleUpdateFirstGroupJoined() {
    // Stores the flag, then clears notifyFirstGroupJoined so the dialog is not raised again for
    // this state.
    groupsEntryUseCase.updateFirstGroupJoined(true)
    setState {
      copy(groupsSearch = groupsSearch()?.let { Success(it.copy(notifyFirstGroupJoined = false)) } ?: groupsSearch)
    }
  }

  /**
   * Pulls in membership changes made outside this view model, from the cache.
   */
  private fun handleRefreshGroupMembership() {
    setState {
      copy(
        groupsSearch = groupsSearch()?.let {
          Success(
            it.copy(
              groupMembership = GroupMembershipCache.groupMembership
            )
          )
        } ?: groupsSearch
      )
    }
  }

  companion object : MavericksViewModelFactory<SearchViewModel, State> {

    /**
     * Builds the view model from the activity's CommunitySingleton component. The incoming state
     * is not passed in, so the view model starts from State().
     */
    override fun create(viewModelContext: ViewModelContext, state: State): SearchViewModel {
      return CommunitySingleton.getComponent(viewModelContext.activity)
        .run {
          val groupsComponent = groupsComponent()
          val connectSearchComponent = connectComponent()
            .searchComponent()

          SearchViewModel(
            connectSearchComponent.searchUseCase,
            groupsComponent.groupInfoComponent()
              .groupInfoUseCase(),
            groupsComponent.groupsEntryComponent().groupsEntryUseCase()
          )
        }
    }
  }
}
