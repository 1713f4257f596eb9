/*
 * Declares the Retrofit calls for a member's tracked foods on one day, each addressed by a date
 * path segment and returning an RxJava Observable. The calls that return lists decode the reply
 * into TransactionItem objects. Callers pass an already built RequestBody, so turning the items
 * into the request body is up to them.
 */
package com.belvarex.food.tracking.service;

import com.belvarex.food.tracking.model.TransactionItem;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface FoodTransactionService {
  @POST("/api/v2/cmx/members/~/trackedFoods/{date}")
  Observable<List<TransactionItem>> trackAllItems(@Path("date") String date,
                                                     @Body RequestBody body);

  @PUT("/api/v2/cmx/members/~/trackedFoods/{date}")
  Observable<List<TransactionItem>> editTrackedItems(@Path("date") String date,
                                                  @Body RequestBody body);

  /**
   * Same path and verb as trackAllItems, differing only by the fixed quickAdd=true query
   * parameter; editQuickAddItem pairs with editTrackedItems the same way.
   */
  @POST("/api/v2/cmx/members/~/trackedFoods/{date}?quickAdd=true")
  Observable<List<TransactionItem>> trackQuickAddItem(@Path("date") String date,
                                                        @Body RequestBody body);

  @PUT("/api/v2/cmx/members/~/trackedFoods/{date}?quickAdd=true")
  Observable<List<TransactionItem>> editQuickAddItem(@Path("date") String date,
                                                         @Body RequestBody body);

  /**
   * Each map entry becomes one query parameter on the DELETE request, and the raw ResponseBody is
   * returned without decoding.
   */
  @DELETE("/api/v2/cmx/members/~/trackedFoods/{date}")
  Observable<ResponseBody> deleteTrackedItem(@Path("date") String date,
                                             @QueryMap Map<String, String> trackedItemIds);

}
