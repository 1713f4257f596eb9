/*
 * Hosts the chat feature. When its view is created it dispatches Load to ChatViewModel, and
 * invalidate renders the resulting sendbirdSessionState. Loading shows a loading fragment and Fail
 * shows an error state. Success with ChatMain and a non-null user uuid connects through
 * SendbirdUIKit and puts the UIKit channel list into chat_container_view. The error and channel
 * list fragments share that container, so each replace takes the place of the other. Retry from
 * the error fragment dispatches Load again, and onDestroy removes the "chat_event_handler"
 * connection handler and disconnects Sendbird.
 */
package com.belvarex.wwchat.chat.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.sendbird.android.SendbirdChat
import com.sendbird.uikit.SendbirdUIKit
import com.belvarex.analytics.HasActiveScreenName
import com.belvarex.analytics.ScreenName
import com.belvarex.foundation.ui.fragment.BaseFragment
import com.belvarex.foundation.ui.fragment.LoadingFragment
import com.belvarex.foundation.ui.util.showLoadingFragment
import com.belvarex.foundation_util.application
import com.belvarex.networkinfo.ConnectivityState
import com.belvarex.networkinfo.getNetworkInfo
import com.belvarex.wwchat.R
import com.belvarex.wwchat.databinding.FragmentChatBinding
import com.belvarex.wwchat.error.ErrorStateFragment
import com.belvarex.wwchat.util.tryRemoveConnectionHandler
import timber.log.Timber
import timber.log.error
import timber.log.info

/**
 * [ChatViewModel].
 *
 * This Fragment displays the feature for Chat.
 */
