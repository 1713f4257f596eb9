package com.belvarex.videoconference

/**
 * Falls back to an empty string when the class has no qualified name.
 */
private val RETRY_FAILED_PARAM = VideoConferenceDeepLinkPlugin::class.qualifiedName ?: ""
