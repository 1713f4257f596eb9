/*
 * Builds ExoPlayer instances whose track selector takes caption preferences from system settings
 * and whose media sources all read through one WWExoDataSourceFactory, returning each player
 * wrapped in WWExoPlayer. Each createPlayer call makes a fresh selector, data source factory and
 * set of media source factories. equals and hashCode cover the same six optional fields, so they
 * stay consistent. The class also implements MediaSourceEventListener with callbacks that take no
 * action.
 */
package com.belvarex.exoplayer.player.creation

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.LoadControl
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.util.Clock
import com.belvarex.exoplayer.WWExo
import com.belvarex.exoplayer.player.WWExoPlayer
import com.belvarex.exoplayer.player.creation.datasource.WWExoDataSourceFactory
import com.belvarex.exoplayer.player.creation.mediasource.WWMediaSourceFactory
import com.belvarex.exoplayer.player.creation.mediasource.WWMediaSources
import java.io.IOException

class WWExoCreator(override val context: Context) : ExoCreator, MediaSourceEventListener {

    /**
     * Readable outside the class but assignable only inside it; takes part in equals and hashCode.
     */
    var trackSelector: TrackSelector? = null
        private set

    /**
     * Together with trackSelector, these start null and are compared in equals and folded into
     * hashCode.
     */
    private var loadControl: LoadControl? = null
    private var renderersFactory: RenderersFactory? = null
    private var mediaDataSourceFactory: DataSource.Factory? = null
    private var manifestDataSourceFactory: DataSource.Factory? = null
    private var clock: Clock? = null

    override fun createPlayer(): ExoPlayer {

        // Text tracks of undetermined language may be selected when none matches the preferred
        // language, and the preferred caption language and role flags come from the system
        // captioning settings.
        val trackSelectorToUse: DefaultTrackSelector = DefaultTrackSelector(context)
        trackSelectorToUse.setParameters(
            DefaultTrackSelector.Parameters.Builder(context)
                .setSelectUndeterminedTextLanguage(true)
                .setPreferredTextLanguageAndRoleFlagsToCaptioningManagerSettings(context)
        )

        // One factory instance feeds both the per-format factories and WWMediaSourceFactory, so
        // every media source built for this player reads through the same data source setup.
        val dataSourceFactory = WWExoDataSourceFactory(context)
        val mediaSources = WWMediaSources.getSupportedMediaSourceFactories(context = context, dataSourceFactory = dataSourceFactory)

        // Settings not given to the builder, such as load control and renderers, keep ExoPlayer's
        // defaults.
        val exoPlayer = ExoPlayer.Builder(context)
            .setTrackSelector(trackSelectorToUse)
            .setMediaSourceFactory(
                WWMediaSourceFactory(
                    dataSourceFactory = dataSourceFactory,
                    factories = mediaSources
                )
            )
            .build()

        // Callers receive the wrapper, typed as ExoPlayer, rather than the built player itself.
        return WWExoPlayer(exoPlayer)
    }

    /**
     * The class check rejects null and subclasses; context is not compared, so two creators over
     * different contexts with equal fields are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (javaClass != other?.javaClass) return false

        other as WWExoCreator

        if (trackSelector != other.trackSelector) return false
        if (loadControl != other.loadControl) return false
        if (renderersFactory != other.renderersFactory) return false
        if (mediaDataSourceFactory != other.mediaDataSourceFactory) return false
        if (manifestDataSourceFactory != other.manifestDataSourceFactory) return false
        return clock == other.clock
    }

    /**
     * Folds each field with the usual 31 multiplier onto a seed from WWExo's hash, null counting
     * as 0; with all six null the result is that seed times 31 to the sixth, wrapping on Int
     * overflow.
     */
    override fun hashCode(): Int {
        var result = WWExo.hashCode()
        result = 31 * result + (trackSelector?.hashCode() ?: 0)
        result = 31 * result + (loadControl?.hashCode() ?: 0)
        result = 31 * result + (renderersFactory?.hashCode() ?: 0)
        result = 31 * result + (mediaDataSourceFactory?.hashCode() ?: 0)
        result = 31 * result + (manifestDataSourceFactory?.hashCode() ?: 0)
        result = 31 * result + (clock?.hashCode() ?: 0)
        return result
    }

    /**
     * This and the other event callbacks below have empty bodies, so media source events change
     * nothing here.
     */
    override fun onDownstreamFormatChanged(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        mediaLoadData: MediaLoadData
    ) {
    }

    override fun onLoadCanceled(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
    }

    override fun onLoadCompleted(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {}

    override fun onLoadError(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean
    ) {}

    override fun onLoadStarted(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {}

    override fun onUpstreamDiscarded(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId,
        mediaLoadData: MediaLoadData
    ) {
    }
}
