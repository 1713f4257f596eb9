/*
 * Lets the user pick two photos into a "then" pane and a "now" pane, crop them, and pass the pair
 * back to the gallery host. Gallery taps and pane taps dispatch actions to the view model, and
 * invalidate turns each part of the resulting selectThenAndNow state into view changes or host
 * callbacks. To confirm, both panes are cropped. Their bitmaps go to the bitmap helper, whose file
 * callback dispatches CropThenAndNowImage, and the ImageCropped state then reaches
 * selectionConfirmed. Back instead dispatches SaveThenAndNowItem, and the SavedItem state reaches
 * selectionSaved.
 */
package com.belvarex.community.connect.posting.gallery.selectthenandnow.ui

import android.content.Intent
import android.graphics.Bitmap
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
import com.belvarex.community.connect.posting.gallery.data.model.SelectedThenAndNowGalleryItem
import com.belvarex.community.connect.posting.gallery.data.model.UserSelectedGalleryItem
import com.belvarex.community.connect.posting.gallery.helpers.ThenAndNowBitmapHelper
import com.belvarex.community.connect.posting.gallery.helpers.ThenAndNowBitmapListener
import com.belvarex.community.connect.posting.gallery.presentation.Action
import com.belvarex.community.connect.posting.gallery.presentation.State
import com.belvarex.community.connect.posting.gallery.selectmedia.ui.MediaCropItem
import com.belvarex.community.connect.posting.gallery.selectthenandnow.domain.SelectedMedia
import com.belvarex.community.connect.posting.gallery.ui.GalleryFragment
import com.belvarex.community.databinding.FragmentThenAndNowBinding
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.presentation.extensions.setSize
import com.belvarex.foundation.getAppComponent
import com.belvarex.storage.StorageHelper
import java.io.File

/**
 * Argument key, written by newInstance and read by isPoll.
 */
private const val SELECT_THEN_AND_NOW_PARAM_IS_POLL = "is_poll"

class SelectThenAndNowFragment : GalleryFragment(), ThenAndNowCropViewListener, ThenAndNowBitmapListener {

    private var _binding: FragmentThenAndNowBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so every render step depends on
     * the view existing.
     */
    private val binding get() = _binding!!

    /**
     * Falls back to false when there are no arguments or the key is absent.
     */
    private val isPoll by lazy { arguments?.getBoolean(SELECT_THEN_AND_NOW_PARAM_IS_POLL, false) ?: false }

