/*
 * Stand-in for ExoMedia 3's MediaSourceProvider (com.devbrackets.android:exomedia 3.x is not
 * served), written from its callers: the pairing of a media source builder with the file extension
 * and loose uri pattern it handles.
 */
package com.devbrackets.android.exomedia.core.source

import com.devbrackets.android.exomedia.core.source.builder.MediaSourceBuilder

class MediaSourceProvider {
    class SourceTypeBuilder(
        @JvmField val builder: MediaSourceBuilder,
        @JvmField val extension: String,
        @JvmField val looseComparisonRegex: String?
    )
}
