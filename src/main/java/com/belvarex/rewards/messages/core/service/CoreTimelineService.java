/*
 * Declares the Retrofit calls for a user's timeline cards: paging through cards, counting the
 * not-clicked ones, sending metadata updates for several cards in one PATCH, and deleting one
 * card. The count call returns an RxJava 2 Single while the others use RxJava 1 Observables, so
 * callers subscribe with the matching library.
 */
package com.belvarex.rewards.messages.core.service;

import com.belvarex.rewards.messages.core.model.Message;
import com.belvarex.rewards.messages.core.model.UnreadCardCount;

import io.reactivex.Single;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface CoreTimelineService {
  /**
   * Retrofit leaves a null query value out of the URL, so a null limit or lastEventId sends no
   * such parameter.
   */
  @GET("/timeline/v2/users/{uuid}/cards")
  Observable<List<Message>> getUserCards(@Path("uuid") String userId,
      @Query("countryCode") String countryCode, @Query("limit") Integer limit,
      @Query("after") String lastEventId);

  @GET("/timeline/v1/users/{uuid}/cards/count/not-clicked")
  Single<UnreadCardCount> getUnreadCountSingle(@Path("uuid") String userId);

  @PATCH("/timeline/{uuid}/cards")
  Observable<ResponseBody> updateMultiCardMetadata(@Path("uuid") String userId,
      @Body List<Message> data);

  @DELETE("/timeline/{uuid}/cards/{cardId}")
  Observable<ResponseBody> deleteUserCard(@Path("uuid") String userId,
      @Path("cardId") String cardId);
}
