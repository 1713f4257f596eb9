package com.belvarex.analytics.uas.db

import app.cash.sqldelight.EnumColumnAdapter
import app.cash.sqldelight.adapter.primitive.IntColumnAdapter

import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.uas.api.model.DeviceType
import com.belvarex.analytics.uas.api.model.OperatingSystem
import com.belvarex.analytics.uas.api.model.SearchActionType
import com.belvarex.analytics.uas.db.adapter.GruidAdapter
import com.belvarex.analytics.uas.db.adapter.HttpStatusCodeAdapter
import com.belvarex.analytics.uas.db.adapter.InstantAdapter
import com.belvarex.analytics.uas.db.adapter.LocaleAdapter
import com.belvarex.analytics.uas.db.adapter.MealTimeAdapter
import com.belvarex.analytics.uas.db.adapter.RankingInfoAdapter
import com.belvarex.analytics.uas.db.adapter.ScreenNameAdapter
import com.belvarex.analytics.uas.db.adapter.SetAdapter
import com.belvarex.analytics.uas.db.adapter.SourceTypeAdapter
import com.belvarex.analytics.uas.db.adapter.UuidAdapter
import com.belvarex.analytics.uas.db.adapter.WidgetInfoListAdapter
import com.belvarex.analytics.uas.db.model.EventStatus
import com.belvarex.http.HttpMethod

/**
 *
 * It takes care of creating the Adapters to use with the [UasEventDatabase].
 *
 */
internal object UasDatabaseAdapterModule {

    /**
     * Column adapters for the AllEvents view, which joins every event table, so it needs an
     * adapter for each table's id column plus the shared status and first-event date. Every column
     * typed as a UUID in the schema must be listed here, or the generated query cannot build its
     * rows.
     */
    @JvmStatic
    fun provideAllEventsAdapter(): AllEvents.Adapter =
        AllEvents.Adapter(
              statusAdapter = EnumColumnAdapter<EventStatus>()
            , firstEventDateAdapter = InstantAdapter
            , idAdapter = UuidAdapter
            , contentRatingIdAdapter = UuidAdapter
            , eventIdAdapter = UuidAdapter
            , launchIdAdapter = UuidAdapter
            , lowMemoryIdAdapter = UuidAdapter
            , networkIdAdapter = UuidAdapter
            , screenBlockActionIdAdapter = UuidAdapter
            , screenBlockImpressionIdAdapter = UuidAdapter
            , screenViewIdAdapter = UuidAdapter
            , searchActionIdAdapter = UuidAdapter
            , searchBarFocusIdAdapter = UuidAdapter
            , searchBarSubmitIdAdapter = UuidAdapter
            , searchPerformedIdAdapter = UuidAdapter
            , sessionIdAdapter = UuidAdapter
        )

    /**
     * Adapters for ContentRating rows. The follow-up value is stored by enum name through
     * EnumColumnAdapter, so renaming an enum constant makes rows already on disk fail to read
     * back.
     */
    @JvmStatic
    fun provideContentRatingAdapter(): ContentRating.Adapter =
        ContentRating.Adapter(
              screenNameAdapter = ScreenNameAdapter
            , scoreAdapter = IntColumnAdapter
            , followUpValueAdapter = EnumColumnAdapter<AnalyticsEvent.ContentRating.FollowUpValue>()
            , idAdapter = UuidAdapter
            , timestampAdapter = InstantAdapter
            , sessionIdAdapter = UuidAdapter
        )

    /**
     * Adapters for Network rows. The verb is persisted as the HttpMethod constant name, and the
     * status code goes through its own adapter rather than being stored as a plain integer.
     */
    @JvmStatic
    fun provideNetworkAdapter(): Network.Adapter =
        Network.Adapter(
              screenNameAdapter = ScreenNameAdapter
            , networkVerbAdapter = EnumColumnAdapter<HttpMethod>()
            , httpStatusCodeAdapter = HttpStatusCodeAdapter
            , idAdapter = UuidAdapter
            , timestampAdapter = InstantAdapter
            , sessionIdAdapter = UuidAdapter
        )

