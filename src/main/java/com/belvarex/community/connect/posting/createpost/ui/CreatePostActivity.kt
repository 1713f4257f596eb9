/*
 * Hosts the post editor. Text edits, the pin and schedule toggles, poll results and gallery
 * returns all become Actions sent to CreatePostViewModel, and invalidate redraws the screen from
 * its state. The post button sets a submitted flag before it sends SubmitPost. invalidate acts on
 * postCreated only while that flag is set, so each submission ends once: a success returns the
 * post, a first-post error hands off to the privacy screen, and any other error shows an alert.
 */
package com.belvarex.community.connect.posting.createpost.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.belvarex.community.R
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.common.baseclasses.activity.CommunityBaseActivity
import com.belvarex.community.connect.posting.createpost.presentation.Action
import com.belvarex.community.connect.posting.createpost.presentation.CreatePostViewModel
import com.belvarex.community.connect.posting.gallery.ui.GalleryActivity
import com.belvarex.community.connect.posting.poll.CreatePollActivity
import com.belvarex.community.connect.posting.shareprivacy.ui.SharePrivacyActivity
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.data.model.Group
import com.belvarex.community.post.data.model.PollOption
import com.belvarex.community.user.manager.CommunityUserManager
import com.belvarex.foundation.ui.util.alert
import com.belvarex.postmanager.model.FirstPostException
import javax.inject.Inject
import org.joda.time.DateTime

/**
 * Writes a post (in a group when one is given) and submits it through the post manager; the post
 * made goes back to the caller ("create_post_extra"). A photo comes from the gallery (which puts it in the
 * post manager's post); its options: a poll (the poll editor's question and options) and, for a scheduled
 * post, its date.
 */
