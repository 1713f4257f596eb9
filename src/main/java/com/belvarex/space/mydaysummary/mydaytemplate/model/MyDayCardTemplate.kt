/*
 * Sealed base for day summary card templates, so each subclass must provide contentData, spaceSlug
 * and requestId.
 */
package com.belvarex.space.mydaysummary.mydaytemplate.model

sealed class MyDayCardTemplate {

    abstract val contentData: ContentData
    abstract val spaceSlug: String?
    abstract val requestId: String?
}
