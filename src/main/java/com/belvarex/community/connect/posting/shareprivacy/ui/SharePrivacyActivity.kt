/*
 * Shows a screen that asks the user whether a new post should be shared publicly or privately, and
 * returns the submitted post to the screen that started it for a result. onCreate asks the view
 * model to load the user's privacy. Each new state then schedules invalidate, which rewrites the
 * texts and button handlers from isPrivateUser and reacts to the submission's Async status. Either
 * button, when there is a connection, disables both buttons and dispatches a submit with the
 * chosen privacy. Loading shows a loading fragment, success puts the post in the result and
 * finishes, and failure shows an alert and enables the buttons again.
 */
package com.belvarex.community.connect.posting.shareprivacy.ui

import android.app.Activity
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.lifecycleAwareLazy
import com.airbnb.mvrx.withState
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.community.R
import com.belvarex.community.connect.analytics.ConnectAnalytics
import com.belvarex.community.connect.posting.shareprivacy.presentation.Action
import com.belvarex.community.connect.posting.shareprivacy.presentation.SharePrivacyViewModel
import com.belvarex.community.connect.posting.shareprivacy.presentation.State
import com.belvarex.community.post.data.model.Post
import com.belvarex.foundation.baseApplication
import com.belvarex.foundation.ui.activity.CtaActivity
import com.belvarex.foundation.ui.fragment.LoadingFragment
import com.belvarex.foundation.ui.util.alert
import com.belvarex.foundation.ui.util.showLoadingFragment
import com.belvarex.networkinfo.ConnectivityState
import com.belvarex.networkinfo.connectivityState
import com.belvarex.networkinfo.getNetworkInfo

@OptIn(InternalMavericksApi::class)
class SharePrivacyActivity : CtaActivity(), MavericksView, HasAnalytics {

    companion object {
        /**
         * The intent starts with the private-user description and button texts. showPublicUser
         * replaces them once invalidate renders a user who is not private.
         */
        fun start(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(
                CtaActivity.getIntent(
                    activity,
                    null,
                    activity.getString(R.string.community_post_privacy_title),
                    activity.getString(R.string.community_post_privacy_description_private),
                    R.string.community_post_privacy_positive_button_private,
                    R.string.community_post_privacy_navative_button_private,
                    null,
                    null,
                    clazz = SharePrivacyActivity::class.java
                ),
                requestCode
            )
        }
    }

    // Activity-scoped view model keyed by its class name, with the Mavericks args taken from the intent extras
    private val viewModel: SharePrivacyViewModel by lifecycleAwareLazy(this) {
        // When the intent has no Mavericks args extra, the context gets null args.
        val activityViewModelContext = ActivityViewModelContext(this, intent.extras?.get(Mavericks.KEY_ARG))
        MavericksViewModelProvider.get(SharePrivacyViewModel::class.java, State::class.java,
            activityViewModelContext, SharePrivacyViewModel::class.java.name)
    }

    private val image: ImageView by lazy { findViewById<ImageView>(com.belvarex.community.R.id.image) }
    private val cta: Button by lazy { findViewById<Button>(com.belvarex.community.R.id.cta) }
    private val skip: TextView by lazy { findViewById<TextView>(com.belvarex.community.R.id.skip) }
    private val message: TextView by lazy { findViewById<TextView>(com.belvarex.community.R.id.message) }
    /**
     * Set by renderLoading and dismissed on success or failure. Each render in the Loading state
     * shows a new fragment and keeps only the latest reference.
     */
    private var loadingFragment: LoadingFragment? = null

    override val analytics: Analytics by lazy { baseApplication.appComponent.analytics() }
    override val screenName = ScreenName("create_post_check_privacy_screen")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The base screen's bindings first, so that this screen's texts and handlers stay over them.
        binding.executePendingBindings()
        setupConnectToolbar()
        // The shared call-to-action layout's image is not used on this screen.
        image.visibility = View.GONE

        // UniqueOnly with this key delivers a state to this subscription only if it has not
        // already been delivered, including after the activity is re-created. postInvalidate
        // defers the render instead of running it inside the callback.
        viewModel.onEach(UniqueOnly("share_post_privacy")) {
            postInvalidate()
        }

