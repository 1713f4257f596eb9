package com.belvarex.wwchat.messagethread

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
import com.sendbird.android.user.Sender
import com.sendbird.uikit.fragments.MessageThreadFragment
import com.sendbird.uikit.model.DialogListItem
import com.sendbird.uikit.model.MessageListUIParams
import com.sendbird.uikit.model.ReadyStatus
import com.sendbird.uikit.modules.MessageThreadModule
import com.sendbird.uikit.modules.components.MessageInputComponent
import com.sendbird.uikit.modules.components.ThreadListComponent
import com.sendbird.uikit.vm.MessageThreadViewModel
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
import com.belvarex.wwchat.analytics.WWChatAnalytics
import com.belvarex.wwchat.channel.WWSuggestedMentionListAdapter
import com.belvarex.wwchat.chat.di.ChatSingleton
import com.belvarex.wwchat.share.SharedItemsViewModel
import com.belvarex.wwchat.util.MediaFileType
import com.belvarex.wwchat.util.PhotoCameraUtils
import com.belvarex.wwchat.util.PhotoPickerUtils
import com.belvarex.wwchat.util.showErrorSnackbar
import com.belvarex.wwchat.util.showUserInfoBottomSheet
import timber.log.Timber
import timber.log.error
import java.io.File

/**
 * @suppress
 */
