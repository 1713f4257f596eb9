/*
 * Lets the user edit a post that the shared upload manager's current provider already holds. It
 * shows the post's text, an image or video preview with the video length, and optional pin and
 * scheduled-time rows. Each change to the text, the pin toggle or the scheduled time re-checks
 * whether the save button should be enabled. Saving writes the edits into the post, replaces the
 * upload provider with one built from that post, observes its status and starts the upload in a
 * coroutine. On completion the post is returned as the activity result; on failure save is
 * re-enabled and an alert is shown.
 */
package com.belvarex.community.connect.post

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sydalio.android.`$InternalALPlugin`
import com.squareup.picasso.Picasso
import com.belvarex.community.R
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.common.baseclasses.activity.CommunityBaseActivity
import com.belvarex.community.common.customcontrols.imageviews.roundedimageview.RoundedTransformationBuilder
import com.belvarex.community.common.extensions.alert
import com.belvarex.community.connect.analytics.ConnectAnalytics
import com.belvarex.community.connect.posting.createpost.ui.OptionsItem.PinPost
import com.belvarex.community.connect.posting.createpost.ui.OptionsItem.SetDateTime
import com.belvarex.community.groups.common.extensions.lockCollapsibleToolbar
import com.belvarex.community.post.data.extensions.fromMillis
import com.belvarex.community.post.data.extensions.toMillis
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.user.manager.CommunityUserManager
import com.belvarex.foundation.ui.fragment.LoadingFragment
import com.belvarex.foundation.ui.util.SimpleTextWatcher
import com.belvarex.foundation.ui.util.confirm
import com.belvarex.foundation.ui.util.convertDPToPixels
import com.belvarex.foundation.ui.util.hideKeyboard
import com.belvarex.foundation.ui.util.showLoadingFragment
import com.belvarex.foundation_util.getContext
import com.belvarex.foundation_util.startActivityForResult
import com.belvarex.postmanager.PostUploadFactory
import com.belvarex.postmanager.PostUploadManager
import com.belvarex.postmanager.PostUploadStatus
import com.belvarex.postmanager.helpers.VideoHelper
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.joda.time.DateTime

/**
 * Implements the pin and date-time row listeners so that toggling or picking a value reaches
 * updateSubmit.
 */
