/*
 * Common parent for spaces; each subclass must expose its content type.
 */
package com.belvarex.activityhub.data.model

abstract class BaseSpace {
    abstract val contentType: ActivityHubSpacesContentType
}