internal class WWMessageThreadFragment : MessageThreadFragment(), ParentMessageClickListener,
    HasAnalytics {
    /**
     * The cast holds only because onCreateViewModel builds a WWMessageThreadViewModel; lazy delays
     * it until first use, after the base class has created the model.
     */
    private val wwViewModel: WWMessageThreadViewModel by lazy { viewModel as WWMessageThreadViewModel }
    private lateinit var launcher: ActivityResultLauncher<PickVisualMediaRequest>

    /**
     * Registered as a property initializer so the launcher exists before the fragment is created,
     * as the Activity Result API requires.
     */
    private val cameraPermissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            when {
                // Every requested permission must be granted; if any one is denied, the user is
                // sent to the app settings rationale instead.
                result.isNotEmpty() && result.all { it.value } -> PhotoCameraUtils.launchCamera(this) // granted access
                else -> PermissionsUtil.showAppSettingsRationale(
                    requireActivity()
                )
            }
        }

    private var loadingFragment: LoadingFragment? = null

    override val screenName: ScreenName = ScreenName("ww_chat_thread")
    override val analytics: Analytics
        get() = getAppComponent(this).analytics()

    /**
     * When the user taps on a user avatar, show the user bottom sheet.
     * Pass in the screen name so that Analytics can track where the bottom sheet were launched from.
     */
    override fun onMessageProfileClicked(view: View, position: Int, message: BaseMessage) {
        // Messages without a sender cannot open the bottom sheet, so the null case is logged and
        // an error snackbar is shown instead.
        message.sender?.let { user ->
            showUserInfoBottomSheet(
                sender = user, //the user information who avatar was tapped
                viewModel = wwViewModel, //the view model to get the current user from
                isOwnProfile = wwViewModel.currentUser?.userId.equals(user.userId, true),
                //determines if the avatar was user's avatar
                analyticsScreenName = screenName //the screen name to track from where the bottom sheet were launched from
            )
        } ?: run {
            Timber.tagged("WWMessageThreadFragment").error { "Sender was null for message: $message" }
            showErrorSnackbar(view, screenName)
        }
    }

    /**
     * When message mention avatar is clicked, show the user bottom sheet.
     * Pass in the screen name so that Analytics can track where the bottom sheet were launched from.
     */
    override fun onBeforeReady(
        status: ReadyStatus, module: MessageThreadModule,
        model: MessageThreadViewModel
    ) {
        super.onBeforeReady(status, module, model)
        // The cast assumes the thread module always supplies a ThreadListComponent as its message
        // list component.
        val listComponent = module.messageListComponent as ThreadListComponent

        // Group UI follows the module's own list setting, while read receipts are always turned
        // off for thread messages.
        val params = MessageListUIParams
            .Builder()
            .setUseMessageGroupUI(module.messageListComponent.params.shouldUseGroupUI())
            .setUseMessageReceipt(false)
            .build()

        // A tapped mention opens the same bottom sheet as an avatar tap, with isMe comparing user
        // IDs case-insensitively.
        listComponent.setOnMessageMentionClickListener { _, _, user ->
            showUserInfoBottomSheet(
                sender = user,
                viewModel = wwViewModel,
                isOwnProfile = wwViewModel.currentUser?.userId.equals(user.userId, true),
                analyticsScreenName = screenName
            )
        }

        // Use WW's adapter.
        listComponent.adapter = WWMessageThreadAdapter(
            SharedItemsViewModel(
                ChatSingleton.getComponent(requireContext()).recipeService
            ),
            model.channel,
            params,
            this
        )
    }

    /**
     * Initialize a photo picker launcher for selecting image/video from the gallery and handling media upload.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in onCreate, before the fragment starts, because the picker launcher is
        // registered for activity results; handleUploadOptions relies on this lateinit being set.
        launcher = PhotoPickerUtils.getSinglePhotoPickerLauncher(
            this,
            requireContext(),
            WWMessageThreadFragment::class.java.simpleName
        ) { file, mediaType ->
            // start uploading the selected file
            wwViewModel.uploadMedia(file, mediaType, showLoading = ::renderLoading, hideLoading = ::dismissLoading, showError = { err ->
                if (err is SendbirdException && err.code == 900066) {
                    // A SendbirdException with code 900066 gets the moderated-image message; every
                    // other failure gets the generic error snackbar.
                    showErrorSnackbar(
                        requireView(),
                        screenName,
                        errorStringResId = R.string.sendbird_moderated_image_error
                    )
                } else {
                    showErrorSnackbar(requireView(), screenName)
                }
            })
        }
    }

    override fun onCreateModule(args: Bundle): MessageThreadModule {
        val model = MessageThreadModule(
            requireContext(),
            this.parentMessage,
            MessageThreadModule.Params(
                requireContext(),
                R.style.CustomSendbirdTheme
            )
        )

        // The default header is swapped for the custom thread header before the module is returned
        // to the base class.
        model.headerComponent = MessageThreadHeaderComponent()
        return model
    }

    override fun onCreateViewModel(): MessageThreadViewModel {
        val vmFactory = WWMessageThreadViewModelFactory(
            channelUrl = channelUrl,
            parentMessage = parentMessage,
            messageListParams = null,
            uploadMediaUseCase = ChatSingleton.getComponent(requireContext()).uploadMediaUseCase
        )
        // The ViewModel is keyed by channelUrl, so each channel gets its own instance under this
        // fragment's store instead of sharing the default key for the class.
        return ViewModelProvider(this, vmFactory)[channelUrl, WWMessageThreadViewModel::class.java]
    }

    override fun onMessageContextMenuItemClicked(
        message: BaseMessage,
        view: View,
        position: Int,
        item: DialogListItem
    ): Boolean {
        // The reaction is tracked before the base class handles the menu item, and the base result
        // is returned unchanged.
        WWChatAnalytics.trackMessageReactionsAnalytics(analytics, item, message)
        return super.onMessageContextMenuItemClicked(message, view, position, item)
    }

    /**
     * Method to bind message input component to view model, channel and also setup listener when user clicks
     * the upload button to opens a bottom sheet.
     */
    override fun onBindMessageInputComponent(
        inputComponent: MessageInputComponent,
        model: MessageThreadViewModel,
        channel: GroupChannel?
    ) {
        super.onBindMessageInputComponent(inputComponent, model, channel)
        // Listeners are set after the base binding, so the mention adapter and the left-button
        // handler it installs win over any defaults.
        val moduleInputComponent = this@WWMessageThreadFragment.module.messageInputComponent
        // add mention suggestions
        moduleInputComponent.setSuggestedMentionListAdapter(WWSuggestedMentionListAdapter(false))
        // Open the bottom sheet with options when the upload button is clicked
        moduleInputComponent.setOnInputLeftButtonClickListener {
            handleUploadOptions()
        }
    }

    override fun onMessageClicked(view: View, position: Int, message: BaseMessage) {
        super.onMessageClicked(view, position, message)
        WWChatAnalytics.trackMessageTapAnalytics(analytics, message, screenName)
    }

    override fun onMessageLongClicked(view: View, position: Int, message: BaseMessage) {
        super.onMessageLongClicked(view, position, message)
        WWChatAnalytics.trackMessageReactionModalDisplayAnalytics(analytics, message)
    }

    override fun onParentMessageAvatarClicked(sender: Sender) {
        showUserInfoBottomSheet(
            sender = sender, //the user information who avatar was tapped
            viewModel = wwViewModel, //the view model to get the current user from
            isOwnProfile = wwViewModel.currentUser?.userId.equals(sender.userId, true),
            //determines if the avatar was user's avatar
            analyticsScreenName = screenName //the screen name to track from where the bottom sheet were launched from
        )
    }

    /**
     * Show a bottom sheet to prompt users to select their preferred option for content upload.
     */
    private fun handleUploadOptions() {
        PhotoPickerUtils.showUploadFilesOptionsBottomSheet(cameraPermissionRequest, launcher, this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // camera capture request
        if (requestCode == 1001) {
            handleCameraResult(resultCode, data)
        }
    }

    private fun renderLoading() {
        // The fragment is stored so that dismissLoading can close it; a second call replaces the
        // stored reference.
        loadingFragment = childFragmentManager.showLoadingFragment()
    }

    private fun dismissLoading() {
        // Safe to call when no loading fragment has been shown, since the reference is then null.
        loadingFragment?.dismiss()
    }

    private fun handleCameraResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            // Nothing is shown when the result carries no data URI or the URI has no path.
            data?.data?.path?.let { path ->
                CameraPreviewDialogFragment.show(
                    childFragmentManager,
                    imgPath = path
                ) { action ->
                    when (action) {
                        // Send uploads the shown path as an image, Retake reopens the camera
                        // through the permission check, and any other action does nothing.
                        Action.Send -> onSendCameraImage(path)
                        Action.Retake -> onRetakeCameraImage()
                        else -> {
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the captured image to the remote server via the view model.
     *
     * @param imgPath The file path of the captured image that will be sent.
     *
     * This function uploads the captured image to the view model, using `imgPath`
     * to identify and retrieve the image file for processing.
     */
    private fun onSendCameraImage(imgPath: String) {
        // Camera captures are always uploaded as IMAGE, and any error shows the generic snackbar
        // with no moderation check.
        wwViewModel.uploadMedia(
            File(imgPath),
            MediaFileType.IMAGE,
            showLoading = ::renderLoading,
            hideLoading = ::dismissLoading,
            showError = {
                showErrorSnackbar(requireView(), screenName)
            }
        )
    }

    private fun onRetakeCameraImage() {
        // Goes through cameraPermissionRequest so that a retake also needs camera permission.
        PhotoCameraUtils.openCamera(cameraPermissionRequest, this)
    }
}
