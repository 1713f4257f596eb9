/*
 * Shows a content hub secondary page as a list of article cards, driven by Mavericks view model
 * state. onCreate reads the path and title extras, sets the toolbar title, subscribes to state
 * changes and dispatches the first LoadPage action. Each state change goes through invalidate,
 * which shows a loading skeleton, the loaded cards, or an error view with retry. The adapter is
 * shared across these steps: the skeleton section is added while loading and is cleared away when
 * data arrives.
 */
package com.belvarex.space.contenthub.landing.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.foundation.ui.activity.ToolbarActivity
import com.belvarex.foundation.ui.util.bindView
import com.belvarex.space.R
import com.belvarex.space.common.SpaceSingleton
import com.belvarex.space.contenthub.common.analytics.ContentHubClickAnalytics
import com.belvarex.space.contenthub.common.analytics.ContentHubItemType
import com.belvarex.space.contenthub.common.analytics.ContentHubScreenName
import com.belvarex.space.contenthub.common.extension.gone
import com.belvarex.space.contenthub.common.extension.visible
import com.belvarex.space.contenthub.common.model.ContentHubSecondaryResponse
import com.belvarex.space.contenthub.common.model.ContentHubSecondarySpace
import com.belvarex.space.contenthub.common.model.ContentHubType
import com.belvarex.space.contenthub.landing.ui.item.ArticleContentCardItemNew
import com.belvarex.space.contenthub.landing.ui.item.ContentHubSmallSkeletonItem
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section

import timber.log.Timber

class ContentHubSecondaryPageActivityNew : ToolbarActivity(), MavericksView, HasAnalytics {

    private val tag = ContentHubSecondaryPageActivityNew::class.java.simpleName
    private val viewModel: ContentHubSecondaryPageActivityViewModel by viewModel()
    private val adapter = GroupAdapter<GroupieViewHolder>()
    /**
     * Four placeholder rows are kept in one Section so the whole skeleton can be added or removed
     * as a unit.
     */
    private val skeletonSection = Section(
        listOf(
            ContentHubSmallSkeletonItem(),
            ContentHubSmallSkeletonItem(),
            ContentHubSmallSkeletonItem(),
            ContentHubSmallSkeletonItem()
        )
    )

    private val list by bindView<RecyclerView>(R.id.list)
    private val errorGroup by bindView<Group>(R.id.errorGroup)

    /**
     * Resolved lazily, first when onCreate dispatches LoadPage; if getUserBlocking returns null,
     * the !! throws.
     */
    private val memberId: String by lazy { appComponent.userManager().getUserBlocking()!!.uuid.toString() }

    override val analytics: Analytics by lazy { appComponent.analytics() }

    /**
     * Only the path part has dashes replaced. For example, path "health-tips" gives the screen
     * value followed by "_health_tips"; a blank or missing path leaves the screen value alone.
     */
    override val screenName: ScreenName by lazy {
        val path = intent.getStringExtra("SECONDARY_PAGE_PATH") ?: ""
        val screen = ContentHubScreenName.CONTENT_HUB_SECONDARY_PAGE.value
        ScreenName(
            when (path.isNotBlank()) {
                true -> screen + "_$path".replace("-", "_")
                else -> screen
            }
        )
    }

