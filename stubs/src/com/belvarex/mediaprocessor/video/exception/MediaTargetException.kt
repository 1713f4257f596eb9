// Stand-in for LiTr's target exception (LiTr is not served by the registry).
package com.belvarex.mediaprocessor.video.exception

/** The target file could not be created or written. */
class MediaTargetException(message: String, cause: Throwable? = null) : Exception(message, cause)
