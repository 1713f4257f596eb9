/*
 * Hosts the post-sharing flow in a single fragment container. When launched with a badge-name
 * extra, it begins a CONNECT session and opens the gallery first. Otherwise it shows
 * SharePostFragment with the launch extras right away. A gallery result (1001) stores the chosen
 * item and shows the share fragment. A privacy result (1002) with RESULT_OK counts as a
 * submission. Every submission goes to a new OnPostSharedHelper, which may bump the stored post
 * count and then either redirects to the feed or returns a result.
 */
package com.belvarex.community.connect.posting

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MenuItem
import com.belvarex.community.R
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.common.analytics.sessions.CommunitySessionsManager
import com.belvarex.community.common.analytics.sessions.events.SessionEventFactory
import com.belvarex.community.common.analytics.sessions.events.SessionEventType
import com.belvarex.community.common.baseclasses.activity.CommunityBaseActivity
import com.belvarex.community.common.extensions.hideStatusBar
import com.belvarex.community.common.whisper.CommunityFeature
import com.belvarex.community.connect.post.postmanager.PostUploadManager
import com.belvarex.community.connect.posting.gallery.ui.GalleryActivity
import com.belvarex.community.connect.posting.gallery.data.model.UserSelectedGalleryItem
import com.belvarex.community.connect.posting.sharepost.SharePostFragment
import com.belvarex.community.connect.posting.shareprivacy.ui.SharePrivacyActivity
import javax.inject.Inject

open class SharePostActivity : CommunityBaseActivity(), SharePostActionListener, SharePostSubmittedListener {

    @Inject
    lateinit var postUploadManager: PostUploadManager

    interface OnBackPressListener {
        fun onBackPressed()
    }

    /**
     * Last selection returned by the gallery, sent back to it on every reopen. It is null until
     * the gallery returns data, and it is overwritten even when the returned intent lacks the
     * extra.
     */
    private var userSelectedGalleryItem: UserSelectedGalleryItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_container_layout)
        CommunitySingleton.getComponent(this).inject(this)
        // Only this route calls saveBegin, while saveEnd runs in every onPause whatever the route.
        if (comingFromJourney()) {
            CommunitySessionsManager.saveBegin(
                SessionEventFactory(SessionEventType.CONNECT, true),
                this,
                shouldTrackTimeSpent()
            )
            openGallery()
            overridePendingTransition(R.anim.slide_in_bottom, R.anim.stay)
        } else {
            showSharePost()
        }
        supportActionBar?.setHideOnContentScrollEnabled(false)
    }

    private fun comingFromJourney(): Boolean {
        return intent?.getStringExtra("arg_badge_name") != null
    }

    private fun shouldTrackTimeSpent(): Boolean {
        return appComponent.featureManager().isFeatureEnabled(CommunityFeature.TIMESPENT)
    }

    /**
     * Each call pushes a new back-stack entry. commitAllowingStateLoss keeps the commit from
     * throwing when it runs after state is saved, such as from onActivityResult.
     */
    private fun showSharePost() = supportFragmentManager
        .beginTransaction()
        .replace(R.id.fragment_container, SharePostFragment.newInstance(intent.extras))
        .addToBackStack(null)
        .commitAllowingStateLoss()

    override fun onResume() {
        super.onResume()
        window.hideStatusBar()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // If any result is denied, only the badge route closes the activity. An empty results
        // array finds no denial and also opens the gallery.
        if (requestCode == 1006) {
            if (grantResults.find { permission -> permission == PackageManager.PERMISSION_DENIED } != null) {
                if (comingFromJourney()) {
                    finish()
                }
            } else {
                openGallery()
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            window.hideStatusBar()
        }
    }

    private fun openGallery() {
        val bundle = Bundle()
        intent?.extras?.let {
            bundle.putAll(it)
        }
        // Put after putAll, so the current selection overrides a same-key extra from the launch
        // intent.
        bundle.putParcelable("gallery_selected_item", userSelectedGalleryItem)
        GalleryActivity.start(
            this,
            1001,
            bundle
        )
    }

    override fun onPause() {
        super.onPause()
        CommunitySessionsManager.saveEnd(SessionEventFactory(SessionEventType.CONNECT, false), this, shouldTrackTimeSpent())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Gallery results are handled whatever their code, but privacy results only on RESULT_OK.
        if (requestCode == 1001) {
            handleReturnFromGallery(resultCode, data)
        } else if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            onSubmitted(true)
        }
    }

    private fun handleReturnFromGallery(resultCode: Int, data: Intent?) {
        when {
            // Outside the badge route, even a cancelled gallery still shows the share fragment.
            // With null data, the earlier selection is kept.
            comingFromJourney() && resultCode != Activity.RESULT_OK -> {
                finish()
            }
            else -> {
                if (data != null) {
                    userSelectedGalleryItem =
                        data.getParcelableExtra<UserSelectedGalleryItem>("gallery_selected_item") as UserSelectedGalleryItem?
                }
                showSharePost()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    // Both finish() and finish(int) use the same exit animation
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.stay, R.anim.slide_out_bottom)
    }

    override fun finish(resultCode: Int) {
        super.finish(resultCode)
        overridePendingTransition(R.anim.stay, R.anim.slide_out_bottom)
    }

    /**
     * A fragment implementing OnBackPressListener takes over back handling completely. Any other
     * fragment, or none, falls back to the default behaviour.
     */
    override fun onBackPressed() {
        (supportFragmentManager.findFragmentById(R.id.fragment_container) as? OnBackPressListener)?.let { fragment ->
            fragment.onBackPressed()
        } ?: super.onBackPressed()
    }

    companion object {

        /**
         * JvmOverloads gives Java callers overloads for the defaulted parameters, so by default
         * the flow redirects to the feed.
         */
        @JvmOverloads
        @JvmStatic
        fun openSharePost(
            activity: Activity,
            requestCode: Int,
            shouldRedirectToFeed: Boolean = true,
            bundleExtras: Bundle? = null
        ) {
            activity.startActivityForResult(getSharePostIntent(activity, bundleExtras, shouldRedirectToFeed), requestCode)
            activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.stay)
        }

        @JvmStatic
        fun getSharePostIntent(activity: Activity, bundleExtras: Bundle?, shouldRedirectToFeed: Boolean): Intent {
            return Intent(activity, SharePostActivity::class.java).apply {
                // Extras go in first, so the redirect flag below wins over a same-key entry in
                // bundleExtras.
                bundleExtras?.let { putExtras(it) }
                putExtra("REDIRECT_TO_CONNECT_FEED", shouldRedirectToFeed)
            }
        }
    }

    override fun onAddMedia() {
        openGallery()
        // Adding media slides in from the right, while changing media below uses the mirrored
        // direction.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    override fun onChangeMedia() {
        openGallery()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    override fun onDiscarded() {
        finish()
    }

    override fun onFirstPost() {
        // A RESULT_OK from this privacy screen later arrives as request 1002 and submits with the
        // count incremented.
        showPostPrivacy()
    }

    private fun showPostPrivacy() {
        SharePrivacyActivity.start(this, 1002)
    }

    override fun onSubmitted(shouldIncrementPostCount: Boolean) {
        OnPostSharedHelper(this, postUploadManager).onPostShared(shouldIncrementPostCount, shouldRedirectToConnectFeed())
    }

    /**
     * Defaults to redirecting when the intent or the extra is missing.
     */
    private fun shouldRedirectToConnectFeed() = intent?.getBooleanExtra("REDIRECT_TO_CONNECT_FEED", true) ?: true
}
