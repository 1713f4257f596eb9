/*
 * Converts between the shared Lesson model and its JSON form through the Moshi @ToJson and
 * @FromJson methods of LessonAdapter. On the way out, each lesson part is wrapped in the card
 * class for its template, and the lesson becomes the single entry of a data list. On the way in,
 * only the first entry of that list is read and each card is unwrapped back to its template. Any
 * analytics missing from the JSON are filled with generated onboarding events, keyed by the lesson
 * id, the action url, or the 1-based page and item position.
 */
package com.belvarex.onboarding.lessons.data

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonClass
import com.squareup.moshi.ToJson
import com.belvarex.analytics.Gruid

/**
 * Works only as a namespace: it holds no state, and its nested classes and adapter are reached
 * through it.
 */
class LessonJson {

    /**
     * Wrapper data classes and Data classes needed to interact with lesson models.
     */

    @JsonClass(generateAdapter = true)
    data class LessonDataWrapper(
        val url: String? = null,
        val data: List<LessonContentDataWrapper>
    )

    /**
     * When gruid is absent from the JSON, Moshi's generated adapter uses the default, which
     * Gruid.forLesson derives from contentUUID. toJson never passes a gruid, so a serialized
     * lesson carries the one derived from its id rather than a copy of lesson.gruid.
     */
    @JsonClass(generateAdapter = true)
    data class LessonContentDataWrapper(
        val contentUUID: String,
        val gruid: Gruid = Gruid.forLesson(contentUuid = contentUUID),
        val name: String,
        val analytics: LessonAnalytics?,
        val contentData: LessonCardsWrapper
    )

    /**
     * Cards keep the lesson's part order, and fromJson numbers its fallback page and item
     * attributes by each card's position, so reordering cards changes those attributes. A null
     * ctaAction leaves the lesson without an action.
     */
    @JsonClass(generateAdapter = true)
    data class LessonCardsWrapper(
        val cards: List<LessonTemplateData>,
        val ctaAction: LessonAction?
    )

    /**
     * Base of the per-template card wrappers. Because the class is sealed, the when in fromJson
     * covers every subclass without an else branch, so adding a subclass stops that when from
     * compiling until it gets a branch. toJson's when over LessonTemplate gets no such check and
     * throws at runtime for an unlisted template.
     */
    sealed class LessonTemplateData(private val contentType: LessonType, private val contentData: LessonTemplate)

    /**
     * Each wrapper pairs one concrete template with the LessonType tag it passes to the base. The
     * tag and the wrapper class must agree, because toJson picks the wrapper from the template's
     * class alone.
     */
    @JsonClass(generateAdapter = true)
    data class LessonTemplateSelectorsImageData(
        val contentData: LessonTemplateSelectorsImage
    ) : LessonTemplateData(LessonType.SELECTORS_IMAGE, contentData)

    @JsonClass(generateAdapter = true)
    data class LessonTemplateSelectorsData(
        val contentData: LessonTemplateSelectors
    ) : LessonTemplateData(LessonType.SELECTORS, contentData)

    @JsonClass(generateAdapter = true)
    data class LessonTemplateLargeImageHeadlineData(
        val contentData: LessonTemplateLargeImageHeadline
    ) : LessonTemplateData(LessonType.LARGE_IMAGE_HEADLINE, contentData)

    @JsonClass(generateAdapter = true)
    data class LessonTemplateVideoData(
        val contentData: LessonTemplateVideo
    ) : LessonTemplateData(LessonType.VIDEO, contentData)

    @JsonClass(generateAdapter = true)
    data class LessonTemplateTipBoxData(
        val contentData: LessonTemplateTipBox
    ) : LessonTemplateData(LessonType.TIP_BOX, contentData)

    @JsonClass(generateAdapter = true)
    data class LessonTemplateVisualListData(
        val contentData: LessonTemplateVisualList
    ) : LessonTemplateData(LessonType.VISUAL_LIST, contentData)

    @JsonClass(generateAdapter = true)
    data class LessonTemplateTextOnlyData(
        val contentData: LessonTemplateTextOnly
    ) : LessonTemplateData(LessonType.TEXT_ONLY, contentData)

    @JsonClass(generateAdapter = true)
    data class LessonTemplateImageTopData(
        val contentData: LessonTemplateImageTop
    ) : LessonTemplateData(LessonType.IMAGE_TOP, contentData)

    @JsonClass(generateAdapter = true)
    data class LessonTemplateImageMiddleData(
        val contentData: LessonTemplateImageMiddle
    ) : LessonTemplateData(LessonType.IMAGE_MIDDLE, contentData)

    @JsonClass(generateAdapter = true)
    data class LessonTemplateImageBottomData(
        val contentData: LessonTemplateImageBottom
    ) : LessonTemplateData(LessonType.IMAGE_BOTTOM, contentData)

    @JsonClass(generateAdapter = true)
    data class LessonTemplateFullScreenImageData(
        val contentData: LessonTemplateFullScreenImage
    ) : LessonTemplateData(LessonType.IMAGE_FULLSCREEN, contentData)

