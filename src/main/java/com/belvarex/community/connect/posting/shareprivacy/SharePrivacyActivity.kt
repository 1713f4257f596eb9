/*
 * Lets the user choose whether a post is shared publicly or privately. The screen is built on a
 * CtaActivity and driven by SharePrivacyViewModel through Action and State. onCreate gets the
 * ViewModel from the injected factory, starts observing its state and then dispatches Load. Once
 * the user loads, the buttons and texts are set up for the current privacy setting. A button click
 * dispatches a submit action, but only when the device has connectivity. A submitted state saves
 * the chosen option and finishes with RESULT_OK, while an error state dismisses the loading dialog
 * and re-enables the buttons. loadingFragment is shared between renderLoading and the two places
 * that dismiss it.
 */
package com.belvarex.community.connect.posting.shareprivacy

import android.app.Activity
import android.graphics.PorterDuff
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.belvarex.community.R
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.common.helpers.network.ConnectivityUtil
import com.belvarex.community.common.settings.prefs.ConnectSettingsPreferences
import com.belvarex.community.preference.settings.PrivacyOption
import com.belvarex.community.connect.posting.shareprivacy.di.SharePrivacyViewModelFactory
import com.belvarex.foundation.ui.activity.CtaActivity
import com.belvarex.foundation.ui.fragment.LoadingFragment
import com.belvarex.foundation.ui.util.UIUtil
import com.belvarex.foundation.util.EnvUtil

class SharePrivacyActivity : CtaActivity() {

    /**
     * Assigned first in onCreate, before observeViewModel reads it.
     */
    private lateinit var viewModel: SharePrivacyViewModel
    /**
     * Set only when a Loading state is rendered, so it stays null until then and the ?. calls that
     * dismiss it simply do nothing.
     */
    private var loadingFragment: LoadingFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ViewModelProviders scopes the instance to this activity, so the same ViewModel survives
        // configuration changes.
        viewModel = ViewModelProviders.of(this, createViewModelFactory())
            .get(SharePrivacyViewModel::class.java)

        observeViewModel()
        setupConnectToolbar()

        // The image view from the CtaActivity layout is not used on this screen.
        findViewById<ImageView>(R.id.image).visibility = View.GONE
    }

    private fun setupConnectToolbar() {
        setBackDisabled(false)

        val ab = supportActionBar
        if (ab != null) {
            ab.setDisplayShowTitleEnabled(true)
            ab.setTitle(R.string.community_post_privacy_actionbar_title)
            ab.setHideOnContentScrollEnabled(false)
            ab.setDisplayHomeAsUpEnabled(true)
            ab.setDisplayShowHomeEnabled(true)
            ab.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
        }
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.ww500))

        // navigationIcon is null when no icon is set, and the ?. skips the tint in that case.
        val upArrow = toolbar.navigationIcon
        upArrow?.setColorFilter(ContextCompat.getColor(this, R.color.ww500), PorterDuff.Mode.SRC_ATOP)
    }

    private fun createViewModelFactory(): SharePrivacyViewModelFactory =
        CommunitySingleton.getComponent(this).connectComponent().sharePrivacyComponent().viewModelFactory()

    private fun observeViewModel() {
        viewModel.observableState.observe(this, Observer {
            // Null emissions are ignored.
            it?.let { render(it) }
        })
        // Load is dispatched only after the observer is attached, so the resulting states reach
        // render.
        viewModel.dispatch(Action.Load)
    }

    private fun render(state: State) = when (state) {
        is State.Idle -> {
        }
        is State.LoadedUser -> renderLoadedUser(state.isPrivate)
        is State.Loading -> renderLoading()
        is State.SubmittedPublicPost -> renderSubmittedPublicPost()
        is State.SubmittedPrivatePost -> renderSubmittedPrivatePost()
        is State.Error -> renderError()
    }

    private fun renderLoadedUser(isPrivate: Boolean) {
        setupSubmitButtons(isPrivate)
        if (isPrivate) showPrivateUser() else showPublicUser()
    }

    /**
     * cta always submits as public and skip always submits as private. Analytics is tracked only
     * when the choice differs from the current setting: for example, a private user tapping cta
     * logs preview_private_to_public, while a public user tapping cta logs nothing. The
     * slow-connection flag is read at click time.
     */
    private fun setupSubmitButtons(isPrivate: Boolean) {
        findViewById<Button>(R.id.cta).setOnClickListener {
            if (isPrivate) analytics.trackAction("connect:preview_private_to_public")
            dispatchClickAction(Action.SubmitPublicPost(ConnectivityUtil.hasSlowConnection(this)))
        }

        findViewById<TextView>(R.id.skip).setOnClickListener {
            if (!isPrivate) analytics.trackAction("connect:preview_public_to_private")
            dispatchClickAction(Action.SubmitPrivatePost(ConnectivityUtil.hasSlowConnection(this)))
        }
    }

    /**
     * The buttons are disabled only when an action is actually dispatched, which blocks a second
     * submit while one is running. Without connectivity they stay enabled, so the user can retry.
     */
    private fun dispatchClickAction(action: Action) {
        if (EnvUtil.hasConnectivity(this)) {
            toggleSubmitButton(false)
            viewModel.dispatch(action)
        } else {
            showNoConnection()
        }
    }

    private fun toggleSubmitButton(enabled: Boolean) {
        findViewById<Button>(R.id.cta).isEnabled = enabled
        findViewById<TextView>(R.id.skip).isEnabled = enabled
    }

    private fun showNoConnection() {
        UIUtil.alert(
            this, getString(R.string.community_dialog_default_title), getText(R.string.community_no_connection_error)
        )
    }

    private fun showPrivateUser() {
        findViewById<TextView>(R.id.message).setText(R.string.community_post_privacy_description_private)
        findViewById<Button>(R.id.cta).setText(R.string.community_post_privacy_positive_button_private)
        findViewById<TextView>(R.id.skip).setText(R.string.community_post_privacy_negative_button_private)
    }

    private fun showPublicUser() {
        findViewById<TextView>(R.id.message).setText(R.string.community_post_privacy_description_public)
        findViewById<Button>(R.id.cta).setText(R.string.community_post_privacy_positive_button_public)
        findViewById<TextView>(R.id.skip).setText(R.string.community_post_privacy_navative_button_public)
    }

    private fun renderLoading() {
        loadingFragment = UIUtil.showLoadingFragment(this)
    }

    private fun renderSubmittedPublicPost() = showSubmittedPost(false)

    /**
     * The locally saved privacy option matches the button the user chose. finish(RESULT_OK) then
     * reports success to whoever started the screen through start.
     */
    private fun showSubmittedPost(isPrivate: Boolean) {
        loadingFragment?.dismissAllowingStateLoss()
        ConnectSettingsPreferences(this).setPrivacyOption(if (isPrivate) PrivacyOption.PRIVATE else PrivacyOption.PUBLIC)
        finish(RESULT_OK)
    }

    private fun renderSubmittedPrivatePost() = showSubmittedPost(true)

    private fun renderError() {
        // Re-enabling the buttons after the alert lets the user submit again after a failure.
        UIUtil.alert(this, getString(R.string.genericErrorBody))
        loadingFragment?.dismissAllowingStateLoss()
        toggleSubmitButton(true)
    }

    companion object {

        /**
         * Starts the screen for a result, passing the private-user strings to
         * CtaActivity.getIntent. Once the user loads, renderLoadedUser replaces the message and
         * button texts to match the actual setting.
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
                    klass = SharePrivacyActivity::class.java
                ),
                requestCode
            )
        }

    }
}
