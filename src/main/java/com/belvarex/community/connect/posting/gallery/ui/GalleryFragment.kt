/*
 * Base screen for choosing media for a post from the system photo picker or the camera. Subclasses
 * decide whether the camera is shown, whether only photos are allowed and what a picked item does.
 * Picker results go to onGalleryItemClick, while a camera tap checks the required permissions and
 * either opens the camera through the host listener or requests them first. Actions for the
 * GalleryViewModel can be held with dispatchActivityAction and are sent only when
 * executeQueuedActions runs. Each state change renders the confirmed selection once one exists,
 * and the host context must implement GalleryFragmentListener.
 */
package com.belvarex.community.connect.posting.gallery.ui

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.belvarex.community.R
import com.belvarex.community.connect.analytics.ConnectAnalytics
import com.belvarex.community.connect.posting.gallery.presentation.Action
import com.belvarex.community.connect.posting.gallery.presentation.GalleryViewModel
import com.belvarex.community.connect.posting.gallery.presentation.State
import com.belvarex.community.feed.ConnectBaseFragment
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.ui.util.PermissionsUtil
import com.belvarex.theme.WWTheme
import com.airbnb.mvrx.MavericksView
import timber.log.Timber
import timber.log.e

abstract class GalleryFragment :
    ConnectBaseFragment(),
    MavericksView,
    GalleryActionBarListener {
    protected val viewModel: GalleryViewModel by fragmentViewModel()

    protected lateinit var galleryFragmentListener: GalleryFragmentListener

    /**
     * Keeps only results for the permissions this screen needs. The camera opens only if at least
     * one of them came back and none was denied, so a result holding none of the required
     * permissions opens nothing.
     */
    private val permissionRequestLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissionMap ->
            val requiredPermissions = getCameraRequiredPermissions(isPhotosOnly())

            val mapOfGrantedPermissions =
                permissionMap.entries.filter { requiredPermissions.contains(it.key) }

            // Open camera if nothing denied
            if (mapOfGrantedPermissions.isNotEmpty() &&
                mapOfGrantedPermissions.none { !it.value }
            ) {
                galleryFragmentListener.openCamera()
            }
        }

    /**
     * Registered in onCreate, because activity result launchers must be registered before the
     * fragment is started.
     */
    private lateinit var galleryLauncher: ActivityResultLauncher<PickVisualMediaRequest>

    /**
     * Actions wait here in insertion order until executeQueuedActions sends them.
     */
    private val queuedActions = arrayListOf<Action>()

    protected val screenWidth: Int by lazy {
        // Computed once on first access and stays 0 if the fragment had no activity at that
        // moment.
        activity?.resources?.displayMetrics?.widthPixels ?: 0
    }

    override fun onMediaCaptured(uri: Uri?) {
        if (uri != null) {
            // A captured item is queued and then flushed right away, so it reaches the view model
            // along with any actions queued earlier.
            dispatchActivityAction(
                Action.SelectItem(
                    uri = uri,
                    isCaptured = true,
                    context = requireContext(),
                ),
            )
            executeQueuedActions()
        } else {
            Timber.tagged("GalleryFragment").e { "Error capturing photo or video" }
            Toast.makeText(requireContext(), R.string.community_toast_error, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast on attach, so later calls to galleryFragmentListener can assume the host
        // implements it.
        galleryFragmentListener = context as? GalleryFragmentListener
            ?: throw ClassCastException("$context must implement interface GalleryFragmentListener")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupViews()
        // Runs on every activity creation, after the buttons are wired.
        viewModel.dispatch(Action.ClearTempDir)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        galleryLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) {
                onGalleryItemClick(uri)
            }
        }
    }

    /**
     * Renders nothing until the state holds a confirmed selection.
     */
    override fun invalidate() = withState(viewModel) { state ->
        renderConfirmedSelection(state.confirmedSelection)
    }

    private fun setupViews() {
        setupGalleryList()
        view?.findViewById<ImageView>(R.id.mediaPostBtn)?.setOnClickListener {
            ConnectAnalytics.trackAction(
                analytics = getAppComponent(this).analytics(),
                action = "connect:gallery_pane_single"
            )
            galleryFragmentListener.selectMediaType()
        }
        view?.findViewById<ImageView>(R.id.thenAndNowPostBtn)?.setOnClickListener {
            ConnectAnalytics.trackAction(
                analytics = getAppComponent(this).analytics(),
                action = "connect:gallery_pane_double"
            )
            galleryFragmentListener.selectThenAndNowType()
        }
    }

    private fun setupGalleryList() {
        view?.findViewById<ComposeView>(R.id.galleryView)?.setContent {
            WWTheme {
                GalleryButtons(
                    isCameraEnabled = isCameraEnabled(),
                    onCameraClick = ::onCameraItemClick,
                    openGallery = {
                        val request =
                            if (isPhotosOnly()) {
                                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                            } else {
                                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo)
                            }
                        galleryLauncher.launch(request)
                    },
                )
            }
        }
    }

    protected abstract fun isCameraEnabled(): Boolean
    protected abstract fun isPhotosOnly(): Boolean
    protected abstract fun onGalleryItemClick(uri: Uri)

    /**
     * Subclass hook, reached from invalidate only when a confirmed selection exists.
     */
    protected abstract fun renderConfirmedSelection(
        isVideo: Boolean,
        isCaptured: Boolean,
    )

    private fun renderConfirmedSelection(confirmedSelection: State.ConfirmedSelection?) {
        if (confirmedSelection == null) return
        renderConfirmedSelection(confirmedSelection.isVideo, confirmedSelection.isCaptured)
    }

    protected fun executeQueuedActions() {
        // Dispatches in queue order and then empties the queue, so each action is sent once per
        // flush.
        queuedActions.forEach { viewModel.dispatch(it) }
        queuedActions.clear()
    }

    override fun onNextClick() {
        viewModel.dispatch(Action.ConfirmSelection)
    }

    open fun onCameraItemClick() {
        val permissions = getCameraRequiredPermissions(isPhotosOnly())
        // If the permissions are already granted, the camera opens directly. Otherwise the request
        // result is handled by permissionRequestLauncher.
        if (PermissionsUtil.hasPermissions(requireActivity(), *permissions)) {
            galleryFragmentListener.openCamera()
        } else {
            permissionRequestLauncher.launch(permissions)
        }
    }

    protected fun dispatchActivityAction(action: Action) {
        // Only queues the action. Nothing reaches the view model until executeQueuedActions is
        // called.
        queuedActions.add(action)
    }
}
