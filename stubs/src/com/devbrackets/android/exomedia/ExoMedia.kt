/*
 * Stand-in for ExoMedia 3's ExoMedia registry (com.devbrackets.android:exomedia 3.x is not served;
 * 5.x has another API), written from its callers: holds the data source factory provider and the
 * media source builders, which the source builders hand out.
 */
package com.devbrackets.android.exomedia

import com.devbrackets.android.exomedia.core.source.MediaSourceProvider
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.TransferListener

object ExoMedia {
    interface DataSourceFactoryProvider {
        fun provide(userAgent: String, listener: TransferListener?): HttpDataSource.BaseFactory
    }

    object Data {
        @JvmField
        @Volatile
        var dataSourceFactoryProvider: DataSourceFactoryProvider? = null

        @JvmField
        val sourceTypeBuilders: MutableList<MediaSourceProvider.SourceTypeBuilder> = ArrayList()
    }

    @JvmStatic
    fun setDataSourceFactoryProvider(provider: DataSourceFactoryProvider?) {
        Data.dataSourceFactoryProvider = provider
    }

    /** Newer builders come first, so they take a uri before the ones registered earlier. */
    @JvmStatic
    fun registerMediaSourceBuilder(builder: MediaSourceProvider.SourceTypeBuilder) {
        Data.sourceTypeBuilders.add(0, builder)
    }
}
