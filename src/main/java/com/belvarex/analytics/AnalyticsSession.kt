/*
 * Tracks analytics events in sessions, each of which forwards events to an AnalyticsScreen. A Type
 * identifies a session kind by its AnalyticsSessionId and builds the matching session through
 * createSession. The Search session turns each typed search event into an AnalyticsEvent.Search
 * that carries the session id, so every event from one session shares the same id. If a Search
 * type holds an initial Performed event, creating the session tracks that event straight away. The
 * event classes are serializable, and Type equality depends only on the concrete class and the id.
 */
package com.belvarex.analytics

import java.util.UUID

import kotlinx.serialization.Serializable

/**
 * The private constructor means only classes nested here can extend it. track routes every event
 * through the subclass's convert before handing it to the screen.
 */
abstract class AnalyticsSession<T> private constructor(
    private val screen: AnalyticsScreen,
    internal val type: Type<T>,
) {
    /**
     * The constructor is internal, so outside code obtains this session through
     * Type.Search.createSession.
     */
    class Search internal constructor(screen: AnalyticsScreen, type: Type.Search) :
        AnalyticsSession<Type.Search.Event>(screen, type) {

        /**
         * This runs after the base constructor has assigned screen and type, which track and
         * convert both read. A type built from a previous session id has no initial event, so
         * resuming a session emits nothing here.
         */
        init {
            type.initialPerformed?.let(::track)
        }

        /**
         * The when is exhaustive over the sealed Event hierarchy. Adding a new Event subclass
         * breaks compilation here until a branch for it is added.
         */
        override fun convert(event: Type.Search.Event): AnalyticsEvent.Search = when (event) {
            is Type.Search.Event.Performed -> AnalyticsEvent.Search.Performed(type.id, event)
            is Type.Search.Event.Action.Click -> AnalyticsEvent.Search.Action.Click(type.id, event)
            is Type.Search.Event.Action.Swipe -> AnalyticsEvent.Search.Action.Swipe(type.id, event)
            is Type.Search.Event.Action.Conversion ->
                AnalyticsEvent.Search.Action.Conversion(type.id, event)
        }
    }

    /**
     * The event is converted first, so the screen only ever receives AnalyticsEvent values.
     */
    fun track(event: T) {
        screen.track(convert(event))
    }

    /**
     * Each subclass maps its own event type to a concrete AnalyticsEvent.
     */
    protected abstract fun convert(event: T): AnalyticsEvent

    /**
     * The type is sealed and has a private constructor, so Search is its only kind. Because E is
     * declared out, a Type.Search can be used as a Type of a broader event type.
     */
    sealed class Type<out E> private constructor(internal val id: AnalyticsSessionId) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // This compares javaClass rather than using an is-check, so types of different kinds
            // are never equal even if their ids match.
            if (javaClass != other?.javaClass) return false
            // Only the id is compared. Two Search types with the same id but different
            // initialPerformed values are therefore equal.
            return id == (other as Type<*>).id
        }

        override fun hashCode(): Int {
            // The hash uses only the id, which keeps it consistent with equals.
            return id.hashCode()
        }

        /**
         * UnsafeVariance lets the covariant E appear in this return type.
         */
        internal abstract fun createSession(screen: AnalyticsScreen): AnalyticsSession<@UnsafeVariance E>

        /**
         * The primary constructor is private. Callers go through one of the two secondary
         * constructors below.
         */
        class Search private constructor(id: AnalyticsSessionId, internal val initialPerformed: Event.Performed?) : Type<Search.Event>(id) {

            // This reuses an existing session id and sets no initial event, so events continue
            // under that id.
            internal constructor(previousSessionId: AnalyticsSessionId) :
                this(id = previousSessionId, initialPerformed = null)

            // Each call without sessionId gets a new random UUID string, so two calls made this
            // way produce unequal types.
            constructor(
                initialPerformed: Event.Performed?,
                sessionId: String = UUID.randomUUID().toString(),
            ) : this(id = AnalyticsSessionId(sessionId), initialPerformed = initialPerformed)

            override fun createSession(screen: AnalyticsScreen): AnalyticsSession.Search {
                return AnalyticsSession.Search(screen, this)
            }

            // Every event exposes indexName and queryId, whichever subclass it is.
            @Serializable
            sealed class Event {
                abstract val indexName: String
                abstract val queryId: String

                @Serializable
                data class Performed(
                    val searchType: String,
                    override val indexName: String,
                    val query: String,
                    val parsedQuery: String,
                    val totalPages: Int,
                    val totalResults: Int,
                    val resultsPerPage: Int,
                    val page: Int,
                    val processingTimeMs: Int,
                    override val queryId: String,
                    val searchId: String?,
                    val searchParamString: String,
                ) : Event() {
                    /**
                     * This compares all twelve properties in turn and returns false at the first
                     * mismatch.
                     */
                    override fun equals(other: Any?): Boolean {
                        if (this === other) return true
                        if (other !is Performed) return false

                        if (searchType != other.searchType) return false
                        if (indexName != other.indexName) return false
                        if (query != other.query) return false
                        if (parsedQuery != other.parsedQuery) return false
                        if (totalPages != other.totalPages) return false
                        if (totalResults != other.totalResults) return false
                        if (resultsPerPage != other.resultsPerPage) return false
                        if (page != other.page) return false
                        if (processingTimeMs != other.processingTimeMs) return false
                        if (queryId != other.queryId) return false
                        if (searchId != other.searchId) return false
                        if (searchParamString != other.searchParamString) return false

                        return true
                    }

                    override fun hashCode(): Int {
                        // Each step multiplies the running result by 31 and then adds the next
                        // field's hash. A null searchId contributes 0.
                        var result = searchType.hashCode()
                        result = 31 * result + indexName.hashCode()
                        result = 31 * result + query.hashCode()
                        result = 31 * result + parsedQuery.hashCode()
                        result = 31 * result + totalPages.hashCode()
                        result = 31 * result + totalResults.hashCode()
                        result = 31 * result + resultsPerPage.hashCode()
                        result = 31 * result + page.hashCode()
                        result = 31 * result + processingTimeMs.hashCode()
                        result = 31 * result + queryId.hashCode()
                        result = 31 * result + (searchId?.hashCode() ?: 0)
                        result = 31 * result + searchParamString.hashCode()
                        return result
                    }
                }

                /**
                 * Click, Swipe and Conversion declare identical fields and differ only in their
                 * class. convert relies on that class to choose the matching AnalyticsEvent.
                 */
                @Serializable
                sealed class Action : Event() {
                    abstract val objectId: String
                    abstract val overallPosition: Int
                    abstract val positionOnPage: Int
                    abstract val pageNumber: Int
                    /**
                     * rankingInfo, resultId and sourceType are nullable and have no default, so
                     * callers must pass them explicitly, even when the value is null.
                     */
                    abstract val rankingInfo: RankingInfo?
                    abstract val resultId: String?
                    abstract val sourceType: FoodSourceType?
                    abstract val mealTime: MealTime?

                    @Serializable
                    data class Click(
                        override val indexName: String,
                        override val queryId: String,
                        override val objectId: String,
                        override val overallPosition: Int,
                        override val positionOnPage: Int,
                        override val pageNumber: Int,
                        override val rankingInfo: RankingInfo?,
                        override val resultId: String?,
                        override val sourceType: FoodSourceType?,
                        override val mealTime: MealTime? = null,
                    ) : Action()

                    /**
                     * This has the same shape as Click, and mealTime again defaults to null when
                     * omitted.
                     */
                    @Serializable
                    data class Swipe(
                        override val indexName: String,
                        override val queryId: String,
                        override val objectId: String,
                        override val overallPosition: Int,
                        override val positionOnPage: Int,
                        override val pageNumber: Int,
                        override val rankingInfo: RankingInfo?,
                        override val resultId: String?,
                        override val sourceType: FoodSourceType?,
                        override val mealTime: MealTime? = null,
                    ) : Action()

                    /**
                     * This has the same shape as Click and Swipe. It maps to
                     * AnalyticsEvent.Search.Action.Conversion.
                     */
                    @Serializable
                    data class Conversion(
                        override val indexName: String,
                        override val queryId: String,
                        override val objectId: String,
                        override val overallPosition: Int,
                        override val positionOnPage: Int,
                        override val pageNumber: Int,
                        override val rankingInfo: RankingInfo?,
                        override val resultId: String?,
                        override val sourceType: FoodSourceType?,
                        override val mealTime: MealTime? = null,
                    ) : Action()

                    /**
                     * This is a nested serializable value carried by each action. It is nullable
                     * wherever it is used.
                     */
                    @Serializable
                    data class RankingInfo(
                        val nbTypos: Int,
                        val firstMatchedWord: Int,
                        val proximityDistance: Int,
                        val userScore: Int,
                        val nbExactWords: Int,
                        val words: Int,
                        val filters: Int,
                        val promoted: Boolean,
                    )

                    /**
                     * This enum is serializable, so each constant's name is part of the encoded
                     * form. Renaming a constant changes that output.
                     */
                    @Serializable
                    enum class FoodSourceType {
                        MEMBERFOOD,
                        MEMBERMEAL,
                        MEMBERRECIPE,
                        WWFOOD,
                        WWMEAL,
                        WWRECIPE,
                        WWVENDORFOOD,
                    }

                    /**
                     * Actions default this to null when no meal time is given.
                     */
                    @Serializable
                    enum class MealTime {
                        MORNING,
                        MIDDAY,
                        EVENING,
                        ANYTIME,
                    }
                }
            }
        }
    }
}
