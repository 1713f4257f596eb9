/*
 * Declares the coaching backend's HTTP endpoints as a Retrofit interface, where each annotated
 * method becomes one request and returns an RxJava Observable that emits the converted response
 * body. List endpoints take limit and offset paging values and return a GenericList wrapper, while
 * single-item lookups put the id into the path. Every path starts with a slash, so Retrofit
 * resolves it against the host root of the base URL. A fixed query such as format=json is kept in
 * the path string, and the @Query parameters are added after it.
 */
package com.belvarex.experts.service;

import com.belvarex.experts.model.ActionItem;
import com.belvarex.experts.model.ActionItemComplete;
import com.belvarex.experts.model.ActionPlanDisplay;
import com.belvarex.experts.model.BookSession;
import com.belvarex.experts.model.Calendar;
import com.belvarex.experts.model.CoachProfile;
import com.belvarex.experts.model.CoachProfileDisplay;
import com.belvarex.experts.model.Config;
import com.belvarex.experts.model.Contact;
import com.belvarex.experts.model.ExcludedCoach;
import com.belvarex.experts.model.GenericList;
import com.belvarex.experts.model.HomeConfig;
import com.belvarex.experts.model.LayerAuth;
import com.belvarex.experts.model.LayerTokenRequest;
import com.belvarex.experts.model.MemberProfile;
import com.belvarex.experts.model.Review;
import com.belvarex.experts.model.ReviewCreate;
import com.belvarex.experts.model.ReviewCreation;
import com.belvarex.experts.model.Session;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface CoachingService {

    /**
     * Fetches one page of the coach search; for example, limit 20 and offset 40 asks for the third
     * page of 20.
     */
    @GET("/api/v2/search/?format=json")
    Observable<GenericList<CoachProfile>> getCoachList(
            @Query("limit") Number limit,
            @Query("offset") Number offset
    );

    @GET("/api/v2/search/?format=json")
    Observable<GenericList<CoachProfile>> getCoachListByFilters(
            @Query("limit") Number limit,
            @Query("offset") Number offset,
            @Query("recently_booked") Integer recentlyBooked,
            @Query("first_name") String firstName,
            @Query("last_name") String lastName,
            @Query("date") String date,
            @Query("prepos") String prepos,
            @Query("time") String time,
            @Query("weightloss") String weightloss,
            @Query("specialties") String specialties,
            @Query("clientele") String clientele,
            @Query("kids") String kids,
            @Query("languages") String languages,
            @Query("dietprefs") String dietprefs,
            @Query("location") String location
    );

    /**
     * The id string is placed in the path as given, and the full coach record comes back.
     */
    @GET("/api/v2/coaches/{id}/?format=json")
    Observable<CoachProfile> getCoach(
            @Path("id") String id
    );

    /**
     * Reads the display variant of a coach's profile, which is mapped to CoachProfileDisplay
     * rather than CoachProfile.
     */
    @GET("/api/v2/coaches/display/{id}/?format=json")
    Observable<CoachProfileDisplay> getCoachProfileDisplay(
            @Path("id") String id
    );

    /**
     * Pages through the reviews of the coach given as provider, sorted by the ordering field name.
     */
    @GET("/api/v2/reviews/display/?format=json")
    Observable<GenericList<Review>> getReviewListByCoach(
            @Query("limit") Number limit,
            @Query("offset") Number offset,
            @Query("ordering") String ordering,
            @Query("provider") String provider
    );

    @GET("/api/v2/contacts/?format=json")
    Observable<GenericList<Contact>> getContactList(
            @Query("limit") Number limit,
            @Query("offset") Number offset
    );

    @GET("/api/v2/config/")
    Observable<Config> getConfig();

    @GET("/api/v2/home/ios/")
    Observable<HomeConfig> getHomeConfig();

    /**
     * Requests a coach's calendar between start and end in the given timezone; length, ot_only and
     * sub_only are sent as numbers.
     */
    @GET("/api/v2/calendar/")
    Observable<Calendar> getCalendar(
            @Query("provider") String provider,
            @Query("start") String start,
            @Query("end") String end,
            @Query("timezone") String timezone,
            @Query("length") Number length,
            @Query("ot_only") Number otOnly,
            @Query("sub_only") Number subOnly
    );

    /**
     * The Session body is serialized by the configured converter and posted for the coach id in
     * the path.
     */
    @POST("/api/v2/book/{coach_id}/")
    Observable<BookSession> bookSession(
            @Path("coach_id") String coach_id,
            @Body Session session
    );

    /**
     * The GET and the POST below share one path: GET returns the current exclusion list, and POST
     * sends one ExcludedCoach and gets the list back.
     */
    @GET("/api/v2/search/excludes/")
    Observable<List<ExcludedCoach>> getExcludedCoaches();

    @POST("/api/v2/search/excludes/")
    Observable<List<ExcludedCoach>> setCoachExcluded(
        @Body ExcludedCoach coach
    );

    /**
     * Sends an HTTP DELETE to the booking with this numeric id.
     */
    @DELETE("/api/v2/bookings/{id}/?format=json")
    Observable<BookSession> cancelBookSession(
        @Path("id") Number id
    );

    /**
     * Lists the action items that belong to one action plan id.
     */
    @GET("/api/v2/actionitems/?format=json")
    Observable<GenericList<ActionItem>> getActionItemListByActionPlan(
        @Query("action_plan") Number actionPlan
    );

    @GET("/api/v2/actionplans/display/?format=json")
    Observable<GenericList<ActionPlanDisplay>> getActionPlanDisplayListByUser(
        @Query("limit") Number limit,
        @Query("offset") Number offset,
        @Query("ordering") String ordering,
        @Query("member") String member
    );

    /**
     * Same endpoint as the previous method, with the added provider filter so that only plans for
     * one member with one coach come back.
     */
    @GET("/api/v2/actionplans/display/?format=json")
    Observable<GenericList<ActionPlanDisplay>> getActionPlanDisplayListByUserCoach(
            @Query("limit") Number limit,
            @Query("offset") Number offset,
            @Query("ordering") String ordering,
            @Query("provider") String provider,
            @Query("member") String member
    );

    /**
     * PATCH sends only the fields in ActionItemComplete for the item with this id.
     */
    @PATCH("/api/v2/actionitems/{id}/?format=json")
    Observable<ActionItem> completeActionItem(
        @Path("id") Number id,
        @Body ActionItemComplete actionItemComplete
    );

    @GET("/api/v2/members/{id}/?format=json")
    Observable<MemberProfile> getMemberProfile(
            @Path("id") String id
    );

    @POST("/api/v2/reviews/")
    Observable<ReviewCreate> createReview(
            @Body ReviewCreation body
    );

    /**
     * Exchanges a LayerTokenRequest for a LayerAuth identity token used by the chat client.
     */
    @POST("/api/chat/identity_token/")
    Observable<LayerAuth> layerAuthenticate(
            @Body LayerTokenRequest request
    );
}