    @JsonClass(generateAdapter = true)
    data class LessonTemplateFullScreenCalloutData(
        val contentData: LessonTemplateFullScreenCallout
    ) : LessonTemplateData(LessonType.FULLSCREEN_CALLOUT, contentData)

    /**
     * Both adapter methods test this wrapper, or its template, before the plain visual list one.
     */
    @JsonClass(generateAdapter = true)
    data class LessonTemplateVisualListImageBottomData(
        val contentData: LessonTemplateVisualListImageBottom
    ) : LessonTemplateData(LessonType.VISUAL_LIST_IMAGE_BOTTOM, contentData)


    /**
     * The lesson Adapter that handles the logic for translating :shared [Lesson] models to / from the json models.
     */
    class LessonAdapter {

        // The url field is left null, and the lesson becomes the only element of data, which is
        // the element fromJson reads back.
        @ToJson
        fun toJson(lesson: Lesson): LessonDataWrapper {
            // when takes the first branch whose type matches, so where one template type is a
            // subtype of another, the more specific check must come first. A part whose type has
            // no branch makes the whole call throw IllegalArgumentException.
            val contentCards = lesson.parts.map {
                when (it) {
                    is LessonTemplateTipBox -> LessonTemplateTipBoxData(it)
                    is LessonTemplateTextOnly -> LessonTemplateTextOnlyData(it)
                    is LessonTemplateImageTop -> LessonTemplateImageTopData(it)
                    is LessonTemplateImageMiddle -> LessonTemplateImageMiddleData(it)
                    is LessonTemplateImageBottom -> LessonTemplateImageBottomData(it)
                    is LessonTemplateFullScreenImage -> LessonTemplateFullScreenImageData(it)
                    is LessonTemplateFullScreenCallout -> LessonTemplateFullScreenCalloutData(it)
                    is LessonTemplateVideo -> LessonTemplateVideoData(it)
                    is LessonTemplateVisualListImageBottom -> LessonTemplateVisualListImageBottomData(it)
                    is LessonTemplateVisualList -> LessonTemplateVisualListData(it)
                    is LessonTemplateSelectorsImage -> LessonTemplateSelectorsImageData(it)
                    is LessonTemplateSelectors -> LessonTemplateSelectorsData(it)
                    is LessonTemplateLargeImageHeadline -> LessonTemplateLargeImageHeadlineData(it)
                    else -> throw IllegalArgumentException("Must define all lesson template types in `when` statement.")
                }
            }

            // lesson.analytics and lesson.action are written as they are, so a lesson read by
            // fromJson stores its generated fallback events explicitly on the next write.
            return LessonDataWrapper(
                data = listOf(
                    LessonContentDataWrapper(
                        contentUUID = lesson.id,
                        name = lesson.name,
                        analytics = lesson.analytics,
                        contentData = LessonCardsWrapper(
                            cards = contentCards,
                            ctaAction = lesson.action
                        )
                    )
                )
            )
        }