class ChatFragment : BaseFragment(), MavericksView, ErrorStateFragment.OnRetryClickListener,
    HasActiveScreenName {

    private val viewModel: ChatViewModel by fragmentViewModel()
    private var _binding: FragmentChatBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding: FragmentChatBinding get() = _binding!!

    /**
     * Kept so dismissLoading can close the fragment opened by renderLoading; null whenever none is
     * showing.
     */
    private var loadingFragment: LoadingFragment? = null

    companion object {
        val TAG: String = ChatFragment::class.java.simpleName
        /**
         * Create new instance of fragment using [ChatFragmentArgs] data
         * @return new [ChatFragment] instance
         */
        fun newInstance(args: ChatFragmentArgs): ChatFragment {
            val fragment = ChatFragment()
            val bundle = Bundle()
            // These keys end up in the channel list fragment's bundle, because
            // showChannelListFragment copies all arguments.
            bundle.putBoolean("navigate_into_chat", args.isFromDeeplink)
            // The channel url and message uuid are stored only when channelUrl is non-null, and
            // the message uuid may still be null then.
            args.channelUrl?.let {
                bundle.putString("chat_channel_url", it)
                bundle.putString("chat_channel_message_uuid", args.chatMessageUUID)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun showChannelListFragment(fragmentManager: FragmentManager) {
        val bundle = Bundle()
        arguments?.let {
            // The copy is taken before navigate_into_chat is set to false on this fragment's own
            // arguments. So a deeplink passes true to the first channel list built, and any later
            // call passes false.
            bundle.putAll(arguments)
            it.putBoolean("navigate_into_chat", false)
        }
        var channelListFragment: Fragment? =
            fragmentManager.findFragmentByTag("ChannelListFragment")

        // An existing channel list found by tag is only shown again. Because the error fragment
        // replaces it, a channel list is rebuilt after an error.
        if (channelListFragment == null) {
            channelListFragment = SendbirdUIKit.getFragmentFactory().newChannelListFragment(bundle)

            // Allowing state loss matters here because this can run from the asynchronous
            // SendbirdUIKit.connect callback, possibly after state was saved.
            fragmentManager.beginTransaction()
                .replace(
                    R.id.chat_container_view,
                    channelListFragment,
                    "ChannelListFragment"
                )
                .commitAllowingStateLoss()
        } else {
            fragmentManager.beginTransaction()
                .show(channelListFragment)
                .commitAllowingStateLoss()
        }
    }

    private fun showErrorStateFragment(fragmentManager: FragmentManager) {
        val errorFragment = ErrorStateFragment()
        errorFragment.setOnRetryClickListener(this@ChatFragment)
        fragmentManager
            .beginTransaction()
            .replace(R.id.chat_container_view, errorFragment)
            .commitAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChatBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.dispatch(Action.Load)
    }

    /**
     * Shows the error state when there is no internet connection.
     */
    fun onNetworkStateChange() {
        val networkInfo = requireContext().application.getNetworkInfo()
        // A missing active network counts as NO_INTERNET, so a null network also leads to the
        // error state.
        if ((networkInfo.getActiveNetwork()?.getConnectivityState() ?: ConnectivityState.NO_INTERNET) == ConnectivityState.NO_INTERNET) {
            showErrorStateFragment(childFragmentManager)
        }
    }

    override fun onResume() {
        super.onResume()
        requireActivity().setTitle(
            getString(R.string.nav_chat_title)
        )
    }

    override fun onPause() {
        super.onPause()
        // Closes any open loading fragment; it only reappears when invalidate sees Loading again.
        dismissLoading()
    }

    override fun onDestroy() {
        // The handler is removed before disconnecting, and super.onDestroy runs last, so
        // requireContext is still usable here.
        SendbirdChat.tryRemoveConnectionHandler(requireContext(), "chat_event_handler")
        SendbirdChat.disconnect {
            Timber.tagged(TAG).info { "Sendbird successfully disconnected" }
        }
        super.onDestroy()
    }

    override fun invalidate() {
        // Uninitialized falls to the else branch and leaves the screen unchanged.
        withState(viewModel) { state ->
            when (val sendbirdSessionState = state.sendbirdSessionState) {
                is Success -> {
                    // invoke() returns the Success value, which is a ChatSuccessState.
                    handleSuccessState(sendbirdSessionState.invoke())
                }
                is Loading -> {
                    renderLoading()
                }
                is Fail -> {
                    dismissLoading()
                    showErrorStateFragment(childFragmentManager)
                }
                else -> Unit
            }
        }
    }

    private fun handleSuccessState(chatSuccessState: ChatState.ChatSuccessState) {
        dismissLoading()
        // Only ChatMain renders anything; other success states just clear loading.
        when (chatSuccessState) {
            is ChatState.ChatSuccessState.ChatMain -> {
                renderLoadSession(chatSuccessState.userUuid)
            }
            else -> Unit
        }
    }

    private fun renderLoading() {
        loadingFragment = childFragmentManager.showLoadingFragment()
    }

    private fun dismissLoading() {
        loadingFragment?.dismiss()
        loadingFragment = null
    }

    private fun renderLoadSession(userUuid: String?) {
        val fragmentManager = childFragmentManager
        // With a null uuid nothing further is shown, leaving the container as it was with loading
        // already dismissed.
        if (userUuid != null) {
            SendbirdUIKit.connect { user, e ->
                if (user != null) {
                    // An error that comes with a non-null user is only logged, and the channel
                    // list still opens.
                    e?.let {
                        Timber.tagged(TAG).error { it.message.toString() }
                    }
                    viewModel.dispatch(Action.TrackActiveUser)
                    showChannelListFragment(fragmentManager)
                    // Dispatched only after the channel list transaction has been committed.
                    viewModel.dispatch(Action.Idle)
                } else {
                    // A null user means the connection failed, so the error state with its retry
                    // is shown.
                    showErrorStateFragment(fragmentManager)
                }
            }
        }
    }

    /**
     * Retry repeats the same Load path that onViewCreated starts.
     */
    override fun onRetry() {
        viewModel.dispatch(Action.Load)
    }

    override val activeScreenName: ScreenName = ScreenName("ww_chat")
}
