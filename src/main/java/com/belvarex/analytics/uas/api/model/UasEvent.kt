/*
 * Describes every event sent to the analytics service as a sealed hierarchy serialized with
 * kotlinx.serialization. The file-wide serializers let UUID, Instant and Locale properties appear
 * in any class here without per-property annotations, and locales are written by the Hyphen locale
 * serializer. Each concrete class carries a SerialName that becomes the value of the
 * discriminator. The intermediate sealed classes Performance, ScreenView, Search and SearchBar
 * only group leaves and add no name of their own. Every leaf overrides the three common
 * properties, and Factory builds a leaf from a tracked event and the screen it happened on.
 */
@file:UseSerializers(UuidSerializer::class, InstantSerializer::class, LocaleSerializer.Hyphen::class)

package com.belvarex.analytics.uas.api.model

import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.AnalyticsSession.Type.Search.Event.Action.FoodSourceType
import com.belvarex.analytics.AnalyticsSession.Type.Search.Event.Action.MealTime
import com.belvarex.analytics.AnalyticsSession.Type.Search.Event.Action.RankingInfo
import com.belvarex.analytics.Gruid
import com.belvarex.analytics.ScreenData
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.uas.api.serializer.InstantSerializer
import com.belvarex.foundation.util.WidgetUtil
import com.belvarex.http.HttpMethod
import com.belvarex.http.HttpStatusCode
import com.belvarex.locale.LocaleSerializer
import com.belvarex.uuidserializer.UuidSerializer
import java.util.Locale
import java.util.UUID
import kotlinx.datetime.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * One event as the universal analytics service takes it: queued in the database, then posted in
 * batches. Every event carries the app session it belongs to, its time and its own [uuid]. The
 * kind of event goes out under "eventType", since a search action has a "type" field of its own.
 */
@Serializable
@JsonClassDiscriminator("eventType")
sealed class UasEvent {
    /**
     * Every leaf overrides these three as constructor properties, so they are serialized among its
     * own fields and can be read without knowing the concrete type.
     */
    abstract val sessionId: UUID
    abstract val timestamp: Instant
    abstract val uuid: UUID

    /**
     * Builds the [UasEvent] for an analytics event tracked on a screen.
     */
    interface Factory<E : AnalyticsEvent, U : UasEvent> {
        /**
         * Suspending, so it must be called from a coroutine; the screen data comes with each call
         * rather than being held by the factory.
         */
        suspend fun create(event: E, screenData: ScreenData): U
    }

    /**
     * The session event describing the app, device and operating system. browserName and
     * browserVersion default to empty, so input without those keys still decodes; every other
     * property is required.
     */
    @Serializable
    @SerialName("session")
    data class Session(
        val appName: String,
        val appVersion: String,
        val uagent: String,
        val browserName: String = "",
        val browserVersion: String = "",
        val language: Locale,
        val market: Locale,
        val attributes: String,
        val deviceModel: String,
        val deviceName: String,
        val deviceType: DeviceType,
        val deviceId: UUID,
        val deviceWidth: Int,
        val deviceHeight: Int,
        val os: OperatingSystem,
        val osVersion: String,
        override val sessionId: UUID,
        override val timestamp: Instant,
        override val uuid: UUID,
        val widgets: List<WidgetUtil.WidgetInfo>,
        val notificationAccess: Boolean,
    ) : UasEvent()

    /**
     * A rating given to content on a screen; the follow-up system and value are both nullable, and
     * nothing here requires them to be null together.
     */
    @Serializable
    @SerialName("content_rating")
    data class ContentRating(
        val screen: ScreenName,
        val contentId: String,
        val contentIdType: String,
        val ratingSystem: String,
        val ratingValue: Int,
        val followUpSystem: String?,
        val followUpValue: AnalyticsEvent.ContentRating.FollowUpValue?,
        override val sessionId: UUID,
        override val timestamp: Instant,
        override val uuid: UUID,
    ) : UasEvent()

    /**
     * The general event: screenViewId, userId and duration may be null, while url, query, referer
     * and attributes are always present as strings, possibly empty.
     */
    @Serializable
    @SerialName("event")
    data class Event(
        val action: String,
        val screen: ScreenName,
        val screenViewId: UUID?,
        val category: String,
        val label: String,
        val userId: UUID?,
        val duration: Double?,
        val attributes: String,
        val url: String,
        val query: String,
        val referer: String,
        override val sessionId: UUID,
        override val timestamp: Instant,
        override val uuid: UUID,
    ) : UasEvent()

    /**
     * Groups the launch, low-memory and network timing events; each leaf still gets its own
     * discriminator value.
     */
    @Serializable
    sealed class Performance : UasEvent() {
        @Serializable
        @SerialName("launch")
        data class Launch(
            val screen: ScreenName,
            val message: String,
            val duration: Double,
            override val sessionId: UUID,
            override val timestamp: Instant,
            override val uuid: UUID,
        ) : Performance()

        @Serializable
        @SerialName("low_memory")
        data class LowMemory(
            val screen: ScreenName,
            val message: String,
            override val sessionId: UUID,
            override val timestamp: Instant,
            override val uuid: UUID,
        ) : Performance()

