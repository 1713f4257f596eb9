package com.belvarex.community.common.picasso

import android.media.MediaMetadataRetriever
import android.net.Uri
import com.squareup.picasso.LruCache
import com.squareup.picasso.Picasso
import com.squareup.picasso.Request
import com.squareup.picasso.RequestHandler
import com.belvarex.foundation.BaseApplication
import javax.inject.Inject

/**
 * Hands the community's image views the app's Picasso, and one for video thumbnails (a video's
 * first frame).
 */
class PicassoHelper @Inject constructor() {
    fun getSingleton(): Picasso = Picasso.get()

    fun getVideoSingleton(): Picasso = videoPicasso

    /** Loads the image into the cache ahead of its list item; with a size, resized to that square. */
    fun fetchImage(uri: Uri) = getSingleton().load(uri).fetch()

    fun fetchImage(uri: Uri, size: Int) = getSingleton().load(uri).resize(size, size).fetch()

    /** Drops the video thumbnails held in memory (the app's Picasso keeps its own cache). */
    fun clearCache() = videoCache.clear()

    private companion object {
        val videoCache: LruCache by lazy { LruCache(BaseApplication.context) }

        val videoPicasso: Picasso by lazy {
            Picasso.Builder(BaseApplication.context).memoryCache(videoCache).addRequestHandler(VideoFrameRequestHandler()).build()
        }
    }

    private class VideoFrameRequestHandler : RequestHandler() {
        override fun canHandleRequest(data: Request): Boolean = data.uri != null

        override fun load(request: Request, networkPolicy: Int): Result? {
            val retriever = MediaMetadataRetriever()
            return try {
                retriever.setDataSource(BaseApplication.context, request.uri)
                retriever.frameAtTime?.let { Result(it, Picasso.LoadedFrom.DISK) }
            } finally {
                retriever.release()
            }
        }
    }
}
