/*
 * Customizes the chat screen that lists the user's group channels. It builds the module with a
 * custom theme and no header, and backs the view model with a query that includes empty channels.
 * It installs the custom list adapter before the screen becomes ready. The fragment observes its
 * own channel list: each emission logs whether the inbox is empty, and the first one may open a
 * channel whose URL was passed in the arguments. Long presses on direct channels open a share
 * dialog when that feature is on, and a feature flag swaps the status panel's content for a
 * composable.
 */
package com.belvarex.wwchat.channellist

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.channel.query.GroupChannelListQuery
import com.sendbird.android.params.GroupChannelListQueryParams
import com.sendbird.uikit.activities.ChannelActivity
import com.sendbird.uikit.fragments.ChannelListFragment
import com.sendbird.uikit.model.ReadyStatus
import com.sendbird.uikit.modules.ChannelListModule
import com.sendbird.uikit.modules.components.StatusComponent
import com.sendbird.uikit.vm.ChannelListViewModel
import com.sendbird.uikit.vm.ViewModelFactory
import com.sendbird.uikit.widgets.StatusFrameView
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.getBaseApplication
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.wwchat.WWChatFeature
import com.belvarex.wwchat.R
import com.belvarex.wwchat.analytics.WWChatAnalytics
import com.belvarex.wwchat.createchannel.ShareChatDialogFragment
import timber.log.Timber

/**
 * UI displayed by the Channel List Screen (main screen of the chat UI displaying the list of the channels which the current user is).
 * [ChannelListModule] consists of the Channel list module as well as the [StatusComponent][com.sendbird.uikit.modules.components.StatusComponent]
 * module, which is the UI that is visible depending on connection, error states.
 **/
