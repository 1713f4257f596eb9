/*
 * Runs the pick-and-crop step of the posting gallery: a gallery click dispatches a selection to
 * the view model, and invalidate shows the selected media in a square crop view. Confirming calls
 * cropMedia, and the crop view calls back onImageCropped or onVideoCropped. Images are saved to a
 * file and then either returned straight to the host listener (profile or photo-only mode) or
 * dispatched to the view model; videos are dispatched for cropping. Later state changes turn the
 * saved and cropped items into result intents that carry the crop view's display matrix. The mode
 * flags come from the newInstance arguments, and the view binding is valid only between
 * onCreateView and onDestroyView.
 */
package com.belvarex.community.connect.posting.gallery.selectmedia.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.airbnb.mvrx.withState
import com.belvarex.community.R
import com.belvarex.community.connect.analytics.ConnectAnalytics
import com.belvarex.community.connect.posting.gallery.data.model.CroppedItem
import com.belvarex.community.connect.posting.gallery.data.model.SelectedGalleryItem
import com.belvarex.community.connect.posting.gallery.data.model.UserSelectedGalleryItem
import com.belvarex.community.connect.posting.gallery.presentation.Action
import com.belvarex.community.connect.posting.gallery.selectthenandnow.domain.SelectedMedia
import com.belvarex.community.connect.posting.gallery.ui.GalleryActivity
import com.belvarex.community.connect.posting.gallery.ui.GalleryFragment
import com.belvarex.community.databinding.FragmentGalleryBinding
import com.belvarex.community.feed.userprofile.analytics.ProfileAnalytics
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.presentation.extensions.setSize
import com.belvarex.foundation.getAppComponent
import com.belvarex.postmanager.model.CropData
import com.belvarex.storage.StorageHelper
import timber.log.Timber
import timber.log.e
import java.io.IOException

class SelectMediaFragment : GalleryFragment(), MediaCropViewListener {

    private var _binding: FragmentGalleryBinding? = null
    /**
     * checkNotNull throws IllegalStateException if this is read before onCreateView or after
     * onDestroyView.
     */
    private val binding get() = checkNotNull(_binding)

    /**
     * Read once, on first use; if there are no arguments the flag is false.
     */
    private val isProfilePic: Boolean by lazy {
        arguments?.getBoolean("arg_is_profile_pic") ?: false
    }

    private val isPoll: Boolean by lazy {
        arguments?.getBoolean("is_poll") ?: false
    }

    private val supportOnlyPhoto: Boolean by lazy {
        arguments?.getBoolean("is_photo_only") ?: false
    }

    companion object {
        /**
         * The Bundle keys must match the ones the lazy flag properties read, or those flags
         * silently default to false.
         */
        fun newInstance(userSelectedGalleryItem: UserSelectedGalleryItem?, isProfilePic: Boolean, isPoll: Boolean, isPhotoOnly: Boolean): SelectMediaFragment {
            val myFragment = SelectMediaFragment()
            val args = Bundle().apply {
                putParcelable("gallery_selected_item", userSelectedGalleryItem)
                putBoolean("arg_is_profile_pic", isProfilePic)
                putBoolean("is_poll", isPoll)
                putBoolean("is_photo_only", isPhotoOnly)
            }
            myFragment.arguments = args
            return myFragment
        }
    }

    /**
     * Reads the crop view's matrix when called, so the result holds the pan and zoom on screen at
     * that moment as nine getValues floats, paired with the cropped media's URI.
     */
    private fun createUserSelectedGalleryItem(cropData: CroppedItem): UserSelectedGalleryItem {
        var matrix = binding.mediaCropView.displayMatrix

        var matrixValues = FloatArray(9).apply {
            matrix.getValues(this)
        }

        return (SelectedGalleryItem(matrixValues, cropData.mediaUri))
    }

    /**
     * Packs the same matrix-plus-URI item but reports it through selectionSaved rather than
     * selectionConfirmed.
     */
    private fun renderSavedItem(savedItem: CroppedItem?) {
        savedItem?.let {
            val matrix: Matrix = binding.mediaCropView.displayMatrix

            val matrixValues: FloatArray = FloatArray(9)
            matrix.getValues(matrixValues)

            val galleryItem = SelectedGalleryItem(matrixValues, savedItem.mediaUri)
            val resultIntent = Intent().apply { putExtra("gallery_selected_item", galleryItem) }
            galleryFragmentListener.selectionSaved(resultIntent)
        }
    }

