package com.belvarex.community.connect.posting.createpost.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.belvarex.community.R
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.common.baseclasses.activity.CommunityBaseActivity
import com.belvarex.community.connect.posting.createpost.presentation.Action
import com.belvarex.community.connect.posting.createpost.presentation.CreatePostViewModel
import com.belvarex.community.connect.posting.shareprivacy.ui.SharePrivacyActivity
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.data.model.Group
import com.belvarex.community.user.manager.CommunityUserManager
import com.belvarex.foundation.ui.util.alert
import com.belvarex.postmanager.model.FirstPostException
import javax.inject.Inject

/**
 * Writes a post (in a group when one is given) and submits it through the post manager; the post
 * made goes back to the caller ("create_post_extra").
 */
class CreatePostActivity : CommunityBaseActivity(), MavericksView {

    @Inject
    lateinit var communityUserManager: CommunityUserManager

    private val viewModel: CreatePostViewModel by viewModel()
    private val isScheduled by lazy { intent.getBooleanExtra(EXTRA_IS_SCHEDULED, false) }
    private lateinit var postButton: Button
    private var submitted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommunitySingleton.getComponent(this).inject(this)
        setContentView(R.layout.create_post_activity)
        postButton = findViewById(R.id.saveButton)
        findViewById<EditText>(R.id.post_content).doAfterTextChanged {
            viewModel.dispatch(Action.SetContent(it?.toString()))
            viewModel.dispatch(Action.ValidatePost(isScheduled))
        }
        postButton.setOnClickListener {
            submitted = true
            viewModel.dispatch(Action.SubmitPost())
        }
        viewModel.dispatch(Action.LoadPost(intent.getParcelableExtra(EXTRA_GROUP)))
    }

    override fun invalidate() = withState(viewModel) { state ->
        postButton.isEnabled = state.isValid && !state.postCreated.loading
        val created = state.postCreated
        if (submitted && created.post != null) {
            submitted = false
            setResult(Activity.RESULT_OK, Intent().putExtra("create_post_extra", created.post))
            finish()
        } else if (submitted && created.error == FirstPostException) {
            // A member's first post: its privacy is asked first; that screen posts it.
            submitted = false
            SharePrivacyActivity.start(this, REQUEST_POST_PRIVACY)
        } else if (submitted && created.error != null) {
            submitted = false
            alert(title = getString(R.string.connect_bad_post_error), message = created.error.message.orEmpty())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_POST_PRIVACY && resultCode == Activity.RESULT_OK) {
            val post = data?.getParcelableExtra<Post>("share_privacy_first_post")
            setResult(Activity.RESULT_OK, Intent().putExtra("create_post_extra", post))
            finish()
        }
    }

    companion object {
        private const val REQUEST_POST_PRIVACY = 1002
        private const val EXTRA_GROUP = "extra_group"
        private const val EXTRA_IS_SCHEDULED = "extra_is_scheduled"
        private const val EXTRA_REDIRECT_TO_FEED = "REDIRECT_TO_CONNECT_FEED"

        @JvmStatic
        fun newIntent(context: Context, bundleExtras: Bundle?, shouldRedirectToFeed: Boolean): Intent =
            Intent(context, CreatePostActivity::class.java).apply {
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
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
