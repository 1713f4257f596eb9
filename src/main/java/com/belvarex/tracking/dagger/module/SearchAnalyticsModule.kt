/*
 * Wires the search analytics session manager and its collaborators: a new session model, a
 * lifecycle observer, a repository over the Retrofit service, and a session utility carrying the
 * app version name and current user's UUID. Each collaborator arrives through injection, so Dagger
 * builds all four before the manager.
 */
package com.belvarex.tracking.dagger.module

import com.belvarex.appinfo.AppVersion
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.tracking.analytics.network.SearchAnalyticsRepository
import com.belvarex.tracking.analytics.network.SearchAnalyticsService
import com.belvarex.tracking.analytics.utils.AnalyticsSessionUtil
import com.belvarex.tracking.analytics.utils.SearchAnalyticsSessionManager
import com.belvarex.tracking.common.FoodLifeCycleObserver
import dagger.Module
import dagger.Provides

@Module
class SearchAnalyticsModule {

  @Provides
  @JvmName("provideFoodSearchAnalyticsManager\$_tracking")
  internal fun provideFoodSearchAnalyticsManager(
    searchAnalyticsSession: com.belvarex.tracking.analytics.models.SearchAnalyticsSession,
    foodLifeCycleObserver: FoodLifeCycleObserver,
    searchAnalyticsRepository: SearchAnalyticsRepository,
    analyticsSessionUtil: AnalyticsSessionUtil
  ): SearchAnalyticsSessionManager {
    return SearchAnalyticsSessionManager(
      searchAnalyticsSession = searchAnalyticsSession,
      foodLifeCycleObserver = foodLifeCycleObserver,
      searchAnalyticsRepository = searchAnalyticsRepository,
      analyticsSessionUtil = analyticsSessionUtil
    )
  }

  @Provides
  @JvmName("provideSearchAnalyticsRepository\$_tracking")
  internal fun provideSearchAnalyticsRepository(
    searchAnalyticsService: SearchAnalyticsService
  ) : SearchAnalyticsRepository {
    return SearchAnalyticsRepository(searchAnalyticsService)
  }

  /**
   * Unscoped, so each request gets a new observer; the manager's instance is not the same object
   * as any injected elsewhere.
   */
  @Provides
  @JvmName("provideFoodLifeCycleObserver\$_tracking")
  internal fun provideFoodLifeCycleObserver() : FoodLifeCycleObserver = FoodLifeCycleObserver()

  @Provides
  @JvmName("provideAnalyticsSessionUtil\$_tracking")
  internal fun provideAnalyticsSessionUtil(
    appVersion: AppVersion,
    userManager: UserManager
  ): AnalyticsSessionUtil {
    // blockingGet blocks the thread building the graph until the user is emitted, and it throws if
    // that lookup fails. The UUID string is captured once, so later user changes do not reach this
    // instance.
    return AnalyticsSessionUtil(
      appVersion = appVersion.name,
      uuid = userManager.getUser().blockingGet().uuid.toString()
    )
  }

  @Provides
  @JvmName("provideSearchAnalyticsSession\$_tracking")
  internal fun provideSearchAnalyticsSession(): com.belvarex.tracking.analytics.models.SearchAnalyticsSession {
    return com.belvarex.tracking.analytics.models.SearchAnalyticsSession()
  }
}