class EditPostActivity : CommunityBaseActivity(),
    PinPost.Listener,
    SetDateTime.Listener {

    private val postContent: EditText by lazy { findViewById<EditText>(R.id.post_content) }

    /**
     * The action bar layout is inflated into the toolbar on the first read of this property, which
     * also yields the save button.
     */
    private val submit: Button by lazy {
        LayoutInflater.from(this)
            .inflate(R.layout.edit_post_action_bar, toolbar, true)
            .findViewById<Button>(R.id.saveButton)
    }

    private val postImage: ImageView by lazy { findViewById<ImageView>(R.id.post_image) }
    private val videoDuration: TextView by lazy { findViewById<TextView>(R.id.video_length_hint) }
    private val optionsList: RecyclerView by lazy { findViewById<RecyclerView>(R.id.options_list) }
    private val mediaPlayer: MediaPlayer by lazy { MediaPlayer() }

    private val optionsAdapter = GroupAdapter<GroupieViewHolder>()
    /**
     * Created lazily and added to the adapter only by renderPostOptions, and only when pinning is
     * allowed.
     */
    private val pinPostOption by lazy { PinPost(this, false) }
    private val setDateTimeOption by lazy { SetDateTime(this, true) }

    /**
     * Evaluated once and falls back to an empty Post() when there is no provider. All edits are
     * written into this same instance, which is also sent back as the result.
     */
    private val post by lazy {
        postUploadManager.postUploadProvider?.currentPost ?: Post()
    }

    /**
     * Both conditions are needed, so an unscheduled post never offers pinning even if the caller
     * passed true; the extra defaults to false.
     */
    private val isPinPostAllowed by lazy {
        intent.getBooleanExtra(PIN_POST_ALLOWED, false) && post.isScheduled
    }

    private var loadingFragment: LoadingFragment? = null

    @Inject
    lateinit var postUploadFactory: PostUploadFactory

    @Inject
    lateinit var postUploadManager: PostUploadManager

    @Inject
    lateinit var communityUserManager: CommunityUserManager

    /**
     * Every status first dismisses the loading dialog. A completed upload finishes with a result,
     * each of the three failure kinds re-enables save and shows its own message, and any other
     * status is ignored.
     */
    private val postUploadStatusListener = Observer<PostUploadStatus> {
        dismissLoadingFragment()
        when (it) {
            is PostUploadStatus.PostCompleted -> {
                onPostComplete()
            }
            is PostUploadStatus.PostFailed -> {
                onPostError()
                alert(getText(R.string.upload_failed), false)
            }
            is PostUploadStatus.BannedWord -> {
                onPostError()
                alert(getText(R.string.connect_bad_post_error), false)
            }
            is PostUploadStatus.CharacterLimit -> {
                onPostError()
                alert(getText(R.string.post_character_limit_error_message), false)
            }
            else -> Unit
        }
    }

    /**
     * The order matters: save is disabled before the upload starts, and the edits are copied into
     * post before the new provider is built from it. The observer is registered before startUpload
     * is called.
     */
    private val submitOnClickListener = View.OnClickListener {
        showLoadingFragment()
        ConnectAnalytics.trackAction(appComponent.analytics(), "connect:post_edit")
        submit.isEnabled = false
        updatePostContent()
        postUploadManager.postUploadProvider = postUploadFactory.createPostUploadManager(post)
        postUploadManager.addObserver(postUploadStatusListener)
        lifecycleScope.launch {
            // Runs in lifecycleScope, so the coroutine is cancelled if the activity is destroyed.
            postUploadManager.postUploadProvider?.startUpload(true)
        }
    }

    private val isPostContentChanged: () -> Boolean = {
        post.content != postContent.text.toString()
    }

    /**
     * The stored pin state is a non-empty pinnedBy. Example: pinnedBy is set and the box is
     * unchecked, so true != false and this counts as a change; it is always false when pinning
     * isn't allowed.
     */
    private val isPostPinnedChanged: () -> Boolean = {
        isPinPostAllowed && (!post.pinnedBy.isNullOrEmpty() != pinPostOption.isChecked)
    }

    private val isPostScheduledChanged: () -> Boolean = {
        if (post.isScheduled) {
            // A null on exactly one side counts as a change; two nulls count as no change.
            post.date?.toMillis() != setDateTimeOption.getScheduledDateTime()
        } else {
            false
        }
    }

    override fun onScheduledTimeItemViewClicked() {
        postContent.hideKeyboard()
    }

    override fun onScheduledTimeSelected(scheduledDate: DateTime?) {
        updateSubmit()
    }

    override fun onTogglePinPost(isChecked: Boolean) {
        updateSubmit()
    }

    /**
     * Injection must come before initViews, because reading post touches the injected
     * postUploadManager.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.edit_post_activity)
        CommunitySingleton.getComponent(this).inject(this)
        initViews()
    }

    /**
     * Consumes every item by returning true; Home goes through onBackPressed so the discard prompt
     * still applies.
     */
    @SuppressLint("MissingSuperCall")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return true
    }

    override fun onBackPressed() {
        // An enabled save button means there are valid, unsaved edits, so leaving asks for
        // confirmation. Choosing discard calls super directly and does not prompt again.
        if (submit.isEnabled) {
            confirm(
                `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.discard_post_changes),
                "",
                `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.community_discard),
                `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.cancel),
                DialogInterface.OnClickListener { _: DialogInterface?, _: Int -> super.onBackPressed() }
            )
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        releasePlayer()
    }

    override fun finish() {
        // After this, reading postUploadProvider?.currentPost gives null, whichever way the screen
        // closed.
        postUploadManager.postUploadProvider = null
        super.finish()
        overridePendingTransition(R.anim.stay, R.anim.slide_out_bottom)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        `$InternalALPlugin`.onCreateView(name, context, attrs);
        return super.onCreateView(name, context, attrs);
    }

    override fun setupToolbar() {
        super.setupToolbar()
        // This is the first read of submit here, which adds the button to the toolbar; it stays
        // disabled until an edit makes updateSubmit enable it.
        submit.setOnClickListener(submitOnClickListener)
        submit.isEnabled = false
        toolbar.setContentInsetsAbsolute(0, 0)
        `$InternalALPlugin`.setActionBar(this, toolbar);
        lockCollapsibleToolbar(this)
    }

    private fun initViews() {
        // A post without a uuid gets a blank, disabled editor with no options and no text watcher.
        // Post types not listed render no content but still get options.
        if (post.isNoUuidPost()) {
            renderErrorLoadingPost()
        } else {
            when (post.type) {
                Post.Type.VIDEO, Post.Type.USER_VIDEO -> {
                    renderVideoPost(post)
                }
                Post.Type.TEXT -> {
                    renderPostContent(post)
                }
                Post.Type.PHOTO, Post.Type.BEFORE_AFTER -> {
                    renderPhotoPost(post)
                }
                else -> {
                }
            }
            // Attached after the text is rendered, so the initial setText does not call
            // updateSubmit.
            postContent.addTextChangedListener(object : SimpleTextWatcher() {
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    updateSubmit()
                }
            })
            renderPostOptions(post)
        }
    }

    private fun renderErrorLoadingPost() {
        postContent.setText("")
        postContent.isEnabled = false
        postImage.visibility = View.GONE
        videoDuration.visibility = View.GONE
        submit.isEnabled = false
    }

    /**
     * A null uri leaves the view visible but untouched, and Uri.EMPTY shows the placeholder
     * directly. Any other uri loads through Picasso with 10dp rounded corners, using the
     * placeholder while loading and on error.
     */
    private fun renderImagePreview(previewImageUri: Uri?) {
        postImage.visibility = View.VISIBLE
        previewImageUri?.let {
            if (it == Uri.EMPTY) {
                postImage.setImageResource(R.drawable.post_image_placeholder_square)
            } else {
                Picasso.get()
                    .load(it)
                    .placeholder(R.drawable.post_image_placeholder_square)
                    .error(R.drawable.post_image_placeholder_square)
                    .transform(
                        RoundedTransformationBuilder()
                            .cornerRadius(this.convertDPToPixels(10f)).build()
                    ).into(postImage)
            }
        }
    }

    private fun renderPhotoPost(post: Post) {
        renderPostContent(post)
        // A missing media url gives a null uri, so no image is set.
        val imageUri = post.media?.url?.let { Uri.parse(it) }
        renderImagePreview(imageUri)
        videoDuration.visibility = View.GONE
    }

    /**
     * Hides both media views; the photo and video renderers show them again after calling this.
     * When the text is non-empty, focus goes to the editor and the cursor is placed at the end.
     */
    private fun renderPostContent(post: Post) {
        postContent.setText(post.content)
        postImage.visibility = View.GONE
        videoDuration.visibility = View.GONE
        if (postContent.text.isNotEmpty()) {
            postContent.requestFocus()
            postContent.setSelection(postContent.text.length)
        }
    }

    private fun renderPostOptions(post: Post) {
        optionsList.layoutManager = LinearLayoutManager(this)
        optionsList.adapter = optionsAdapter
        // Adds a decoration each time it runs; it runs only once, from initViews.
        optionsList.addItemDecoration(PostOptionsItemDecoration())
        // The pin row is added before the schedule row, which sets their order in the list. The
        // checkbox starts as whether pinnedBy is non-empty.
        if (isPinPostAllowed) {
            optionsAdapter.add(pinPostOption)
            pinPostOption.isChecked = !post.pinnedBy.isNullOrEmpty()
        }
        if (post.isScheduled) {
            optionsAdapter.add(setDateTimeOption)
            post.date?.let {
                setDateTimeOption.setDateTime(DateTime(it.toMillis()))
            }
        }
    }

    private fun renderVideoPost(post: Post) {
        renderPostContent(post)
        val imageUri = post.media?.url?.let { Uri.parse(it) }
        renderImagePreview(imageUri)
        renderVideoLength(post.videoManifests?.duration)
    }

    private fun renderVideoLength(duration: Int?) {
        // The duration is treated as seconds: 90 becomes 90000 ms, and null becomes 0.
        val milliseconds: Long = duration?.let {
            duration * 1000L
        } ?: 0

        videoDuration.text = VideoHelper.getVideoLength(milliseconds)
        videoDuration.visibility = View.VISIBLE
    }

    private fun releasePlayer() {
        mediaPlayer.release()
    }

    /**
     * Removing the observer stops later statuses from reaching this screen, and re-enabling save
     * allows a retry.
     */
    private fun onPostError() {
        postUploadManager.removeObserver(postUploadStatusListener)
        submit.isEnabled = true
        dismissLoadingFragment()
    }

    private fun onPostComplete() {
        postUploadManager.removeObserver(postUploadStatusListener)
        Intent().apply {
            // The caller receives the edited post under POST_EXTRA with RESULT_OK.
            putExtra(POST_EXTRA, post)
            setResult(Activity.RESULT_OK, this)
        }
        finish()
    }

    private fun updatePostContent() {
        post.content = postContent.text.toString()
        // The date changes only for scheduled posts whose selection differs. A null selection sets
        // the date to null through the safe call.
        if (post.isScheduled && isPostScheduledChanged()) {
            post.date = setDateTimeOption.getScheduledDateTime()?.fromMillis()
        }
        if (isPinPostAllowed) {
            if (pinPostOption.isChecked) {
                // Set to the current user's uuid, which is null if there is no community user.
                post.pinnedBy = communityUserManager.getCommunityUser()?.uuid
            } else {
                post.pinnedBy = null
            }
        }
    }

    private fun dismissLoadingFragment() {
        loadingFragment?.dismiss()
        loadingFragment = null
    }

    private fun showLoadingFragment() {
        loadingFragment = supportFragmentManager.showLoadingFragment()
    }

    private fun updateSubmit() {
        // Example: a text post whose text is cleared stays disabled whatever else changed. A photo
        // post with the same text but a toggled pin is enabled.
        submit.isEnabled = checkTextPostNoEmpty(post) &&
            (isPostContentChanged.invoke() || isPostScheduledChanged.invoke() || isPostPinnedChanged.invoke())
    }

    private fun checkTextPostNoEmpty(post: Post): Boolean {
        return when (post.type) {
            Post.Type.TEXT -> {
                postContent.text.isNotEmpty()
            }
            else -> true
        }
    }

    companion object {

        private const val POST_VIDEO_LENGTH = "edit_post_post_video_length"
        private const val PIN_POST_ALLOWED = "pin_post_allowed"
        private const val POST_EXTRA = "post_extra"

        /**
         * Launches for a result with request code 1001. The slide-in animation is applied to an
         * Activity owner or to a Fragment's host activity; other owners get no transition.
         */
        fun startActivity(owner: LifecycleOwner, videoDuration: Long? = null, pinPostAllowed: Boolean = false) {
            owner.startActivityForResult(
                newIntent(owner.getContext(), videoDuration, pinPostAllowed),
                1001
            )
            if (owner is Activity) {
                owner.overridePendingTransition(R.anim.slide_in_bottom, R.anim.stay)
            } else if (owner is Fragment) {
                owner.activity?.overridePendingTransition(R.anim.slide_in_bottom, R.anim.stay)
            }
        }

        fun newIntent(context: Context, videoDuration: Long?, pinPostAllowed: Boolean): Intent {
            return Intent(context, EditPostActivity::class.java).apply {
                // Stored as a nullable Long extra; null is passed through unchanged.
                putExtra(POST_VIDEO_LENGTH, videoDuration)
                putExtra(PIN_POST_ALLOWED, pinPostAllowed)
            }
        }
    }
}
