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
     * Column adapters for the AllEvents table, which points at every event table, so it needs an
     * adapter for each table's id column plus the shared status and timestamp. Every column
     * typed as a UUID in the schema must be listed here, or the generated query cannot build its
     * rows.
     */
    @JvmStatic
    fun provideAllEventsAdapter(): AllEvents.Adapter =
        AllEvents.Adapter(
              statusAdapter = EnumColumnAdapter<EventStatus>()
            , timestampAdapter = InstantAdapter
            , leaveScreenIdAdapter = UuidAdapter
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
              screenAdapter = ScreenNameAdapter
            , ratingValueAdapter = IntColumnAdapter
            , followUpValueAdapter = EnumColumnAdapter<AnalyticsEvent.ContentRating.FollowUpValue>()
            , uuidAdapter = UuidAdapter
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
              screenAdapter = ScreenNameAdapter
            , methodAdapter = EnumColumnAdapter<HttpMethod>()
            , statusCodeAdapter = HttpStatusCodeAdapter
            , uuidAdapter = UuidAdapter
            , timestampAdapter = InstantAdapter
            , sessionIdAdapter = UuidAdapter
        )

    /**
     * Adapters for SearchAction rows. Positions and page number are narrowed from the driver's
     * Long to Int by IntColumnAdapter, and ranking info, source type and meal time each need their
     * own adapters.
     */
    @JvmStatic
    fun provideSearchActionAdapter(): SearchAction.Adapter =
        SearchAction.Adapter(
              typeAdapter = EnumColumnAdapter<SearchActionType>()
            , screenSessionIdAdapter = UuidAdapter
            , overallPositionAdapter = IntColumnAdapter
            , positionOnPageAdapter = IntColumnAdapter
            , pageNumberAdapter = IntColumnAdapter
            , rankingInfoAdapter = RankingInfoAdapter
            , sourceTypeAdapter = SourceTypeAdapter
            , mealTimeAdapter = MealTimeAdapter
            , uuidAdapter = UuidAdapter
            , timestampAdapter = InstantAdapter
            , sessionIdAdapter = UuidAdapter
    )

    /**
     * Adapters for Session rows. Language and market both go through LocaleAdapter. Device type
     * and operating system are stored by enum name, so those constants must keep their names for
     * stored sessions to load.
     */
    @JvmStatic
    fun provideSessionAdapter(): Session.Adapter =
        Session.Adapter(
              languageAdapter = LocaleAdapter
            , marketAdapter = LocaleAdapter
            , deviceTypeAdapter = EnumColumnAdapter<DeviceType>()
            , deviceIdAdapter = UuidAdapter
            , deviceWidthAdapter = IntColumnAdapter
            , deviceHeightAdapter = IntColumnAdapter
            , osAdapter = EnumColumnAdapter<OperatingSystem>()
            , uuidAdapter = UuidAdapter
            , timestampAdapter = InstantAdapter
            , sessionIdAdapter = UuidAdapter
            , widgetsAdapter = WidgetInfoListAdapter
        )

    /**
     * Adapters for generic Event rows. The screen view and user ids are UUID columns like the row
     * id and the session id.
     */
    @JvmStatic
    fun provideEventAdapter(): Event.Adapter =
        Event.Adapter(
              screenAdapter = ScreenNameAdapter
            , screenViewIdAdapter = UuidAdapter
            , userIdAdapter = UuidAdapter
            , uuidAdapter = UuidAdapter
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
              screenAdapter = ScreenNameAdapter
            , uuidAdapter = UuidAdapter
            , timestampAdapter = InstantAdapter
            , sessionIdAdapter = UuidAdapter
        )

    /**
     * Adapters for LeaveScreen rows. The gruid column uses GruidAdapter while the id columns use
     * UuidAdapter. Product areas are stored through SetAdapter.
     */
    @JvmStatic
    fun provideLeaveScreenAdapter(): LeaveScreen.Adapter =
        LeaveScreen.Adapter(
              screenAdapter = ScreenNameAdapter
            , screenViewIdAdapter = UuidAdapter
            , userIdAdapter = UuidAdapter
            , productAreasAdapter = SetAdapter
            , gruidAdapter = GruidAdapter
            , requestIdAdapter = UuidAdapter
            , uuidAdapter = UuidAdapter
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
              screenAdapter = ScreenNameAdapter
            , uuidAdapter = UuidAdapter
            , timestampAdapter = InstantAdapter
            , sessionIdAdapter = UuidAdapter
        )

    /**
     * Adapters for ScreenBlockAction rows. The row links to the screen view it was shown on
     * through screenViewId.
     */
    @JvmStatic
    fun provideScreenBlockActionAdapter(): ScreenBlockAction.Adapter =
        ScreenBlockAction.Adapter(
              screenViewIdAdapter = UuidAdapter
            , uuidAdapter = UuidAdapter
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
            , uuidAdapter = UuidAdapter
            , timestampAdapter = InstantAdapter
            , sessionIdAdapter = UuidAdapter
        )

    /**
     * Adapters for ScreenView rows. This uses the same column set and encodings as LeaveScreen,
     * including GruidAdapter for gruid.
     */
    @JvmStatic
    fun provideScreenViewAdapter(): ScreenView.Adapter =
        ScreenView.Adapter(
              screenAdapter = ScreenNameAdapter
            , screenViewIdAdapter = UuidAdapter
            , userIdAdapter = UuidAdapter
            , productAreasAdapter = SetAdapter
            , gruidAdapter = GruidAdapter
            , requestIdAdapter = UuidAdapter
            , uuidAdapter = UuidAdapter
            , timestampAdapter = InstantAdapter
            , sessionIdAdapter = UuidAdapter
        )

    /**
     * Adapters for SearchBarFocus rows. The market goes through LocaleAdapter.
     */
    @JvmStatic
    fun provideSearchBarFocusAdapter(): SearchBarFocus.Adapter =
        SearchBarFocus.Adapter(
              marketAdapter = LocaleAdapter
            , userIdAdapter = UuidAdapter
            , uuidAdapter = UuidAdapter
            , timestampAdapter = InstantAdapter
            , sessionIdAdapter = UuidAdapter
        )

    /**
     * Adapters for SearchBarSubmit rows. Item ids are sets stored in single columns through
     * SetAdapter, and result counts are narrowed to Int.
     */
    @JvmStatic
    fun provideSearchBarSubmitAdapter(): SearchBarSubmit.Adapter =
        SearchBarSubmit.Adapter(
              marketAdapter = LocaleAdapter
            , foodNumResultsAdapter = IntColumnAdapter
            , foodItemIdsAdapter = SetAdapter
            , recipeNumResultsAdapter = IntColumnAdapter
            , recipeItemIdsAdapter = SetAdapter
            , userIdAdapter = UuidAdapter
            , uuidAdapter = UuidAdapter
            , timestampAdapter = InstantAdapter
            , sessionIdAdapter = UuidAdapter
        )

    /**
     * Adapters for SearchPerformed rows. All counts, the page and the processing time are
     * narrowed from Long to Int by IntColumnAdapter.
     */
    @JvmStatic
    fun provideSearchPerformedAdapter(): SearchPerformed.Adapter =
        SearchPerformed.Adapter(
              screenAdapter = ScreenNameAdapter
            , screenViewIdAdapter = UuidAdapter
            , screenSessionIdAdapter = UuidAdapter
            , totalPagesAdapter = IntColumnAdapter
            , totalResultsAdapter = IntColumnAdapter
            , resultsPerPageAdapter = IntColumnAdapter
            , pageAdapter = IntColumnAdapter
            , processingTimeMsAdapter = IntColumnAdapter
            , userIdAdapter = UuidAdapter
            , uuidAdapter = UuidAdapter
            , timestampAdapter = InstantAdapter
            , sessionIdAdapter = UuidAdapter
        )
}