class WWChannelListFragment : ChannelListFragment(),
    HasAnalytics, Observer<List<GroupChannel>> {
    /**
     * Every analytics event sent from this fragment is tagged with this screen name.
     */
    override val screenName: ScreenName = ScreenName("ww_chat_inbox")

    override val analytics: Analytics
        get() = getAppComponent().analytics()

    override fun onCreateModule(args: Bundle): ChannelListModule {
        return ChannelListModule(requireContext(), ChannelListModule.Params(requireContext(), R.style.CustomSendbirdTheme))
    }

    override fun onConfigureParams(module: ChannelListModule, args: Bundle) {
        super.onConfigureParams(module, args)
        // Turning the header off here, after the default configuration, overrides whatever the
        // arguments set for it.
        module.params.setUseHeader(false)
    }

    override fun onCreateViewModel(): ChannelListViewModel {
        val params = createGroupChannelListQuery()
        val factory = ViewModelFactory(params)
        // The provider is scoped to this fragment, so the factory and its query only take effect
        // the first time the view model is created for it.
        return ViewModelProvider(this, factory)[ChannelListViewModel::class.java]
    }

    override fun onBeforeReady(status: ReadyStatus, module: ChannelListModule, viewModel: ChannelListViewModel) {
        // Ensure that the adapter is initialized before Ready
        @Suppress("DEPRECATION")
        module.channelListComponent.adapter = WWChannelListAdapter(requireContext())

        // Observing with the view lifecycle removes this observer when the view is destroyed, so a
        // recreated view does not add a second one.
        viewModel.channelList.observe(viewLifecycleOwner, this)

        super.onBeforeReady(status, module, viewModel)
    }

    /**
     * Callbacks
     */

    override fun onItemClicked(view: View, position: Int, channel: GroupChannel) {
        // The click is tracked with the channel URL before the default handling runs.
        WWChatAnalytics.trackAction(analytics, screenName, "click_group", mapOf("id" to channel.url))
        super.onItemClicked(view, position, channel)
    }

    /**
     * Handle the long press set on the channel item when the channel type is direct and the feature is enabled
     */
    override fun onItemLongClicked(view: View, position: Int, channel: GroupChannel) {
        val baseApp = view.context.getBaseApplication()

        // The super method is never called, so long presses do nothing unless the feature is
        // enabled and the custom type equals "direct" in any case.
        if (WWChatFeature(baseApp).isDirectMemberChatEnabled()) {
            if (channel.customType?.equals("direct", true) == true) {
                ShareChatDialogFragment.show(
                    requireContext(),
                    childFragmentManager,
                    headerText = getString(R.string.direct_chat_add_to_chat_header),
                    titleText = getString(R.string.direct_chat_add_to_chat_title),
                    descriptionText = getString(R.string.direct_chat_add_to_chat_text),
                    buttonText = getString(R.string.direct_chat_add_to_chat_button),
                    channel.url
                )
            }
        }
    }

    override fun onChanged(value: List<GroupChannel>) {
        // For example, three channels send "inbox_non_empty" with numChannels set to 3, and an
        // empty list sends "inbox_empty" with no extra data.
        value.size.let { numChannels ->
            when (numChannels) {
                0 -> WWChatAnalytics.trackAction(analytics, screenName, "inbox_empty")
                else -> WWChatAnalytics.trackAction(
                    analytics,
                    screenName,
                    "inbox_non_empty",
                    mapOf("numChannels" to numChannels)
                )
            }
        }

        // Both values are read before the removal below clears them.
        val channelUrl = this.arguments?.getString("chat_channel_url")
        val chatMessageUUID = this.arguments?.getString("chat_channel_message_uuid")

        // Remove the values from the arguments, so returns back from further screens don't navigate to the same
        // channel.
        this.arguments?.run {
            // Removal happens on every emission, including an empty one, so only the first
            // emission after the arguments are set can use them.
            this.remove("navigate_into_chat")
            this.remove("chat_channel_url")
            this.remove("chat_channel_message_uuid")
        }

        if (!value.isEmpty()) {
            // The lookup uses the view model's current list rather than the emitted value, and
            // treats a null list as empty.
            maybeNavigateToChannel(viewModel.channelList.value.orEmpty(), channelUrl, chatMessageUUID)
        }
    }

    private fun maybeNavigateToChannel(items: List<GroupChannel>, url: String?, messageUUID: String?) {
        when {
            // A missing or blank URL and a URL not found in the list are both only logged.
            // Navigation happens only when a channel with exactly that URL is present.
            url == null || url.isBlank() -> Timber.tagged("WWChannelListFragment").e { "Invalid channel: $url" }
            items.find { it.url == url } != null -> onChannelSelected(url, messageUUID)
            else -> Timber.tagged("WWChannelListFragment").e { "Invalid channel: $url" }
        }
    }

    /**
     * Replaces the content of the status alert panel with a composable when direct member chat is enabled.
     */
    override fun onBindStatusComponent(statusComponent: StatusComponent, viewModel: ChannelListViewModel) {
        super.onBindStatusComponent(statusComponent, viewModel)

        // When the flag is off, the default status content from the super call stays in place.
        if (WWChatFeature.WWChatFeatureFlag.DIRECT_MEMBER_CHAT.isEnabled()) {
            val dialog = ComposeView(requireContext()).apply {
                setContent(ComposableSingletonsWWChannelListFragment.`lambda-2`)
            }

            (statusComponent.rootView as? StatusFrameView)?.run {
                val panel = this.findViewById<LinearLayout>(R.id.alertPanel)
                // All existing children of the alert panel are removed, so the composable is the
                // panel's only content.
                panel.removeAllViews()
                panel.addView(dialog)
            }
        }
    }

    /**
     * Opens the given channel, passing along the message UUID if any.
     */
    private fun onChannelSelected(channelUrl: String, chatMessageUUID: String?) {
        val channelIntent = ChannelActivity.newIntent(requireContext(), channelUrl)
        // The UUID extra is added only when one was supplied.
        chatMessageUUID?.let { channelIntent.putExtra("chat_channel_message_uuid", chatMessageUUID) }
        startActivity(channelIntent)
    }

    private fun createGroupChannelListQuery(): GroupChannelListQuery {
        // With includeEmpty set, channels that have no messages yet still appear in the list.
        val listQueryParams = GroupChannelListQueryParams(includeEmpty = true)

        return GroupChannel.createMyGroupChannelListQuery(listQueryParams)
    }
}