    companion object : ContentHubSecondaryPageIntentBuilder {
        override fun getIntent(origin: Context, path: String?, title: String?) =
            Intent(origin, ContentHubSecondaryPageActivityNew::class.java)
                .apply {
                    // The title is stored only when a path is present. A title passed with an
                    // empty path is dropped, and onCreate then falls back to
                    // ContentHubPageTitle.from.
                    if (!path.isNullOrEmpty()) {
                        putExtra("SECONDARY_PAGE_PATH", path)
                        putExtra("SECONDARY_PAGE_TITLE", title)
                    }
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.empty_recyclerview_layout)

        SpaceSingleton.getContentHubComponent(application).inject(viewModel)

        list.adapter = adapter

        val path = intent.getStringExtra("SECONDARY_PAGE_PATH") ?: ""
        val title = intent.getStringExtra("SECONDARY_PAGE_TITLE")

        // A non-empty title extra wins; otherwise the title is derived from the path, which may be
        // empty.
        setTitle(
            if (title.isNullOrEmpty())
                ContentHubPageTitle.from(path, this)
            else
                title
        )

        // Every state emission posts an invalidate, and invalidate renders whatever the current
        // state holds.
        viewModel.onEach { postInvalidate() }

        viewModel.dispatch(Action.LoadPage(path, memberId, screenName))
    }

    override fun invalidate() {
        withState(viewModel) { state ->
            when (state.screen) {
                // Loading adds the skeleton section, PageLoaded replaces the adapter contents, and
                // Error logs and shows the error view. Any other screen state leaves the view
                // unchanged.
                Screen.Loading -> showLoadingSkeleton()
                is Screen.PageLoaded -> initSecondaryPage(state.screen.pageResponse)
                is Screen.Error -> {
                    Timber.tagged(tag).e(state.screen.error, "")
                    showError()
                }
                else -> {
                }
            }
        }
    }

    /**
     * The list is hidden and the skeleton removed before the error group shows. Each call sets a
     * new click listener on the retry view, replacing the previous one.
     */
    private fun showError() {
        list.gone()
        removeLoadingSkeleton()
        errorGroup.visible()
        findViewById<TextView>(R.id.errorRetry).setOnClickListener {
            errorGroup.gone()
            list.visible()
            // Retry re-reads the path from the intent and reuses the same memberId and screenName
            // as the first load.
            val action = Action.LoadPage(
                intent.getStringExtra("SECONDARY_PAGE_PATH") ?: "",
                memberId,
                screenName
            )
            viewModel.dispatch(action)
        }
    }

    private fun showLoadingSkeleton() {
        adapter.add(skeletonSection)
    }

    private fun removeLoadingSkeleton() {
        adapter.remove(skeletonSection)
    }

    private fun initSecondaryPage(secondaryPageData: ContentHubSecondaryResponse?) {
        // A null response, null data or an empty list clears the adapter, which leaves an empty
        // page.
        if (secondaryPageData?.data.isNullOrEmpty()) adapter.clear()
        secondaryPageData?.data?.apply {
            if (isNotEmpty()) {
                // Clearing also drops the skeleton section. When data is null or empty the adapter
                // is cleared above, so the skeleton is removed as well.
                adapter.clear()
                fillSecondaryPageWithData(this, secondaryPageData.requestId)
            }
        }
    }

    private fun fillSecondaryPageWithData(
        spaces: List<ContentHubSecondarySpace>,
        requestId: String?
    ) {
        // Positions are 1-based and the total counts every space, including skipped types. For
        // example, with spaces [card, other, card] the cards get positions 1 and 3, each with a
        // total of 3.
        spaces.forEachIndexed { index, space ->
            when (space.contentType) {
                ContentHubType.SMALL_CONTENT_CARD -> ArticleContentCardItemNew(
                    data = space.contentData,
                    clickAnalytics = getClickAnalytics(
                        index + 1,
                        space.contentData.id,
                        spaces.size
                    ),
                    gruid = space.gruid,
                    requestId = requestId
                )
                else -> null
            }?.let(adapter::add)
        }
    }

    /**
     * Each card's click analytics use this activity as the HasAnalytics source, so clicks report
     * the screenName built above.
     */
    private fun getClickAnalytics(
        itemPosition: Int?, itemId: String?, cardTotal: Int
    ) = ContentHubClickAnalytics(
        hasAnalytics = this,
        itemType = ContentHubItemType.CARD,
        item = itemId,
        totalItems = cardTotal,
        itemPosition = itemPosition
    )
}