    /**
     * Adapters for SearchAction rows. Positions and variation are narrowed from the driver's Long
     * to Int by IntColumnAdapter, and ranking info, source type and meal time each need their own
     * adapters.
     */
    @JvmStatic
    fun provideSearchActionAdapter(): SearchAction.Adapter =
        SearchAction.Adapter(
              typeAdapter = EnumColumnAdapter<SearchActionType>()
            , clickedIdAdapter = UuidAdapter
            , horizontalPositionAdapter = IntColumnAdapter
            , verticalPositionAdapter = IntColumnAdapter
            , clickedVariationAdapter = IntColumnAdapter
            , rankingInfoAdapter = RankingInfoAdapter
            , sourceTypeAdapter = SourceTypeAdapter
            , mealTimeAdapter = MealTimeAdapter
            , idAdapter = UuidAdapter
            , timestampAdapter = InstantAdapter
            , sessionIdAdapter = UuidAdapter
    )

    /**
     * Adapters for Session rows. Language and country both go through LocaleAdapter. Device type
     * and operating system are stored by enum name, so those constants must keep their names for
     * stored sessions to load.
     */
    @JvmStatic
    fun provideSessionAdapter(): Session.Adapter =
        Session.Adapter(
              languageAdapter = LocaleAdapter
            , countryAdapter = LocaleAdapter
            , deviceTypeAdapter = EnumColumnAdapter<DeviceType>()
            , deviceIdAdapter = UuidAdapter
            , appVersionCodeAdapter = IntColumnAdapter
            , osVersionCodeAdapter = IntColumnAdapter
            , operatingSystemAdapter = EnumColumnAdapter<OperatingSystem>()
            , idAdapter = UuidAdapter
            , timestampAdapter = InstantAdapter
            , accountIdAdapter = UuidAdapter
            , widgetInfoListAdapter = WidgetInfoListAdapter
        )

    /**
     * Adapters for generic Event rows. The object and action ids are UUID columns like the row id
     * and the session id.
     */
    @JvmStatic
    fun provideEventAdapter(): Event.Adapter =
        Event.Adapter(
              screenNameAdapter = ScreenNameAdapter
            , objectIdAdapter = UuidAdapter
            , actionIdAdapter = UuidAdapter
            , idAdapter = UuidAdapter
            , timestampAdapter = InstantAdapter
            , sessionIdAdapter = UuidAdapter
        )

    /**
     * Adapters for Launch rows, which only have the common screen, id, timestamp and session
     * columns.
     */
    @JvmStatic
    fun provideLaunchAdapter(): Launch.Adapter =
        Launch.Adapter(
              screenNameAdapter = ScreenNameAdapter
            , idAdapter = UuidAdapter
            , timestampAdapter = InstantAdapter
            , sessionIdAdapter = UuidAdapter
        )

    /**
     * Adapters for LeaveScreen rows. The url column uses GruidAdapter while referrerUrl uses
     * UuidAdapter, so these two columns are encoded differently. Reactive services are stored
     * through SetAdapter.
     */
    @JvmStatic
    fun provideLeaveScreenAdapter(): LeaveScreen.Adapter =
        LeaveScreen.Adapter(
              screenNameAdapter = ScreenNameAdapter
            , screenIdAdapter = UuidAdapter
            , screenTemplateIdAdapter = UuidAdapter
            , reactiveServicesAdapter = SetAdapter
            , urlAdapter = GruidAdapter
            , referrerUrlAdapter = UuidAdapter
            , idAdapter = UuidAdapter
            , timestampAdapter = InstantAdapter
            , sessionIdAdapter = UuidAdapter
        )

    /**
     * Adapters for LowMemory rows, which only have the common screen, id, timestamp and session
     * columns.
     */
    @JvmStatic
    fun provideLowMemoryAdapter(): LowMemory.Adapter =
        LowMemory.Adapter(
              screenNameAdapter = ScreenNameAdapter
            , idAdapter = UuidAdapter
            , timestampAdapter = InstantAdapter
            , sessionIdAdapter = UuidAdapter
        )

