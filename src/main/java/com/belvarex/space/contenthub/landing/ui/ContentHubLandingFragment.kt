/*
 * Shows the content hub's landing as a list. onAttach injects the service, and onViewCreated wires
 * up the list and the retry button, then calls load. load puts up a shimmer placeholder and
 * fetches the landing for this screen's name off the main thread. It then shows either the error
 * group or, through showLanding, a search card followed by one card item per space of a known
 * type. Every load subscription is kept in one CompositeDisposable, which is cleared when the view
 * is destroyed.
 */
package com.belvarex.space.contenthub.landing.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.space.R
import com.belvarex.space.common.SpaceSingleton
import com.belvarex.space.contenthub.common.analytics.ContentHubCardAnalytics
import com.belvarex.space.contenthub.common.analytics.ContentHubScreenName
import com.belvarex.space.contenthub.common.model.ContentHubLandingResponse
import com.belvarex.space.contenthub.common.model.ContentHubType
import com.belvarex.space.contenthub.landing.listener.ScrollAnalyticsListener
import com.belvarex.space.contenthub.landing.network.ContentHubService
import com.belvarex.space.contenthub.landing.ui.item.ContentHubLandingShimmerItem
import com.belvarex.space.contenthub.landing.ui.item.ContentHubSearchItem
import com.belvarex.space.contenthub.landing.ui.item.FeaturedContentCardItem
import com.belvarex.space.contenthub.landing.ui.item.HorizontalContentCardItem
import com.belvarex.space.contenthub.landing.ui.item.VerticalContentCardItem
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * The content hub's landing screen (written from its callers: `ContentHubComponent` injects the content hub service,
 * the landing's items and scroll listener): the search card, then the landing's spaces as the server lists them.
 */
class ContentHubLandingFragment : Fragment(), HasAnalytics {
    /**
     * Set by the inject call in onAttach, which runs before onViewCreated, so load finds it set.
     */
    lateinit var contentHubService: ContentHubService
    /**
     * Created with the fragment, not the view, so a recreated view reattaches this same adapter;
     * each update replaces the whole item list.
     */
    private val adapter = GroupAdapter<GroupieViewHolder>()
    /**
     * Holds the load subscriptions; onDestroyView clears it so no result is handled for a view
     * that is gone, and clear, unlike dispose, leaves it usable for the next view.
     */
    private val disposable = CompositeDisposable()

    override val analytics: Analytics by lazy { getAppComponent().analytics() }
    /**
     * Its value is also the argument load sends to the service.
     */
    override val screenName = ScreenName(ContentHubScreenName.CONTENT_HUB_ENTRY.value)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        SpaceSingleton.getContentHubComponent(context).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.empty_recyclerview_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<RecyclerView>(R.id.list)
        list.adapter = adapter
        list.addOnScrollListener(ScrollAnalyticsListener(this))
        // Retry hides the error group before reloading, so only the shimmer shows during the new
        // request.
        view.findViewById<View>(R.id.errorRetry).setOnClickListener {
            view.findViewById<Group>(R.id.errorGroup).visibility = View.GONE
            load(view)
        }
        load(view)
    }

    private fun load(view: View) {
        // The shimmer replaces any earlier list until the request ends; on error the list is
        // emptied and the error group shown, and on success showLanding replaces the shimmer.
        adapter.update(listOf(ContentHubLandingShimmerItem()))
        disposable += contentHubService.getContentHubLandingData(screenName.value)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    adapter.clear()
                    view.findViewById<Group>(R.id.errorGroup).visibility = View.VISIBLE
                },
                onSuccess = ::showLanding
            )
    }

    private fun showLanding(response: ContentHubLandingResponse) {
        val spaces = response.data.spaces
        // Spaces of any other content type map to null and are dropped, but positions come from
        // the full list: the third of five spaces gets position 3 of 5 even when an earlier space
        // was dropped.
        val items = spaces.mapIndexedNotNull { index, space ->
            val analytics = ContentHubCardAnalytics(this, index + 1, spaces.size)
            when (space.contentType) {
                ContentHubType.FEATURED_CONTENT_CARD ->
                    FeaturedContentCardItem(space.contentData, analytics, space.gruid, response.requestId)
                ContentHubType.VERTICAL_CONTENT_LAYOUT ->
                    VerticalContentCardItem(space.contentData, analytics, space.projectSlug, space.gruid, response.requestId)
                ContentHubType.HORIZONTAL_CONTENT_LAYOUT ->
                    HorizontalContentCardItem(space.contentData, analytics, space.projectSlug, space.gruid, response.requestId)
                else -> null
            }
        }
        // The search card comes first, so it shows even when no space has a known type.
        adapter.update(listOf(ContentHubSearchItem()) + items)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposes a pending request so its callbacks do not touch the destroyed view.
        disposable.clear()
    }
}

/** The main activity's tab that shows the content hub's landing screen. */
val ScreenId.Companion.contentHub: ScreenId get() = ScreenId("content_hub")