    private val thenAndNowBitmapHelper = ThenAndNowBitmapHelper()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentThenAndNowBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Setup runs here, after onCreateView, so binding is already non-null.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupViews()
    }

    /**
     * A null uri is ignored. Otherwise this dispatches the same action as onGalleryItemClick.
     */
    override fun onItemSelected(uri: Uri?) {
        uri?.let {
            viewModel.dispatch(Action.SelectThenAndNowItem(uri))
        }
    }

    /**
     * Cropping is only started here. Each pane's result comes back through onImageCropped, and the
     * chain continues through the helper to onThenNowBitmapCreated.
     */
    override fun renderConfirmedSelection(isVideo: Boolean, isCaptured: Boolean) {
        with(binding) {
            thenCropView.cropMedia()
            nowCropView.cropMedia()
        }
        ConnectAnalytics.trackAction(getAppComponent().analytics(), "connect:gallery_continue", mutableMapOf(Pair("post_type", Post.Type.BEFORE_AFTER)))
    }

    /**
     * Each render step checks its own part of the state for null or false, so a state change acts
     * only on the parts present. Valid selection is rendered last so it can override the Next
     * state set by showSelectedItem.
     */
    override fun invalidate() {
        super.invalidate()
        withState(viewModel) { state ->
            state.selectThenAndNow?.let {
                renderSelectedThenItem(it.selectedThenItem)
                renderSelectedNowItem(it.selectedNowItem)
                renderSavedItem(it.savedThenAndNowItem)
                renderSelectedPane(it.selectedPane)
                renderImageCropped(it.imageCropped)
                renderReset(it.reset)
                renderValidSelection(it.validSelection)
            }
        }
    }

    private fun setupViews() {
        with(binding) {
            setupThenAndNowCropView(thenCropView)
            setupThenAndNowCropView(nowCropView)
            // The preview is square, with each side equal to screenWidth.
            getPreviewLayout().setSize(screenWidth, screenWidth)
        }
        setupThenAndNowBitmapHelper()
    }

    /**
     * Both panes share this fragment as listener, so the callbacks tell panes apart by comparing
     * the view with thenCropView.
     */
    private fun setupThenAndNowCropView(cropView: ThenAndNowCropView) {
        with(cropView) {
            listener = this@SelectThenAndNowFragment
            renderEmptyView(isPoll)
        }
    }

    protected fun getPreviewLayout(): View = binding.thenAndNowPreviewLayout

    private fun setupThenAndNowBitmapHelper() {
        // The helper writes its output into the app's temp directory. It must be configured before
        // any crop reaches it.
        thenAndNowBitmapHelper.writeLocation = StorageHelper.getTempDir(requireContext()).absolutePath
        thenAndNowBitmapHelper.listener = this
    }

    /**
     * Differs from renderSelectedNowItem only in which pane it clears and fills.
     */
    private fun renderSelectedThenItem(selectedItem: SelectedMedia?) {
        selectedItem?.let {
            binding.thenCropView.defaultCrop = null
            showSelectedItem(binding.thenCropView, selectedItem)
        }
    }

    private fun renderSelectedNowItem(selectedItem: SelectedMedia?) {
        selectedItem?.let {
            binding.nowCropView.defaultCrop = null
            showSelectedItem(binding.nowCropView, selectedItem)
        }
    }

    private fun showSelectedItem(cropView: ThenAndNowCropView, selectedItem: SelectedMedia?) {
        // Next is turned off whenever new media is shown. It comes back once onImageLoaded sees
        // both panes loaded, or through renderValidSelection.
        galleryFragmentListener.setNextButtonEnabled(false, this)

        selectedItem?.uri?.let { uri ->
            cropView.mediaCropItem = MediaCropItem(uri, selectedItem.isVideo)
        }
    }

    private fun renderSavedItem(savedItem: State.SelectThenAndNow.SavedItem?) {
        savedItem?.let {
            // Back path: the intent carries the pair plus each pane's current matrix, under the
            // same key newInstance uses for its argument.
            val selectedItem = Intent().putExtra("gallery_selected_item", createUserSelectedThenNowGalleryItem(it.savedThenItem, it.savedNowItem, it.thenSelected))
            galleryFragmentListener.selectionSaved(selectedItem)
        }
    }

    private fun renderSelectedPane(selectedPane: State.SelectThenAndNow.SelectedPane?) {
        selectedPane?.let {
            // Exactly one pane shows a border at a time.
            setThenCropViewBorderEnabled(it.thenPane)

            val eventName = when (it.thenPane) {
                true -> "connect:before_after_left"
                false -> "connect:before_after_right"
            }
            ConnectAnalytics.trackAction(getAppComponent().analytics(), eventName)
        }
    }

    private fun setThenCropViewBorderEnabled(thenCropViewEnabled: Boolean) {
        binding.thenCropView.borderEnabled = thenCropViewEnabled
        binding.nowCropView.borderEnabled = !thenCropViewEnabled
    }

    private fun renderImageCropped(imageCropped: State.SelectThenAndNow.ImageCropped?) {
        imageCropped?.let {
            // Confirm path: unlike the saved path, the intent also carries the path of the file
            // the helper produced.
            val selectedItem = Intent()
                .putExtra("gallery_selected_item", createUserSelectedThenNowGalleryItem(it.croppedThenItem, it.croppedNowItem, it.thenSelected))
                .putExtra("chat_media_path", imageCropped.imagePath)
            galleryFragmentListener.selectionConfirmed(selectedItem)
        }
    }

    /**
     * Only a true value acts. It clears both panes, reselects the then pane and resets the helper.
     */
    private fun renderReset(reset: Boolean) {
        if (reset) {
            renderEmpty()
        }
    }

    private fun renderValidSelection(validSelection: Boolean) {
        // Rendered after the panes: a pane whose photo failed to load keeps Next off, as onImageLoaded has it.
        galleryFragmentListener.setNextButtonEnabled(
            validSelection && binding.thenCropView.imageLoaded() && binding.nowCropView.imageLoaded(), this)
    }

    /**
     * The then item is always paired with thenCropView's matrix, and the now item with
     * nowCropView's.
     */
    private fun createUserSelectedThenNowGalleryItem(selectedThenItem: CroppedItem, selectedNowItem: CroppedItem, thenSelected: Boolean) =
        SelectedThenAndNowGalleryItem(
            createUserSelectedGalleryItem(selectedThenItem, binding.thenCropView),
            createUserSelectedGalleryItem(selectedNowItem, binding.nowCropView),
            thenSelected
        )

    /**
     * Captures how the pane currently displays its media, as the 9 matrix floats in row-major
     * order next to the media uri. For example, an unscaled, unmoved image gives
     * [1,0,0,0,1,0,0,0,1].
     */
    private fun createUserSelectedGalleryItem(croppedItem: CroppedItem, thenAndNowCropView: ThenAndNowCropView): SelectedGalleryItem {
        val displayMatrix = thenAndNowCropView.getDisplayMatrix()
        // 3x3 matrix values
        val values = FloatArray(9)
        displayMatrix.getValues(values)
        return SelectedGalleryItem(values, croppedItem.mediaUri)
    }

    private fun renderEmpty() {
        with(binding) {
            thenCropView.mediaCropItem = MediaCropItem()
            nowCropView.mediaCropItem = MediaCropItem()
            // Goes through the normal pane-selection path, so the state marks the then pane as
            // active after a reset.
            onViewSelected(thenCropView)
        }
        thenAndNowBitmapHelper.reset()
    }

    override fun onGalleryItemClick(uri: Uri) {
        viewModel.dispatch(Action.SelectThenAndNowItem(uri))
    }

    /**
     * Any load failure turns Next off. A later successful load re-evaluates it in onImageLoaded.
     */
    override fun onImageLoadingError() {
        galleryFragmentListener.setNextButtonEnabled(enabled = false, fragment = this)
        Toast.makeText(context, getString(R.string.community_gallery_error_loading_image), Toast.LENGTH_SHORT).show()
    }

    override fun onImageLoaded() {
        galleryFragmentListener.setNextButtonEnabled(binding.thenCropView.imageLoaded() && binding.nowCropView.imageLoaded(), this)
    }

    /**
     * A null bitmap only shows a toast, and nothing reaches the helper. Any view other than
     * thenCropView counts as the now pane.
     */
    override fun onImageCropped(view: View, image: Bitmap?) {
        image?.apply {
            if (view == binding.thenCropView) {
                thenAndNowBitmapHelper.thenCroppedBitmap = this
            } else {
                thenAndNowBitmapHelper.nowCroppedBitmap = this
            }
        } ?: Toast.makeText(context, R.string.community_image_save_error, Toast.LENGTH_SHORT).show()
    }

    override fun onViewSelected(view: View) {
        if (view == binding.thenCropView) {
            viewModel.dispatch(Action.SelectThenPane)
        } else {
            viewModel.dispatch(Action.SelectNowPane)
        }
    }

    /**
     * A null file dispatches nothing, so the selection is not confirmed.
     */
    override fun onThenNowBitmapCreated(file: File?) {
        file?.let {
            val path = it.absolutePath
            viewModel.dispatch(Action.CropThenAndNowImage(path))
        }
    }

    /**
     * Back saves the current pair rather than discarding it. The result returns through
     * renderSavedItem.
     */
    override fun onBackClick() {
        viewModel.dispatch(Action.SaveThenAndNowItem)
    }

    override fun isPhotosOnly() = true

    override fun isCameraEnabled() = false

    companion object {
        /**
         * isPoll later decides how the empty panes are drawn. The selected item is stored as
         * given, even when null.
         */
        fun newInstance(selectedGalleryItem: UserSelectedGalleryItem?, isPoll: Boolean): SelectThenAndNowFragment {
            val fragment = SelectThenAndNowFragment()
            val args = Bundle()
            args.putParcelable("gallery_selected_item", selectedGalleryItem)
            args.putBoolean(SELECT_THEN_AND_NOW_PARAM_IS_POLL, isPoll)
            fragment.arguments = args
            return fragment
        }
    }
}
