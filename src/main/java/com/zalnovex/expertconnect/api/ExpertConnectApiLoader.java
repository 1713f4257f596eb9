/*
 * Runs one API call, chosen by a method string, on a background thread and wraps the outcome in an
 * ApiResult. Inputs come from a Bundle under the keys "arg1" to "arg3". Calls that carry an Action
 * first create a new conversation through IdentityManager when the action begins a journey, then
 * pass the returned actions to ActionManager. The last result is kept so that a later start can
 * redeliver a success at once. A reload happens when content changed, nothing is cached, the
 * cached result is an error, or the locale changed.
 */
package com.zalnovex.expertconnect.api;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.loader.content.AsyncTaskLoader;

import com.zalnovex.expertconnect.ExpertConnect;
import com.zalnovex.expertconnect.api.model.AgentStatusResponse;
import com.zalnovex.expertconnect.api.model.NavigationContext;
import com.zalnovex.expertconnect.api.model.QuestionsResponse;
import com.zalnovex.expertconnect.api.model.action.Action;
import com.zalnovex.expertconnect.api.model.action.AnswerEngineAction;
import com.zalnovex.expertconnect.api.model.answerengine.AnswerEngineContext;
import com.zalnovex.expertconnect.api.model.answerengine.AnswerEngineRequest;
import com.zalnovex.expertconnect.api.model.answerengine.AnswerEngineResponse;
import com.zalnovex.expertconnect.api.model.experts.Expert;
import com.zalnovex.expertconnect.api.model.experts.ExpertInteraction;
import com.zalnovex.expertconnect.api.model.experts.SelectExpertsResponse;
import com.zalnovex.expertconnect.api.model.experts.SkillDetail;
import com.zalnovex.expertconnect.api.model.form.Form;
import com.zalnovex.expertconnect.api.model.history.AnswerEngineHistoryResponse;
import com.zalnovex.expertconnect.api.model.history.ConversationHistoryResponse;
import com.zalnovex.expertconnect.util.ApiResult;

import java.util.List;

/**
 * Loader that runs the named API method in the background and keeps
 * the last result.
 */
public class ExpertConnectApiLoader<T> extends AsyncTaskLoader<ApiResult<T>> {

    /**
     * Remembers the configuration between starts so that onStartLoading can tell whether the
     * locale changed since the last start.
     */
    private final InterestingConfigChanges lastConfig = new InterestingConfigChanges();

    // Our internal api
    private ExpertConnectApi api;

    /**
     * Used only to start a new conversation before calls whose action begins a journey.
     */
    private IdentityManager identityManager;
    // The args passed into the loader
    private Bundle args;

    /**
     * Last result produced, whether or not it was delivered; null means nothing loaded yet or the
     * loader was reset.
     */
    private ApiResult<T> data;

    /**
     * Selects the switch case in loadInBackground; a string that matches no case makes the load
     * return null.
     */
    private String method;

    protected ExpertConnectApiLoader(final Context context,
                                     String method,
                                     final Bundle arguments) {
        super(context);
        // The api is fetched once, so this loader keeps the same instance for its whole life.
        api = ExpertConnect.getInstance(context).getApi();
        this.identityManager = IdentityManager.getInstance(context);
        this.method = method;
        args = arguments;
    }

    /**
     * Unchecked cast to T: if the method string and the loader's type argument disagree, nothing
     * fails here; the ClassCastException surfaces where the caller reads the value as T.
     */
    private ApiResult<T> success(Object data) {
        return ApiResult.<T>success((T) data);
    }

