/*
 * Declares the Retrofit HTTP endpoints the barcode scanner uses, each returning an RxJava
 * Observable. It lists and saves the member's scanned foods, looks a food up by barcode, and posts
 * activities against one version of a crowdsourced food.
 */
package com.belvarex.food.barcodescanner;

import com.belvarex.food.common.model.ListResponse;
import com.belvarex.food.foods.model.AggregatedFoodItemResponse;
import com.belvarex.food.foods.model.ScannedFoodItem;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface FoodScannerService {

    @GET("/api/v2/cmx/operations/composed/members/~/lists/scannedfoods")
    Observable<ListResponse<ScannedFoodItem>> getScannedFoods();

    @GET("/api/v2/foods")
    Observable<AggregatedFoodItemResponse> getFoodByBarcode(@Query("barcode") String barcode);

    @POST("/api/v2/cmx/members/~/scanned-foods")
    Observable<ResponseBody> createScannedFood(@Body final ScannedFoodItem scannedFoodItem);

    /**
     * Selecting and reporting share this endpoint, and only the JSON body tells them apart, such
     * as {"selected": {"message": ""}} versus a Report body like {"notFood": {"message": "..."}}.
     */
    @POST("/api/v2/crowdsourced-foods/{foodId}/{versionId}/activities")
    Observable<ResponseBody> selectCrowdsourceFood(@Path("foodId") String id, @Path("versionId") String versionId, @Body RequestBody requestBody);

    @POST("/api/v2/crowdsourced-foods/{foodId}/{versionId}/activities")
    Observable<ResponseBody> reportCrowdsourceFood(@Path("foodId") String foodId, @Path("versionId") String versionId, @Body RequestBody requestBody);
}
