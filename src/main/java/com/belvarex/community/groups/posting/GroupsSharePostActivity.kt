package com.belvarex.community.groups.posting

import android.app.Activity
import android.os.Bundle

import com.belvarex.community.R
import com.belvarex.community.connect.posting.SharePostActivity

class GroupsSharePostActivity : SharePostActivity() {
    /**
     * Companion object to provide a start function
     */
    companion object {
        /**
         * Starts the share activity
         * @param activity The activity used to start the activity
         * @param requestCode The request code used for startActivityForResult
         * @param shouldRedirectToFeed whether or not the activity should redirect to the feed.
         * @param groupId The groupId of the group that you are in when you share a post.
         * @param bundleExtras The bundle to populate the extras for the activity.
         */
        fun openSharePost(
                activity: Activity,
                requestCode: Int,
                shouldRedirectToFeed: Boolean = true,
                groupId: String? = null,
                bundleExtras: Bundle? = null
        ) {
            // The base share intent is reused and then retargeted to this class, keeping its
            // extras while launching the groups variant.
            val intent = getSharePostIntent(activity, bundleExtras, shouldRedirectToFeed)
            intent.putExtra("group_id", groupId)
            // Any non-null group id, including an empty one, sets the first-post flag; without a
            // group id it is false.
            intent.putExtra("ignore_first_post", groupId != null)
            intent.setClass(activity, GroupsSharePostActivity::class.java)
            activity.startActivityForResult(intent, requestCode)
            // Must run right after starting the activity so the slide-up animation applies to this
            // transition.
            activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.stay)
        }
    }
}
