/*
 * Hosts a full-screen VideoFeedFragment in a single fragment container. When the intent carries a
 * post UUID, it first fetches that post through PostClient behind a loading fragment and stores it
 * in its own intent as "post_extra". Only then does it commit the feed fragment; without a UUID it
 * commits the fragment at once. getIntent passes only that UUID, while launchForResult passes the
 * post, group, resume position and group UUID and starts the activity through a result launcher.
 * Title, base context and view creation are routed through `$InternalALPlugin`.
 */
package com.belvarex.community.feed.videoroll

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.lifecycleScope
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.community.R
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.connect.post.network.PostClient
import com.belvarex.community.post.data.model.Group
import com.belvarex.community.post.data.model.Post
import com.belvarex.foundation.getBaseApplication
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.foundation.ui.fragment.LoadingFragment
import com.belvarex.foundation.ui.util.showLoadingFragment
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

class ConnectVideosActivity : BaseActivity(), HasAnalytics {
    companion object {

        /**
         * A null postUuid leaves the extra absent, so onCreate skips the fetch and shows the feed
         * at once.
         */
        fun getIntent(context: Context, postUuid: String?): Intent {
            return Intent(context, ConnectVideosActivity::class.java)
                .apply { if (postUuid != null) putExtra("extra_post_uuid", postUuid) }
        }

        /**
         * Sets no "extra_post_uuid", so onCreate commits the feed without a fetch; this activity
         * itself reads none of the extras written here.
         */
        fun launchForResult(
            context: Context,
            activityResultLauncher: ActivityResultLauncher<Intent>,
            post: Post?,
            group: Group?,
            resumePosition: Long,
            groupUuid: String?,
            videoWorldOptions: ActivityOptionsCompat?,
        ) {
            val intent = Intent(context, ConnectVideosActivity::class.java)
            intent.putExtra("post_extra", post)
            intent.putExtra("video_post_position_extra", resumePosition)
            intent.putExtra("extra_key_group", group)
            intent.putExtra("group_uuid", groupUuid)
            activityResultLauncher.launch(intent, videoWorldOptions)
        }
    }

    @Inject
    lateinit var postClient: PostClient
    override val screenName: ScreenName
        get() = ScreenName.invoke("connect:post_video_click")
    override val analytics: Analytics
        get() = getBaseApplication().appComponent.analytics()

    private var loadingFragment: LoadingFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before fetchInitialPost, which uses the lateinit postClient.
        CommunitySingleton.getComponent(this).inject(this)
        setContentView(R.layout.fragment_container_layout)
        `$InternalALPlugin`.setActivityTitle(this, R.string.connect_videos)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setHomeActionContentDescription(R.string.close)
        }

        val postUUID = intent.getStringExtra("extra_post_uuid")
        postUUID?.let { fetchInitialPost(it) } ?: commitVideoWorldFragment()
    }

    override fun onResume() {
        super.onResume()
        hideStatusBar()
    }

    private fun fetchInitialPost(postUUID: String) {
        loadingFragment = supportFragmentManager.showLoadingFragment()
        // The block runs only while the activity is at least STARTED, so commitNow never runs
        // before start.
        lifecycleScope.launchWhenStarted {
            runCatching {
                val postResponse = postClient.getPost(postUUID)
                val post = postResponse.post
                // Puts the fetched post in the activity's intent under the same key
                // launchForResult uses.
                intent.putExtra("post_extra", post)
                loadingFragment?.dismiss()
                commitVideoWorldFragment()
            }.onFailure {
                loadingFragment?.dismiss()
                Timber.tagged("ConnectVideosActivity").e(it) { "getExtraPostData" }
            }
        }
    }

    private fun commitVideoWorldFragment() {
        val videoWorldFragment = VideoFeedFragment()
        // commitNow applies the replace synchronously, so the fragment is attached before this
        // method returns.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, videoWorldFragment)
            .commitNow()
    }

    private fun hideStatusBar() {
        // The assignment replaces all other system UI flags with just the fullscreen one.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
    }

    override fun onNetworkDisconnected() = Unit

    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(`$InternalALPlugin`.wrap(context))
    }

    /**
     * Passes each inflated view name to `$InternalALPlugin` first, then returns whatever
     * super.onCreateView gives back.
     */
    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }
}
