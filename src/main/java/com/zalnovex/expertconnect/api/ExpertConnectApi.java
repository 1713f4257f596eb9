/*
 * Retrofit interface describing the REST endpoints for navigation, decisions, profiles, the answer
 * engine, forms, experts, conversations, history, breadcrumbs, media and journeys. Methods that
 * return a value run synchronously on the calling thread and throw RetrofitError on failure, which
 * ApiException can wrap. Methods returning void take a trailing Callback, run in the background
 * and report through it, on the main thread by default on Android. @Path values replace the braced
 * segments, and @Query values are appended as query parameters.
 */
package com.zalnovex.expertconnect.api;

import com.zalnovex.expertconnect.api.model.AgentStatusResponse;
import com.zalnovex.expertconnect.api.model.AnswerObject;
import com.zalnovex.expertconnect.api.model.JourneyResponse;
import com.zalnovex.expertconnect.api.model.NavigationContext;
import com.zalnovex.expertconnect.api.model.ParcelableMap;
import com.zalnovex.expertconnect.api.model.UserProfile;
import com.zalnovex.expertconnect.api.model.answerengine.AnswerEngineContext;
import com.zalnovex.expertconnect.api.model.answerengine.AnswerEngineRateRequest;
import com.zalnovex.expertconnect.api.model.answerengine.AnswerEngineRateResponse;
import com.zalnovex.expertconnect.api.model.answerengine.AnswerEngineRequest;
import com.zalnovex.expertconnect.api.model.answerengine.AnswerEngineResponse;
import com.zalnovex.expertconnect.api.model.breadcrumbs.BreadcrumbsAction;
import com.zalnovex.expertconnect.api.model.breadcrumbs.BreadcrumbsSession;
import com.zalnovex.expertconnect.api.model.breadcrumbs.Journey;
import com.zalnovex.expertconnect.api.model.conversationengine.ChatMessage;
import com.zalnovex.expertconnect.api.model.conversationengine.ChatState;
import com.zalnovex.expertconnect.api.model.conversationengine.Conversation;
import com.zalnovex.expertconnect.api.model.conversationengine.ConversationRequest;
import com.zalnovex.expertconnect.api.model.conversationengine.NotificationMessage;
import com.zalnovex.expertconnect.api.model.experts.Expert;
import com.zalnovex.expertconnect.api.model.experts.ExpertsData;
import com.zalnovex.expertconnect.api.model.form.Form;
import com.zalnovex.expertconnect.api.model.form.FormSubmitResponse;
import com.zalnovex.expertconnect.api.model.history.AnswerEngineHistoryResponse;
import com.zalnovex.expertconnect.api.model.history.ConversationHistoryResponse;

import java.util.List;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.http.Streaming;
import retrofit.mime.TypedOutput;
import retrofit.mime.TypedString;

public interface ExpertConnectApi {

    /**
     * Synchronous calls must not run on Android's main thread, where network access throws
     * NetworkOnMainThreadException.
     */
    @GET("/appconfig/v1/navigation")
    NavigationContext getNavigation(
            @Query("name") String contextName
    );

    /**
     * The decision input and result are both ParcelableMap, converted to and from the JSON body by
     * the RestAdapter's converter.
     */
    @POST("/decision/v1/makeDecision")
    ParcelableMap postDecisionData(
            @Body ParcelableMap form
    );

    @GET("/registration/v1/profile")
    UserProfile getUserProfile();

    @POST("/registration/v1/profile")
    String postExtendedProfile(
            @Body UserProfile form
    );

    @GET("/answerengine/v1")
    List<AnswerEngineContext> getAnswerEngines();

    @GET("/answerengine/v1/contexts/{context}")
    AnswerEngineContext getAnswerEngine(
            @Path("context") String context
    );

    /**
     * For example, getQuestions(5, "billing") requests
     * /answerengine/v1/questions?num=5&context=billing.
     */
    @GET("/answerengine/v1/questions")
    List<String> getQuestions(
            @Query("num") int number,
            @Query("context") String context
    );

    @POST("/answerengine/v1/answers")
    AnswerEngineResponse postAnswer(
            @Body AnswerEngineRequest query
    );

    /**
     * The rating is sent with PUT: the answer id fills the path and the vote is the serialized
     * request body.
     */
    @PUT("/answerengine/v1/answers/rate/{answerId}")
    AnswerEngineRateResponse postAnswerRate(
            @Path("answerId") String answerId,
            @Body AnswerEngineRateRequest vote
    );

