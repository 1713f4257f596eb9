/*
 * Runs the post-composition screen as a one-way loop: taps, text edits and back presses become
 * Actions sent to SharePostViewModel, and each State it emits is drawn by a matching render
 * method. The host activity must implement SharePostActionListener and SharePostSubmittedListener,
 * and it receives the add-media, change-media, discard, first-post and submitted callbacks. The
 * view model is built in onCreate, while view wiring and the first Load dispatch wait for
 * onActivityCreated, when the layout exists. Several render methods dispatch further Actions
 * (LoadVideoPost, ChangeMedia, Clear, Load), so one State can lead straight into the next.
 */
package com.belvarex.community.connect.posting.sharepost

import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.belvarex.community.R
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.common.baseclasses.fragment.CommunityBaseFragment
import com.belvarex.postmanager.helpers.ImageHelper
import com.belvarex.community.common.helpers.network.ConnectivityUtil
import com.belvarex.postmanager.helpers.VideoHelper
import com.belvarex.community.connect.posting.SharePostActionListener
import com.belvarex.community.connect.posting.SharePostActivity
import com.belvarex.community.connect.posting.SharePostSubmittedListener
import com.belvarex.community.connect.posting.sharepost.di.SharePostViewModelFactory
import com.belvarex.community.studio.videoplayer.extensions.setSize
import com.belvarex.foundation.model.PendingSnackbar
import com.belvarex.foundation.ui.activity.showSnackbar
import com.belvarex.foundation.ui.fragment.LoadingFragment
import com.belvarex.foundation.ui.util.SimpleTextWatcher
import com.belvarex.foundation.ui.util.UIUtil
import com.belvarex.foundation.util.EnvUtil
import java.io.File

/**
 * Implementing OnBackPressListener sends back presses to the view model instead of letting the
 * host close the screen directly.
 */
class SharePostFragment : CommunityBaseFragment(), SharePostActivity.OnBackPressListener {

