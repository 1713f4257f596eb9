// Stand-in for LiTr's source exception (LiTr is not served by the registry).
package com.belvarex.mediaprocessor.video.exception

/** The source media could not be opened or read. */
class MediaSourceException(message: String, cause: Throwable? = null) : Exception(message, cause)
