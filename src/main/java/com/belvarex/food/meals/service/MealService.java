package com.belvarex.food.meals.service;

import com.belvarex.food.common.model.ListResponse;
import com.belvarex.food.common.requests.MealBuilderRequest;
import com.belvarex.food.meals.model.Meal;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Retrofit endpoints for meals; "~" in a path stands for the member the request is made for, which
 * keeps the member id out of the client URL.
 */
public interface MealService {

    /**
     * Returns member meal object
     *
     * @param mealId the id of the resource
     * @return the {@link Meal} instance that represents the requested resource
     */
    @GET("/api/v3/cmx/members/~/custom-foods/meals/{mealId}")
    Observable<Meal> getMemberLatestMealVersion(@Path("mealId") String mealId, @QueryMap Map<String, String> pathParams);

    /**
     * Updates member meal and returns server created meal object
     *
     * @param mealId      the id of the resource
     * @param mealBuilder the changes that will be applied to the resource
     * @return the {@link Meal} instance that represents the updated resource
     */
    @PUT("/api/v3/cmx/members/~/custom-foods/meals/{mealId}")
    Observable<Meal> updateMemberMeal(@Path("mealId") String mealId, @Body MealBuilderRequest mealBuilder);

    /**
     * Creates member meal object
     *
     * @param mealBuilder the changes that will be applied to the resource
     * @return the {@link Meal} instance that represents the created resource
     */
    @POST("/api/v3/cmx/members/~/custom-foods/meals")
    Observable<Meal> createMemberMeal(@Body MealBuilderRequest mealBuilder);

    /**
     * Returns a specific member meal version
     *
     * @param mealId the id of the resource
     * @return the {@link Meal} instance that represents the requested resource
     */
    @GET("/api/v3/cmx/members/~/custom-foods/meals/{mealId}/{versionId}")
    Observable<Meal> getMemberSpecificMealVersion(@Path("mealId") String mealId, @Path("versionId") String versionId, @QueryMap Map<String, String> pathParams);

    /**
     * Returns a specific member meal version
     *
     * @param mealId the id of the resource
     * @return the {@link Meal} instance that represents the requested resource
     */
    @GET("/api/v3/cmx/members/~/custom-foods/meals/{mealId}/{versionId}")
    Call<Meal> getMemberSpecificFullMealVersion(@Path("mealId") String mealId, @Path("versionId") String versionId, @QueryMap Map<String, String> pathParams);

    /**
     * Returns member meal object
     *
     * @param mealId the id of the resource
     * @return the {@link Meal} instance that represents the requested resource
     */
    @GET("/api/v3/cmx/members/~/custom-foods/meals/{mealId}")
    Call<Meal> getMemberSpecificLatestFullMealVersion(@Path("mealId") String mealId, @QueryMap Map<String, String> pathParams);

    /**
     * Returns ww meal object
     *
     * @param mealId the id of the resource
     * @return the {@link Meal} instance that represents the requested resource
     */
    @GET("/api/v3/public/meals/{mealId}")
    Observable<Meal> getBelvaRexLatestMealVersion(@Path("mealId") String mealId, @QueryMap Map<String, String> pathParams);

    /**
     * Returns a specific ww meal version
     *
     * @param mealId the id of the resource
     * @return the {@link Meal} instance that represents the requested resource
     */
    @GET("/api/v3/public/meals/{mealId}/{versionId}")
    Observable<Meal> getBelvaRexSpecificMealVersion(@Path("mealId") String mealId, @Path("versionId") String versionId, @QueryMap Map<String, String> pathParams);

    /**
     * Returns ww meal object
     *
     * @param mealId the id of the resource
     * @return the {@link Meal} instance that represents the requested resource
     */
    @GET("/api/v3/public/meals/{mealId}")
    Call<Meal> getBelvaRexSpecificLatestFullMealVersion(@Path("mealId") String mealId, @QueryMap Map<String, String> pathParams);

    /**
     * Returns a specific ww meal version
     *
     * @param mealId the id of the resource
     * @return the {@link Meal} instance that represents the requested resource
     */
    @GET("/api/v3/public/meals/{mealId}/{versionId}")
    Call<Meal> getBelvaRexSpecificFullMealVersion(@Path("mealId") String mealId, @Path("versionId") String versionId, @QueryMap Map<String, String> pathParams);

    /**
     * Returns list of a member's meals.
     *
     * @return the list of {@link Meal} instances
     */
    @GET("/api/v3/cmx/operations/composed/members/~/lists/membermeals")
    Observable<ListResponse<Meal>> getAllMemberMeals();

    /**
     * The response body is returned raw, so the caller must close it to release the connection.
     */
    @DELETE("/api/v3/cmx/members/~/custom-foods/meals/{mealId}")
    Observable<ResponseBody> deleteMemberMeal(@Path("mealId") String mealId);
}
