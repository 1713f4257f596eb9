/*
 * Shows a hashtag feed by hosting HashTagFeedFragment in the container layout. The tag and group
 * id come either from intent extras or from a link URI whose fragment is the tag and whose
 * group_id query parameter is the group. The activity remembers the current tag and one previous
 * tag, and saves both across recreation. A new intent with a different tag pushes a replacement
 * fragment onto the back stack, and back or up navigation makes the previous tag current again.
 */
package com.belvarex.community.connect.tag

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.MenuItem
import android.view.View
import com.sydalio.android.`$InternalALPlugin`
import com.google.android.material.appbar.AppBarLayout
import com.belvarex.community.R
import com.belvarex.community.common.baseclasses.activity.CommunityBaseActivity
import com.belvarex.community.feed.hashtag.HashTagFeedFragment

class TopicActivity : CommunityBaseActivity() {

    companion object {
        /**
         * Stores both values under the extra keys that getBundle and getHashTag read back; a null
         * argument is stored as a null extra.
         */
        fun newIntent(context: Context, tagName: String? = null, groupId: String? = null) =
            Intent(context, TopicActivity::class.java).apply {
                putExtra("arg_topic_tag", tagName)
                putExtra("arg_topic_tag_group_id", groupId)
            }
    }

    private var currentHashTag: String? = null
    private var previousHashTag: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_container_layout)

        (collapsingToolbar.layoutParams as? AppBarLayout.LayoutParams)?.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL

        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores it and the tags come from saved state.
        if (savedInstanceState == null) {
            hashTagFragmentTransaction(getBundle(intent)).commit()
            currentHashTag = getHashTag(intent)
        } else {
            currentHashTag = savedInstanceState.getString("state_current_hash_tag")
            previousHashTag = savedInstanceState.getString("state_previous_hash_tag")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("state_current_hash_tag", currentHashTag)
        outState.putString("state_previous_hash_tag", previousHashTag)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Acts only when the new tag is non-null and differs from a non-null current tag. For
        // example, with current "food" and new "travel" it pushes a travel feed, sets previous to
        // food and current to travel. While the current tag is null, every new intent is ignored.
        getHashTag(intent)?.takeIf { hashTag ->
            currentHashTag?.let { it != hashTag } ?: false
        }?.let {
            instantiateFragment(getBundle(intent))
            previousHashTag = currentHashTag
            currentHashTag = it
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            currentHashTag = previousHashTag
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        currentHashTag = previousHashTag
    }

    private fun instantiateFragment(bundle: Bundle?) =
        hashTagFragmentTransaction(bundle).addToBackStack(null).commit()

    private fun hashTagFragmentTransaction(bundle: Bundle?) =
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, HashTagFeedFragment().also { it.arguments = bundle })

    /**
     * When the intent has a URI fragment, it is used in preference to the arg_topic_tag extra.
     */
    private fun getHashTag(intent: Intent) = intent.data?.fragment ?: intent.extras?.getString("arg_topic_tag")

    private fun getBundle(intent: Intent): Bundle {
        val data = intent.extras ?: Bundle()
        intent.data?.run {
            data.putString("arg_topic_tag", fragment)
            getQueryParameter("group_id")?.let {
                data.putString("arg_topic_tag_group_id", it)
            }
        }
        return data
    }

    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(`$InternalALPlugin`.wrap(context))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // Hands the plugin each view's name, context and attributes before normal view creation
        // runs.
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }
}