class CreatePostActivity : CommunityBaseActivity(), MavericksView, OptionsItem.PinPost.Listener,
    OptionsItem.ScheduleSwitch.Listener, OptionsItem.SetDateTime.Listener, OptionsItem.CreatePoll.Listener {

    @Inject
    lateinit var communityUserManager: CommunityUserManager

    private val viewModel: CreatePostViewModel by viewModel()
    /**
     * Read once from the launch intent. It sets the options adapter's flags and is passed to every
     * ValidatePost.
     */
    private val isScheduled by lazy { intent.getBooleanExtra(EXTRA_IS_SCHEDULED, false) }
    private lateinit var postButton: Button
    private lateinit var postContent: EditText
    /**
     * Set only by the post button and cleared by whichever outcome invalidate handles. A
     * postCreated value already in state before a tap is therefore ignored, and one result
     * finishes the screen or alerts only once.
     */
    private var submitted = false
    /**
     * Lazy, so the adapter is built after the activity exists. This activity is passed as all four
     * option listeners.
     */
    private val options by lazy { CreatePostOptionsAdapter(this, this, this, this, false, isScheduled, isScheduled, true) }
    /**
     * Holds the isPoll value the options were last rendered for. It starts as null, so the first
     * loaded post always renders; after that, options rerender only when isPoll changes.
     */
    private var optionsRenderedForPoll: Boolean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the @Inject fields, which must happen before anything reads communityUserManager.
        CommunitySingleton.getComponent(this).inject(this)
        setContentView(R.layout.create_post_activity)
        postButton = findViewById(R.id.saveButton)
        findViewById<RecyclerView>(R.id.options_list).apply { layoutManager = LinearLayoutManager(context); adapter = options }
        postContent = findViewById(R.id.post_content)
        postContent.doAfterTextChanged {
            // SetContent goes before ValidatePost, so validation sees the new text.
            viewModel.dispatch(Action.SetContent(it?.toString()))
            viewModel.dispatch(Action.ValidatePost(isScheduled))
        }
        findViewById<View>(R.id.gallery_icon).setOnClickListener {
            // Tells the gallery whether the current post is a poll.
            withState(viewModel) { GalleryActivity.start(this, REQUEST_GALLERY, null, it.post?.isPoll == true) }
        }
        postButton.setOnClickListener {
            // The flag is set before dispatching, so the state change that SubmitPost causes
            // counts as this submission's.
            submitted = true
            viewModel.dispatch(Action.SubmitPost())
        }
        // An activity's view model calls no invalidate by itself: each state change asks for one.
        viewModel.onEach { postInvalidate() }
        // Loads the post for the group in the intent, or with no group when that extra is absent.
        viewModel.dispatch(Action.LoadPost(intent.getParcelableExtra(EXTRA_GROUP)))
    }

    override fun invalidate() = withState(viewModel) { state ->
        postButton.isEnabled = state.isValid && !state.postCreated.loading
        // Example: null then false renders the options, but false then false does not, because
        // takeIf drops an unchanged isPoll.
        state.post?.takeIf { it.isPoll != optionsRenderedForPoll }?.let { optionsRenderedForPoll = it.isPoll; options.renderOptions(it) }
        val created = state.postCreated
        if (submitted && created.post != null) {
            submitted = false
            // The caller must read the created post under "create_post_extra".
            setResult(Activity.RESULT_OK, Intent().putExtra("create_post_extra", created.post))
            finish()
        } else if (submitted && created.error == FirstPostException) {
            // A member's first post: its privacy is asked first; that screen posts it.
            submitted = false
            SharePrivacyActivity.start(this, REQUEST_POST_PRIVACY)
        } else if (submitted && created.error != null) {
            submitted = false
            // A null error message shows an empty body under the error title.
            alert(title = getString(R.string.connect_bad_post_error), message = created.error.message.orEmpty())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_POLL && resultCode == Activity.RESULT_OK && data != null) {
            // The poll's question is the post's text.
            val question = data.getStringExtra("post_content")
            // A missing options extra becomes an empty list.
            viewModel.dispatch(Action.SetPoll(question, data.getParcelableArrayListExtra<PollOption>("post_options").orEmpty()))
            // Setting the editor's text also fires doAfterTextChanged, which sends SetContent and
            // ValidatePost for the question.
            postContent.setText(question)
        }
        if (requestCode == REQUEST_GALLERY && resultCode == Activity.RESULT_OK) {
            // The gallery's photo lives in the post manager's post, so the post is reloaded and
            // then revalidated rather than read from the result intent.
            viewModel.dispatch(Action.LoadPost(intent.getParcelableExtra(EXTRA_GROUP)))
            viewModel.dispatch(Action.ValidatePost(isScheduled))
        }
        if (requestCode == REQUEST_POST_PRIVACY && resultCode == Activity.RESULT_OK) {
            // A missing extra still returns RESULT_OK, with a null post.
            val post = data?.getParcelableExtra<Post>("share_privacy_first_post")
            setResult(Activity.RESULT_OK, Intent().putExtra("create_post_extra", post))
            finish()
        }
    }

    /**
     * Opens the poll editor with the current text as the question, plus the existing options and
     * duration.
     */
    override fun onPollTapped(options: List<PollOption>?, duration: Int) =
        CreatePollActivity.start(this, null, postContent.text.toString(), options, duration)

    override fun onTogglePinPost(isChecked: Boolean) = viewModel.dispatch(if (isChecked) Action.PinPost else Action.UnpinPost)

    /**
     * Only shows or hides the date row; the schedule in state changes when a time is picked.
     */
    override fun onToggleTimeSchedule(isChecked: Boolean) = if (isChecked) options.showSetDateTime() else options.hideSetDateTime()

    override fun onScheduledTimeSelected(scheduledDate: DateTime?) = viewModel.dispatch(Action.SetScheduled(scheduledDate))

    override fun onScheduledTimeItemViewClicked() = Unit

    companion object {
        /**
         * The request codes differ, so onActivityResult can tell which screen answered.
         */
        private const val REQUEST_POST_PRIVACY = 1002
        private const val REQUEST_POLL = 1024
        private const val REQUEST_GALLERY = 1001
        private const val EXTRA_GROUP = "extra_group"
        private const val EXTRA_IS_SCHEDULED = "extra_is_scheduled"
        private const val EXTRA_REDIRECT_TO_FEED = "REDIRECT_TO_CONNECT_FEED"

        @JvmStatic
        fun newIntent(context: Context, bundleExtras: Bundle?, shouldRedirectToFeed: Boolean): Intent =
            Intent(context, CreatePostActivity::class.java).apply {
                // Extras from bundleExtras go in first, so the redirect flag, and in start the
                // schedule and group extras, replace any same-named keys they carry.
                bundleExtras?.let { putExtras(it) }
                putExtra(EXTRA_REDIRECT_TO_FEED, shouldRedirectToFeed)
            }

        @JvmOverloads
        @JvmStatic
        fun start(
            activity: Activity,
            requestCode: Int,
            shouldRedirectToFeed: Boolean = true,
            bundleExtras: Bundle? = null,
            isScheduled: Boolean = false,
            group: Group? = null
        ) {
            val intent = newIntent(activity, bundleExtras, shouldRedirectToFeed)
                .putExtra(EXTRA_IS_SCHEDULED, isScheduled)
                .putExtra(EXTRA_GROUP, group)
            // The result comes back to the starting activity's onActivityResult under requestCode.
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