        // Until this load updates the state, invalidate renders from the state's initial
        // isPrivateUser value.
        viewModel.dispatch(Action.LoadIsUserPrivate)
    }

    /**
     * Both parts are rendered on every state change. A Success submission therefore finishes the
     * screen on the first render that sees it.
     */
    override fun invalidate() = withState(viewModel) { state ->
        renderLoadedUserPrivacy(state.isPrivateUser)
        renderSubmittedPost(state.submittedPost)
    }

    private fun setupConnectToolbar() {
        setBackDisabled(false)
        supportActionBar?.apply {
            setDisplayShowTitleEnabled(true)
            setTitle(R.string.community_post_privacy_actionbar_title)
            setHideOnContentScrollEnabled(false)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_arrow_back)
        }

        toolbar.apply {
            setTitleTextColor(ContextCompat.getColor(this@SharePrivacyActivity, R.color.ww500))
            // SRC_ATOP tints the opaque pixels of the back arrow in the same colour as the title.
            this.navigationIcon?.setColorFilter(ContextCompat.getColor(this@SharePrivacyActivity, R.color.ww500), PorterDuff.Mode.SRC_ATOP)
        }
    }

    private fun renderLoadedUserPrivacy(isPrivateUser: Boolean) {
        setupSubmitButtons(isPrivateUser)
        if (isPrivateUser) {
            showPrivateUser()
        } else {
            showPublicUser()
        }
    }

    private fun renderSubmittedPost(submittedPost: Async<State.SubmittedPost>) {
        when (submittedPost) {
            is Loading -> {
                renderLoading()
            }

            is Success -> {
                showSubmittedPost(submittedPost().post)
            }

            is Fail -> {
                renderError()
            }

            else -> Unit
        }
    }

    /**
     * Listeners are replaced on every render, so each one captures the current isPrivateUser. The
     * analytics event fires only when the choice differs from the user's current privacy. For
     * example, a private user tapping cta logs private_to_public and submits isPrivatePost =
     * false, while a public user tapping skip logs public_to_private and submits isPrivatePost =
     * true.
     */
    private fun setupSubmitButtons(isPrivateUser: Boolean) {

        cta.setOnClickListener {
            if (isPrivateUser) {
                ConnectAnalytics.trackAction(this, "connect:preview_private_to_public")
            }
            dispatchClickAction(Action.SubmitPost(isPrivatePost = false))
        }

        skip.setOnClickListener {
            if (!isPrivateUser) {
                ConnectAnalytics.trackAction(this, "connect:preview_public_to_private")
            }
            dispatchClickAction(Action.SubmitPost(isPrivatePost = true))
        }
    }

    private fun dispatchClickAction(action: Action) {
        // This compares enum declaration order, so any connectivity state declared at or after
        // INTERNET_UNVALIDATED counts as connected. Lower states show the no-connection alert and
        // dispatch nothing.
        if (application.getNetworkInfo().connectivityState >= ConnectivityState.INTERNET_UNVALIDATED) {
            // Both buttons are disabled before dispatching so that a second tap cannot submit the
            // post again. Only renderError enables them again; on success the activity finishes.
            toggleSubmitButton(false)
            viewModel.dispatch(action)
        } else {
            showNoConnection()
        }
    }

    private fun toggleSubmitButton(enable: Boolean) {
        cta.isEnabled = enable
        skip.isEnabled = enable
    }

    private fun showNoConnection() {
        alert(
            title = getString(R.string.community_dialog_default_title),
            message = getText(R.string.community_no_connection_error)
        )
    }

    private fun showPrivateUser() {
        message.setText(R.string.community_post_privacy_description_private)
        cta.setText(R.string.community_post_privacy_positive_button_private)
        skip.setText(R.string.community_post_privacy_navative_button_private)
    }

    private fun showPublicUser() {
        message.setText(R.string.community_post_privacy_description_public)
        cta.setText(R.string.community_post_privacy_positive_button_public)
        skip.setText(R.string.community_post_privacy_navative_button_public)
    }

    private fun renderLoading() {
        loadingFragment = supportFragmentManager.showLoadingFragment()
    }

    private fun showSubmittedPost(post: Post) {
        // Dismissing while allowing state loss avoids an exception if the activity state has
        // already been saved.
        loadingFragment?.dismissAllowingStateLoss()
        // The submitted post is handed back to the caller in the result intent
        intent.putExtra("share_privacy_first_post", post)
        // RESULT_OK tells the caller that a post was submitted.
        finish(RESULT_OK, intent)
    }

    private fun renderError() {
        // A failure leaves the user on this screen. The buttons are enabled again so the submit
        // can be retried.
        alert(message = getString(R.string.genericErrorBody))
        loadingFragment?.dismissAllowingStateLoss()
        toggleSubmitButton(true)
    }

}
