/*
 * Shows a group-chat channel screen built on the Sendbird UIKit ChannelFragment. It plugs in its
 * own module, header, view model, message list adapter and mention adapter, and logs analytics on
 * profile, message and context-menu actions. Images reach the view model's uploadMedia either from
 * the photo picker launcher or from the camera path (permission request, capture result, preview
 * dialog), and uploadMedia calls back into renderLoading, dismissLoading and a snackbar error
 * handler. onCreate registers the picker launcher, which must be in place before the upload
 * options are shown. A message id passed in the arguments is kept until the list first finishes
 * loading, then scrolled to once.
 */
package com.belvarex.wwchat.channel

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.user.User
import com.sendbird.uikit.R as SendbirdR
import com.sendbird.uikit.activities.ChannelSettingsActivity
import com.sendbird.uikit.consts.MessageLoadState
import com.sendbird.uikit.fragments.ChannelFragment
import com.sendbird.uikit.model.DialogListItem
import com.sendbird.uikit.model.MessageListUIParams
import com.sendbird.uikit.model.ReadyStatus
import com.sendbird.uikit.modules.ChannelModule
import com.sendbird.uikit.modules.components.MessageInputComponent
import com.sendbird.uikit.modules.components.MessageListComponent
import com.sendbird.uikit.utils.MessageUtils
import com.sendbird.uikit.vm.ChannelViewModel
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.camerapreview.Action
import com.belvarex.camerapreview.CameraPreviewDialogFragment
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.ui.fragment.LoadingFragment
import com.belvarex.foundation.ui.util.PermissionsUtil
import com.belvarex.foundation.ui.util.showLoadingFragment
import com.belvarex.wwchat.R
import com.belvarex.wwchat.SendbirdSdkSetup
import com.belvarex.wwchat.analytics.WWChatAnalytics
import com.belvarex.wwchat.chat.di.ChatSingleton
import com.belvarex.wwchat.common.util.ChatShareUtils
import com.belvarex.wwchat.createchannel.ShareChatDialogFragment
import com.belvarex.wwchat.share.SharedItemsViewModel
import com.belvarex.wwchat.util.MediaFileType
import com.belvarex.wwchat.util.PhotoCameraUtils
import com.belvarex.wwchat.util.PhotoPickerUtils
import com.belvarex.wwchat.util.WWChatListMarginItemDecoration
import com.belvarex.wwchat.util.isBot
import com.belvarex.wwchat.util.showErrorSnackbar
import com.belvarex.wwchat.util.showUserInfoBottomSheet
import java.io.File
import timber.log.Timber
import timber.log.e

class WWChatChannelFragment : ChannelFragment(), HasAnalytics {
    /**
     * The cast holds only because onCreateViewModel always builds a WWChannelViewModel, and it
     * must not be read before the base class has that view model. Any other view model type would
     * throw ClassCastException on first access.
     */
    private val wwViewModel by lazy { viewModel as WWChannelViewModel }

    override val screenName: ScreenName = ScreenName("ww_chat_channel")

    /**
     * Read from the app component on every access, so nothing is cached in the fragment.
     */
    override val analytics: Analytics
        get() = getAppComponent().analytics()

    /**
     * Holds the id of the message to jump to. It is set to null after the jump, so later
     * LOAD_ENDED states do not scroll again.
     */
    private var chatMessageUUID: String? = null

    override fun onMessageProfileClicked(
        view: View,
        position: Int,
        message: BaseMessage,
    ) {
        val sender = message.sender
        // A message without a sender logs an error and shows a generic snackbar instead of opening
        // a profile.
        if (sender == null) {
            Timber.tagged(TAG).e { "Sender was null for message: $message" }
            showErrorSnackbar(view, screenName)
            return
        }

        // Avatar taps on bot senders do nothing, and no analytics are sent.
        if (sender.isBot()) return

        // The sheet is marked as the user's own profile when the current user's id matches the
        // sender's id, ignoring case.
        showUserInfoBottomSheet(
            sender = sender,
            viewModel = wwViewModel,
            isOwnProfile = wwViewModel.currentUser?.userId.equals(sender.userId, true),
            analyticsScreenName = screenName
        )

        // The avatar tap is tracked only for messages sent by other users, and only after the
        // sheet is shown.
        if (!MessageUtils.isMine(message)) {
            WWChatAnalytics.trackAction(analytics, screenName, "tap_avatar_channel", mapOf("uuid" to sender.userId))
        }
    }

