/*
 * Lets the user pick one gallery item, previews it in a square MediaCropView and hands the chosen
 * item with its crop matrix back through galleryFragmentListener as an Intent. A tap, the first
 * loaded item or a saved selection in the arguments becomes an Action dispatched to an
 * activity-scoped view model. The State it emits is rendered here, updating the crop view, the
 * list scroll and the Next button. On confirm the crop view crops the media, its listener
 * callbacks dispatch crop actions, and the cropped states build the result Intent. In
 * profile-picture mode a cropped image skips the view model: it is written to a temp file and its
 * path is returned directly. The crop view is resumed and paused with the fragment and with
 * gallery enter and leave.
 */
package com.belvarex.community.connect.posting.gallery.selectmedia

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.belvarex.community.R
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.common.helpers.image.ImageHelper
import com.belvarex.community.util.ErrorLog
import com.belvarex.community.connect.media.model.CropData
import com.belvarex.community.connect.post.model.Post
import com.belvarex.community.connect.posting.gallery.GalleryFragment
import com.belvarex.community.connect.posting.gallery.GalleryViewModel
import com.belvarex.community.connect.posting.gallery.data.model.GalleryItem
import com.belvarex.community.connect.posting.gallery.data.model.SelectedGalleryItem
import com.belvarex.community.connect.posting.gallery.data.model.UserSelectedGalleryItem
import com.belvarex.community.connect.posting.gallery.di.GalleryViewModelFactory
import com.belvarex.community.studio.videoplayer.extensions.setSize
import com.belvarex.foundation.ui.view.EmptyRecyclerView

import java.io.File
import java.io.IOException

class SelectMediaFragment : GalleryFragment(), MediaCropViewListener {

    /**
     * Set once in onCreate from the arguments. It forces photos only, hides the then-and-now
     * button, returns a file path instead of a selected item, and makes back finish the activity.
     */
    private var isProfilePic: Boolean = false

