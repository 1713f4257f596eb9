/*
 * Shows a Compose bottom sheet that invites the user to join a chat group and reports the outcome
 * through a Mavericks view model. Arguments written by newInstance supply the title, description,
 * group uuid and an optional analytics attribute. The join button dispatches
 * UpdateGroupChatMembership with JOIN, and invalidate reacts to updateGroupResponse: a Success
 * routes to the group chat by deep link (or only closes for JOIN_LATER) and then dismisses, while
 * a Fail can offer a retry dialog. Each cancel of the sheet records "not_now" and runs the
 * callback given to setOnDialogCancel.
 */
package com.belvarex.wwchat.onboarding

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.theme.WWTheme
import com.belvarex.wwchat.R
import com.belvarex.wwchat.analytics.WWChatAnalytics
import com.belvarex.wwchat.common.data.model.ChatGroupStatus
import com.belvarex.wwchat.onboarding.presentation.Action
import com.belvarex.wwchat.onboarding.presentation.ChatOnboardingViewModel
import com.belvarex.wwchat.onboarding.presentation.State
import com.belvarex.wwchat.util.ExpandedBottomSheetDialogFragment
import com.belvarex.wwchat.util.JoinGroupErrorDialog
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * A composable fragment that presents WW Chat onboarding options to users.
 */

class ChatOnboardingFragment : ExpandedBottomSheetDialogFragment(), MavericksView, HasAnalytics {
    override val analytics: Analytics
        get() = requireActivity().getAppComponent().analytics()
    override val screenName = ScreenName("ww_chat_opt_in")
    private val viewModel: ChatOnboardingViewModel by fragmentViewModel()
    /**
     * Set from the GROUP_UUID argument inside setContent, then handed to the join action when the
     * join button is pressed.
     */
    private var groupUuid = ""
    /**
     * Last Fail already acted on, compared by identity in invalidate, so repeated invalidations
     * with the same Fail open only one retry dialog, while a new Fail from a retry is a new object
     * and is shown.
     */
    private var handledFailure: Any? = null
    /**
     * A missing arguments bundle or a null value stored by newInstance both become an empty
     * string.
     */
    private val chatOnboardingTitle: String by lazy {
        arguments?.getString(ARGS_CHAT_ONBOARDING_TITLE).orEmpty()
    }
    private val chatOnboardingDescription: String by lazy {
        arguments?.getString(ARGS_CHAT_ONBOARDING_DESCRIPTION).orEmpty()
    }
    /**
     * Run from onCancel, so it fires for any cancel of the dialog, including the sheet's own
     * cancel button.
     */
    private var onDialogCancel: (() -> Unit)? = null

    fun setOnDialogCancel(onDialogCancel: (() -> Unit)?) {
        this.onDialogCancel = onDialogCancel
    }

    override fun getTheme(): Int = R.style.TransparentBottomSheetDialogTheme

