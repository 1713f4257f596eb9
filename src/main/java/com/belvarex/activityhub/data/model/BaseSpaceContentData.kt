/*
 * Empty common parent for the content payloads that spaces carry.
 */
package com.belvarex.activityhub.data.model

abstract class BaseSpaceContentData {
}
