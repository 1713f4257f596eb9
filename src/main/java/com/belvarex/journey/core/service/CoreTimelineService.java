/*
 * Retrofit interface for timeline cards: listing a page of them, counting the unread ones,
 * updating metadata in bulk and deleting one.
 */
package com.belvarex.journey.core.service;

import com.belvarex.journey.core.model.TimelineCard;
import com.belvarex.journey.core.model.UnreadCardCount;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CoreTimelineService {

    /**
     * Any of the three query values may be null; Retrofit then leaves that parameter out of the
     * URL.
     */
    @GET("/timeline/UUID/cards")
    Call<List<TimelineCard>> getUserCards(@Query("countryCode") String countryCode, @Query("limit") Integer limit, @Query("after") String after);

    /**
     * Returns only a count object, not the cards.
     */
    @GET("/timeline/v1/users/UUID/cards/count/not-clicked")
    Call<UnreadCardCount> getUnreadCount();

    /**
     * The whole list is sent as the PATCH body, and the raw response body is returned.
     */
    @PATCH("/timeline/UUID/cards")
    Call<ResponseBody> updateMultiCardMetadata(@Body List<TimelineCard> metadataList);

    @DELETE("/timeline/UUID/cards/{cardId}")
    Call<ResponseBody> deleteUserCard(@Path("cardId") String cardId);
}
