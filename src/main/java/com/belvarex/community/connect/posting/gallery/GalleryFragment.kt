/*
 * Drives a media picker backed by a gallery view model: it creates the model, renders each state
 * it emits and turns most states into the next action. After the host activity is attached and the
 * temp directory is cleared, the chain runs Load, then LoadFolders, then folder items, and finally
 * fills a four-column grid. Subclasses supply the camera and photos-only flags, the view model,
 * the preview view and how a confirmed selection is shown. Host callbacks that arrive before the
 * view model exists are held and dispatched after the next item load.
 */
package com.belvarex.community.connect.posting.gallery

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.squareup.picasso.Picasso
import com.belvarex.community.R
import com.belvarex.community.common.baseclasses.fragment.CommunityBaseFragment
import com.belvarex.community.connect.posting.gallery.adapters.GalleryAdapter
import com.belvarex.community.connect.posting.gallery.adapters.GalleryItemDecoration
import com.belvarex.community.connect.posting.gallery.data.model.GalleryItem
import com.belvarex.community.connect.posting.gallery.data.model.UserSelectedGalleryItem
import com.belvarex.community.connect.posting.gallery.helpers.BadgeImageCreator
import com.belvarex.community.connect.posting.gallery.scrolling.GalleryListOnTouchListener
import com.belvarex.community.connect.posting.gallery.scrolling.GallerySnapHelper
import com.belvarex.community.connect.posting.gallery.scrolling.PostTypeOnTouchListener
import com.belvarex.foundation.ui.util.UIUtil
import com.belvarex.foundation.ui.view.EmptyRecyclerView

abstract class GalleryFragment : CommunityBaseFragment(), GalleryActionBarListener, GalleryAdapter.GalleryItemClickListener {

    /**
     * Assigned in onAttach from the host, which must implement GalleryFragmentListener.
     */
    protected lateinit var galleryFragmentListener: GalleryFragmentListener

    /**
     * Stays null unless a badge name argument is present and the activity exists during onCreate.
     */
    protected var badgeImagePath: String? = null
        private set
    protected lateinit var viewModel: GalleryViewModel
        private set
    protected lateinit var galleryAdapter: GalleryAdapter
    protected lateinit var snapHelper: GallerySnapHelper
    /**
     * Holds actions in call order while viewModel is uninitialized and is emptied after each
     * LoadedItems render.
     */
    private val queuedActions = ArrayList<GalleryAction>()

    /**
     * Evaluated once on first access and 0 if there is no activity then; for example, 1080 px
     * gives 270 px grid cells.
     */
    protected val screenWidth by lazy {
        activity?.windowManager?.getScreenWidth() ?: 0
    }