        // Timing and byte counts of one HTTP call; statusCode goes through the serializer at the
        // end of this class, so it travels as a plain number.
        @Serializable
        @SerialName("network")
        data class Network(
            val screen: ScreenName,
            val method: HttpMethod,
            val message: String,
            val url: String,
            val query: String,
            val duration: Double,
            val bytesSent: Long,
            val bytesReceived: Long,
            @Serializable(with = StatusCodeSerializer::class) val statusCode: HttpStatusCode,
            override val sessionId: UUID,
            override val timestamp: Instant,
            override val uuid: UUID,
        ) : Performance()
    }

    /**
     * An action taken on one block of a screen, tied to the screen view and request the block
     * appeared in.
     */
    @Serializable
    @SerialName("screen_block_action")
    data class ScreenBlockAction(
        val screenViewId: UUID,
        val requestId: String,
        val blockId: String,
        val blockAction: String,
        override val sessionId: UUID,
        override val timestamp: Instant,
        override val uuid: UUID,
    ) : UasEvent()

    /**
     * Records that a block was shown; unlike the action event it carries no blockAction.
     */
    @Serializable
    @SerialName("screen_block_impression")
    data class ScreenBlockImpression(
        val screenViewId: UUID,
        val requestId: String,
        val blockId: String,
        override val sessionId: UUID,
        override val timestamp: Instant,
        override val uuid: UUID,
    ) : UasEvent()

    /**
     * Enter and Leave share the same screen fields; Leave adds a duration.
     */
    @Serializable
    sealed class ScreenView : UasEvent() {
        @Serializable
        @SerialName("screen_view")
        data class Enter(
            val screen: ScreenName,
            val screenViewId: UUID,
            val userId: UUID?,
            val productAreas: Set<String>,
            val gruid: Gruid,
            val isStale: Boolean?,
            val requestId: UUID?,
            override val sessionId: UUID,
            override val timestamp: Instant,
            override val uuid: UUID,
        ) : ScreenView()

        @Serializable
        @SerialName("leave_screen")
        data class Leave(
            val screen: ScreenName,
            val screenViewId: UUID,
            val userId: UUID?,
            val productAreas: Set<String>,
            val gruid: Gruid,
            val isStale: Boolean?,
            val requestId: UUID?,
            val duration: Double,
            override val sessionId: UUID,
            override val timestamp: Instant,
            override val uuid: UUID,
        ) : ScreenView()
    }

    @Serializable
    sealed class Search : UasEvent() {
        /**
         * Carries the paging figures (total pages, total results, results per page, page) and the
         * processing time, with searchId, screenViewId and userId optional.
         */
        @Serializable
        @SerialName("search_performed")
        data class Performed(
            val searchType: String,
            val indexName: String,
            val screen: ScreenName,
            val screenViewId: UUID?,
            val screenSessionId: UUID,
            val searchSessionId: String,
            val query: String,
            val parsedQuery: String,
            val totalPages: Int,
            val totalResults: Int,
            val resultsPerPage: Int,
            val page: Int,
            val processingTimeMs: Int,
            val queryId: String,
            val searchId: String?,
            val searchParamString: String,
            val userId: UUID?,
            override val sessionId: UUID,
            override val timestamp: Instant,
            override val uuid: UUID,
        ) : Search()

        /**
         * Positions come both overall and on the page; ranking info, result id, source type and
         * meal time are optional.
         */
        @Serializable
        @SerialName("search_action")
        data class Action(
            val type: SearchActionType,
            val screenSessionId: UUID,
            val searchSessionId: String,
            val indexName: String,
            val queryId: String,
            val objectId: String,
            val overallPosition: Int,
            val positionOnPage: Int,
            val pageNumber: Int,
            val rankingInfo: RankingInfo?,
            val resultId: String?,
            val sourceType: FoodSourceType?,
            val mealTime: MealTime?,
            override val sessionId: UUID,
            override val timestamp: Instant,
            override val uuid: UUID,
        ) : Search()
    }

    /**
     * Focus carries the current query; Submit adds result counts and item ids for food and for
     * recipes, each nullable.
     */
    @Serializable
    sealed class SearchBar : UasEvent() {
        @Serializable
        @SerialName("search_bar_focus")
        data class Focus(
            val market: Locale,
            val query: String,
            val userId: UUID?,
            override val sessionId: UUID,
            override val timestamp: Instant,
            override val uuid: UUID,
        ) : SearchBar()

        @Serializable
        @SerialName("search_bar_submit")
        data class Submit(
            val market: Locale,
            val query: String,
            val foodNumResults: Int?,
            val foodItemIds: Set<String>?,
            val recipeNumResults: Int?,
            val recipeItemIds: Set<String>?,
            val userId: UUID?,
            override val sessionId: UUID,
            override val timestamp: Instant,
            override val uuid: UUID,
        ) : SearchBar()
    }

    /**
     * A status code goes out as its number.
     */
    private object StatusCodeSerializer : KSerializer<HttpStatusCode> {
        /**
         * Declared as a primitive INT, so formats treat the status code as a number rather than an
         * object.
         */
        override val descriptor = PrimitiveSerialDescriptor("HttpStatusCode", PrimitiveKind.INT)

        /**
         * Reads an integer and maps it through HttpStatusCode.fromCode, the reverse of serialize
         * writing value.code.
         */
        override fun deserialize(decoder: Decoder): HttpStatusCode = HttpStatusCode.fromCode(decoder.decodeInt())

        override fun serialize(encoder: Encoder, value: HttpStatusCode) = encoder.encodeInt(value.code)
    }
}
