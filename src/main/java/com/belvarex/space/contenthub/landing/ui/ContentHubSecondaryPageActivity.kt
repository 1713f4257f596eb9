/*
 * Shows a scrolling list of article cards for one content hub secondary page, chosen by a path
 * passed in the launching intent. The companion builds that intent. onCreate reads the path and
 * title, injects the service, and starts a load that shows a shared skeleton section until the
 * response arrives. Success replaces the adapter contents with cards; failure shows an error group
 * whose retry button loads again. pageRequestPending and reloadOnStart link onStop and onStart, so
 * a request cancelled by stopping is started again when the screen returns.
 */
package com.belvarex.space.contenthub.landing.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.foundation.ui.activity.ToolbarActivity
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
import com.belvarex.space.contenthub.landing.network.ContentHubService
import com.belvarex.space.contenthub.landing.ui.item.ArticleContentCardItem
import com.belvarex.space.contenthub.landing.ui.item.ContentHubSmallSkeletonItem
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class ContentHubSecondaryPageActivity : ToolbarActivity(), HasAnalytics {

    /**
     * Logging tag used only in the load error handler.
     */
    private val tag = ContentHubSecondaryPageActivity::class.java.simpleName
    /**
     * Lateinit and read by loadSecondaryPage, so it must be set before the first load; onCreate
     * calls inject(this) just before starting it.
     */
    lateinit var contentHubService: ContentHubService
    private lateinit var list: RecyclerView
    private val disposable = CompositeDisposable()
    /**
     * True from the start of a request until its success or error callback runs; a request cleared
     * in onStop never reaches either callback, so this stays true.
     */
    private var pageRequestPending = false
    /**
     * Set in onStop from pageRequestPending and consumed once in onStart.
     */
    private var reloadOnStart = false
    private val adapter = GroupAdapter<GroupieViewHolder>()
    /**
     * One section holding the skeleton rows, created once and added to or removed from the adapter
     * as a whole.
     */
    private val skeletonSection = Section()
    /**
     * Set in onCreate before any load; reading it earlier throws.
     */
    private lateinit var secondaryPagePath: String

    override val analytics: Analytics by lazy { getAppComponent().analytics() }
    override val screenName: ScreenName by lazy {
        // A missing path extra becomes an empty string, so the name stays the bare base value.
        val subscreenName = intent.getStringExtra(SECONDARY_PAGE_PATH) ?: EMPTY_STRING
        var screenName = ContentHubScreenName.CONTENT_HUB_SECONDARY_PAGE.value
        if (subscreenName.isNotBlank()) {
            // Only the appended path has hyphens replaced, not the base name; for example, the
            // path "walktalks-repository" adds "_walktalks_repository".
            screenName += "_$subscreenName".replace(HYPHEN, UNDERSCORE)
        }

        ScreenName(screenName)
    }

    companion object : ContentHubSecondaryPageIntentBuilder {
        private const val SECONDARY_PAGE_PATH = "SECONDARY_PAGE_PATH"
        private const val SECONDARY_PAGE_TITLE = "SECONDARY_PAGE_TITLE"
        private const val EMPTY_STRING = ""
        private const val HYPHEN = "-"
        private const val UNDERSCORE = "_"
        private const val FILTER_ARTICLES = "SmallContentCard"
        private const val REPO_WALK_TALKS = "walktalks-repository"
        private const val REPO_WEIGHING_IN = "weighing-in-repository"
        private const val REPO_COACH_VIDEOS = "coach-videos"
        private const val REPO_PROGRESS_NOT_PERFECTION = "progress-not-perfection-repository"
        private const val REPO_APP_VIDEO = "app-video-repository"
        private const val REPO_ESSENTIALS = "the-essentials-repository"
        private const val REPO_ONBOARDING_LESSONS = "discover-onboarding-lessons"

        /**
         * Extras are added only for a non-empty path, so a title passed with a null or empty path
         * is dropped as well.
         */
        override fun getIntent(origin: Context, path: String?, title: String?): Intent {
            return Intent(origin, ContentHubSecondaryPageActivity::class.java)
                .also {
                    if (!path.isNullOrEmpty()) {
                        it.putExtra(SECONDARY_PAGE_PATH, path)
                        it.putExtra(SECONDARY_PAGE_TITLE, title)
                    }
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.empty_recyclerview_layout)
        list = findViewById(R.id.list)
        list.adapter = adapter

        secondaryPagePath = intent.getStringExtra(SECONDARY_PAGE_PATH) ?: EMPTY_STRING
        // A missing or empty title falls back to the fixed path table, then to an empty string for
        // unknown paths.
        var title: CharSequence? = intent.getStringExtra(SECONDARY_PAGE_TITLE)
        if (title.isNullOrEmpty()) {
            title = getKnownTitle(secondaryPagePath)
        }
        setTitle(title)

        SpaceSingleton.getContentHubComponent(this).inject(this)

        // The skeleton rows must be filled before loadSecondaryPage adds the section, or the first
        // load shows an empty section.
        initLoadingSkeleton()
        loadSecondaryPage()
    }

    /**
     * Maps each known repository path to its string resource; any other path yields "", so the
     * toolbar title is blank.
     */
    private fun getKnownTitle(subPath: String): String = when (subPath) {
        REPO_WALK_TALKS -> `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.contenthub_content_page_walk_talks)
        REPO_WEIGHING_IN -> `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.contenthub_content_page_weighing_in)
        REPO_COACH_VIDEOS -> `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.contenthub_content_page_coach_videos)
        REPO_PROGRESS_NOT_PERFECTION -> `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.contenthub_content_page_progress_not_perfection)
        REPO_APP_VIDEO -> `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.contenthub_content_page_app_video)
        REPO_ESSENTIALS -> `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.contenthub_content_page_essentials)
        REPO_ONBOARDING_LESSONS -> `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.contenthub_content_page_onboarding_lessons)
        else -> ""
    }

    private fun loadSecondaryPage() {
        showLoadingSkeleton()
        pageRequestPending = true
        // Asks only for the article card filter and sends the screen name with the request;
        // results are delivered on the main thread because they touch the adapter and views.
        disposable += contentHubService.getSecondaryPageData(secondaryPagePath, FILTER_ARTICLES, screenName.value)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { e ->
                    pageRequestPending = false
                    Timber.tagged(tag).e(e) { "" }
                    showError()
                },
                onSuccess = { response ->
                    pageRequestPending = false
                    initSecondaryPage(response)
                    disposable.dispose()
                }
            )
    }

    /**
     * Four placeholder rows; called once per activity, since a second call would add four more to
     * the same section.
     */
    private fun initLoadingSkeleton() {
        skeletonSection.addAll(
            listOf(
                ContentHubSmallSkeletonItem(),
                ContentHubSmallSkeletonItem(),
                ContentHubSmallSkeletonItem(),
                ContentHubSmallSkeletonItem()
            )
        )
    }

    private fun showError() {
        // Hides the list and drops the skeleton so only the error group shows; retry reverses
        // this, and loadSecondaryPage adds the skeleton back.
        list.gone()
        removeLoadingSkeleton()
        val errorGroup: Group = findViewById(R.id.errorGroup)
        errorGroup.visible()
        val errorRetryButton: TextView = findViewById(R.id.errorRetry)
        // Each error replaces the earlier listener rather than stacking a new one.
        errorRetryButton.setOnClickListener {
            errorGroup.gone()
            list.visible()
            loadSecondaryPage()
        }
    }

    private fun showLoadingSkeleton() {
        adapter.add(skeletonSection)
    }

    private fun removeLoadingSkeleton() {
        adapter.remove(skeletonSection)
    }

    private fun initSecondaryPage(secondaryPageData: ContentHubSecondaryResponse?) {
        if (secondaryPageData == null) {
            removeLoadingSkeleton()
            return
        }
        val data = secondaryPageData.data
        // A null response or an empty data list returns early after removing only the loading
        // skeleton.
        if (data.isNullOrEmpty()) {
            removeLoadingSkeleton()
            return
        }

        // Clears the skeleton section and any earlier cards before the new cards are added.
        adapter.clear()

        val requestId = secondaryPageData.requestId

        fillSecondaryPageWithData(
            spaces = data,
            requestId = requestId
        )
    }

    private fun fillSecondaryPageWithData(
        spaces: List<ContentHubSecondarySpace>,
        requestId: String?
    ) {
        // Positions are 1-based over all spaces, and the total counts every space, not just cards;
        // with three spaces where the second is another type, the cards get positions 1 and 3 of
        // 3.
        spaces.forEachIndexed { index, space ->
            when (space.contentType) {
                ContentHubType.SMALL_CONTENT_CARD -> {
                    adapter.add(
                        ArticleContentCardItem(
                            data = space.contentData,
                            clickAnalytics = getClickAnalytics(
                                index + 1, space.contentData.id, spaces.size
                            ),
                            gruid = space.gruid,
                            requestId = requestId
                        )
                    )
                }
                else -> {}
            }
        }
    }

    private fun getClickAnalytics(
        itemPosition: Int?,
        itemId: String?,
        cardTotal: Int
    ) = ContentHubClickAnalytics(
        hasAnalytics = this,
        itemType = ContentHubItemType.CARD,
        item = itemId,
        itemPosition = itemPosition,
        totalItems = cardTotal
    )

    override fun onStart() {
        super.onStart()
        if (reloadOnStart) {
            reloadOnStart = false
            // The skeleton section is removed first because loadSecondaryPage adds it again; this
            // keeps it from being added twice.
            removeLoadingSkeleton()
            loadSecondaryPage()
        }
    }

    override fun onStop() {
        super.onStop()
        // Remembers whether a load was still running, so onStart can repeat it.
        reloadOnStart = pageRequestPending
        // clear() cancels any running request but keeps the composite usable, unlike dispose(), so
        // later loads can still be added.
        disposable.clear()
    }

    override fun attachBaseContext(newBase: Context) {
        // Passes the base context through `$InternalALPlugin`.wrap before the superclass stores
        // it.
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    override fun onCreateView(
        name: String,
        context: Context,
        attrs: AttributeSet
    ): View? {
        // The result of this call is ignored; the returned view comes only from the superclass.
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }
}
