/*
 * Exercises group membership without screens. Setup signs in against local servers and wires the
 * groups repository and group info use case from their modules by hand. One test joins and leaves
 * through the use case and then through the group info view model, whose states are reached by
 * dispatching an action and polling. It also covers a private group's pending request and a null
 * group uuid. The other test pages a category through the category use case, where the category
 * name matches regardless of case.
 */
package com.belvarex.community.groups

import com.belvarex.community.client.COMMUNITY_BASE_URL
import com.belvarex.community.groups.browsegroups.common.domain.GetGroupsByCategoryUseCase
import com.belvarex.community.groups.common.di.GroupsModule
import com.belvarex.community.groups.common.domain.GroupsRepository
import com.belvarex.community.groups.entry.di.GroupsEntryModule
import com.belvarex.community.groups.groupinfo.di.GroupInfoModule
import com.belvarex.community.groups.groupinfo.domain.GroupInfoUseCase
import com.belvarex.community.groups.groupinfo.domain.NullGroupUuidException
import com.belvarex.community.groups.groupinfo.presentation.Action
import com.belvarex.community.groups.groupinfo.presentation.GroupInfoViewModel
import com.belvarex.community.groups.groupinfo.presentation.State
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.AppHost
import com.belvarex.host.offMain
import com.belvarex.host.waitFor
import com.belvarex.networking.NetworkingSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.community.CommunityServer
import standin.signin.SignInServer

/** Joining and leaving a group (the group info screen's view model), asking to join a private one, and browsing a category. */
@RunWith(RobolectricTestRunner::class)
class GroupMembershipTest {

    /**
     * Two public groups share the fitness category, so browsing it has two hits; the food group is
     * private.
     */
    private val server = CommunityServer()
        .addGroup("walkers", "Morning walkers", true, "fitness")
        .addGroup("runners", "Trail runners", true, "fitness")
        .addGroup("bakers", "Light bakers", false, "food")
    private val signIn = SignInServer().addAccount("kim", "Secret123", "en-US", "online")
    private val app = AppHost().application
    private lateinit var repository: GroupsRepository
    private lateinit var groupInfo: GroupInfoUseCase