    /**
     * The when order gives profile mode priority: if both isProfilePic and supportOnlyPhoto are
     * true, the path is returned under "arg_media_path". A failed save is logged and shown as a
     * toast, and no result is sent.
     */
    override fun onImageCropped(image: Bitmap) {
        image?.let {
            try {
                val croppedImagePath: String = saveCroppedImageFile(image).absolutePath
                when {
                    isProfilePic -> handleCroppedProfileImage(croppedImagePath)
                    supportOnlyPhoto -> handleCroppedChatImage(croppedImagePath)
                    else -> viewModel.dispatch(Action.CropImage(croppedImagePath))
                }

            } catch (e: IOException) {
                Timber.tagged("SelectMediaFragment").e(e) { "SelectMediaFragment, onImageCropped" }
                Toast.makeText(context, R.string.community_image_save_error, Toast.LENGTH_SHORT).show()
            }
        } ?: run {
            Toast.makeText(context, R.string.community_image_save_error, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentGalleryBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * setupViews needs the binding, which onCreateView has already created by this point.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupViews()
    }

    /**
     * Forwards the fragment's resume and pause to the crop view.
     */
    override fun onResume() {
        super.onResume()
        binding.mediaCropView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.mediaCropView.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onItemSelected(uri: Uri?) {
        // A null URI is ignored.
        uri?.let { viewModel.dispatch(Action.SelectItem(it, context = requireContext())) }
    }

    /**
     * Any one of the three flags limits the gallery to photos; for example, a poll that is not a
     * profile picture is still photos-only.
     */
    override fun isPhotosOnly() = isProfilePic || isPoll || supportOnlyPhoto

    override fun renderConfirmedSelection(isVideo: Boolean, isCaptured: Boolean) {
        // Only starts the crop; the result arrives through the listener callbacks registered in
        // setupMediaCropView.
        binding.mediaCropView.cropMedia()

        // For example, a video picked from the gallery sends "video_source" -> "video gallery"
        // with post_type VIDEO.
        val eventLabel = if (isVideo) "video_source" else "photo_source"
        val postType = if (isVideo) Post.Type.VIDEO else Post.Type.PHOTO
        ConnectAnalytics.trackAction(getAppComponent().analytics(), "connect:gallery_continue", hashMapOf(
            eventLabel to getAnalyticsSource(isVideo, isCaptured),
            "post_type" to postType
        ))

        if (isProfilePic) {
            ProfileAnalytics.trackActionForScreen(getAppComponent().analytics(), ProfileAnalytics.EditEvent.EDIT_PROFILE_UPDATE_PHOTO_EVENT,
                "edit_profile_photo_gallary")
        }
    }

    override fun invalidate() {
        super.invalidate()
        // invalidate re-runs every renderer on each state change; a non-null croppedItem goes to
        // renderVideoCropped when the crop view holds a video and to renderImageCropped otherwise
        // (the cropped state carries no selected item).
        withState(viewModel) { state ->
            state.selectMedia?.let {
                // Each renderer acts whenever its item is non-null, so it runs again on every
                // state change while that item stays set.
                renderSelectedItem(it.selectedItem)
                renderSavedItem(it.savedItem)
                // Picks the branch by the kind of item the crop view now holds, not by a field in
                // the state.
                if (binding.mediaCropView.mediaCropItem.isVideo) renderVideoCropped(it.croppedItem) else renderImageCropped(it.croppedItem)
                // Calls showSelectedItem again for the same selectedItem, which re-enables Next
                // and sets the crop item again.
                renderReset(it.selectedItem)
            }
        }
    }

    /**
     * Maps the two flags to one of four labels, such as photo plus capture giving "photo capture".
     */
    private fun getAnalyticsSource(isVideo: Boolean, isCapture: Boolean): String {
        return if(isVideo) {
            if (isCapture) "video capture" else "video gallery"
        } else {
            if (isCapture) "photo capture" else "photo gallery"
        }
    }

    private fun setupViews() {
        setupMediaCropView()

        if(isProfilePic) {
            binding.thenAndNowPostBtn.visibility = View.GONE
        }
    }

    // The crop view is a square as wide as the screen
    private fun setupMediaCropView() = binding.mediaCropView.apply {
        setSize(screenWidth, screenWidth)
        // Makes this fragment receive the crop view's crop, loading and error callbacks.
        listener = this@SelectMediaFragment
    }

    private fun renderSelectedItem(item: SelectedMedia?) = item?.run {
        // Clears any default crop before the new item is assigned.
        binding.mediaCropView.defaultCrop = null
        showSelectedItem(uri, isVideo)
        executeQueuedActions()
    }

    private fun showSelectedItem(uri: Uri?, isVideo: Boolean) {
        // Next is enabled before loading finishes; onImageLoadingError or onVideoLoadingError
        // disables it again if loading fails.
        galleryFragmentListener.setNextButtonEnabled(true, this)
        uri?.let {
            binding.mediaCropView.mediaCropItem = MediaCropItem(it, isVideo)
        }
    }

    private fun renderImageCropped(croppedItem: CroppedItem?) {
        croppedItem?.let {
            // Only the image path records the crop event; the video path dismisses the loading
            // screen instead.
            ConnectAnalytics.trackAction(getAppComponent().analytics(), "connect:post_crop")
            val resultIntent = Intent().apply { putExtra("gallery_selected_item", createUserSelectedGalleryItem(croppedItem)) }
            galleryFragmentListener.selectionConfirmed(resultIntent)
        }
    }

    private fun renderVideoCropped(croppedItem: CroppedItem?) {
        croppedItem?.let {
            (activity as? GalleryActivity)?.dismissLoadingFragment()
            val resultIntent = Intent().apply { putExtra("gallery_selected_item", createUserSelectedGalleryItem(croppedItem)) }
            galleryFragmentListener.selectionConfirmed(resultIntent)
        }
    }

    private fun renderReset(item: SelectedMedia?) {
        item?.let { showSelectedItem(it.uri, it.isVideo) }
    }

    override fun onGalleryItemClick(uri: Uri) {
        viewModel.dispatch(Action.SelectItem(uri, context = requireContext()))

        if(isProfilePic) {
            ProfileAnalytics.trackActionForScreen(getAppComponent().analytics(), ProfileAnalytics.EditEvent.EDIT_PROFILE_CHOOSE_PHOTO_EVENT,
                "edit_profile_photo_gallary")
        }
    }

    override fun onVideoLoadingError() {
        (activity as? GalleryActivity)?.dismissLoadingFragment()
        // Stops a failed item from being confirmed until onMediaLoaded enables Next again.
        galleryFragmentListener.setNextButtonEnabled(false, this)
        Toast.makeText(context, getString(R.string.community_gallery_error_loading_video), Toast.LENGTH_SHORT).show()
    }

    override fun onImageLoadingError() {
        galleryFragmentListener.setNextButtonEnabled(false, this)
        Toast.makeText(context, getString(R.string.community_gallery_error_loading_image), Toast.LENGTH_SHORT).show()
    }

    override fun onMediaLoaded() {
        galleryFragmentListener.setNextButtonEnabled(true, this)
    }

    private fun handleCroppedChatImage(imagePath: String) {
        val resultIntent = Intent().putExtra(
            "chat_media_path", imagePath)
        galleryFragmentListener.selectionConfirmed(resultIntent)
        // The transition is set after the result is handed to the listener, so the screen slides
        // out downward.
        activity?.overridePendingTransition(R.anim.stay, R.anim.slide_out_bottom)
    }

    private fun handleCroppedProfileImage(imagePath: String) {
        ConnectAnalytics.trackAction(getAppComponent().analytics(), "connect:post_crop")
        val resultIntent = Intent().putExtra(
            "arg_media_path", imagePath)
        galleryFragmentListener.selectionConfirmed(resultIntent)
        activity?.overridePendingTransition(R.anim.stay, R.anim.slide_out_bottom)
    }

    /**
     * Can throw IOException, which onImageCropped catches.
     */
    private fun saveCroppedImageFile(bitmap: Bitmap) = StorageHelper.saveCroppedImage(requireContext(), bitmap)

    /**
     * The view model's cropped state later reaches renderVideoCropped through invalidate.
     */
    override fun onVideoCropped(cropData: CropData, videoOnly: Boolean) = viewModel.dispatch(Action.CropVideo(requireContext(), cropData))

    override fun onBackClick() {
        // Profile mode closes the activity without saving the selection.
        if(isProfilePic) {
            activity?.finish()
            activity?.overridePendingTransition(R.anim.stay, R.anim.slide_out_bottom)
            return
        }

        // When the fragment is not attached, SaveItem goes through the activity path rather than
        // this fragment's view model.
        if(isAdded) viewModel.dispatch(Action.SaveItem) else dispatchActivityAction(Action.SaveItem)
    }

    override fun isCameraEnabled() = true
}
