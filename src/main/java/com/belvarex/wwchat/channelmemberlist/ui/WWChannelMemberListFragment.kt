/*
 * Customises the SDK member list screen. It swaps in a header with an add-to-chat action, a custom
 * list adapter and a view model made by its own factory. Tapping a member row or a profile opens a
 * user info bottom sheet. Every tap path skips bots, and only the row paths also log a tap_member
 * analytics action.
 */
package com.belvarex.wwchat.channelmemberlist.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.user.Member
import com.sendbird.uikit.fragments.MemberListFragment
import com.sendbird.uikit.modules.MemberListModule
import com.sendbird.uikit.modules.components.HeaderComponent
import com.sendbird.uikit.modules.components.MemberListComponent
import com.sendbird.uikit.vm.MemberListViewModel
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.foundation.getAppComponent
import com.belvarex.wwchat.R
import com.belvarex.wwchat.analytics.WWChatAnalytics
import com.belvarex.wwchat.channelmemberlist.WWChannelMemberListViewModelFactory
import com.belvarex.wwchat.channelmemberlist.ui.viewmodel.WWChannelMemberListViewModel
import com.belvarex.wwchat.createchannel.ShareChatDialogFragment
import com.belvarex.wwchat.util.isBot
import com.belvarex.wwchat.util.showUserInfoBottomSheet

class WWChannelMemberListFragment :
    MemberListFragment(),
    HasAnalytics {
    override val screenName = ScreenName("ww_chat_channel_member_list")
    override val analytics: Analytics
        get() = getAppComponent().analytics()

    /**
     * The cast holds because onCreateViewModel builds a WWChannelMemberListViewModel. Being lazy,
     * it runs on first use rather than when the fragment is constructed.
     */
    private val memberListViewModel: WWChannelMemberListViewModel by lazy {
        viewModel as WWChannelMemberListViewModel
    }

    override fun onCreateModule(args: Bundle): MemberListModule {
        val module = super.onCreateModule(args)
        // The add-to-chat tap logs its analytics action first, then opens the share dialog for
        // this channel's URL. Back navigation goes through shouldActivityFinish.
        module.setHeaderComponent(
            MemberListHeaderComponent(
                viewModel = memberListViewModel,
                navigationClickListener = { shouldActivityFinish() },
                onAddToChatClickListener = {
                    WWChatAnalytics.trackAction(analytics, screenName, "tap_add_to_chat")
                    ShareChatDialogFragment.show(
                        context = requireContext(),
                        fragmentManager = parentFragmentManager,
                        headerText = getString(R.string.direct_chat_add_to_chat_header),
                        titleText = getString(R.string.direct_chat_add_to_chat_title),
                        descriptionText = getString(R.string.direct_chat_add_to_chat_text),
                        buttonText = getString(R.string.direct_chat_add_to_chat_button),
                        channelUuid = viewModel.channelUrl,
                    )
                },
            ),
        )
        return module
    }

    override fun onBindMemberListComponent(
        listComponent: MemberListComponent,
        viewModel: MemberListViewModel,
        channel: GroupChannel?,
    ) {
        // The adapter takes the view model's channel, not the channel parameter. setAdapter runs
        // after super, so this adapter is the last one set on the component.
        val adapter = WWChannelMemberListAdapter(viewModel.channel)
        super.onBindMemberListComponent(listComponent, viewModel, channel)
        listComponent.setAdapter(adapter)

        // The adapter listener and the component's item listener both end in the same handler, so
        // a row tap behaves the same whichever one fires.
        adapter.setOnClickListener(
            object : WWChannelMemberListAdapter.OnClickListener {
                override fun onClick(member: Member) {
                    trackAnalyticsAndShowUserInfoBottomSheet(member)
                }
            },
        )

        listComponent.setOnItemClickListener { _, _, member ->
            trackAnalyticsAndShowUserInfoBottomSheet(member)
        }
    }

    override fun onBindHeaderComponent(
        headerComponent: HeaderComponent,
        viewModel: MemberListViewModel,
        channel: GroupChannel?,
    ) {
        super.onBindHeaderComponent(headerComponent, viewModel, channel)
        // Runs each time the header is bound, after the SDK's own header binding.
        memberListViewModel.refreshChannel()
    }

    override fun onCreateViewModel(): MemberListViewModel {
        val factory = WWChannelMemberListViewModelFactory(channelUrl)
        // The provider is keyed by channelUrl, so within this fragment each channel URL gets its
        // own view model instance.
        return ViewModelProvider(
            this,
            factory,
        )[channelUrl, WWChannelMemberListViewModel::class.java]
    }

    override fun onProfileClicked(
        view: View,
        position: Int,
        member: Member,
    ) {
        // Bots get no profile sheet. Unlike row taps, profile taps log no analytics.
        if (member.isBot()) {
            return
        }

        // Own-profile matching ignores case, so ids "Abc" and "abc" match. With no current user,
        // the null id compares unequal to the member's id.
        showUserInfoBottomSheet(
            sender = member,
            viewModel = memberListViewModel,
            isOwnProfile = (memberListViewModel.currentUser?.userId).equals(member.userId, true),
            analyticsScreenName = screenName,
        )
    }

    /**
     * Shared by both row-tap paths. Bots are filtered out before anything is logged, and the
     * member's userId is sent as "uuid".
     */
    private fun trackAnalyticsAndShowUserInfoBottomSheet(member: Member) {
        if (member.isBot()) return
        WWChatAnalytics.trackAction(analytics, screenName, "tap_member", mapOf("uuid" to member.userId))
        showUserInfoBottomSheet(
            sender = member,
            viewModel = memberListViewModel,
            isOwnProfile = memberListViewModel.currentUser?.userId.equals(member.userId, true),
            analyticsScreenName = screenName,
        )
    }
}