    /**
     * Scoped to the activity, so the view model outlives this fragment's view and is shared with
     * anything else in the activity that asks for SelectMediaViewModel.
     */
    override fun createViewModel(): GalleryViewModel =
        ViewModelProviders.of(requireActivity(), createViewModelFactory())[SelectMediaViewModel::class.java]

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        isProfilePic = arguments?.getBoolean("arg_is_profile_pic") ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_gallery, container, false)
    }

    /**
     * The observer is registered before anything is dispatched, so the state produced by
     * JourneyArrival or by setup is rendered.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeViewModel()
        setupViews()

        // True only with a badge path and no saved selection in the arguments; see
        // cameFromJourney.
        if (cameFromJourney()) {
            viewModel.dispatch(Action.JourneyArrival)
        }
    }

    override fun onResume() {
        super.onResume()
        requireView().findViewById<MediaCropView>(R.id.mediaCropView).onResume()
    }

    override fun onPause() {
        super.onPause()
        requireView().findViewById<MediaCropView>(R.id.mediaCropView).onPause()
    }

    /**
     * Photos only when a non-empty badge path is present or in profile-picture mode.
     */
    override fun isPhotosOnly(): Boolean = !badgeImagePath.isNullOrEmpty() || isProfilePic
    override fun isCameraEnabled(): Boolean = true

    override fun getPreviewLayout(): View = requireView().findViewById(R.id.mediaCropView)

    override fun onItemsLoaded(items: List<GalleryItem>) {
        // restoredSelectedItem has side effects: when the arguments hold a saved selection it
        // dispatches RestoreItem and applies the saved crop, and the first item is then not
        // auto-selected.
        if (!restoredSelectedItem()) {
            // With no loaded items and no restored selection, nothing is selected.
            val itemPath = items.firstOrNull()?.mediaPath ?: return
            viewModel.dispatch(Action.SelectItem(itemPath))
        }
    }

    override fun renderConfirmedSelection(isVideo: Boolean, isCaptured: Boolean) {
        // The analytics key differs by media type: video_source for videos, photo_source for
        // photos.
        requireView().findViewById<MediaCropView>(R.id.mediaCropView).cropMedia()

        if (isVideo) {
            analytics.trackAction("connect:gallery_continue",
                    hashMapOf("video_source" to getAnalyticsSource(isVideo, isCaptured), "post_type" to Post.Type.VIDEO))
        } else {
            analytics.trackAction("connect:gallery_continue",
                    hashMapOf("photo_source" to getAnalyticsSource(isVideo, isCaptured), "post_type" to Post.Type.PHOTO))
        }
    }

    /**
     * Example: a badge path with a null saved item gives true, while a badge path with a saved
     * item gives false.
     */
    private fun cameFromJourney(): Boolean =
        badgeImagePath != null && arguments?.getParcelable<UserSelectedGalleryItem>("GALLERY_USER_SELECTED_ITEM") == null

    private fun createViewModelFactory(): GalleryViewModelFactory =
        CommunitySingleton.getComponent(requireContext()).connectComponent().galleryComponent().viewModelFactory()

    private fun observeViewModel() {
        // Emissions that are not a State are ignored; observation stops with the view lifecycle.
        viewModel.observableState.observe(viewLifecycleOwner, Observer { state ->
            if (state is State) {
                render(state)
            }
        })
    }

    private fun setupViews() {
        setupMediaCropView()
        if (isProfilePic) {
            requireView().findViewById<ImageView>(R.id.thenAndNowPostBtn).visibility = View.GONE
        }
    }

    private fun setupMediaCropView() {
        // Square crop area as wide as the screen; a screen width of 1080 gives 1080x1080.
        val widthAndHeight = screenWidth
        requireView().findViewById<MediaCropView>(R.id.mediaCropView).apply {
            setSize(widthAndHeight, widthAndHeight)
            setListener(this@SelectMediaFragment)
        }
    }

    private fun render(state: State) {
        when (state) {
            is State.Idle -> Unit
            is State.SelectedItem -> renderSelectedItem(state)
            is State.RestoredItem -> renderRestoredItem(state)
            is State.SavedItem -> renderSavedItem(state)
            is State.ImageCropped -> renderImageCropped(state)
            is State.VideoCropped -> renderVideoCropped(state)
            is State.Reset -> renderReset(state)
        }
    }

    private fun restoredSelectedItem(): Boolean {
        // The inner return true leaves restoredSelectedItem itself, because run is inline. A null
        // value or any UserSelectedGalleryItem that is not a SelectedGalleryItem falls through to
        // false.
        arguments?.run {
            (getParcelable<Parcelable>("GALLERY_USER_SELECTED_ITEM") as? SelectedGalleryItem)?.run {
                viewModel.dispatch(Action.RestoreItem(filePath))
                restoreCropValues(cropValues)
                return true
            }
        }
        return false
    }

    private fun restoreCropValues(cropValues: FloatArray) {
        // setValues reads nine floats, matching the nine written by getValues in renderSavedItem
        // and createUserSelectedGalleryItem.
        val matrix = Matrix().apply {
            setValues(cropValues)
        }
        requireView().findViewById<MediaCropView>(R.id.mediaCropView).setDefaultCrop(matrix)
    }

    private fun renderSelectedItem(state: State.SelectedItem) {
        // A fresh selection clears any restored default crop, so a saved crop is not applied to a
        // different item.
        requireView().findViewById<MediaCropView>(R.id.mediaCropView).setDefaultCrop(null)
        showValidSelectedItem(state.selectedItem)
    }

    private fun showValidSelectedItem(item: GalleryItem, smoothScroll: Boolean = true) {
        // Net effect: setPreview disables Next again right after this, so Next stays off until the
        // crop view calls onMediaLoaded.
        galleryFragmentListener.setNextButtonEnabled(true, this@SelectMediaFragment)
        showSelectedItem(item, smoothScroll)
    }

    private fun showSelectedItem(item: GalleryItem, smoothScroll: Boolean) {
        setPreview(item)
        // The full refresh lets the adapter redraw which item is selected; the scroll waits for
        // snapHelper's snapDown callback.
        galleryAdapter.notifyDataSetChanged()
        snapHelper.snapDown {
            scrollToItem(item, smoothScroll)
        }
    }

    private fun setPreview(galleryItem: GalleryItem) {
        galleryFragmentListener.setNextButtonEnabled(false, this@SelectMediaFragment)
        requireView().findViewById<MediaCropView>(R.id.mediaCropView).setMediaCropItem(
            MediaCropItem(galleryItem.mediaUri, galleryItem.isVideo, badgeImagePath)
        )
    }

    private fun scrollToItem(item: GalleryItem, smoothScroll: Boolean) {
        val scrollPosition = galleryAdapter.getItemPosition(item)
        // -1 means the item is not in the adapter
        if (scrollPosition == -1) return

        with(requireView().findViewById<EmptyRecyclerView>(R.id.galleryList)) {
            if (smoothScroll) smoothScrollToPosition(scrollPosition) else scrollToPosition(scrollPosition)
        }
    }

    private fun renderRestoredItem(state: State.RestoredItem) {
        // A restored item jumps to its list position without animating.
        showValidSelectedItem(state.selectedItem, false)
    }

    /**
     * Back navigation saves the current item with its 3x3 display matrix flattened to nine floats,
     * without cropping the media.
     */
    private fun renderSavedItem(state: State.SavedItem) {
        val savedItem = state.savedItem
        val matrix = requireView().findViewById<MediaCropView>(R.id.mediaCropView).displayMatrix
        val matrixValues = FloatArray(9)
        matrix.getValues(matrixValues)
        val userSelectedGalleryItem =
            SelectedGalleryItem(matrixValues, savedItem.mediaPath, savedItem.mediaUri, savedItem.folderName)
        val resultData = Intent().apply {
            putExtra("arg_badge_name", badgeImagePath)
            putExtra("GALLERY_USER_SELECTED_ITEM", userSelectedGalleryItem)
        }
        galleryFragmentListener.selectionSaved(resultData)
    }

    /**
     * The image result carries the badge name, whereas the video result in renderVideoCropped does
     * not.
     */
    private fun renderImageCropped(state: State.ImageCropped) {
        analytics.trackPageName("connect:post_crop")
        val resultData = Intent().apply {
            putExtra("arg_badge_name", badgeImagePath)
            putExtra("GALLERY_USER_SELECTED_ITEM", createUserSelectedGalleryItem(state.croppedItem))
        }
        galleryFragmentListener.selectionConfirmed(resultData)
    }

    private fun createUserSelectedGalleryItem(croppedItem: CroppedItem): UserSelectedGalleryItem {
        val matrix = requireView().findViewById<MediaCropView>(R.id.mediaCropView).displayMatrix
        val matrixValues = FloatArray(9)
        matrix.getValues(matrixValues)
        return SelectedGalleryItem(matrixValues, croppedItem.mediaPath, croppedItem.mediaUri, croppedItem.folderName)
    }

    private fun renderVideoCropped(state: State.VideoCropped) {
        val resultData = Intent().apply {
            putExtra("GALLERY_USER_SELECTED_ITEM", createUserSelectedGalleryItem(state.croppedItem))
        }
        galleryFragmentListener.selectionConfirmed(resultData)
    }

    private fun renderReset(state: State.Reset) {
        // Unlike renderSelectedItem, the default crop is kept and the list jumps without
        // animating; Next is disabled until the media reloads.
        showSelectedItem(state.selectedItem, false)
    }

    override fun onGalleryItemClick(filePath: String) {
        viewModel.dispatch(Action.SelectItem(filePath))
    }

    /**
     * Next is disabled so media that failed to load cannot be confirmed.
     */
    override fun onVideoLoadingError() {
        galleryFragmentListener.setNextButtonEnabled(false, this@SelectMediaFragment)
        Toast.makeText(context, getString(R.string.community_gallery_error_loading_video), Toast.LENGTH_SHORT).show()
    }

    override fun onImageLoadingError() {
        galleryFragmentListener.setNextButtonEnabled(false, this@SelectMediaFragment)
        Toast.makeText(context, getString(R.string.community_gallery_error_loading_image), Toast.LENGTH_SHORT).show()
    }

    override fun onMediaLoaded() {
        galleryFragmentListener.setNextButtonEnabled(true, this@SelectMediaFragment)
    }

    /**
     * A null bitmap and a failed save both end in the same save-error toast.
     */
    override fun onImageCropped(image: Bitmap?) {
        image?.let {
            val imagePath: String
            try {
                imagePath = saveCroppedImageFile(it)
                // Profile mode returns the saved path directly instead of dispatching CropImage to
                // the view model.
                if (isProfilePic) {
                    handleCroppedProfileImage(imagePath)
                } else {
                    val context = requireContext()
                    viewModel.dispatch(Action.CropImage(context, imagePath))
                }
            } catch (e: IOException) {
                ErrorLog.Log("SelectMediaFragment, onImageCropped", e)
                Toast.makeText(context, R.string.community_image_save_error, Toast.LENGTH_SHORT).show()
            }
        } ?: Toast.makeText(context, R.string.community_image_save_error, Toast.LENGTH_SHORT).show()
    }

    private fun handleCroppedProfileImage(imagePath: String) {
        analytics.trackPageName("connect:post_crop")

        val resultData = Intent().apply {
            putExtra("arg_media_path", imagePath)
        }
        galleryFragmentListener.selectionConfirmed(resultData)
        activity?.overridePendingTransition(R.anim.stay, R.anim.slide_out_bottom)
    }

    /**
     * The file name is fixed, so each crop overwrites the previous temp image in
     * internalTempDirectory.
     */
    @Throws(IOException::class)
    private fun saveCroppedImageFile(bitmap: Bitmap): String {
        val file = File(internalTempDirectory, "temp_image.jpg")
        ImageHelper.writeBitmapToFile(bitmap, file)
        return file.absolutePath
    }

    override fun onVideoCropped(cropData: CropData, videoOnly: Boolean) {
        val context = requireContext()
        viewModel.dispatch(Action.CropVideo(context, cropData, videoOnly))
    }

    override fun onGalleryLeft() {
        // Nullable lookup, so a missing crop view is skipped rather than causing a crash.
        requireView().findViewById<MediaCropView?>(R.id.mediaCropView)?.onPause()
        dispatchActivityAction(Action.Reset)
    }

    override fun onGalleryEntered() {
        // Resumes the crop view to mirror the pause in onGalleryLeft.
        requireView().findViewById<MediaCropView?>(R.id.mediaCropView)?.onResume()
        dispatchActivityAction(Action.SelectItem(""))
    }

    override fun onBackClick() {
        // Profile mode closes the activity with the slide-out animation; otherwise the selection
        // goes to the view model to be saved.
        if (isProfilePic) {
            activity?.finish()
            activity?.overridePendingTransition(R.anim.stay, R.anim.slide_out_bottom)
        } else {
            dispatchActivityAction(Action.SaveItem)
        }
    }

    /**
     * Maps the media type and source to one of four labels; for example a captured video gives
     * "video capture".
     */
    private fun getAnalyticsSource(isVideo: Boolean, isCaptured: Boolean): String {
        return if (isVideo) {
            if (isCaptured) "video capture" else "video gallery"
        } else {
            if (isCaptured) "photo capture" else "photo gallery"
        }
    }

    companion object {
        /**
         * The argument keys must match those read in onCreate, restoredSelectedItem and
         * cameFromJourney.
         */
        fun newInstance(
            badgeName: String?, userSelectedGalleryItem: UserSelectedGalleryItem?,
            isProfilePic: Boolean
        ): SelectMediaFragment {
            val fragment = SelectMediaFragment()
            fragment.arguments = Bundle().apply {
                putString("arg_badge_name", badgeName)
                putParcelable("GALLERY_USER_SELECTED_ITEM", userSelectedGalleryItem)
                putBoolean("arg_is_profile_pic", isProfilePic)
            }
            return fragment
        }
    }
}
