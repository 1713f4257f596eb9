/*
 * Loads one space media card by id and hands its action to the matching player. onCreate reads the
 * id from the launch intent, injects the content hub service through the shared component, then
 * starts the request. The request runs on an IO thread and delivers its result on the main thread.
 * On success the card's action picks a video or audio player; on failure an error group appears
 * whose retry button repeats the request. Subscriptions go into one CompositeDisposable, which is
 * disposed in onDestroy.
 */
package com.belvarex.space.common.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.Gruid
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.foundation.ui.activity.ToolbarActivity
import com.belvarex.functional.isNull
import com.belvarex.mediaanalytics.domain.MediaScreen
import com.belvarex.mediaanalytics.domain.WWMediaMetadata
import com.belvarex.mole.data.MoleAction
import com.belvarex.space.R
import com.belvarex.space.common.SpaceSingleton
import com.belvarex.space.contenthub.common.analytics.ContentHubScreenName
import com.belvarex.space.contenthub.common.extension.PartnerType
import com.belvarex.space.contenthub.common.extension.ProjectSlugExtension
import com.belvarex.space.contenthub.common.extension.getVideoPlayerIntent
import com.belvarex.space.contenthub.common.extension.gone
import com.belvarex.space.contenthub.common.extension.openMindSetPlayer
import com.belvarex.space.contenthub.common.extension.visible
import com.belvarex.space.contenthub.common.model.CardData
import com.belvarex.space.contenthub.landing.network.ContentHubService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import timber.log.error

class SpaceMediaLoaderActivity : ToolbarActivity(), HasAnalytics {

    /**
     * Set in onCreate from the intent extra, then sent to the service and used as both content id
     * and media id in the playback metadata.
     */
    private lateinit var spaceMediaId: String

    override val analytics: Analytics by lazy { appComponent.analytics() }
    override val screenName: ScreenName by lazy {
        ScreenName(ContentHubScreenName.SPACE_MEDIA_LANDING_PAGE.value)
    }

    private val tag = SpaceMediaLoaderActivity::class.java.simpleName
    /**
     * Holds the card request subscription; it is disposed after a successful load and again in
     * onDestroy.
     */
    private val disposable = CompositeDisposable()
    private var isInternalLink = true

    /**
     * Filled by the component's inject call in onCreate, and it must be set before
     * loadSpaceMediaCard runs.
     */
    lateinit var contentHubService: ContentHubService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.space_media_loader_activity)
        spaceMediaId = intent.getStringExtra("SPACE_MEDIA_ID") ?: ""
        isInternalLink = intent.getBooleanExtra("IS_INTERNAL_LINK", true)

        // Injection must come before loading, because the request reads contentHubService.
        SpaceSingleton.getContentHubComponent(this).inject(this)

        loadSpaceMediaCard()
    }

    override fun onDestroy() {
        disposable.dispose()
        super.onDestroy()
    }

    private fun loadSpaceMediaCard() {
        val singleSpaceMediaCard = contentHubService.getSpaceMediaCard(spaceMediaId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // Only one callback fires. Success passes the card content, the partner type derived from
        // its project slug and its gruid to handleMediaCardData.
        disposable += singleSpaceMediaCard.subscribeBy(
            onError = { throwable ->
                Timber.tagged(tag).error(throwable) { "" }
                showError()
            },
            onSuccess = {
                handleMediaCardData(
                    it.data.contentData, ProjectSlugExtension.getPartnerType(it.data.projectSlug), it.data.gruid
                )
                disposable.dispose()
            })
    }

    private fun showError() {
        val progress = findViewById<ProgressBar>(R.id.progress_bar)
        val errorContainer = findViewById<Group>(R.id.errorGroup)

        progress!!.gone()
        errorContainer?.visible()
        // Retry restores the loading state and sends a new request through the same path, so a
        // repeated failure lands back here.
        findViewById<TextView>(R.id.errorRetry)?.setOnClickListener {
            errorContainer?.gone()
            progress!!.visible()
            loadSpaceMediaCard()
        }
    }

    /**
     * Returns without effect when the card has no action. VIDEO and AUDIO open a player, and any
     * other type is ignored.
     */
    private fun handleMediaCardData(data: CardData, partnerType: PartnerType, gruid: Gruid?) {
        if (data.action.isNull()) return
        val action = data.action!!
        when (action.type) {
            MoleAction.Type.VIDEO -> {
                // A missing title, description or HLS URL becomes an empty string. The metadata
                // tags playback with this screen's name and the space source placement.
                val intent = getVideoPlayerIntent(
                    title = action.title ?: "",
                    description = action.description ?: "",
                    url = action.videoURL?.hls ?: "",
                    contentId = spaceMediaId,
                    mediaScreenData = WWMediaMetadata(
                        mediaScreen = MediaScreen(screenName.value),
                        gruid = gruid,
                        mediaId = spaceMediaId,
                        sourcePlacement = "space"
                    )
                )
                startActivity(intent)
            }
            MoleAction.Type.AUDIO -> {
                // Unlike video, a missing title or description falls back to the card's own title
                // or subtitle, so an action without a title shows the card title.
                openMindSetPlayer(
                    title = action.title ?: data.title,
                    description = action.description ?: data.subtitle,
                    audioUrl = action.url ?: "",
                    wwMediaMetadata = WWMediaMetadata(
                        mediaScreen = MediaScreen(screenName.value),
                        gruid = gruid,
                        mediaId = spaceMediaId,
                        sourcePlacement = "space"
                    ),
                    partnerType = partnerType,
                )
            }
            else -> {}
        }
    }

    companion object {
        /**
         * Extras are added only for a non-empty id. With a null or empty id neither extra is set,
         * so onCreate uses its defaults, including isInternalLink true.
         */
        fun getIntent(origin: Context, spaceMediaId: String?, isInternalLink: Boolean?): Intent {
            val intent = Intent(origin, SpaceMediaLoaderActivity::class.java)

            if (!spaceMediaId.isNullOrEmpty()) {
                intent.putExtra("SPACE_MEDIA_ID", spaceMediaId)
                intent.putExtra("IS_INTERNAL_LINK", isInternalLink)
            }

            return intent
        }
    }

    /**
     * The base context is wrapped by $InternalALPlugin before the activity attaches it.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(`$InternalALPlugin`.wrap(base))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // Each view creation request goes to $InternalALPlugin first; its result is ignored and
        // the default inflation is returned.
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }
}
