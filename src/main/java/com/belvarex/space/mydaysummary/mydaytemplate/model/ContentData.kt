/*
 * Base for card content: each subtype supplies an id, a type name and a title.
 */
package com.belvarex.space.mydaysummary.mydaytemplate.model

sealed class ContentData {
    abstract val id: String
    abstract val name: MyDayCardsTemplateType?
    abstract val title: String?
}
