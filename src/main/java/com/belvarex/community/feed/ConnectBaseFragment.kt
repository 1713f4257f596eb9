/*
 * Base fragment for community screens that receives injected managers and starts the post-creation
 * flow. Dependencies are injected in onCreate, so the injected fields, and the lazy properties
 * built on them, must not be read before then. createNewPost first checks the fragment and its
 * host activity and shows an alert when there is no internet. Otherwise it builds a Post, installs
 * an upload provider for that post on PostUploadManager, and opens CreatePostActivity.
 */
package com.belvarex.community.feed

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.Analytics
import com.belvarex.community.R
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.connect.posting.createpost.ui.CreatePostActivity
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.preference.settings.ConnectSettingsPreferences
import com.belvarex.community.user.manager.CommunityUserManager
import com.belvarex.foundation.auth.FeatureManager
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.ui.fragment.BaseFragment
import com.belvarex.foundation.ui.util.alert
import com.belvarex.foundation_util.getApplication
import com.belvarex.functional.unwrap
import com.belvarex.networkinfo.ConnectivityState
import com.belvarex.networkinfo.connectivityState
import com.belvarex.networkinfo.NetworkInfo
import com.belvarex.networkinfo.getNetworkInfo
import com.belvarex.postmanager.PostUploadFactory
import com.belvarex.postmanager.PostUploadManager
import javax.inject.Inject

open class ConnectBaseFragment : BaseFragment() {

    /**
     * This is lazy because requireContext throws until the fragment is attached, so the first
     * access must come after attachment.
     */
    protected val networkInfo: NetworkInfo by lazy {
        requireContext().getApplication<Application>().getNetworkInfo()
    }

    @Inject internal lateinit var communityUserManager: CommunityUserManager
    @Inject internal lateinit var postUploadManager: PostUploadManager
    @Inject internal lateinit var postUploadFactory: PostUploadFactory
    @Inject lateinit var featureManager: FeatureManager

    /**
     * This is lazy and open so subclasses can replace it. It reads communityUserManager, which is
     * set only by the inject call in onCreate.
     */
    open val connectSettingsPreferences: ConnectSettingsPreferences by lazy {
        ConnectSettingsPreferences(requireContext(), communityUserManager)
    }

    open val analytics: Analytics by lazy {
        getAppComponent(this).analytics()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs after super.onCreate. requireContext works here because a fragment's
        // onCreate always follows its attachment.
        CommunitySingleton.getComponent(requireContext()).inject(this)
    }

    open fun startSharePostActivity() {
        CreatePostActivity.start(requireActivity(), 1003)
    }

    open fun createNewPost(postType: Post.Type, groupUuid: String?) {
        if (isAdded) {
            // If no Activity is obtained from the context, or that activity is finishing, the
            // method does nothing and shows no message.
            val originalActivity = requireContext().unwrap(Activity::class.java)

            originalActivity?.let { activity ->
                if (activity.isFinishing.not()) {
                    if (networkInfo.connectivityState == ConnectivityState.NO_INTERNET) {
                        showNoConnection()
                    } else {
                        val newPost = Post().apply {
                            type = postType
                            groupId = groupUuid
                        }
                        // The provider is set before startSharePostActivity runs, so an override
                        // of that method already sees the provider for this post.
                        postUploadManager.postUploadProvider =
                            postUploadFactory.createPostUploadManager(
                                newPost
                            )
                        startSharePostActivity()
                    }
                }
            }
        }
    }

    private fun showNoConnection() {
        requireContext().alert(`$InternalALPlugin`.getStringNoDefaultValue(this, R.string.community_dialog_default_title), getText(R.string.community_no_connection_error))
    }
}