    @Before
    fun signInAndBuild() {
        // Sign-in comes before the services are built, since they are made from the app's Retrofit
        // factory after the user is authenticated.
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn.baseUrl())
        NetworkingSettings.putString(COMMUNITY_BASE_URL, server.baseUrl())
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
        val component = app.getAppComponent()
        val groups = GroupsModule()
        val service = groups.provideGroupsService(component.authRetrofitFactory())
        // The repository and the group info repository share one groups service.
        repository = GroupsRepository(service, groups.provideGroupSearchServiceV2(component.authRetrofitFactory()))
        // The entry use case is built from the same repository and the app's user services, then
        // passed into the group info use case.
        val entry = GroupsEntryModule().provideGroupsEntryUseCase(repository, component.userPreferencesManager(), component.userManager())
        val info = GroupInfoModule()
        groupInfo = info.provideGroupInfoUseCase(info.provideGroupInfoRepository(service), entry)
    }

    @After
    fun stop() {
        offMain { app.getAppComponent().authFacade().logoutInternal(app) }
        NetworkingSettings.remove(COMMUNITY_BASE_URL)
        NetworkingSettings.remove(SIGN_IN_BASE_URL)
        server.stop()
        signIn.stop()
    }

    @Test
    fun joinThenLeave() {
        // The first group joined asks for the first-group dialog, once.
        assertTrue(offMain { groupInfo.joinGroup("runners") }.isFirstGroup)
        // Marks the first-group dialog as shown, so the next join reports false even though the
        // group is new.
        groupInfo.markFirstGroupJoinedDisplayed()
        assertFalse(offMain { groupInfo.joinGroup("walkers") }.isFirstGroup)
        // Leaves walkers, so the view model part below starts as a non-member of a group with no
        // members.
        offMain { groupInfo.leaveGroup("walkers").blockingAwait() }

        // The group info screen's view model: load, join, leave, leave again.
        val viewModel = GroupInfoModule().provideGroupInfoViewModelFactory(groupInfo).create(GroupInfoViewModel::class.java)
        // An observer that never stops keeps the observable state active, since no lifecycle owner
        // exists here.
        viewModel.observableState.observeForever { }
        val walkers = (reach(viewModel, Action.LoadGroupInfo("walkers")) as State.NonGroupMember).groupInfo
        // The count is 0 because the earlier leave removed the only member.
        assertEquals(0, walkers.memberCount)
        reach(viewModel, Action.JoinGroup(walkers)) as State.JoinGroupSucceeded
        // Reloading after the join gives the member state, and the count rises to 1.
        val joined = (reach(viewModel, Action.LoadGroupInfo("walkers")) as State.GroupMember).groupInfo
        assertEquals(1, joined.memberCount)
        // Walkers is listed before runners although runners was joined first, so the latest join
        // comes first.
        assertEquals(listOf("walkers", "runners"), offMain { repository.getUserGroups(0, 10) }.results!!.map { it.uuid })
        // Joining a group already joined fails. assertSame works because these states are single
        // objects.
        assertSame(State.JoinGroupFailed, reach(viewModel, Action.JoinGroup(joined)))
        assertSame(State.LeaveGroupSucceeded, reach(viewModel, Action.LeaveGroup("walkers")))
        // The second leave fails because the user is no longer a member.
        assertSame(State.LeaveGroupFailed, reach(viewModel, Action.LeaveGroup("walkers")))
        assertEquals(listOf("runners"), offMain { repository.getUserGroups(0, 10) }.results!!.map { it.uuid })

        // A private group takes a request that waits, and can be withdrawn.
        val bakers = (reach(viewModel, Action.LoadGroupInfo("bakers")) as State.NonGroupMember).groupInfo
        reach(viewModel, Action.JoinGroup(bakers)) as State.JoinGroupSucceeded
        // After the request the user is still a non-member, but the loaded group shows the request
        // awaiting approval.
        assertEquals(true, (reach(viewModel, Action.LoadGroupInfo("bakers")) as State.NonGroupMember).groupInfo.awaitingApproval)
        // Withdrawing yields a non-member state directly, with the pending flag cleared.
        val withdrawn = reach(viewModel, Action.WithdrawJoinGroupRequest("bakers")) as State.NonGroupMember
        assertEquals(false, withdrawn.groupInfo.awaitingApproval)
        // No group, no call.
        assertSame(NullGroupUuidException, runCatching { offMain { groupInfo.joinGroup(null) } }.exceptionOrNull())
    }

    /** Dispatches [action] and waits for the first state after it other than Loading. */
    private fun reach(viewModel: GroupInfoViewModel, action: Action): State {
        // Resetting to Loading first makes the wait below see the state this action produces, not
        // the one left from the previous action.
        viewModel.state.value = State.Loading
        viewModel.dispatch(action)
        // Polls without pumping the looper until the state leaves Loading.
        waitFor("the state after $action") { viewModel.state.value != State.Loading }
        return viewModel.state.value!!
    }

    @Test
    fun categoryShowsItsGroups() {
        val byCategory = GetGroupsByCategoryUseCase(repository, app.getAppComponent().userManager())
        // Page 0 of Fitness, one per page, returns one group out of two hits, so the capitalised
        // name matches the lower-case category.
        val fitness = offMain { byCategory(0, "Fitness", 1) }
        assertEquals(listOf("walkers"), fitness.groupsSearch.groups!!.map { it.uuid })
        assertEquals(2, fitness.groupsSearch.nbHits)
        // Page 1 gives the other fitness group, so pages count from zero.
        assertEquals(listOf("runners"), offMain { byCategory(1, "fitness", 1) }.groupsSearch.groups!!.map { it.uuid })
        // The private group still appears when its category is browsed.
        assertEquals(listOf("bakers"), offMain { byCategory(0, "food", 10) }.groupsSearch.groups!!.map { it.uuid })
    }
}
