/*
 * Screen that shows a hub of mindset content and starts audio or video playback from it. onCreate
 * injects dependencies, inflates the layout, builds the view model and dispatches the first load,
 * then wires the featured-card click, the meditation adapter and swipe-to-refresh so that each
 * sends an action to the view model. States emitted by the view model drive all rendering. Loading
 * turns on the refresh spinner, a loaded hub fills the header, featured card and list, play states
 * launch the audio or video activity, and errors flip the ViewSwitcher to its second child. Views
 * are looked up by id on every render rather than kept in fields.
 */
package com.belvarex.food.headspace.ui

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.squareup.picasso.Picasso
import com.belvarex.food.FoodSingleton
import com.belvarex.food.R
import com.belvarex.food.app.FoodFeature
import com.belvarex.food.base.FoodBaseActivity
import com.belvarex.food.headspace.analytics.HeadspaceAnalytics
import com.belvarex.food.headspace.domain.model.HeadspaceMediaType
import com.belvarex.food.headspace.presentation.Action.LoadContentHub
import com.belvarex.food.headspace.presentation.Action.PlayFeaturedMedia
import com.belvarex.food.headspace.presentation.Action.PlayMeditationMedia
import com.belvarex.food.headspace.presentation.HeadspaceViewModel
import com.belvarex.food.headspace.presentation.HeadspaceViewModelFactory
import com.belvarex.food.headspace.presentation.State
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.audio.AudioActivity
import com.belvarex.foundation.audio.analytics.MediaScreen
import com.belvarex.foundation.audio.model.AudioPlayListItem
import com.belvarex.foundation.ui.view.EmptyRecyclerView
import com.belvarex.foundation.video.activity.VideoActivity
import com.belvarex.foundation.video.activity.VideoActivityIntentBuilder

class HeadspaceActivity : FoodBaseActivity() {

    /**
     * Not assigned in this class; it is read when the adapter is built in onCreate and when
     * playback is tracked, so it must be set by then or lateinit access throws.
     */
    lateinit var headspaceAnalytics: HeadspaceAnalytics

    private lateinit var headspaceViewModel: HeadspaceViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the setup calls below, which read headspaceAnalytics.
        FoodSingleton.getComponent(this).inject(this)
        setContentView(R.layout.activity_headspace_hub)

        // The first load is dispatched here, before the adapter is attached; renderLoadedState
        // copes with a missing adapter through its safe cast.
        setViewModel()

