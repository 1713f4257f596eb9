/*
 * Retrofit interface for the crowdsourced-food endpoints. Each method returns an RxJava
 * Observable, and the HTTP call runs only when something subscribes to it. Report and select post
 * to the same activities path for one food id and version id. The two differ only in the body the
 * caller builds, so the JSON body decides which activity is recorded.
 */
package com.belvarex.food.crowdsource;

import com.belvarex.food.common.model.ListResponse;
import com.belvarex.food.common.requests.ScannedFoodRequest;
import com.belvarex.food.foods.model.Food;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface FoodScannerService {

    @GET("/api/v3/cmx/operations/composed/members/~/lists/scannedfoods")
    Observable<ListResponse<Food>> getScannedFoods();

    @POST("/api/v3/crowdsourced-foods/{foodId}/{versionId}/activities")
    Observable<ResponseBody> reportCrowdsourceFood(@Path("foodId") String foodId,
                                                   @Path("versionId") String versionId,
                                                   @Body RequestBody body);

    /**
     * Same path and signature as reportCrowdsourceFood, so only the caller's body tells the two
     * activities apart.
     */
    @POST("/api/v3/crowdsourced-foods/{foodId}/{versionId}/activities")
    Observable<ResponseBody> selectCrowdsourceFood(@Path("foodId") String foodId,
                                                   @Path("versionId") String versionId,
                                                   @Body RequestBody body);
    @POST("/api/v3/cmx/members/~/scanned-foods")
    Observable<ResponseBody> createScannedFood(@Body ScannedFoodRequest request);
}