    @Override
    public ApiResult<T> loadInBackground() {
        final ActionManager actionManager = ActionManager.getInstance(getContext());

        ApiResult<T> apiResult = null;
        try {
            // Switching on a null method string throws NullPointerException, which the
            // ApiException catch below does not handle.
            switch(method) {
                case "get_answer_engine":
                    // The action is cast to AnswerEngineAction below, so any other Action subtype
                    // throws ClassCastException here rather than returning an error result.
                    Action action = args.getParcelable("arg1");
                    //Create new conversation
                    if (action.isJourneyBegin()) {
                    	// Runs before the API call, so the new conversation already exists when
                    	// getAnswerEngine is sent.
                    	identityManager.createConversation();
                    }
                    AnswerEngineContext answerEngineContext = api.getAnswerEngine(
                            ((AnswerEngineAction) action).getAnswerEngineContext());
                    //Handle actions
                    actionManager.handleActions(action, answerEngineContext.getActions());
                    // Actions returned by the server are handed to ActionManager before the result
                    // reaches the caller.
                    return success(answerEngineContext);
                case "get_answer_engines":
                    return success(api.getAnswerEngines());
                case "get_experts":
                    ExpertInteraction request = args.getParcelable("arg1");
                    // TextUtils.isEmpty is true for both null and "", so either one falls back to
                    // the "selectExpertAndChannel" mode.
                    Expert[] experts = !TextUtils.isEmpty(request.getExpertMode()) ? api
                            .getExperts(request.getExpertMode())
                            : api.getExperts("selectExpertAndChannel");
                    return success(new SelectExpertsResponse(experts));
                case "get_answer":
                    String answerEngineContextId = args.getString("arg1");
                    return success(api.getAnswer(answerEngineContextId));
                case "post_answer":
                    AnswerEngineRequest aeRequest = args.getParcelable("arg1");
                    //Create new conversation
                    if (aeRequest.getParent().isJourneyBegin()) {
                    	identityManager.createConversation();
                    }
                    AnswerEngineResponse response = api.postAnswer(aeRequest);
                    //Handle actions
                    actionManager.handleActions(aeRequest.getParent(), response.getActions());
                    return success(response);
                case "get_user_profile":
                    return success(api.getUserProfile());
                case "get_details_for_expert_skill":
                    String skillId = args.getString("arg1");
                    // Only the first skill detail is returned; an empty array throws
                    // ArrayIndexOutOfBoundsException, which is not converted into an error result.
                    SkillDetail skillDetails = api.getDetailsForExpertSkill(skillId).getSkillDetails()[0];
                    return success(skillDetails);
                case "get_questions":
                    // Falls back to 0 when no count was stored under "arg1".
                    int count = args.getInt("arg1", 0);
                    String query = args.getString("arg2");
                    List<String> questions = api.getQuestions(count, query);
                    QuestionsResponse questionsResponse = new QuestionsResponse(questions);
                    return success(questionsResponse);
                case "get_agents":
                    Action agentsAction = args.getParcelable("arg1");
                    String agentsRequestId = args.getString("arg2");
                    String agentsOrgId = args.getString("arg3");
                    //Create new conversation
                    if (agentsAction.isJourneyBegin()) {
                    	identityManager.createConversation();
                    }
                    AgentStatusResponse agentStatusResponse = api.getAgents(agentsRequestId, agentsOrgId);
                    //receive away message
                    actionManager.handleAction(agentsAction,
                            agentStatusResponse.getAwayMessage());
                    return success(agentStatusResponse);
                case "get_forms":
                    return success(api.getForms());
                case "get_form":
                    String formId = args.getString("arg1");
                    Form form = api.getForm(formId);
                    return success(form);
                case "get_navigation":
                    Action navAction = args.getParcelable("arg1");
                    // Stays null when no action was supplied, so getNavigation is then called with
                    // a null context and no conversation is created.
                    String context = null;
                    if (navAction != null) {
                        //search context will be navigated to
                        context = navAction.getNavContext();
                        //Create new conversation
                        if (navAction.isJourneyBegin()) {
                        	identityManager.createConversation();
                        }
                    }
                    NavigationContext navigationContext = api.getNavigation(context);
                    if (navigationContext != null) {
                        //handle sections
                        actionManager.handleNavigationSectionActions(navAction, navigationContext.getSections());
                        return success(navigationContext);
                    } else {
                        // A null navigation context is turned into an error result rather than a
                        // success holding null.
                        return ApiResult.error(new ApiException("No Response"));
                    }
                case "get_conversation_history":
                    ConversationHistoryResponse response1 = api.getConversationHistory();
                    return  success(response1);
                case "get_conversation_history_detail":
                    String period = args.getString("arg1");
                    String id = args.getString("arg2");
                    ConversationHistoryResponse response2 = api.getConversationHistoryDetail(period, id);
                    return  success(response2);
                case "get_answer_engine_history":
                    AnswerEngineHistoryResponse response3 = api.getAnswerEngineHistory();
                    return  success(response3);
                case "get_all_media":
                    return  success(api.getAllMedia());
                case "get_media":
                    String mediaId = args.getString("arg1");
                    return  success(api.getMedia(mediaId));
            }
        } catch (ApiException e) {
            // Only ApiException becomes an error result; any other exception propagates out of the
            // load.
            return ApiResult.error(e);
        }

        // Reached only when no case matched, because every case returns; apiResult is still null
        // here.
        return apiResult;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();

        // A cached error is deliberately not redelivered; it falls through to the reload check
        // below.
        if (data != null && data.isSuccess()) {
            deliverResult(data);
        }

        // Called on every start, so the stored configuration is updated even when a reload is
        // already needed for another reason.
        boolean configChange = lastConfig.applyNewConfig(getContext().getResources());

        // Example: a cached success with no content change and the same locale is delivered and
        // not reloaded; a cached error, or a switch from English to French, triggers forceLoad.
        // takeContentChanged also clears the flag it reads.
        if (takeContentChanged() || data == null || data.isError() || configChange) {
            forceLoad();
        }
    }

    @Override
    public void deliverResult(ApiResult<T> replyData) {
        // Only a started loader delivers; a stopped one keeps the result for onStartLoading.
        data = replyData;

        // Only a started loader delivers; a stopped one keeps the result for onStartLoading.
        if (isStarted()) {
            super.deliverResult(replyData);
        }
    }

    @Override
    protected void onStopLoading() {
        // Attempt to cancel the current load task if possible.
        cancelLoad();
    }

    @Override
    protected void onReset() {
        super.onReset();

        // Ensure the loader is stopped
        onStopLoading();

        // Clearing the cache makes the next start load again.
        data = null;
    }

    public static class InterestingConfigChanges {
        final Configuration lastConfiguration = new Configuration();

        boolean applyNewConfig(Resources res) {
            // updateFrom copies the new values into lastConfiguration and returns a bit mask of
            // the fields that differed, so each change is reported on only one start.
            int configChanges = lastConfiguration.updateFrom(res.getConfiguration());

            // Only the locale bit counts; changes such as orientation do not force a reload.
            return (configChanges & ActivityInfo.CONFIG_LOCALE) != 0;
        }
    }
}