        setFeaturedVideoClickedListener()
        setMeditationRecyclerViewAdapter()
        setRefreshingLayoutListener()
    }

    private fun setViewModel() {
        // Scoped to this activity, so ViewModelProvider hands back the same view model after a
        // configuration change and its state carries over.
        headspaceViewModel = ViewModelProvider(this,
                HeadspaceViewModelFactory(this, null))[HeadspaceViewModel::class.java]

        headspaceViewModel.observableState.observe(this, Observer {
            // Null states are ignored.
            it?.let(::renderState)
        })

        // Passes false here, while swipe-to-refresh passes true.
        headspaceViewModel.dispatch(LoadContentHub(forceNetwork = false))
    }

    private fun setFeaturedVideoClickedListener(): Boolean {
        // Attaching is deferred with post, so it runs on a later main-thread pass; the returned
        // Boolean is post's result and onCreate ignores it.
        return findViewById<Group>(R.id.featuredVideoGroup).post {
            // A Group only lists member ids, so the extension below sets the same listener on each
            // referenced view.
            findViewById<Group>(R.id.featuredVideoGroup).setAllOnClickListener(View.OnClickListener {
                headspaceViewModel.dispatch(PlayFeaturedMedia)
            })
        }
    }

    /**
     * The adapter calls this lambda on a row tap and records the click in analytics itself.
     */
    private fun setMeditationRecyclerViewAdapter() {
        (findViewById<EmptyRecyclerView>(R.id.meditationsRecyclerView).adapter) =
                HeadspaceAdapter(headspaceAnalytics) { meditation ->
            headspaceViewModel.dispatch(PlayMeditationMedia(meditation))
        }
    }

    private fun setRefreshingLayoutListener() {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            headspaceViewModel.dispatch(LoadContentHub(forceNetwork = true))
        }
    }

    private fun renderState(state: State) {
        // Any other State subtype renders nothing.
        when(state) {
            is State.Loading -> {
                renderLoadingState()
            }
            is State.ContentHubLoaded -> {
                renderLoadedState(state)
            }
            is State.PlayingFeaturedMedia -> {
                renderPlayingFeaturedVideoState(state)
            }
            is State.PlayingMeditationMedia -> {
                renderPlayingMeditationMediaState(state)
            }
            is State.Error -> {
                showErrorState()
            }
            else -> Unit
        }
    }

    private fun renderLoadingState() {
        // hideErrorState also turns refreshing off, so the spinner is turned back on after it.
        hideErrorState()
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true
    }

    private fun renderLoadedState(state: State.ContentHubLoaded) {
        hideErrorState()
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        // With a missing header the safe call yields null, and TextView shows null text as empty.
        findViewById<TextView>(R.id.introHeader).text = state.headspaceContentHub.introHeader?.text
        // The same drawable serves as placeholder and error image; a null imageUrl makes Picasso
        // show the placeholder without sending a request.
        Picasso.get()
                .load(state.headspaceContentHub.featuredVideo?.imageUrl)
                .placeholder(R.drawable.changing_perspective_background)
                .error(R.drawable.changing_perspective_background)
                .into(findViewById<ImageView>(R.id.featuredMeditationVideoImage))
        findViewById<TextView>(R.id.featuredTitle).text = state.headspaceContentHub.featuredVideo?.mediaHeader
        findViewById<TextView>(R.id.featuredSubtitle).text = state.headspaceContentHub.featuredVideo?.mediaTitle
        // If the adapter is absent or of another type, both the list update and the referral flag
        // are skipped.
        val itemsAdapter = (findViewById<EmptyRecyclerView>(R.id.meditationsRecyclerView).adapter) as? HeadspaceAdapter
        // A null meditation list becomes empty, which removes every meditation row.
        itemsAdapter?.setMeditations(state.headspaceContentHub.meditations.orEmpty())
        // Set after setMeditations, so any insert or remove notification for the referral row uses
        // the new list size as its position.
        itemsAdapter?.referralCardEnabled = appComponent.featureManager().isFeatureEnabled(FoodFeature.HEADSPACE_REFERRAL_CARD)
    }

    private fun renderPlayingFeaturedVideoState(state: State.PlayingFeaturedMedia) {
        when(state.featuredVideo.type) {
            HeadspaceMediaType.AUDIO -> {
                // The featured audio item is built without a MediaScreen, while the meditation
                // audio path passes one.
                startAudio(AudioPlayListItem(description = state.featuredVideo.mediaTitle,
                        alphaNumericId = state.featuredVideo._id,
                        caption = state.featuredVideo.mediaDescription,
                        mediaUrl = state.featuredVideo.mediaUrl,
                        artworkUrl = state.featuredVideo.imageUrl,
                        title = state.featuredVideo.mediaTitle))
            }
            HeadspaceMediaType.VIDEO -> {
                // Video starts only with a non-null URL, whereas the audio branch passes mediaUrl
                // through unchecked.
                state.featuredVideo.mediaUrl?.let { mediaUrl ->
                    startVideo(mediaUrl, state.featuredVideo.mediaTitle)
                }
            }
        }
        // Tracked for every featured tap, even when no video is started.
        headspaceAnalytics.trackFeaturedVideoClicked(state.featuredVideo.mediaTitle)
    }

    private fun renderPlayingMeditationMediaState(state: State.PlayingMeditationMedia) {
        when(state.meditation.type) {
            HeadspaceMediaType.AUDIO -> {
                startAudio(AudioPlayListItem(description = state.meditation.mediaTitle,
                        alphaNumericId = state.meditation._id,
                        caption = state.meditation.mediaDescription,
                        mediaUrl = state.meditation.mediaUrl,
                        mediaScreen = MediaScreen("mindset:play", "mindset",
                                state.meditation.mediaTitle.orEmpty()),
                        artworkUrl = state.meditation.imageUrl,
                        title = state.meditation.mediaTitle.orEmpty()))
            }
            HeadspaceMediaType.VIDEO -> {
                startVideo(state.meditation.mediaUrl.orEmpty(), state.meditation.mediaTitle.orEmpty())
            }
            // A meditation with no media type is ignored.
            null -> Unit
        }
    }

    private fun startAudio(audioPlayListItem: AudioPlayListItem) {
            // The fixed prefix string is passed on to AudioActivity along with the item.
            startActivity(AudioActivity.newIntent(this, audioPlayListItem, "food:card:mindset:"))
    }

    private fun startVideo(mediaUrl: String, mediaTitle: String) {
        // Started for a result with video id 0 and auto-start off; the same MediaScreen labels as
        // the meditation audio path are used.
        VideoActivity.startForResult(
                this,
                VideoActivityIntentBuilder.newBuilder(
                        this,
                        VideoActivity::class.java
                )
                        .setVideoUri(Uri.parse(mediaUrl))
                        .setVideoTitle(mediaTitle)
                        .setVideoId(0)
                        .setUpdatedControlsEnabled(true)
                        .setAutoStartEnabled(false)
                        .setMediaScreen(MediaScreen("mindset:play",
                                "mindset",
                                mediaTitle))
                        .build()
        )
    }

    /**
     * Looks each id up from the root view, and ids with no matching view are skipped by the safe
     * call.
     */
    private fun Group.setAllOnClickListener(listener: View.OnClickListener?){
        referencedIds.forEach { id ->
            rootView.findViewById<View>(id)?.setOnClickListener(listener)
        }
    }

    private fun showErrorState() {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        // Child 1 is the error view; hideErrorState switches back to child 0, the content.
        findViewById<ViewSwitcher>(R.id.headspaceViewSwitcher).displayedChild = 1
    }


    private fun hideErrorState() {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        findViewById<ViewSwitcher>(R.id.headspaceViewSwitcher).displayedChild = 0
    }

    /**
     * Empty, so this screen reports no page name here.
     */
    override fun trackPageName(abstractAnalytics: AbstractAnalytics) {
    }
}