    /**
     * For any status other than JOIN_LATER, the deep link is the channel prefix string plus the
     * channel url. For example, prefix "p/" and url "abc" give "p/abc", and a missing url leaves
     * only the prefix.
     */
    private fun handleSuccessState(state: State) {
        //dismiss the onboarding
        if (state.status == ChatGroupStatus.JOIN_LATER) {
            dismissAllowingStateLoss()
        } else {
            //navigate to group chat
            val groupChatPrefix = context?.getString(R.string.deeplink_ww_chat_channel_prefix)
            // Invoking the Async returns its value only once it has one, so the group or its url
            // may be null here.
            val groupChannelUrl = state.updateGroupResponse()?.group?.channelUrl
            navigateToGroupChat(Uri.parse(groupChatPrefix + groupChannelUrl.orEmpty()))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the fragment's view lifecycle is destroyed rather than
        // when the ComposeView is detached.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            groupUuid = requireArguments().getString(GROUP_UUID, null)
            WWTheme {
                ChatOnboardingSheetContent(
                    title = chatOnboardingTitle,
                    description = chatOnboardingDescription,
                    onJoin = { onJoinGroupClicked(groupUuid) },
                    onCancel = { dialog?.cancel() },
                    onPrivacyPolicyClick = {
                        (activity as? BaseActivity)?.openCustomTab(Uri.parse(getString(R.string.privacy_policy_url)))
                    }
                )
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        WWChatAnalytics.trackAction(
            analytics,
            screenName,
            "not_now",
            analyticsAttributeMap
        )
        onDialogCancel?.invoke()
    }

    private fun onJoinGroupClicked(groupUuid: String) {
        WWChatAnalytics.trackAction(
            analytics,
            screenName,
            "join_group",
            analyticsAttributeMap
        )
        // The result is not handled here; it arrives later as a state change in invalidate.
        viewModel.dispatch(Action.UpdateGroupChatMembership(groupUuid, ChatGroupStatus.JOIN))
    }

    /**
     * Mavericks calls this on every state change, so a Success that is kept in state is handled
     * again each time, while each Fail is handled only once.
     */
    override fun invalidate() = withState(viewModel) { state ->
        when (state.updateGroupResponse) {
            is Success -> {
                // Starts routing or closes for JOIN_LATER; the dismiss that follows closes the
                // sheet in either case.
                handleSuccessState(state)
                dismiss()
            }
            is Fail -> if (state.updateGroupResponse !== handledFailure) {
                // Recorded before the dialog is shown, so an invalidation during handling does not
                // repeat it.
                handledFailure = state.updateGroupResponse
                handleRetry(state)
            }
            else -> {} // nothing to do here
        }
    }

    private fun navigateToGroupChat(deeplinkUri: Uri) {
        // Launched in the view model's scope so routing is not bound to the fragment's view, which
        // dismiss ends right after. A false result from route is only logged.
        viewModel.viewModelScope.launch {
            if (!LoginPlugin.Route.DeepLink.route(requireContext(), deeplinkUri)) {
                Timber.tagged("CHAT_ONBOARDING_FRAGMENT").e { "Routing failed for $deeplinkUri" }
            }
        }
    }

    /**
     * A non-blank attribute type such as "coach" gives a map of "type" to "coach"; a blank or
     * absent one gives an empty map. Every tracked action here sends this map.
     */
    private val analyticsAttributeMap: Map<String, Any> by lazy {
        arguments?.getString(ANALYTICS_ATTRIBUTE_TYPE)?.let { attributeType ->
            if (attributeType.isNotBlank()) {
                mapOf(ANALYTICS_ATTRIBUTE_NAME to attributeType)
            } else {
                emptyMap()
            }
        } ?: run {
            emptyMap()
        }
    }

    private fun handleRetry(state: State) {
        val groupUuid = state.groupUuid
        // Retry is offered only for a failed JOIN with a known group uuid; a failure with any
        // other status or a null uuid shows nothing.
        if (groupUuid != null && state.status == ChatGroupStatus.JOIN) {
            showRetryDialog(groupUuid)
        }
    }

    /**
     * Retry dispatches the same join action again, so its result comes back through invalidate.
     * Both the negative button and a dismissal record "cancel".
     */
    private fun showRetryDialog(groupUuid: String) {
        JoinGroupErrorDialog(
            requireContext(),
            onPositiveClicked = {
                viewModel.dispatch(
                    Action.UpdateGroupChatMembership(
                        groupUuid,
                        ChatGroupStatus.JOIN
                    )
                )
                WWChatAnalytics.trackAction(
                    analytics,
                    screenName,
                    "retry",
                    analyticsAttributeMap
                )
            },
            onNegativeClicked = {
                WWChatAnalytics.trackAction(
                    analytics,
                    screenName,
                    "cancel",
                    analyticsAttributeMap
                )
            },
            onDismiss = {
                WWChatAnalytics.trackAction(
                    analytics,
                    screenName,
                    "cancel",
                    analyticsAttributeMap
                )
            }
        )
    }


    companion object {
        private const val GROUP_UUID = "group-uuid"
        private const val ANALYTICS_ATTRIBUTE_TYPE = "ANALYTICS_ATTRIBUTE_TYPE"
        private const val ANALYTICS_ATTRIBUTE_NAME = "type"
        private const val ARGS_CHAT_ONBOARDING_TITLE = "CHAT_ONBOARDING_TITLE"
        private const val ARGS_CHAT_ONBOARDING_DESCRIPTION = "CHAT_ONBOARDING_DESCRIPTION"
        /**
         * Null strings are stored in the bundle as nulls; the lazy readers above turn them into
         * empty strings. The callback is set on the instance, not written into the arguments.
         */
        fun newInstance(
            chatOnboardingTitle: String?,
            chatOnboardingDescription: String?,
            chatGroupUUid: String?,
            analyticsAttributeType: String?,
            onDismissDialog: () -> Unit
        ): ChatOnboardingFragment {
            return ChatOnboardingFragment().apply {
                arguments = bundleOf(
                    ARGS_CHAT_ONBOARDING_TITLE to chatOnboardingTitle,
                    ARGS_CHAT_ONBOARDING_DESCRIPTION to chatOnboardingDescription,
                    GROUP_UUID to chatGroupUUid,
                    ANALYTICS_ATTRIBUTE_TYPE to analyticsAttributeType
                )
                setOnDialogCancel(onDismissDialog)
            }
        }
    }
}
