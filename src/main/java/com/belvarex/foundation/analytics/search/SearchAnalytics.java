/*
 * Builds one search-analytics report and sends it as a JSON body to the search-analytics endpoint
 * on the CMX host. The constructor fixes the app version, the search context and the full query,
 * and a post call supplies the per-item details. The list overload stores the details first and
 * only then checks the feature flag, the query and the list, so the object keeps its details even
 * when nothing is sent. The request runs asynchronously: success is ignored and errors are only
 * logged, so callers never see a failure.
 */
package com.belvarex.foundation.analytics.search;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.belvarex.foundation.BaseApplicationKt;
import com.belvarex.foundation.auth.FeatureManager;
import com.belvarex.foundation.networking.retrofit.RetrofitFactory;
import com.belvarex.foundation.networking.util.Host;
import com.belvarex.foundation.util.ArrayUtil;
import com.belvarex.foundation.util.StringUtil;
import com.belvarex.foundation.whisper.TrackerFeatures;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;

import timber.log.Timber;

/*
 * Primary Model Class for Search Analytics.
 */
public class SearchAnalytics implements Serializable {

  /**
   * Sent in every request body; Gson writes final instance fields like this one.
   */
  @SuppressWarnings({"unused","WeakerAccess"})
  public final String platform = "Android";

  @SuppressWarnings("unused")
  public final String appVersion;

  @SuppressWarnings("unused")
  public enum SearchContext {
    @SerializedName("search")
    SEARCH,
    @SerializedName("smartSearch")
    SMART_SEARCH,
    @SerializedName("legacy-search")
    LEGACY_SEARCH,
    @SerializedName("segmented-search")
    SEGMENTED_SEARCH,
    @SerializedName("smartSearchSwap")
    SMART_SEARCH_SWAP,
    @SerializedName("favoritesList")
    FAVORITES,
    @SerializedName("myFoodList")
    MY_FOODS,
    @SerializedName("scannedList")
    SCANNED,
    @SerializedName("browseRecipe")
    BROWSE_RECIPE,
    @SerializedName("browseRestaurant")
    BROWSE_RESTAURANT
  }

  public final SearchContext context;

  public final String fullQuery;

  /**
   * Set by each post call and serialized with the rest of the object, so it holds whatever list
   * was posted last.
   */
  private List<SearchDetailAnalytics> details;

  public SearchAnalytics(Context context, SearchContext searchContext, String fullQuery) {
    // The context must reach the application component, because the version name is read from it
    // once here.
    this.appVersion = BaseApplicationKt.appComponent(context).appVersion().versionName;
    this.context = searchContext;
    this.fullQuery = fullQuery;
  }

  public void post(final FeatureManager featureManager, final RetrofitFactory retrofitFactory,
      SearchDetailAnalytics detail,
      final SearchDetailAnalytics... details) {
    // Combines the first detail with any varargs through ArrayUtil.concat, then wraps the array in
    // a fixed-size list for the list overload.
    post(featureManager, retrofitFactory, Arrays.asList(
        ArrayUtil.concat(SearchDetailAnalytics.class, detail, details)));
  }

  public void post(final FeatureManager featureManager, RetrofitFactory retrofitFactory,
      List<SearchDetailAnalytics> details) {
    // The details list must not be null, since isEmpty is called on it below.
    this.details = details;

    // No op if Search Analytics is disabled, the query is empty or there are no details.
    if (!featureManager.isFeatureEnabled(TrackerFeatures.SEARCH_ANALYTICS)
        || StringUtil.isEmpty(fullQuery)
        || details.isEmpty()) {
      return;
    }

    // The whole object is the request body, and observing on the main thread means the error log
    // runs there.
    retrofitFactory.getRetrofit(Host.CMX.getBaseUrl())
        .create(SearchAnalyticsApi.class)
        .postSearchAnalytics(this)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(Actions.empty(), throwable -> Timber.e(throwable, "Search Analytics Error"));
  }
}