    /**
     * getDir creates the app-private directory if it is missing; first read when ClearTempDir is
     * dispatched.
     */
    protected val internalTempDirectory by lazy {
        ContextWrapper(activity?.applicationContext).getDir("tempImagesDir", Context.MODE_PRIVATE)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getString("arg_badge_name")?.let { badgeName ->
                findBadgeImagePath(badgeName)
            }
        }
    }

    private fun findBadgeImagePath(badgeName: String) {
        activity?.let {
            badgeImagePath = BadgeImageCreator(badgeName, it).create()
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host without this interface fails fast here, before any view setup runs.
        if (context is GalleryFragmentListener) {
            galleryFragmentListener = context
        } else {
            throw ClassCastException("$context must implement interface GalleryFragmentListener")
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The model is created before observing so that the ClearedTempDir state produced by the
        // dispatch below reaches render.
        viewModel = createViewModel()
        observeViewModel()
        viewModel.dispatch(Action.ClearTempDir(internalTempDirectory))
        setupViews()
    }

    private fun setupViews() {
        setupGalleryList()
        // view!! relies on onCreateView having returned a view before onActivityCreated.
        val mediaPostBtn = view!!.findViewById<ImageView>(R.id.mediaPostBtn)
        mediaPostBtn.setOnClickListener {
            analytics.trackAction("connect:gallery_pane_single")
            galleryFragmentListener.selectMediaType()
        }
        val thenAndNowPostBtn = view!!.findViewById<ImageView>(R.id.thenAndNowPostBtn)
        thenAndNowPostBtn.setOnClickListener {
            analytics.trackAction("connect:gallery_pane_double")
            galleryFragmentListener.selectThenAndNowType()
        }
    }

    private fun setupGalleryList() {
        val galleryList = view!!.findViewById<EmptyRecyclerView>(R.id.galleryList)
        galleryList.layoutManager = GridLayoutManager(context, 4)
        // The decoration gets 1 dp, in pixels, and the same span count of 4 as the layout manager.
        galleryList.addItemDecoration(GalleryItemDecoration(UIUtil.convertDPToPixels(context, 1).toInt(), 4))
        // Disable item animations
        galleryList.itemAnimator = null
        galleryAdapter = GalleryAdapter(this, isCameraEnabled())
        // Each cell gets a quarter of the screen width.
        galleryAdapter.setImageSize(screenWidth / 4)
        galleryList.adapter = galleryAdapter
        setupScrolling()
    }

    private fun setupScrolling() {
        val galleryList = view!!.findViewById<EmptyRecyclerView>(R.id.galleryList)
        val topSpace = view!!.findViewById<Space>(R.id.topSpace)
        val postTypeLayout = view!!.findViewById<ConstraintLayout>(R.id.postTypeLayout)
        val bottomSpace = view!!.findViewById<Space>(R.id.bottomSpace)
        // Nested scrolling is turned off, and touches on the list and the post-type bar go to
        // listeners that share the snap helper.
        galleryList.isNestedScrollingEnabled = false
        snapHelper = GallerySnapHelper(galleryList, getPreviewLayout(), topSpace, postTypeLayout, bottomSpace)
        postTypeLayout.setOnTouchListener(PostTypeOnTouchListener(snapHelper))
        galleryList.setOnTouchListener(GalleryListOnTouchListener(snapHelper, postTypeLayout, galleryList, getPreviewLayout()))
    }

    private fun observeViewModel() {
        // Emissions that are not State are ignored.
        this.viewModel.observableState.observe(viewLifecycleOwner, Observer<GalleryState> { state ->
            (state as? State)?.let {
                render(it)
            }
        })
    }

    /**
     * Intermediate states only start the next step: ClearedTempDir dispatches Load, and Loaded or
     * Reloaded dispatches LoadFolders.
     */
    private fun render(state: State) = when (state) {
        is State.Idle -> Unit
        is State.ClearedTempDir -> viewModel.dispatch(Action.Load(isPhotosOnly()))
        is State.Loaded -> viewModel.dispatch(Action.LoadFolders)
        is State.LoadedFolders -> renderLoadedFolders(state)
        is State.LoadedItems -> renderLoadedItems(state)
        is State.Empty -> renderEmptyState()
        is State.ConfirmedSelection -> renderConfirmedSelection(state)
        is State.Reloaded -> viewModel.dispatch(Action.LoadFolders)
    }

    private fun renderLoadedFolders(state: State.LoadedFolders) {
        galleryFragmentListener.hideEmptyState()
        galleryFragmentListener.setFolders(state.folders,this)
        val storedFolder = getStoredFolder()
        // With no stored folder, the default item set is loaded; otherwise the host selects the
        // folder, and its Boolean result is ignored.
        if (storedFolder.isEmpty()) {
            viewModel.dispatch(Action.LoadFolderItems)
        } else {
            galleryFragmentListener.selectFolder(storedFolder, this)
        }
    }

    /**
     * Returns an empty string when there are no arguments, no parcelable or no folder name.
     */
    private fun getStoredFolder(): String {
        return arguments?.let {
            val userSelectedGalleryItem = it.getParcelable<UserSelectedGalleryItem>("GALLERY_USER_SELECTED_ITEM")
            userSelectedGalleryItem?.selectedFolderName
        } ?: ""
    }


    /**
     * The adapter is updated first, then thumbnails are prefetched, then the subclass hook runs,
     * and queued actions run last against the loaded list.
     */
    private fun renderLoadedItems(state: State.LoadedItems) {
        galleryAdapter.setItems(state.items)
        state.items.forEach {
            fetchThumbnail(it)
        }
        onItemsLoaded(state.items)
        executeQueuedActions()
    }

    private fun executeQueuedActions() {
        queuedActions.forEach { viewModel.dispatch(it) }
        queuedActions.clear()
    }

    private fun fetchThumbnail(it: GalleryItem) {
        val uri = Uri.parse(it.mediaUri)
        // The dimension resource is rounded to whole pixels and used for both sides of the
        // thumbnail.
        val dimension = Math.round(resources.getDimension(R.dimen.community_gallery_item_size))
        // A URI equal to Uri.EMPTY is skipped. RGB_565 uses two bytes per pixel.
        if (uri != Uri.EMPTY) {
            // Warm Picasso's cache with the resized thumbnail
            Picasso.with(baseActivity).load(uri).config(Bitmap.Config.RGB_565).resize(dimension, dimension).centerCrop().fetch()
        }
    }


    private fun renderEmptyState() {
        galleryFragmentListener.showEmptyState()
    }


    private fun renderConfirmedSelection(state: State.ConfirmedSelection) {
        renderConfirmedSelection(state.isVideo, state.isCaptured)
    }

    /**
     * These host callbacks go through dispatchActivityAction because they may come before
     * onActivityCreated.
     */
    override fun onFolderChange(folderName: String) {
        dispatchActivityAction(Action.SelectFolder(folderName))
    }

    override fun onGalleryFolderSelected() {
        dispatchActivityAction(Action.LoadAllItems)
    }

    override fun onMediaCaptured(mediaDirectory: String) {
        dispatchActivityAction(Action.Reload(mediaDirectory))
    }

    override fun onNextClick() {
        dispatchActivityAction(Action.ConfirmSelection)
    }

    /**
     * Opening the camera goes straight to the host and does not involve the view model.
     */
    override fun onCameraItemClick() {
        galleryFragmentListener.openCamera()
    }

    /**
     * Read once, when the adapter is built.
     */
    protected abstract fun isCameraEnabled(): Boolean

    /**
     * Read when ClearedTempDir is rendered to choose what Load fetches.
     */
    protected abstract fun isPhotosOnly(): Boolean
    /**
     * Called after the adapter has the items and before queued actions are dispatched.
     */
    protected abstract fun onItemsLoaded(items: List<GalleryItem>)
    /**
     * Called once in onActivityCreated.
     */
    protected abstract fun createViewModel(): GalleryViewModel
    /**
     * Called twice during scroll setup, once for the snap helper and once for the list touch
     * listener.
     */
    protected abstract fun getPreviewLayout(): View
    protected abstract fun renderConfirmedSelection(isVideo: Boolean, isCaptured: Boolean)


    // Actions dispatched before the view model exists are queued until items are loaded
    protected fun dispatchActivityAction(action: GalleryAction) {
        // Once onActivityCreated has assigned viewModel, actions are dispatched immediately.
        if (this::viewModel.isInitialized) {
            viewModel.dispatch(action)
        } else {
            queuedActions.add(action)
        }
    }
}

private fun WindowManager.getScreenWidth(): Int {
    val displaymetrics = DisplayMetrics()
    // If defaultDisplay is null, the metrics stay at their defaults and the width returned is 0.
    defaultDisplay?.getMetrics(displaymetrics)
    return displaymetrics.widthPixels
}