    override fun onCreateModule(args: Bundle): ChannelModule {
        // The default is an empty string, so a missing argument leaves nothing to jump to.
        chatMessageUUID = args.getString("chat_channel_message_uuid", "")

        val wwModule =
            WWChannelModule(requireContext(), ChannelModule.Params(requireContext(), R.style.CustomSendbirdTheme))

        // In the header, the info button does nothing until the channel is loaded. "Add to chat"
        // passes the channel URL both as the analytics GRUID and as the dialog's channel id.
        wwModule.headerComponent =
            ChatChannelHeaderComponent(
                wwViewModel,
                navigationClickListener = {
                    shouldActivityFinish()
                },
                channelInfoClickListener = {
                    wwViewModel.channel?.let {
                        WWChatAnalytics.trackAction(analytics, screenName, "tap_channel_info")
                        startActivity(ChannelSettingsActivity.newIntent(requireContext(), it.url))
                    }
                },
                onAddToChatClickListener = {
                    val gruId = wwViewModel.channelUrl

                    WWChatAnalytics.trackAction(analytics, screenName, "tap_add_to_chat", mapOf("GRUID" to gruId))
                    ShareChatDialogFragment.show(
                        requireContext(),
                        parentFragmentManager,
                        headerText = getString(R.string.direct_chat_add_to_chat_header),
                        titleText = getString(R.string.direct_chat_add_to_chat_title),
                        descriptionText = getString(R.string.direct_chat_add_to_chat_text),
                        buttonText = getString(R.string.direct_chat_add_to_chat_button),
                        channelUuid = gruId
                    )
                })

        return wwModule
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the SDK is set up from cache before the base fragment's
        // creation logic starts.
        SendbirdSdkSetup.tryInitFromCache(requireContext().applicationContext)
        super.onCreate(savedInstanceState)
        // Registered in onCreate because AndroidX requires result launchers to be registered
        // before the fragment is started.
        launcher = PhotoPickerUtils.getSinglePhotoPickerLauncher(
            fragment = this,
            context = requireContext(),
            tag = TAG,
            onSuccess = { imageOutputFile, mediaType ->
                wwViewModel.uploadMedia(
                imgOutputFile = imageOutputFile,
                mediaType = mediaType,
                renderLoading = ::renderLoading,
                dismissLoading = ::dismissLoading,
                renderError = {
                    // Sendbird rejects images that fail moderation with this code
                    if (it is SendbirdException && it.code == 900066) {
                        showErrorSnackbar(requireView(), screenName, R.string.sendbird_moderated_image_error)
                    } else {
                        showErrorSnackbar(requireView(), screenName)
                    }
                })
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag comes from the host activity's intent, not the fragment arguments. It is
        // removed once read, so later reads of the same intent do not open the share sheet again.
        val launchShare = activity?.intent?.extras?.getBoolean("SHOW_SHARE_ON_LAUNCH") ?: false
        if (launchShare) {
            activity?.intent?.removeExtra("SHOW_SHARE_ON_LAUNCH")
            // The share text nests the share URL, built from channelUrl, inside the share message
            // string.
            ChatShareUtils.launchShareIntent(
                requireContext(),
                text = getString(
                    R.string.create_chat_share_message,
                    getString(
                        R.string.create_chat_share_url,
                        channelUrl
                    )
                ),
                title = getString(R.string.create_chat_share_title)
            )
        }
    }

    override fun onBeforeReady(
        status: ReadyStatus,
        module: ChannelModule,
        viewModel: ChannelViewModel,
    ) {
        super.onBeforeReady(status, module, viewModel)
        // The recycler view may be null, in which case no spacing decoration is added. Otherwise
        // every bubble gets the chat_bubble_margin spacing.
        module.messageListComponent.recyclerView?.let {
            val spaceSize = resources.getDimensionPixelSize(R.dimen.chat_bubble_margin)
            val wwMarginItemDecoration = WWChatListMarginItemDecoration(spaceSize)
            it.addItemDecoration(wwMarginItemDecoration)
        }

        // Read receipts are turned off for every message row rendered by the custom adapter.
        val uiParams = MessageListUIParams.Builder().apply {
            setUseMessageReceipt(false)
        }.build()

        // A SharedItemsViewModel is built directly from the recipe service and handed to the
        // adapter on each onBeforeReady call.
        val publicChannelsViewModel =
            SharedItemsViewModel(ChatSingleton.getComponent(requireContext()).recipeService)
        module.messageListComponent.adapter =
            WWMessageListAdapter(publicChannelsViewModel, viewModel.channel, uiParams)
        // Mention taps open the same profile sheet as avatar taps, but without the bot check or
        // analytics.
        module.messageListComponent.setOnMessageMentionClickListener { _, _, user: User ->
            showUserInfoBottomSheet(
                sender = user,
                viewModel = wwViewModel,
                isOwnProfile = wwViewModel.currentUser?.userId.equals(user.userId, true),
                analyticsScreenName = screenName
            )
        }
    }

    override fun onBindMessageListComponent(
        messageListComponent: MessageListComponent,
        viewModel: ChannelViewModel,
        channel: GroupChannel?,
    ) {
        // Registered before the base binding runs. The observer fires on every load-state change,
        // but it jumps only on LOAD_ENDED while the id is non-empty. The id is parsed with toLong,
        // so it must be numeric.
        viewModel.messageLoadState.observe(viewLifecycleOwner) { messageLoadState ->
            if (messageLoadState == MessageLoadState.LOAD_ENDED) {
                if (chatMessageUUID?.isNotEmpty() == true) {
                    chatMessageUUID?.let { moveToMessage(it.toLong(), true) }
                    chatMessageUUID = null
                }
            }
        }

        super.onBindMessageListComponent(messageListComponent, viewModel, channel)
    }

    override fun makeMessageContextMenu(message: BaseMessage): MutableList<DialogListItem> {
        val contextMenu = super.makeMessageContextMenu(message)
        val sender = message.sender

        // Menus for the user's own messages are returned unchanged. The ids are compared with
        // case-sensitive equality, unlike the profile check.
        if (sender?.userId == wwViewModel.currentUser?.userId) {
            return contextMenu
        }

        // For bot messages the base menu is emptied and replaced by the single copy item. Messages
        // from other users keep the full base menu.
        if (sender.isBot()) {
            val oneButton = DialogListItem(SendbirdR.string.sb_text_channel_anchor_copy, SendbirdR.drawable.icon_copy)

            contextMenu.removeAll(contextMenu)
            contextMenu.add(oneButton)
        }
        return contextMenu
    }

    override fun onMessageContextMenuItemClicked(
        message: BaseMessage,
        view: View,
        position: Int,
        item: DialogListItem,
    ): Boolean {
        // Tracking runs before the base handler, and the base handler's result is returned as is.
        WWChatAnalytics.trackMessageReactionsAnalytics(analytics, item, message)
        return super.onMessageContextMenuItemClicked(message, view, position, item)
    }

    override fun onMessageLongClicked(view: View, position: Int, message: BaseMessage) {
        // The base long-press handling runs first, then the long tap and the reaction-modal
        // display are each tracked.
        super.onMessageLongClicked(view, position, message)
        WWChatAnalytics.trackAction(analytics, screenName, "long_tap_message")
        WWChatAnalytics.trackMessageReactionModalDisplayAnalytics(analytics, message)
    }

    override fun onMessageClicked(
        view: View,
        position: Int,
        message: BaseMessage,
    ) {
        super.onMessageClicked(view, position, message)
        WWChatAnalytics.trackMessageTapAnalytics(analytics, message, screenName)
    }

    /**
     * All three dependencies come from the same ChatSingleton component. The factory gets
     * channelUrl, with null as its second argument.
     */
    override fun onCreateViewModel(): ChannelViewModel {
        val uploadMediaUseCase = ChatSingleton.getComponent(requireContext()).uploadMediaUseCase
        val sessionUseCase =
            ChatSingleton.getComponent(requireContext()).sendbirdSessionUseCase
        val wwChatFeature = ChatSingleton.getComponent(requireContext()).wwChatFeature
        val factory =
            WWChannelViewModelFactory(
                channelUrl,
                null,
                uploadMediaUseCase = uploadMediaUseCase,
                sendbirdSessionUseCase = sessionUseCase,
                wwChatFeature = wwChatFeature
            )
        // Keying the view model by channelUrl gives each channel its own instance within this
        // fragment's store.
        return ViewModelProvider(this, factory)[channelUrl, WWChannelViewModel::class.java]
    }

    override fun onBindMessageInputComponent(
        inputComponent: MessageInputComponent,
        viewModel: ChannelViewModel,
        channel: GroupChannel?,
    ) {
        super.onBindMessageInputComponent(inputComponent, viewModel, channel)
        // Set after the base binding so these assignments are not overwritten. Mention suggestions
        // hide user ids, and the left input button opens the upload options sheet.
        module.messageInputComponent.suggestedMentionListAdapter =
            WWSuggestedMentionListAdapter(showUserId = false)
        module.messageInputComponent.setOnInputLeftButtonClickListener {
            handleUploadOptions()
        }
    }

    /**
     * Function responsible to register the permissions request after the user click
     * on the upload option on the bottom sheet dialog
     */
    private val cameraPermissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            // If any permission is denied, or the request ends with an empty result map, the
            // settings rationale is shown and the camera is not launched.
            if (permissions.isEmpty() || !permissions.values.all { it }) {
                PermissionsUtil.showAppSettingsRationale(requireActivity())
                return@registerForActivityResult
            }

            // The camera opens only when every requested permission was granted.
            PhotoCameraUtils.launchCamera(this)
        }

    /**
     * Assigned in onCreate, so it is ready before any upload button can be tapped.
     */
    private lateinit var launcher: ActivityResultLauncher<PickVisualMediaRequest>

    /**
     * Function responsible to show an bottom sheet dialog with the upload options
     */
    private fun handleUploadOptions() {
        // The sheet gets both the camera permission launcher and the gallery picker launcher, so
        // it can start either path.
        PhotoPickerUtils.showUploadFilesOptionsBottomSheet(
            cameraPermissionRequest,
            launcher,
            this
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the camera request code is handled here. Every other code goes only to super.
        when (requestCode) {
            CAMERA_REQUEST_CODE -> {
                handleCameraResult(resultCode, data)
            }
        }
    }

    /**
     * Shows a preview of the captured photo so the user can send it or take it again
     */
    private fun handleCameraResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            // The photo is located from the path of the result's data URI. A result without data
            // or a path shows no preview.
            data?.data?.path?.let { imgPath ->
                CameraPreviewDialogFragment.show(childFragmentManager, imgPath = imgPath) { action ->
                    when (action) {
                        Action.Send -> {
                            onSendCameraImage(imgPath)
                        }
                        Action.Retake -> {
                            onRetakeCameraImage()
                        }
                        else -> {
                            // do nothing
                        }
                    }
                }
            }
        }
    }

    private fun onSendCameraImage(imgPath: String) {
        // Camera photos are always uploaded as images. Errors here show only the generic snackbar,
        // with no check for moderation rejection like the picker path has.
        wwViewModel.uploadMedia(
            imgOutputFile = File(imgPath),
            mediaType = MediaFileType.IMAGE,
            renderLoading = ::renderLoading,
            dismissLoading = ::dismissLoading,
            renderError = { showErrorSnackbar(requireView(), screenName) }
        )
    }

    private fun onRetakeCameraImage() {
        // Retaking goes through the permission request again rather than launching the camera
        // directly.
        PhotoCameraUtils.openCamera(cameraPermissionRequest, this)
    }

    /**
     * Holds the most recently shown loading fragment. A second renderLoading replaces the
     * reference, and dismissLoading dismisses only the latest one.
     */
    private var loadingFragment: LoadingFragment? = null

    private fun renderLoading() {
        loadingFragment = childFragmentManager.showLoadingFragment()
    }

    private fun dismissLoading() {
        loadingFragment?.dismiss()
    }

    companion object {
        private const val TAG = "WWChatChannelFragment"

        // Request code of the camera capture result
        private const val CAMERA_REQUEST_CODE = 1001
    }
}