    /**
     * Adapters for ScreenBlockAction rows. The row links to its impression through
     * screenBlockImpressionId.
     */
    @JvmStatic
    fun provideScreenBlockActionAdapter(): ScreenBlockAction.Adapter =
        ScreenBlockAction.Adapter(
              screenBlockImpressionIdAdapter = UuidAdapter
            , idAdapter = UuidAdapter
            , timestampAdapter = InstantAdapter
            , sessionIdAdapter = UuidAdapter
        )

    /**
     * Adapters for ScreenBlockImpression rows. The row links to the screen view it was shown on
     * through screenViewId.
     */
    @JvmStatic
    fun provideScreenBlockImpressionAdapter(): ScreenBlockImpression.Adapter =
        ScreenBlockImpression.Adapter(
              screenViewIdAdapter = UuidAdapter
            , idAdapter = UuidAdapter
            , timestampAdapter = InstantAdapter
            , sessionIdAdapter = UuidAdapter
        )

    /**
     * Adapters for ScreenView rows. This uses the same column set and encodings as LeaveScreen,
     * including GruidAdapter for url.
     */
    @JvmStatic
    fun provideScreenViewAdapter(): ScreenView.Adapter =
        ScreenView.Adapter(
              screenNameAdapter = ScreenNameAdapter
            , screenIdAdapter = UuidAdapter
            , screenTemplateIdAdapter = UuidAdapter
            , reactiveServicesAdapter = SetAdapter
            , urlAdapter = GruidAdapter
            , referrerUrlAdapter = UuidAdapter
            , idAdapter = UuidAdapter
            , timestampAdapter = InstantAdapter
            , sessionIdAdapter = UuidAdapter
        )

    /**
     * Adapters for SearchBarFocus rows. The search type goes through LocaleAdapter.
     */
    @JvmStatic
    fun provideSearchBarFocusAdapter(): SearchBarFocus.Adapter =
        SearchBarFocus.Adapter(
              searchTypeAdapter = LocaleAdapter
            , sourceScreenViewIdAdapter = UuidAdapter
            , idAdapter = UuidAdapter
            , timestampAdapter = InstantAdapter
            , sessionIdAdapter = UuidAdapter
        )

    /**
     * Adapters for SearchBarSubmit rows. Labels and variation ids are sets stored in single
     * columns through SetAdapter, and category and relevance ids are narrowed to Int.
     */
    @JvmStatic
    fun provideSearchBarSubmitAdapter(): SearchBarSubmit.Adapter =
        SearchBarSubmit.Adapter(
              searchTypeAdapter = LocaleAdapter
            , searchCategoryIdAdapter = IntColumnAdapter
            , searchLabelsAdapter = SetAdapter
            , searchRelevanceIdAdapter = IntColumnAdapter
            , searchVariationsIdsAdapter = SetAdapter
            , sourceScreenViewIdAdapter = UuidAdapter
            , idAdapter = UuidAdapter
            , timestampAdapter = InstantAdapter
            , sessionIdAdapter = UuidAdapter
        )

    /**
     * Adapters for SearchPerformed rows. All counts, indices and scroll offsets are narrowed from
     * Long to Int by IntColumnAdapter.
     */
    @JvmStatic
    fun provideSearchPerformedAdapter(): SearchPerformed.Adapter =
        SearchPerformed.Adapter(
              screenNameAdapter = ScreenNameAdapter
            , screenViewIdAdapter = UuidAdapter
            , searchIdAdapter = UuidAdapter
            , searchCategoryIdAdapter = IntColumnAdapter
            , searchIndexIdAdapter = IntColumnAdapter
            , resultsCountAdapter = IntColumnAdapter
            , horizontalScrollOffsetAdapter = IntColumnAdapter
            , verticalScrollOffsetAdapter = IntColumnAdapter
            , sourceScreenViewIdAdapter = UuidAdapter
            , idAdapter = UuidAdapter
            , timestampAdapter = InstantAdapter
            , sessionIdAdapter = UuidAdapter
        )
}
