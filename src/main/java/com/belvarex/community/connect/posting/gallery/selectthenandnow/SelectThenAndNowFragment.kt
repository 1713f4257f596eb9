/*
 * Lets the user pick a "then" photo and a "now" photo from the gallery, show each in its own crop
 * view, and pass the cropped pair on as one selection. Taps on gallery items and panes, back
 * presses and gallery enter/leave events become Actions sent to a view model scoped to the
 * activity. Its State emissions come back through render, which updates the crop views, the
 * gallery scroll position and the Next button. On confirm, both views crop; each bitmap goes to
 * ThenAndNowBitmapHelper, whose file-path callback dispatches CropImage, and the resulting
 * ImageCropped state is packed with both views' display matrices into a result Intent. A selection
 * passed in the arguments restores the crop matrices and the chosen pane, and is used only once.
 */
package com.belvarex.community.connect.posting.gallery.selectthenandnow

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.belvarex.community.R
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.connect.post.model.Post
import com.belvarex.community.connect.posting.gallery.GalleryFragment
import com.belvarex.community.connect.posting.gallery.GalleryViewModel
import com.belvarex.community.connect.posting.gallery.data.model.GalleryItem
import com.belvarex.community.connect.posting.gallery.data.model.SelectedGalleryItem
import com.belvarex.community.connect.posting.gallery.data.model.SelectedThenAndNowGalleryItem
import com.belvarex.community.connect.posting.gallery.data.model.UserSelectedGalleryItem
import com.belvarex.community.connect.posting.gallery.helpers.ThenAndNowBitmapHelper
import com.belvarex.community.connect.posting.gallery.helpers.ThenAndNowBitmapListener
import com.belvarex.community.connect.posting.gallery.selectmedia.CroppedItem
import com.belvarex.community.connect.posting.gallery.selectmedia.MediaCropItem
import com.belvarex.community.connect.posting.gallery.selectthenandnow.State.*
import com.belvarex.community.studio.videoplayer.extensions.setSize

import kotlinx.android.synthetic.main.fragment_then_and_now.*

