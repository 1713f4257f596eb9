/*
 * Shows a post's reactions as pager tabs. onCreate reads the Post from the launching Intent and
 * builds one ReactionCategoryFragment per top reaction, plus an "All" fragment when there is not
 * exactly one reaction. It hands these to an adapter whose tab titles come from the same map.
 * Icons are added afterwards, shifted by one when "All" comes first. Tab setup may replace the
 * post field, and the icon step reads the updated value, so the two must run in this order.
 */
package com.belvarex.community.feed.reactions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.belvarex.community.R
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.common.baseclasses.activity.CommunityBaseActivity
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.data.model.Reaction
import com.belvarex.foundation.ui.fragment.BaseFragment
import com.belvarex.foundation.ui.util.hideKeyboard
import com.belvarex.foundation.ui.view.SwipeableViewPager

class ReactionsCategoryActivity : CommunityBaseActivity() {

    private lateinit var viewPager: SwipeableViewPager
    private var tabLayout: TabLayout? = null
    private var fragmentPagerAdapter: CategoryFragmentPagerAdapter? = null
    private lateinit var post: Post

    companion object {
        private const val POST_EXTRA = "post"

        private fun getIntent(context: Context?, post: Post) =
                Intent(context, ReactionsCategoryActivity::class.java).putExtra(POST_EXTRA, post)

        fun startWith(fragment: Fragment, post: Post) {
            fragment.startActivity(getIntent(fragment.activity, post))
        }

        fun startWith(activity: Activity, post: Post) {
            activity.startActivity(getIntent(activity, post))
        }
    }

    private val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) {
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
        }

        override fun onTabSelected(tab: TabLayout.Tab) {
            // Uses the pager's current item rather than the tab's own position, then hides the
            // keyboard from that fragment's view only if the fragment is attached.
            val fragment = fragmentPagerAdapter?.getCategoryFragment(viewPager.currentItem)
            if (fragment != null && fragment.isAdded) {
                fragment.view?.let { it.hideKeyboard() }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommunitySingleton
                .getComponent(applicationContext)
                .inject(this)
        setContentView(R.layout.activity_reactions_category)
        // A missing extra throws here, so every launch has to supply the post through startWith.
        post = intent.getParcelableExtra(POST_EXTRA)!!

        // The safe cast leaves tabLayout null if the inflated root is not a TabLayout, and every
        // tab step below is then skipped.
        tabLayout = layoutInflater.inflate(R.layout.reactions_category_tab_layout, appBar, false) as? TabLayout
        viewPager = findViewById(R.id.view_pager)
        viewPager.offscreenPageLimit = 6
        val fragmentManager = supportFragmentManager
        fragmentPagerAdapter = CategoryFragmentPagerAdapter(fragmentManager, setUpFragmentTabs())
        viewPager.adapter = fragmentPagerAdapter
        tabLayout?.let {
            addAppBarView(it)
        }
        // setupWithViewPager creates the tabs from the adapter's page titles, so icons can only be
        // set after this call.
        tabLayout?.setupWithViewPager(viewPager)
        tabLayout?.addOnTabSelectedListener(onTabSelectedListener)
        tabLayout?.isInlineLabel = true
        setUpTabsIcons(post)
    }

    private fun setUpFragmentTabs(): Map<BaseFragment, CharSequence> {
        var reactions = getReactions()
        // For example, three top reactions with 12 total likes give the tabs "All 12" followed by
        // each reaction's count, while a single reaction gets no "All" tab. The + keeps insertion
        // order, so "All" stays first.
        if (reactions.size != 1) {
            // More than one category (or none): prepend an "All" tab
            val fragment = ReactionCategoryFragment.createInstance(reaction = null, postId = post.uuid)
            reactions = mapOf<BaseFragment,CharSequence>(
                    fragment to "All ${post.totalLikes}") + reactions
        }
        return reactions
    }

    private fun setUpTabsIcons(post: Post) {
        // With exactly one reaction there is no "All" tab, so the icon index matches the tab
        // index; otherwise each icon goes one tab to the right.
        post.topReactions.forEachIndexed { index, reaction ->
            if(post.topReactions.size == 1)
                tabLayout?.getTabAt(index)?.setIcon(getReaction(reaction))
            else
                tabLayout?.getTabAt(index + 1)?.setIcon(getReaction(reaction))
        }
    }

    private fun getReactions(): Map<BaseFragment, CharSequence> {
        // With no top reactions but exactly one like, one reaction is created with count 1, using
        // the post's userReactionType or LOVE when that is null. It is stored on post, so the
        // single-tab path is taken.
        if(post.topReactions.isEmpty() and (post.totalLikes == 1L)){
            val type = post.userReactionType ?: Reaction.Type.LOVE
            val reaction = Reaction(
                    type = type,
                    count = 1
            )
            post = post.copy(topReactionTypes = post.topReactions.plus(listOf(reaction)))
        }
        // Fragments compare by identity, so each newly created fragment keeps its own map entry
        // even when two counts are equal.
        return post.topReactions.map {
            Pair(ReactionCategoryFragment.createInstance(postId = post.uuid, reaction = it), it.count.toString())
        }.toMap()
    }

    private fun getReaction(reaction: Reaction) = when (reaction.type) {
        Reaction.Type.SAD -> R.drawable.ic_reaction_sad
        Reaction.Type.LOVE -> R.drawable.ic_reaction_heart
        Reaction.Type.CHEER -> R.drawable.ic_reaction_cheer
        Reaction.Type.STRONG -> R.drawable.ic_reaction_flex
        Reaction.Type.LAUGH -> R.drawable.ic_reaction_laugh
        else -> R.drawable.ic_reaction_heart
    }

    private class CategoryFragmentPagerAdapter(
            fm: FragmentManager,
            fragmentTabs: Map<BaseFragment, CharSequence>
    ) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * Keys and values come from one map in the same order, so fragments[i] and titles[i]
         * always describe the same tab.
         */
        private val fragments: List<BaseFragment> = fragmentTabs.keys.toList()
        private val titles: List<CharSequence> = fragmentTabs.values.toList()

        /** This method always need to be override no matter which behavior we use when instantiating class  */
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return titles[position]
        }

        fun getCategoryFragment(position: Int): Fragment = getItem(position)
    }
}