    @GET("/answerengine/v1/answers/{answerId}")
    AnswerObject getAnswer(
            @Path("answerId") String answerId
    );

    /**
     * The type filter is fixed in the path, so the request always carries type=answers.
     */
    @GET("/conversationhistory/v1/?type=answers")
    AnswerEngineHistoryResponse getAnswerEngineHistory();

    @GET("/forms/v1")
    List<String> getForms();

    @GET("/forms/v1/{name}")
    Form getForm(
            @Path("name") String name
    );

    @POST("/forms/v1/{name}")
    FormSubmitResponse postForm(
            @Path("name") String name,
            @Body Form formData
    );

    /**
     * Same endpoint as postForm, but the result or failure arrives through the callback instead of
     * a return value or a thrown error.
     */
    @POST("/forms/v1/{name}")
    void postFormAsync(
            @Path("name") String name,
            @Body Form formData,
            Callback<FormSubmitResponse> callback
    );

    @GET("/experts/v1/skills/{skill}")
    ExpertsData getDetailsForExpertSkill(
            @Path("skill") String skill
    );

    @GET("/experts/v1/experts")
    Expert[] getExperts(
            @Query("expert_mode") String mode
    );

    @POST("/conversationengine/v1/conversations")
    Conversation createConversation(
            @Body ConversationRequest request
    );

    /**
     * Asynchronous twin of createConversation on the same endpoint.
     */
    @POST("/conversationengine/v1/conversations")
    void createConversationAsync(
            @Body ConversationRequest request,
            Callback<Conversation> callback
    );

    @GET("/conversationengine/v1/conversations/{id}")
    Conversation getConversationState(
            @Path("id") String id
    );

    @POST("/conversationengine/v1/conversations/{id}/close")
    String closeConversation(
            @Path("id") String id
    );

    @GET("/conversationengine/v1/agents")
    AgentStatusResponse getAgents(
            @Query("skill") String skill,
            @Query("agentId") String agentId
    );

    /**
     * The callback gets Retrofit's raw Response, so the reply body is left unconverted for the
     * caller.
     */
    @POST("/conversationengine/v1/channels/{id}/messages")
    void sendChatMessage(
            @Path("id") String id,
            @Body ChatMessage message,
            Callback<Response> callback
    );

    @POST("/conversationengine/v1/channels/{id}/chatState")
    void sendChatState(
            @Path("id") String id,
            @Body ChatState state,
            Callback<Response> callback
    );

    @POST("/conversationengine/v1/channels/{id}/notifications")
    void sendNotification(
            @Path("id") String id,
            @Body NotificationMessage message,
            Callback<Response> callback
    );

    @GET("/conversationhistory/v2/?type=chat")
    ConversationHistoryResponse getConversationHistory();

    /**
     * Same path as getConversationHistory, with journeyId and channelId appended after the fixed
     * type=chat; ids j1 and c1 give ?type=chat&journeyId=j1&channelId=c1.
     */
    @GET("/conversationhistory/v2/?type=chat")
    ConversationHistoryResponse getConversationHistoryDetail(
            @Query("journeyId") String journeyId,
            @Query("channelId") String channelId
    );

    @POST("/breadcrumb/v1/actions")
    BreadcrumbsAction breadcrumbsAction(@Body BreadcrumbsAction action);

    /**
     * Bulk variant: the whole array is sent as one request body instead of one call per action.
     */
    @POST("/breadcrumb/v1/actions/bulk")
    String breadcrumbsActions(@Body BreadcrumbsAction[] action);

    @POST("/breadcrumb/v1/sessions")
    BreadcrumbsSession breadcrumbsSession(@Body BreadcrumbsSession session);

    @GET("/utils/v1/media/files")
    String getMedia(@Query("name") String fileId);

    @GET("/utils/v1/media/files")
    @Streaming
    void downloadMedia(@Query("name") String fileId, Callback<Response> callback);

    /**
     * Sent as multipart form data with parts named "name" and "file"; the TypedString and
     * TypedOutput supply each part's content and MIME type.
     */
    @Multipart
    @POST("/utils/v1/media")
    void postMedia(
            @Part("name" ) TypedString name,
            @Part("file" ) TypedOutput file,
            Callback<Response> callback);

    @GET("/utils/v1/media")
    List<String> getAllMedia();

    @POST("/journeymanager/v1")
    JourneyResponse createJourney(@Body Journey request);

    /**
     * Takes the same Journey body as createJourney but posts it to the attach path.
     */
    @POST("/journeymanager/v1/attach")
    JourneyResponse setJourneyContext(@Body Journey request);

}