class SelectThenAndNowFragment :
    GalleryFragment(),
    ThenAndNowBitmapListener,
    ThenAndNowCropViewListener {

    // Set up later in setupThenAndNowBitmapHelper (write location, listener) and setupBadge (badge
    // view), and cleared in renderEmpty.
    private val thenAndNowBitmapHelper = ThenAndNowBitmapHelper()

    companion object {

        // The argument keys are the same keys renderSavedItem and renderImageCropped put on their
        // Intents, so a returned selection can be passed back here to be restored.
        fun newInstance(
            badgeName: String?,
            userSelectedGalleryItem: UserSelectedGalleryItem?
        ): SelectThenAndNowFragment {
            return SelectThenAndNowFragment().apply {
                arguments = Bundle().apply {
                    putString("arg_badge_name", badgeName)
                    putParcelable("GALLERY_USER_SELECTED_ITEM", userSelectedGalleryItem)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_then_and_now, container, false)
    }

    // The view model is observed before anything dispatches, so states from the restore steps are
    // rendered. setupViews also gives the crop views their listener before restoreCropViews gives
    // them media.
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeViewModel()
        setupViews()

        // The argument is only read here. It is removed later, in restoredSelectedThenAndNowItem,
        // once the restore action has been dispatched.
        getUserSelectedItem()?.let { restoreCropViews(it) }
    }

    // Each view gets its saved matrix as defaultCrop before it gets its media item. The media
    // comes from the saved file URIs, not from the gallery list.
    private fun restoreCropViews(selectedThenAndNowGalleryItem: SelectedThenAndNowGalleryItem) {
        restoreCropValues(
            selectedThenAndNowGalleryItem.thenItem.cropValues,
            thenCropView
        )
        restoreCropValues(
            selectedThenAndNowGalleryItem.nowItem.cropValues,
            nowCropView
        )
        thenCropView.mediaCropItem = MediaCropItem(
            selectedThenAndNowGalleryItem.thenItem.filePathUri,
            false,
            badgeImagePath
        )
        nowCropView.mediaCropItem = MediaCropItem(
            selectedThenAndNowGalleryItem.nowItem.filePathUri,
            false,
            badgeImagePath
        )
        // Restores which pane had the border when the selection was saved.
        setThenCropViewBorderEnabled(selectedThenAndNowGalleryItem.thenPaneSelected)
    }

    private fun getUserSelectedItem(): SelectedThenAndNowGalleryItem? {
        // The safe cast gives null for missing arguments, a missing key, or a saved item of any
        // other UserSelectedGalleryItem subtype.
        return arguments?.getParcelable("GALLERY_USER_SELECTED_ITEM") as? SelectedThenAndNowGalleryItem
    }

    override fun createViewModel(): GalleryViewModel {
        // Scoped to the activity, so this fragment shares the view model instance with anything
        // else that uses the same activity and factory.
        return ViewModelProviders.of(
            requireActivity(),
            createViewModelFactory()
        )[SelectThenAndNowViewModel::class.java]
    }

    // The first load that has an argument item dispatches RestoreThenAndNowItem and removes the
    // key. Later loads find nothing, so they dispatch RestoreSelectedItem instead.
    override fun onItemsLoaded(items: List<GalleryItem>) {
        // Without a then/now item passed in the arguments, fall back to the previously selected item
        restoredSelectedThenAndNowItem() ?: viewModel.dispatch(Action.RestoreSelectedItem)
    }

    // Neither parameter is used. Cropping finishes asynchronously through onImageCropped, and the
    // selection is only confirmed later, in renderImageCropped.
    override fun renderConfirmedSelection(isVideo: Boolean, isCaptured: Boolean) {
        thenCropView.cropMedia()
        nowCropView.cropMedia()
        analytics.trackAction("connect:gallery_continue", hashMapOf("post_type" to Post.Type.BEFORE_AFTER))
    }

    override fun getPreviewLayout(): View {
        return thenAndNowPreviewLayout
    }

    override fun isCameraEnabled() = false

    override fun isPhotosOnly() = true

    private fun createViewModelFactory() =
        CommunitySingleton.getComponent(requireContext()).connectComponent().galleryComponent()
            .viewModelFactory()

    // Emissions that are not this fragment's State type are dropped through return@Observer.
    private fun observeViewModel() {
        viewModel.observableState.observe(viewLifecycleOwner,
            Observer { state -> render(state as? State ?: return@Observer) }
        )
    }

    private fun setupViews() {
        setupThenAndNowCropView(thenCropView)

        setupThenAndNowCropView(nowCropView)

        // The preview is a square whose side is the screen width.
        getPreviewLayout().setSize(
            screenWidth,
            screenWidth
        )

        setupThenAndNowBitmapHelper()

        setupBadge()
    }

    private fun setupThenAndNowCropView(cropView: ThenAndNowCropView) {
        cropView.setListener(this)
    }

    private fun setupThenAndNowBitmapHelper() {
        // Falls back to an empty path when no internal temp directory is available.
        thenAndNowBitmapHelper.setWriteLocation(internalTempDirectory?.absolutePath.orEmpty())
        thenAndNowBitmapHelper.listener = this
    }

    private fun setupBadge() {
        // The badge is shown, and passed to the bitmap helper, only when a badge path exists.
        badgeImagePath?.let {
            badgeImage.visibility = View.VISIBLE
            badgeImage.setImageURI(Uri.parse(it))
            thenAndNowBitmapHelper.setBadgeImageView(badgeImage as ImageView)
        }
    }

    // Returns null when there is nothing to restore. Otherwise it returns Unit, which is not null,
    // so the fallback in onItemsLoaded is skipped.
    private fun restoredSelectedThenAndNowItem() = getUserSelectedItem()?.let {
        viewModel.dispatch(Action.RestoreThenAndNowItem(it))
        arguments?.remove("GALLERY_USER_SELECTED_ITEM")
    }

    // cropValues must hold at least nine floats, in the row-major 3x3 layout that
    // createUserSelectedGalleryItem writes.
    private fun restoreCropValues(
        cropValues: FloatArray,
        thenAndNowCropView: ThenAndNowCropView
    ) {
        val restoredMatrix = Matrix()
        restoredMatrix.setValues(cropValues)
        thenAndNowCropView.defaultCrop = restoredMatrix
    }

    // Each state becomes a single UI update. Idle changes nothing, and the two selection-validity
    // states only toggle the Next button.
    private fun render(state: State) {
        when (state) {
            is Idle -> Unit
            is RestoredSelectedThenNowItem -> renderRestoredSelectedThenNowItem(state)
            is RestoredSelectedItem -> renderRestoredSelectedItem(state)
            is SelectedThenItem -> renderSelectedThenItem(state)
            is SelectedNowItem -> renderSelectedNowItem(state)
            is InvalidSelection -> galleryFragmentListener.setNextButtonEnabled(false, this)
            is ValidSelection -> galleryFragmentListener.setNextButtonEnabled(true, this)
            is SavedItem -> renderSavedItem(state)
            is SelectedThenPane -> renderSelectedThenPane(state)
            is SelectedNowPane -> renderSelectedNowPane(state)
            is ImageCropped -> renderImageCropped(state)
            is Empty -> renderEmpty()
        }
    }

    // Unlike renderRestoredSelectedItem, this jumps straight to the item without a smooth scroll.
    private fun renderRestoredSelectedThenNowItem(state: RestoredSelectedThenNowItem) {
        galleryAdapter.notifyDataSetChanged()
        snapHelper.snapDown {
            scrollToItem(state.selectedItem, false)
        }
    }

    private fun renderRestoredSelectedItem(state: RestoredSelectedItem) {
        galleryAdapter.notifyDataSetChanged()
        snapHelper.snapDown {
            scrollToItem(state.selectedItem)
        }
    }

    // Clears any restored matrix, so a newly picked image does not inherit the previous crop.
    private fun renderSelectedThenItem(state: SelectedThenItem) {
        thenCropView.defaultCrop = null
        showSelectedItem(thenCropView, state.selectedItem)
    }

    private fun renderSelectedNowItem(state: SelectedNowItem) {
        nowCropView.defaultCrop = null
        showSelectedItem(nowCropView, state.selectedItem)
    }

    private fun showSelectedItem(cropView: ThenAndNowCropView, item: GalleryItem) {
        setPreview(cropView, item)
        galleryAdapter.notifyDataSetChanged()
        snapHelper.snapDown {
            scrollToItem(item)
        }
    }

    private fun setPreview(
        cropView: ThenAndNowCropView,
        galleryItem: GalleryItem
    ) {
        // Next stays disabled until onImageLoaded finds both views loaded.
        galleryFragmentListener.setNextButtonEnabled(false, this)
        cropView.mediaCropItem = MediaCropItem(galleryItem.mediaUri, galleryItem.isVideo, badgeImagePath)
    }

    private fun scrollToItem(item: GalleryItem, smoothScroll: Boolean = true) {
        val itemPosition = galleryAdapter.getItemPosition(item)
        // -1 means the adapter does not hold the item, for example when it is in another folder.
        // In that case the list does not move.
        if (itemPosition != -1) {
            if (smoothScroll) {
                galleryList.smoothScrollToPosition(itemPosition)
            } else {
                galleryList.scrollToPosition(itemPosition)
            }
        }
    }

    // Reached through the back path. It reports to selectionSaved, whereas a confirmed crop
    // reports to selectionConfirmed.
    private fun renderSavedItem(state: SavedItem) {
        val userSelectedThenNowGalleryItem =
            createUserSelectedThenNowGalleryItem(state.savedThenItem, state.savedNowItem, state.thenSelected)
        galleryFragmentListener.selectionSaved(
            Intent().putExtra(
                "arg_badge_name",
                badgeImagePath
            ).putExtra("GALLERY_USER_SELECTED_ITEM", userSelectedThenNowGalleryItem)
        )
    }

    private fun renderSelectedThenPane(state: SelectedThenPane) {
        setThenCropViewBorderEnabled(true)
        // When selectFolder returns false, RestoreSelectedItem is dispatched here, the same action
        // onItemsLoaded falls back to.
        if (!galleryFragmentListener.selectFolder(state.selectedFolder, this)) {
            viewModel.dispatch(Action.RestoreSelectedItem)
        }
        analytics.trackAction("connect:before_after_left")
    }

    // Exactly one border is shown at a time: true borders the then view, false borders the now
    // view.
    private fun setThenCropViewBorderEnabled(isVisible: Boolean) {
        thenCropView.setBorderEnabled(isVisible)
        nowCropView.setBorderEnabled(!isVisible)
    }

    private fun renderSelectedNowPane(state: SelectedNowPane) {
        setThenCropViewBorderEnabled(false)
        if (!galleryFragmentListener.selectFolder(state.selectedFolder, this)) {
            viewModel.dispatch(Action.RestoreSelectedItem)
        }
        analytics.trackAction("connect:before_after_right")
    }

    private fun renderImageCropped(state: State.ImageCropped) {
        val userSelectedThenNowGalleryItem = createUserSelectedThenNowGalleryItem(
            state.croppedThenItem,
            state.croppedNowItem, state.thenSelected
        )
        // This is the final result of the confirm flow. It uses the same Intent keys that
        // newInstance reads back.
        galleryFragmentListener.selectionConfirmed(
            Intent().putExtra(
                "arg_badge_name",
                badgeImagePath
            ).putExtra("GALLERY_USER_SELECTED_ITEM", userSelectedThenNowGalleryItem)
        )
    }

    private fun createUserSelectedThenNowGalleryItem(
        croppedThenItem: CroppedItem,
        croppedNowItem: CroppedItem,
        thenSelected: Boolean
    ): SelectedThenAndNowGalleryItem {

        // The matrices are read from the crop views at this moment, not from the state, so they
        // reflect the user's current pan and zoom.
        return SelectedThenAndNowGalleryItem(
            createUserSelectedGalleryItem(croppedThenItem, thenCropView),
            createUserSelectedGalleryItem(croppedNowItem, nowCropView),
            thenSelected
        )
    }

    private fun createUserSelectedGalleryItem(
        croppedItem: CroppedItem,
        thenAndNowCropView: ThenAndNowCropView
    ): SelectedGalleryItem {
        // A 3x3 Matrix gives nine floats, which restoreCropValues later feeds back through
        // Matrix.setValues.
        val matrix = thenAndNowCropView.getDisplayMatrix()
        val matrixValues = FloatArray(9)
        matrix.getValues(matrixValues)

        return SelectedGalleryItem(
            matrixValues,
            croppedItem.mediaPath,
            croppedItem.mediaUri,
            croppedItem.folderName
        )
    }

    // Replaces both views' media items and selects the then pane through onViewSelected, which
    // dispatches SelectThenPane. It then scrolls the list to the top and resets the bitmap helper.
    private fun renderEmpty() {
        thenCropView.mediaCropItem = MediaCropItem("")
        nowCropView.mediaCropItem = MediaCropItem("")
        onViewSelected(thenCropView)
        galleryAdapter.notifyDataSetChanged()
        galleryList.scrollToPosition(0)
        thenAndNowBitmapHelper.reset()
    }

    override fun onGalleryItemClick(filePath: String) {
        viewModel.dispatch(Action.SelectItem(filePath))
    }

    override fun onImageLoadingError() {
        galleryFragmentListener.setNextButtonEnabled(false, this)
        Toast.makeText(
            context,
            getString(R.string.community_gallery_error_loading_image),
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun onImageLoaded() {
        // Both views must report loaded. For example, if then is loaded and now is not, Next stays
        // disabled.
        galleryFragmentListener.setNextButtonEnabled(thenCropView.imageLoaded() && nowCropView.imageLoaded(), this)
    }

    override fun onImageCropped(view: View, image: Bitmap?) {
        // With a null image the helper gets no bitmap for that view; only a toast is shown.
        if (image == null) {
            Toast.makeText(
                context,
                R.string.community_image_save_error, Toast.LENGTH_SHORT
            ).show()
        } else {
            // Any view other than thenCropView is treated as the now pane.
            if (view == thenCropView) {
                thenAndNowBitmapHelper.setThenCroppedBitmap(image)
            } else {
                thenAndNowBitmapHelper.setNowCroppedBitmap(image)
            }
        }
    }

    override fun onViewSelected(view: View) {
        if (view == thenCropView) {
            viewModel.dispatch(Action.SelectThenPane)
        } else {
            viewModel.dispatch(Action.SelectNowPane)
        }
    }

    // Called by the bitmap helper with the path of the file it wrote; that path goes into the
    // CropImage action.
    override fun onThenNowBitmapCreated(filePath: String) {
        viewModel.dispatch(Action.CropImage(requireContext(), filePath))
    }

    override fun onGalleryLeft() {
        dispatchActivityAction(Action.Reset)
    }

    override fun onGalleryEntered() {
        dispatchActivityAction(Action.Enter)
    }

    // Back saves the current selection instead of confirming it; renderSavedItem then reports it
    // through selectionSaved.
    override fun onBackClick() {
        dispatchActivityAction(Action.SaveItem)
    }
}
