/*
 * Shows a horizontal carousel of sample posts, then picks which call-to-action buttons appear.
 * onAttach injects protocols through a GxpModule built from the host activity. onCreateView
 * inflates the data-bound layout and fills the carousel from seven string-array resources.
 * onViewCreated reads protocols.isRewardsEnabled() to choose one of two complementary button sets.
 * protocols is lateinit, so injection must happen before onViewCreated reads it.
 */
package com.belvarex.growth.gxp.ui.connect

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.cards.CardAdapter
import com.belvarex.growth.R
import com.belvarex.growth.databinding.FragmentConnectBinding
import com.belvarex.growth.di.GrowthSingleton
import com.belvarex.growth.gxp.GxpProtocols
import com.belvarex.growth.gxp.analytics.GxpAnalyticsTags
import com.belvarex.growth.gxp.di.GxpModule
import com.belvarex.growth.gxp.ui.AbstractGxpFragment
import com.belvarex.growth.gxp.ui.connect.model.ConnectPost
import com.belvarex.growth.gxp.ui.views.HidingFloatingButton

class ConnectFragment : AbstractGxpFragment() {

    /**
     * Set only by the injection in onAttach.
     */
    protected lateinit var protocols: GxpProtocols

    // --------------------------------------------------------------------------------------------
    // Lifecycle-related Methods
    // --------------------------------------------------------------------------------------------
    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, and a fresh GxpModule is built from
        // requireActivity() on every attach.
        GrowthSingleton.getComponent(context)
            .plusGxpComponent(GxpModule(requireActivity()))
            .inject(this)

        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // attachToParent is false because the fragment manager, not the inflater, adds the root to
        // container.
        val binding = DataBindingUtil.inflate<FragmentConnectBinding>(
            inflater,
            R.layout.fragment_connect,
            container,
            false
        )

        // Nested scrolling is off, so the carousel does not pass its scrolls to a nested-scrolling
        // parent, and cards run left to right.
        binding.connectCarousel.apply {
            this.isEnabled = false
            setHasFixedSize(true)
            this.isNestedScrollingEnabled = false
            this.layoutManager = LinearLayoutManager(
                this.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )

            // Each card takes the same index from all seven arrays; if the lengths differ, the
            // posts stop at the shortest array instead of failing.
            adapter = CardAdapter(
                requireContext(),
                cardModels = ConnectPost.createFromStringArrays(
                    imgUrls = resources.getStringArray(R.array.gxp_connect_post_imageUrls),
                    usernames = resources.getStringArray(R.array.gxp_connect_post_usernames),
                    taglines = resources.getStringArray(R.array.gxp_connect_post_taglines),
                    avatarUrls = resources.getStringArray(R.array.gxp_connect_post_avatarUrls),
                    likeCounts = resources.getStringArray(R.array.gxp_connect_post_likeCounts),
                    replyCounts = resources.getStringArray(R.array.gxp_connect_post_replyCounts),
                    contents = resources.getStringArray(R.array.gxp_connect_post_contents)
                )
            )
        }

        // Applies pending binding changes now, before the root is returned, rather than on the
        // next frame.
        binding.executePendingBindings()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // In both branches each of the six buttons gets either showEnableAndSetOnClickListener or
        // goneAndDisable, so the result does not depend on how the layout starts.
        if (protocols.isRewardsEnabled()) {
            showNextCta()
        } else {
            showFinishCta()
        }

        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Rewards path: both next buttons use nextPageClickListener and signedBottomCta uses
     * signupClickListener. The view!! calls need a created view, which holds when this runs from
     * onViewCreated.
     */
    private fun showNextCta() {
        view!!.findViewById<Button>(R.id.nextCta)
            .showEnableAndSetOnClickListener(nextPageClickListener)

        view!!.findViewById<HidingFloatingButton>(R.id.floatingNextCta)
            .showEnableAndSetOnClickListener(nextPageClickListener)

        view!!.findViewById<Button>(R.id.signedBottomCta)
            .showEnableAndSetOnClickListener(signupClickListener)

        view!!.findViewById<Button>(R.id.finishCta).goneAndDisable()
        view!!.findViewById<HidingFloatingButton>(R.id.floatingFinishCta).goneAndDisable()
        view!!.findViewById<Button>(R.id.returnCta).goneAndDisable()
    }

    /**
     * Exact complement of showNextCta: its three shown buttons get goneAndDisable, the finish pair
     * uses signupClickListener and returnCta uses returnClickListener.
     */
    private fun showFinishCta() {
        view!!.findViewById<Button>(R.id.nextCta).goneAndDisable()
        view!!.findViewById<HidingFloatingButton>(R.id.floatingNextCta).goneAndDisable()
        view!!.findViewById<Button>(R.id.signedBottomCta).goneAndDisable()

        view!!.findViewById<Button>(R.id.finishCta)
            .showEnableAndSetOnClickListener(signupClickListener)
        view!!.findViewById<HidingFloatingButton>(R.id.floatingFinishCta)
            .showEnableAndSetOnClickListener(signupClickListener)
        view!!.findViewById<Button>(R.id.returnCta)
            .showEnableAndSetOnClickListener(returnClickListener)
    }

    override fun trackPageName(analytics: AbstractAnalytics) {
        analytics.trackPageName(GxpAnalyticsTags.Page.CONNECT.value)
    }

    // --------------------------------------------------------------------------------------------
    // Companion Object
    // --------------------------------------------------------------------------------------------
    companion object {
        /**
         * Takes no arguments; the fragment gets its data from injection and resources.
         */
        fun newInstance() = ConnectFragment()
    }
}
