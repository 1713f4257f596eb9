/*
 * Customizes the chat SDK's channel settings screen. It builds a module with notifications and
 * moderation removed from the menu and a Compose header, and supplies a view model from its own
 * factory, keyed by channel URL. Menu taps, editing and leaving are tracked in analytics. The edit
 * icon's visibility travels through a state flow that the fragment sets when the header is bound
 * and the header component collects. Leaving asks for confirmation and finishes the activity only
 * when the view model reports no error.
 */
package com.belvarex.wwchat.channelsettings

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.sendbird.android.channel.GroupChannel
import com.sendbird.uikit.activities.MemberListActivity
import com.sendbird.uikit.fragments.ChannelSettingsFragment
import com.sendbird.uikit.modules.ChannelSettingsModule
import com.sendbird.uikit.modules.components.ChannelSettingsHeaderComponent
import com.sendbird.uikit.modules.components.ChannelSettingsMenuComponent
import com.sendbird.uikit.modules.components.ChannelSettingsMenuComponent.Menu
import com.sendbird.uikit.vm.ChannelSettingsViewModel
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.foundation.getAppComponent
import com.belvarex.wwchat.R
import com.belvarex.wwchat.analytics.WWChatAnalytics
import com.belvarex.wwchat.chat.di.ChatSingleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import timber.log.Timber
import timber.log.warn

class WWChannelSettingsFragment : ChannelSettingsFragment(), HasAnalytics {

    /**
     * This cast holds only because onCreateViewModel returns a WWChannelSettingsViewModel, and it
     * must not be read before the view model exists.
     */
    private val wwViewModel: WWChannelSettingsViewModel by lazy {
        viewModel as WWChannelSettingsViewModel
    }

    /**
     * Starts false, so the edit icon stays hidden until onBindHeaderComponent sets it from the
     * view model.
     */
    private val isEditEnabled = MutableStateFlow(false)

    override val screenName: ScreenName = ScreenName("ww_chat_channel_info")

    override val analytics: Analytics
        get() = getAppComponent().analytics()

    override fun onCreateModule(args: Bundle): ChannelSettingsModule {
        val module = ChannelSettingsModule(
            requireContext(),
            ChannelSettingsModule.Params(
                requireContext(),
                R.style.CustomSendbirdTheme
            )
        )
        // Remove the notifications and moderation settings
        val menuItems = ChannelSettingsMenuComponent.defaultMenuSet.toMutableList()
        // These removals act on a copy, so the SDK's default set is left untouched; removing an
        // absent item changes nothing.
        menuItems.remove(Menu.NOTIFICATIONS)
        menuItems.remove(Menu.MODERATIONS)
        module.setChannelSettingsMenuComponent(
            ChannelSettingsMenuComponent().apply {
                params.setMenuList(menuItems, null)
            }
        )
        // The header gets a read-only view of the edit flag, so only this fragment can change it;
        // the edit tap is tracked before the header's own right-button handling runs.
        val headerComponent = ChatChannelHeaderComponent(
            isEditEnabled = isEditEnabled.asStateFlow(),
            onEditClicked = {
                WWChatAnalytics.trackAction(
                    analytics,
                    screenName,
                    "tap_edit"
                )
            }
        )
        module.setHeaderComponent(headerComponent)
        return module
    }

    override fun onCreateViewModel(): ChannelSettingsViewModel {
        // get custom viewModel provider
        val factory = WWChannelSettingsViewModelFactory(
            channelUrl,
            ChatSingleton.getComponent(requireContext())
                .updateGroupChatMembershipUseCase()
        )
        val viewModelProvider = ViewModelProvider(this, factory)
        // Keying by the channel URL gives each channel its own view model instance within this
        // fragment's store.
        return viewModelProvider[channelUrl, WWChannelSettingsViewModel::class.java]
    }

    override fun onBindHeaderComponent(
        headerComponent: ChannelSettingsHeaderComponent,
        viewModel: ChannelSettingsViewModel,
        channel: GroupChannel?
    ) {
        super.onBindHeaderComponent(headerComponent, viewModel, channel)
        // Runs after the SDK binding, so the flag reflects the view model once the channel is
        // bound, and the collecting header recomposes with the new value.
        isEditEnabled.update { wwViewModel.isEditEnabled() }
    }

    override fun onBindSettingsMenuComponent(
        menuComponent: ChannelSettingsMenuComponent,
        viewModel: ChannelSettingsViewModel,
        channel: GroupChannel?
    ) {
        super.onBindSettingsMenuComponent(menuComponent, viewModel, channel)

        // Replaces the default click handling: only members and leave are acted on, and any other
        // item is logged as a warning.
        menuComponent.setOnMenuClickListener { view, position, item ->
            when (item) {
                Menu.MEMBERS -> {
                    WWChatAnalytics.trackAction(
                        analytics,
                        screenName,
                        "tap_member_list"
                    )
                    startActivity(
                        MemberListActivity.newIntent(
                            requireContext(),
                            getViewModel().channelUrl
                        )
                    )
                }

                Menu.LEAVE_CHANNEL -> {
                    leaveChannel()
                }

                else -> {
                    Timber.tagged("WWChannelSettingsFragment").warn { "Unhandled menu item tapped: $item" }
                }
            }
        }
    }

    /**
     * The leave_chat action is tracked as soon as the dialog is requested, before the user
     * confirms or cancels.
     */
    override fun leaveChannel() {
        WWChatAnalytics.trackAction(
            analytics,
            screenName,
            "leave_chat"
        )
        val dialog = AlertDialog.Builder(requireContext(), R.style.WWDialogCustom)
            .setTitle(R.string.chat_leave_group_title)
            .setMessage(R.string.chat_leave_group_desc)
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.cancel() }
            .setOnCancelListener {
                WWChatAnalytics.trackAction(
                    analytics,
                    screenName,
                    "leave_chat_cancel"
                )
            }
            .setPositiveButton(R.string.chat_leave_group) { dialog, _ ->
                WWChatAnalytics.trackAction(
                    analytics,
                    screenName,
                    "leave_chat_confirm"
                )
                // A null error means the leave succeeded, so the dialog closes and the hosting
                // activity finishes; otherwise a short error snackbar shows, but only while the
                // fragment still has a view.
                wwViewModel.leaveChannel { e ->
                    if (e == null) {
                        // Leave Channel Succeeded
                        dialog.dismiss()
                        activity?.finish()

                    } else {
                        view?.let {
                            Snackbar.make(
                                it,
                                R.string.chat_leave_group_error,
                                Snackbar.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
        dialog.show()
    }
}