    /**
     * Set by renderLoading and dismissed by the submitted, first-post, post-failed and banned-word
     * renders; stays null until the first Loading state, and a second Loading replaces the
     * reference without dismissing the earlier spinner.
     */
    private var loadingFragment: LoadingFragment? = null
    lateinit var viewModel: SharePostViewModel
    private lateinit var sharePostActionListener: SharePostActionListener
    private lateinit var sharePostSubmittedListener: SharePostSubmittedListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same view model and its post state survive configuration
        // changes.
        viewModel = ViewModelProvider(this, createViewModelFactory()).get(SharePostViewModel::class.java)
    }

    /**
     * requireContext is safe to call in onCreate because onAttach has already run; it throws if
     * the fragment is detached.
     */
    private fun createViewModelFactory(): SharePostViewModelFactory = CommunitySingleton.getComponent(requireContext())
            .connectComponent()
            .sharePostComponent()
            .viewModelFactory()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.share_post_fragment_layout, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast when the host lacks the interface, so later listener calls never hit an
        // uninitialized lateinit.
        sharePostActionListener = context as? SharePostActionListener
                ?: throw ClassCastException("$context must implement interface SharePostActionListener")

        sharePostSubmittedListener = context as? SharePostSubmittedListener
                ?: throw ClassCastException("$context must implement interface SharePostSubmittedListener")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        activity?.setTitle(getString(R.string.community_create_post_title))

        observeViewModel()

        // Attached after the state observer is registered and before Load is dispatched; it gets
        // the fragment arguments and child fragment manager as well as the three views.
        SuggestionsHelper(requireContext()).attach(
                postText = requireView().findViewById(R.id.postText),
                suggestionsContainer = requireView().findViewById(R.id.suggestionsContainer),
                optionsContainer = requireView().findViewById(R.id.optionsContainer),
                arguments = this.arguments,
                childFragmentManager = childFragmentManager)

        // Sent last so the observer from observeViewModel is already listening when the loaded
        // state comes back.
        viewModel.dispatch(Action.Load)
    }

    /**
     * The same hint string fills both the visible text and the accessibility description.
     */
    private fun setUpVideoTimerHint(timerHint: String) {
        val videoLengthHintView = requireView().findViewById<TextView>(R.id.videoLengthHint)
        videoLengthHintView.contentDescription = getString(R.string.community_share_video_length_content_description, timerHint)
        videoLengthHintView.text = timerHint
        videoLengthHintView.visibility = View.VISIBLE
    }

    private fun observeViewModel() {
        // Uses the fragment itself as lifecycle owner; null emissions are skipped.
        viewModel.observableState.observe(this, Observer {
            it?.let { render(it) }
        })

        // Connectivity is checked at tap time; with no network nothing reaches the view model and
        // an alert is shown instead.
        requireView().findViewById<Button>(R.id.submitPostButton).setOnClickListener {
            if (EnvUtil.hasConnectivity(context)) {
                // A missing key or null value yields false.
                val ignoreFirstPost = arguments?.get("ignore_first_post") as Boolean? ?: false
                viewModel.dispatch(Action.Submit(ConnectivityUtil.hasSlowConnection(context), ignoreFirstPost))
            } else {
                showNoConnection()
            }
        }

        requireView().findViewById<LinearLayout>(R.id.photoOptionContainer).setOnClickListener {
            viewModel.dispatch(Action.SetMedia)
        }

        // Only afterTextChanged does work, sending the whole current text on every edit. setText
        // in showLoadedPost also fires this watcher, so loading a post dispatches SetText with its
        // text.
        requireView().findViewById<EditText>(R.id.postText).addTextChangedListener(object : SimpleTextWatcher() {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
                super.beforeTextChanged(charSequence, start, count, after)
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                super.onTextChanged(charSequence, start, before, count)
            }

            override fun afterTextChanged(editable: Editable) {
                viewModel.dispatch(Action.SetText(editable.toString()))
            }
        })
    }

    fun showNoConnection() {
        UIUtil.alert(
                context,
                getString(R.string.community_dialog_default_title),
                getText(R.string.community_no_connection_error))

        // Re-enables submit after the alert so the user can retry once the network returns.
        requireView().findViewById<Button>(R.id.submitPostButton).isEnabled = true
    }

    private fun render(state: State) {
        // Idle, PostMediaSettable and CheckDiscard draw nothing; every other State maps to one
        // render method.
        when (state) {
            is State.Idle, State.PostMediaSettable, State.CheckDiscard -> {
                // No-op
            }
            is State.Loading -> renderLoading()
            is State.LoadedPostTemplate -> renderLoadedPostTemplate(state.sharePost)
            is State.LoadedVideoPost -> renderLoadedVideoPost(state.sharePost)
            is State.LoadedImagePost -> renderLoadedImagePost(state.sharePost)
            is State.LoadedEmptyPost -> renderEmptyPost()
            is State.InvalidMediaPost -> renderInvalidMediaPost()
            is State.SetPostMedia -> renderSetMedia()
            is State.ChangePostMedia -> renderChangeMedia()
            is State.PostSubmittable -> renderSubmittable()
            is State.SubmittedPost -> renderSubmitted(state.sharePost)
            is State.FirstPost -> renderFirstPost()
            is State.PostDiscardable -> renderDiscardable()
            is State.DiscardedPost -> renderDiscarded()
            is State.BackToChangePostMedia -> renderBackToChangeMedia()
            is State.PostFailedError -> renderPostFailedError()
            is State.BannedWordError -> renderBannedWordError()
            is State.Error -> renderError()
        }
    }

    private fun renderLoading() {
        loadingFragment = UIUtil.showLoadingFragment(activity)
    }

    /**
     * A template has no media yet, so the preview is hidden and the media option reads as add
     * photo or video.
     */
    private fun renderLoadedPostTemplate(sharePost: SharePost) {
        showLoadedPost(sharePost)

        requireView().findViewById<ImageView>(R.id.postImage).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.mediaOptionText).setText(R.string.community_add_photo_video)
    }

    /**
     * Shared by all three loaded states: enables submit, sets the privacy note, then fills the
     * text field.
     */
    private fun showLoadedPost(sharePost: SharePost) {
        requireView().findViewById<Button>(R.id.submitPostButton).isEnabled = true
        setPrivacyNoteText(sharePost.postPrivacy)
        requireView().findViewById<EditText>(R.id.postText).setText(sharePost.text)
    }

    private fun setPrivacyNoteText(postPrivacy: PostPrivacy) {
        // GROUP and PRIVATE get their own notes; any other privacy value falls back to the default
        // new-post note.
        when (postPrivacy) {
            PostPrivacy.GROUP -> requireView().findViewById<TextView>(R.id.privacyNote).setText(R.string.community_group_post_privacy_note)
            PostPrivacy.PRIVATE -> requireView().findViewById<TextView>(R.id.privacyNote).setText(R.string.community_new_post_privacy_note_private)
            else -> requireView().findViewById<TextView>(R.id.privacyNote).setText(R.string.community_new_post_privacy_note)
        }
    }

    private fun renderLoadedVideoPost(sharePost: SharePost) {
        // LoadVideoPost is dispatched before anything is drawn, so the view model hears about the
        // video first.
        viewModel.dispatch(Action.LoadVideoPost)
        showLoadedPost(sharePost)

        requireView().findViewById<ImageView>(R.id.postImage).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.postImage).contentDescription = getString(R.string.community_share_video_content_description)

        setupPhotoOptionsContainer()

        // A null tempMedia or a null thumbnail both lead to the corrupted-file path; the duration
        // hint and slow-connection warning appear only when a thumbnail exists.
        sharePost.tempMedia?.getMediaThumbnail()?.let { mediaThumbnail ->
            setPreviewImage(mediaThumbnail)
            sharePost.tempMedia.getMediaLength()?.let { setUpVideoTimerHint(it) }
            showSlowConnectionWarningIfNeeded()
        } ?: run {
            corruptedFileProcessing()
        }
    }

    // Hides the photo option container and grows the text field by its height
    private fun setupPhotoOptionsContainer() {
        val photoOptionContainer = requireView().findViewById<LinearLayout>(R.id.photoOptionContainer)
        // The visibility guard makes a second call a no-op, so the text field grows by the
        // container height at most once.
        if (photoOptionContainer.visibility == View.VISIBLE) {
            // The resize is posted, so it runs after the container is set to GONE below and reads
            // both measured heights at that later time.
            requireView().findViewById<EditText>(R.id.postText).post {
                requireView().findViewById<EditText>(R.id.postText).setSize(
                    height = requireView().findViewById<EditText>(R.id.postText).measuredHeight + requireView().findViewById<LinearLayout>(R.id.photoOptionContainer).measuredHeight
                )
            }
            requireView().findViewById<LinearLayout>(R.id.photoOptionContainer).visibility = View.GONE
        }
    }

    private fun renderLoadedImagePost(sharePost: SharePost) {
        showLoadedPost(sharePost)

        requireView().findViewById<ImageView>(R.id.postImage).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.postImage).contentDescription = getString(R.string.community_share_image_content_description)

        setupPhotoOptionsContainer()

        // An empty path is treated as corrupted without trying to decode it.
        if (sharePost.mediaUrl.isEmpty()) {
            corruptedFileProcessing()
        } else {
            val bitmap = BitmapFactory.decodeFile(sharePost.mediaUrl)
            // decodeFile returns null for an unreadable or undecodable file; a null bitmap or a
            // detached fragment both fall through to corruptedFileProcessing.
            context?.takeIf { bitmap != null }?.apply {
                val scaledBitmap = ImageHelper.getScaledImageThumbnail(this, bitmap)
                setPreviewImage(getRoundedDrawable(scaledBitmap))
            } ?: corruptedFileProcessing()
        }
    }

    /**
     * Passing null clears the image but leaves the view visible.
     */
    private fun setPreviewImage(drawable: Drawable?) {
        with(requireView().findViewById<ImageView>(R.id.postImage)) {
            setImageDrawable(drawable)
            visibility = View.VISIBLE
        }
    }

    private fun getRoundedDrawable(scaledBitmap: Bitmap): Drawable {
            return RoundedBitmapDrawableFactory.create(resources, scaledBitmap).apply {
                // Corner radius is 10 dp converted for the screen density, e.g. 30 px at a density
                // of 3.
                cornerRadius = UIUtil.convertDPToPixels(context, 10).toFloat()
            }
    }

    private fun showSlowConnectionWarningIfNeeded() {
        if (ConnectivityUtil.hasSlowConnection(context)) {
            val message = arrayOf<CharSequence>(getString(R.string.community_slow_connection_alert))
            // 10000 ms keeps the warning on screen for ten seconds; the page-name tracking fires
            // only when the warning is shown.
            val snackbar = PendingSnackbar.PendingSnackbarBuilder(*message).setDuration(10000).build()
            abstractAnalytics.trackPageName("connect:alert_weakwifi")
            activity?.showSnackbar(snackbar)
        }
    }

    /**
     * Clears the preview, tells the user with a short toast, then dispatches Clear so the view
     * model drops the media.
     */
    private fun corruptedFileProcessing() {
        setPreviewImage(null)
        Toast.makeText(context, getString(R.string.community_error_corrupted_file), Toast.LENGTH_SHORT).show()
        viewModel.dispatch(Action.Clear)
    }

    private fun renderEmptyPost() {
        // Empty posts can't be submitted; a later Submittable state re-enables the button.
        requireView().findViewById<Button>(R.id.submitPostButton).isEnabled = false
    }

    private fun renderInvalidMediaPost() {
        corruptedFileProcessing()
    }

    private fun renderSetMedia() {
        // The host opens the media picker; the add-media event is tracked afterwards.
        sharePostActionListener.onAddMedia()
        abstractAnalytics.trackAction("connect:post_add_video_photo")
    }

    private fun renderChangeMedia() {
        // The host is notified before ChangeMedia is dispatched with the current context.
        sharePostActionListener.onChangeMedia()
        viewModel.dispatch(Action.ChangeMedia(requireContext()))
    }

    private fun renderSubmitted(sharePost: SharePost) {
        // Order matters: the spinner closes, the keyboard hides and submit is disabled so a second
        // tap can't resubmit, then the host is told and analytics run last.
        loadingFragment?.dismissAllowingStateLoss()
        hideKeyboard()
        requireView().findViewById<Button>(R.id.submitPostButton).isEnabled = false
        sharePostSubmittedListener.onSubmitted(true)
        trackPostSubmission(sharePost.type.toString(), sharePost.groupId)
        trackSelectedMediaLength(sharePost.mediaUrl)
    }

    /**
     * Payload holds post_type, the text length at submit time, badge_type when a badge is present,
     * and connect_group_id only for non-null groups.
     */
    private fun trackPostSubmission(postType: String, groupId: String?) {
        mutableMapOf<String, Any>(
            "post_type" to postType,
            "character_length" to requireView().findViewById<EditText>(R.id.postText).length()
        ).apply {
            putAll(getBadgeNameParams())
            if (groupId != null) {
                put("connect_group_id", groupId)
            }
        }.let { data ->
            abstractAnalytics.trackAction("connect:post", data)
        }
    }

    /**
     * Returns badge_type only when the arg_badge_name extra is a non-empty path to an existing
     * file with a non-blank name; the value is that file's name, e.g. a path ending in gold.png
     * gives gold.png. Otherwise the map is empty.
     */
    private fun getBadgeNameParams(): Map<String, String> {
        activity?.intent?.getStringExtra("arg_badge_name")?.let {
            if (it.isNotEmpty()) {
                val image = File(it)
                if (image.exists() && image.name.isNotBlank()) {
                    return mapOf("badge_type" to image.name)
                }
            }
        }
        return emptyMap()
    }

    /**
     * Called for every submitted post, whatever its type, with mediaUrl parsed as a Uri; the
     * duration from VideoHelper is divided by 1000 and sent as a string.
     */
    private fun trackSelectedMediaLength(videoUri: String) {
        val seconds = VideoHelper.getVideoDuration(context, Uri.parse(videoUri)) / 1000

        abstractAnalytics.trackAction(
            "connect:postvideolength",
            "seconds",
            seconds.toString()
        )
    }

    /**
     * Hides the soft keyboard tied to the text field's window.
     */
    private fun hideKeyboard() {
        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(requireView().findViewById<EditText>(R.id
                .postText).windowToken, 0)
    }

    private fun renderFirstPost() {
        // The spinner closes, the host handles the first-post step, then Load is sent again to
        // redraw the form.
        loadingFragment?.dismissAllowingStateLoss()
        sharePostActionListener.onFirstPost()
        viewModel.dispatch(Action.Load)
    }

    private fun renderSubmittable() {
        requireView().findViewById<Button>(R.id.submitPostButton).isEnabled = true
    }

    private fun renderDiscardable() {
        // The title is empty; only the positive discard button dispatches Discard, and cancel just
        // closes the dialog.
        UIUtil.confirm(context,
                getString(R.string.community_discard_post_message),
                "",
                getString(R.string.community_discard),
                getString(R.string.cancel),
                DialogInterface.OnClickListener { di: DialogInterface, i: Int ->
                    viewModel.dispatch(Action.Discard)
                })
    }

    override fun onBackPressed() {
        // The state the view model emits in response decides whether a discard prompt, a discard
        // or a return to media selection follows.
        viewModel.dispatch(Action.Back)
    }

    private fun renderDiscarded() {
        abstractAnalytics.trackAction("connect:discarded_posting_flow")
        sharePostActionListener.onDiscarded()
    }

    private fun renderBackToChangeMedia() {
        // Tracks the back press with its screen name, then reuses the normal change-media path.
        abstractAnalytics.trackAction("connect:post_flow_back_button", hashMapOf<String, Any>("screen" to "gallery:share_screen"))
        renderChangeMedia()
    }

    private fun renderPostFailedError() {
        // Post-failed and banned-word errors close the spinner, disable submit and show an alert,
        // while the generic Error state only disables submit.
        loadingFragment?.dismissAllowingStateLoss()
        showErrorState()
        UIUtil.alert(activity, getText(R.string.upload_failed))
    }

    private fun renderBannedWordError() {
        loadingFragment?.dismissAllowingStateLoss()
        showErrorState()
        UIUtil.alert(activity, getText(R.string.connect_bad_post_error))
    }

    private fun renderError() {
        showErrorState()
    }

    private fun showErrorState() {
        requireView().findViewById<Button>(R.id.submitPostButton).isEnabled = false
    }

    companion object {
        /**
         * The bundle is the source of ignore_first_post at submit time and is also passed to
         * SuggestionsHelper.
         */
        fun newInstance(arguments: Bundle?): SharePostFragment {
            val fragment = SharePostFragment()
            fragment.arguments = arguments
            return fragment
        }
    }
}