        // Reads only the first data entry, ignoring url and any further entries.
        @FromJson()
        fun fromJson(lessonDataWrapper: LessonDataWrapper): Lesson {
            // first() throws NoSuchElementException when data is empty, so the JSON must hold at
            // least one lesson entry.
            val contentWrapper: LessonContentDataWrapper = lessonDataWrapper.data.first()

            // An action that already has analytics keeps them; otherwise a click event is
            // generated from the action's url. A null ctaAction stays null.
            val action = contentWrapper.contentData.ctaAction?.let {
                @Suppress("UnnecessaryVariable") // false positive
                val action = it
                action.copy(analytics = action.analytics ?: fallbackLessonActionAnalytics(action.url))
            }

            // index is the card's 0-based position and becomes the 1-based page in fallbacks: the
            // third card with no analytics gets lesson_page_view with page "3". Each branch copies
            // the template and replaces only analytics, plus the selections for selector cards, so
            // values present in the JSON always win over fallbacks.
            val parts: List<LessonTemplate> = contentWrapper.contentData.cards.mapIndexed { index, data ->
                when (data) {
                    is LessonTemplateTipBoxData -> data.contentData.copy(
                        analytics = data.contentData.analytics ?: fallbackPartAnalytics(index)
                    )
                    is LessonTemplateTextOnlyData -> data.contentData.copy(
                        analytics = data.contentData.analytics ?: fallbackPartAnalytics(index)
                    )
                    is LessonTemplateImageTopData -> data.contentData.copy(
                        analytics = data.contentData.analytics ?: fallbackPartAnalytics(index)
                    )
                    is LessonTemplateImageMiddleData -> data.contentData.copy(
                        analytics = data.contentData.analytics ?: fallbackPartAnalytics(index)
                    )
                    is LessonTemplateImageBottomData -> data.contentData.copy(
                        analytics = data.contentData.analytics ?: fallbackPartAnalytics(index)
                    )
                    is LessonTemplateFullScreenImageData -> data.contentData.copy(
                        analytics = data.contentData.analytics ?: fallbackPartAnalytics(index)
                    )
                    is LessonTemplateFullScreenCalloutData -> data.contentData.copy(
                        analytics = data.contentData.analytics ?: fallbackPartAnalytics(index)
                    )
                    is LessonTemplateVideoData -> data.contentData.copy(
                        analytics = data.contentData.analytics ?: fallbackPartAnalytics(index)
                    )
                    is LessonTemplateVisualListImageBottomData -> data.contentData.copy(
                        analytics = data.contentData.analytics ?: fallbackPartAnalytics(index)
                    )
                    is LessonTemplateVisualListData -> data.contentData.copy(
                        analytics = data.contentData.analytics ?: fallbackPartAnalytics(index)
                    )
                    is LessonTemplateSelectorsImageData -> data.contentData.copy(
                        selections = data.contentData.selections.mapIndexed { selectorIndex, selection ->
                            selection.copy(
                                analytics = selection.analytics ?: fallbackSelectorAnalytics(index, selectorIndex)
                            )
                        },
                        analytics = data.contentData.analytics ?: fallbackPartAnalytics(index)
                    )
                    is LessonTemplateSelectorsData -> data.contentData.copy(
                        selections = data.contentData.selections.mapIndexed { selectorIndex, selection ->
                            selection.copy(
                                analytics = selection.analytics ?: fallbackSelectorAnalytics(index, selectorIndex)
                            )
                        },
                        analytics = data.contentData.analytics ?: fallbackPartAnalytics(index)
                    )
                    is LessonTemplateLargeImageHeadlineData -> data.contentData.copy(
                        analytics = data.contentData.analytics ?: fallbackPartAnalytics(index)
                    )
                }
            }
            // Lesson-level analytics are all-or-nothing. A LessonAnalytics found in the JSON is
            // used as is; otherwise the started, exited and complete events are all generated from
            // contentUUID.
            return Lesson(
                id = contentWrapper.contentUUID,
                gruid = contentWrapper.gruid,
                name = contentWrapper.name,
                parts = parts,
                analytics = contentWrapper.analytics ?: LessonAnalytics(
                    fallbackStartedAnalytics(contentWrapper.contentUUID),
                    fallbackExitedAnalytics(contentWrapper.contentUUID),
                    fallbackCompleteAnalytics(contentWrapper.contentUUID)
                ),
                action = action
            )
        }

        // Like the exited and complete fallbacks, it tags the event with the lesson's contentUUID,
        // so all three events of one lesson share that attribute.
        private fun fallbackStartedAnalytics(contentUUID: String): LessonAnalyticsActionWrapper {
            return LessonAnalyticsActionWrapper(
                LessonAnalyticsAction(
                    name = "lesson_started",
                    category = "onboarding",
                    attributes = mapOf("contentUUID" to contentUUID)
                )
            )
        }

        // Same shape as the started fallback, differing only in the event name.
        private fun fallbackExitedAnalytics(contentUUID: String): LessonAnalyticsActionWrapper {
            return LessonAnalyticsActionWrapper(
                LessonAnalyticsAction(
                    name = "lesson_exited",
                    category = "onboarding",
                    attributes = mapOf("contentUUID" to contentUUID)
                )
            )
        }

        // The third lesson-level fallback; fromJson builds all three together when the JSON has no
        // LessonAnalytics.
        private fun fallbackCompleteAnalytics(contentUUID: String): LessonAnalyticsActionWrapper {
            return LessonAnalyticsActionWrapper(
                LessonAnalyticsAction(
                    name = "lesson_complete",
                    category = "onboarding",
                    attributes = mapOf("contentUUID" to contentUUID)
                )
            )
        }

        // Records the action url under the key actionType. The parameter is a non-null String, so
        // fromJson can only pass action.url here as a non-null value.
        private fun fallbackLessonActionAnalytics(url: String): LessonAnalyticsActionWrapper {
            return LessonAnalyticsActionWrapper(
                LessonAnalyticsAction(
                    name = "lesson_action_button_click",
                    category = "onboarding",
                    attributes = mapOf("actionType" to url)
                )
            )
        }

        // Both positions are shifted to 1-based: partIndex 1 and selectorIndex 0 give page "2" and
        // item "1". Item numbering restarts at 1 on each selector card.
        private fun fallbackSelectorAnalytics(partIndex: Int, selectorIndex: Int): LessonAnalyticsActionWrapper {
            return LessonAnalyticsActionWrapper(
                LessonAnalyticsAction(
                    name = "lesson_selector_click",
                    category = "onboarding",
                    attributes = mapOf(
                        "page" to (partIndex + 1).toString(),
                        "item" to (selectorIndex + 1).toString()
                    )
                )
            )
        }

        // Unlike the other fallbacks, it returns a bare LessonAnalyticsAction without the wrapper,
        // since that is what the templates' analytics field takes in fromJson's copy calls.
        private fun fallbackPartAnalytics(partIndex: Int): LessonAnalyticsAction {
            return LessonAnalyticsAction(
                name = "lesson_page_view",
                category = "onboarding",
                attributes = mapOf("page" to (partIndex + 1).toString())
            )
        }
    }
}
