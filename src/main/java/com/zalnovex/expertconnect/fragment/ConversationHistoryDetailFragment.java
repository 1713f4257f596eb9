/*
 * Shows the messages of one past conversation. The history item in the arguments drives loader 0,
 * which fetches the detail by journey id; loadResponse then hands the messages to the adapter. For
 * each question message, the adapter starts a separate activity-level loader, keyed by the row
 * position, that asks the answer engine and refreshes that row when the answer arrives. The loaded
 * detail is saved in instance state, so recreation rebuilds the list without a network call. The
 * loading view is set to state 1 while fetching, then animated to 0 on success or to 2, with an
 * error message, on failure.
 */
package com.zalnovex.expertconnect.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnovex.expertconnect.api.ApiException;
import com.zalnovex.expertconnect.api.ExpertConnectApiProxy;
import com.zalnovex.expertconnect.api.model.action.AnswerEngineAction;
import com.zalnovex.expertconnect.api.model.answerengine.AnswerEngineRequest;
import com.zalnovex.expertconnect.api.model.answerengine.AnswerEngineResponse;
import com.zalnovex.expertconnect.api.model.conversationengine.AddParticipant;
import com.zalnovex.expertconnect.api.model.conversationengine.Message;
import com.zalnovex.expertconnect.api.model.conversationengine.Participant;
import com.zalnovex.expertconnect.api.model.conversationengine.SendQuestionCommand;
import com.zalnovex.expertconnect.api.model.history.ConversationHistoryItem;
import com.zalnovex.expertconnect.api.model.history.ConversationHistoryResponse;
import com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectFragmentConversationHistoryDetail;
import com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectItemChatAgentAnswerengineResp;
import com.zalnovex.expertconnect.util.ActivityUtils;
import com.zalnovex.expertconnect.util.ApiResult;
import com.zalnovex.expertconnect.view.chat.Avatar;
import com.zalnovex.expertconnect.view.chat.ChatViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ConversationHistoryDetailFragment extends BaseExpertConnectFragment implements LoaderManager.LoaderCallbacks<ApiResult<ConversationHistoryResponse>> {
    /**
     * Set to null in onDestroyView; loader callbacks check it before touching views that may be
     * gone.
     */
    private Holdr_ExpertconnectFragmentConversationHistoryDetail holdr;
    private ExpertConnectApiProxy api;
    private ConversationHistoryItem historyItem;
    /**
     * Written by loadResponse and onLoadFinished and saved in onSaveInstanceState.
     * onBindViewHolder reads it to map senders to participants, so it must be set before rows
     * bind.
     */
    private ConversationHistoryResponse historyDetail;

    public static ConversationHistoryDetailFragment newInstance(ConversationHistoryItem historyItem) {
        ConversationHistoryDetailFragment f = new ConversationHistoryDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("history_item", historyItem);
        f.setArguments(args);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return wrapInflater(inflater).inflate(Holdr_ExpertconnectFragmentConversationHistoryDetail.LAYOUT, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        holdr = new Holdr_ExpertconnectFragmentConversationHistoryDetail(view);
        api = ExpertConnectApiProxy.getInstance(getActivity());
        historyItem = getArguments().getParcelable("history_item");

        // The adapter is installed before any data arrives, because loadResponse casts
        // getAdapter() to Adapter.
        holdr.chatList.setLayoutManager(new LinearLayoutManager(getActivity()));
        holdr.chatList.setAdapter(new Adapter());

        holdr.loading.setRetryOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // restartLoader drops the failed result and issues a new request; initLoader would
                // hand back the cached failure.
                holdr.loading.animateToState(1);
                Bundle args = new Bundle();
                args.putParcelable("history_item", historyItem);
                getLoaderManager().restartLoader(0, args, ConversationHistoryDetailFragment.this);
            }
        });

        // The assignment inside the condition also restores historyDetail. A missing saved detail,
        // for example when the screen was saved before the load finished, falls through to a fresh
        // load.
        if (savedInstanceState != null
                && (historyDetail = (ConversationHistoryResponse) savedInstanceState.getParcelable("history_detail")) != null) {
            loadResponse(historyDetail);
        } else {
            holdr.loading.setState(1);
            Bundle args = new Bundle();
            args.putParcelable("history_item", historyItem);
            // initLoader reuses an existing loader 0, so a configuration change during loading
            // does not send a second request.
            getLoaderManager().initLoader(0, args, this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        holdr = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Puts null when nothing has loaded yet; the restore path then treats it as absent.
        outState.putParcelable("history_detail", historyDetail);
    }


    private void loadResponse(ConversationHistoryResponse response) {
        this.historyDetail = response;
        // getMessages builds the display list from the response; setChatItems then starts the
        // answer fetches for question rows.
        final List<Message> list = historyDetail.getMessages(getActivity());
        ((Adapter)holdr.chatList.getAdapter()).setChatItems(list);
    }

    @Override
    public Loader<ApiResult<ConversationHistoryResponse>> onCreateLoader(int id, Bundle args) {
        ConversationHistoryItem item = args.getParcelable("history_item");
        // Only the journey id of the history item is used for the request.
        return api.getConversationHistoryDetail(item.getJourneyId(), null);
    }

    @Override
    public void onLoadFinished(Loader<ApiResult<ConversationHistoryResponse>> loader, ApiResult<ConversationHistoryResponse> data) {
        try {
            // data.get() throws ApiException on failure. The result is stored even if the view is
            // gone, so onSaveInstanceState can still keep it.
            historyDetail = data.get();
            if (holdr != null) {
                holdr.loading.animateToState(0);
                loadResponse(data.get());
            }
        } catch (ApiException e) {
            if (holdr != null) {
                holdr.loading.setErrorMessage(e.getUserMessage(getResources()));
                holdr.loading.animateToState(2);
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<ApiResult<ConversationHistoryResponse>> loader) {

    }

    /**
     * Both progress methods require a live view, since holdr is null after onDestroyView.
     */
    public void showProgress() {
        holdr.progress.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        holdr.progress.setVisibility(View.GONE);
    }

    /**
     * The message must be a SendQuestionCommand. The row position doubles as the loader id, so
     * onLoadFinished can refresh exactly that row. The loader runs on the activity's loader
     * manager, and restartLoader forces a new request per call.
     */
    private void loadAnswer(final Message message, final int pos, final RecyclerView.Adapter<ChatViewHolder> adapter) {
        final SendQuestionCommand command = (SendQuestionCommand) message;
        //if the question has already had an answer assigned to it no point in doing another network call.
        if (!TextUtils.isEmpty(command.getAnswer())) {
            return;
        }
        Bundle args = new Bundle();
        //we need to keep track of the question that we're serving the answer for.
        args.putParcelable("questionCommand", command);
        getActivity().getSupportLoaderManager().restartLoader(pos, args, new LoaderManager.LoaderCallbacks<ApiResult<AnswerEngineResponse>>() {
            // Filled in onCreateLoader from the args bundle; onLoadFinished writes the answer into
            // it. The null checks skip the update if it was never set.
            SendQuestionCommand sendQuestionCommand;

            @Override
            public Loader<ApiResult<AnswerEngineResponse>> onCreateLoader(final int id, Bundle args) {
                sendQuestionCommand = args.getParcelable("questionCommand");
                final String question = sendQuestionCommand.getQuestionText();
                // The command's interface name becomes the answer-engine context for the question.
                final String answerEngineContext = sendQuestionCommand.getInterfaceName();
                AnswerEngineAction action = new AnswerEngineAction().withQuestion(question);
                action.setAnswerEngineContext(answerEngineContext);
                AnswerEngineRequest request = new AnswerEngineRequest.Builder(action).build();
                return api.getAnswer(request);
            }

            @Override
            public void onLoadFinished(Loader<ApiResult<AnswerEngineResponse>> loader, ApiResult<AnswerEngineResponse> data) {
                try {
                    if (sendQuestionCommand != null) {
                        String answer = data.get().getAnswer();
                        sendQuestionCommand.setAnswer(answer);
                        // The loader id is the row position passed to restartLoader, so only that
                        // row is rebound.
                        adapter.notifyItemChanged(loader.getId());
                    }
                } catch (ApiException ae) {
                    if (sendQuestionCommand != null) {
                        // On failure, the exception message is stored as the answer and shown in
                        // the row like a normal answer.
                        sendQuestionCommand.setAnswer(ae.getMessage());
                        adapter.notifyItemChanged(loader.getId());
                    }
                }
            }

            @Override
            public void onLoaderReset(Loader<ApiResult<AnswerEngineResponse>> loader) {

            }
        });
    }

    private String getDate(Context context, SendQuestionCommand chatItem) {
        // With no message date, falls back to the one-argument ActivityUtils.getDate.
        if(chatItem.getDate() != null){
            return ActivityUtils.getDate(context, chatItem.getDate());
        }else{
            return ActivityUtils.getDate(context);
        }
    }

    private class Adapter extends RecyclerView.Adapter<ChatViewHolder> {
        private List<Message> chatItems = new ArrayList<>();

        /**
         * Replaces the list and reports it as inserted from index 0, then starts one answer fetch
         * per question. For items [text, question, text, question], loadAnswer runs for positions
         * 1 and 3, so each loader id matches its row index.
         */
        public void setChatItems(List<Message> items) {
            chatItems = items;
            notifyItemRangeInserted(0, items.size());
            int pos = 0;
            for (Message msg : items) {
                if (msg instanceof SendQuestionCommand) {
                    loadAnswer(msg, pos, holdr.chatList.getAdapter());
                }
                pos++;
            }
        }

        @Override
        public ChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return ChatViewHolder.newViewHolder(getLayoutInflaterInstance(), parent, viewType);
        }

        @Override
        public void onBindViewHolder(final ChatViewHolder holder, final int position) {
            Participant participant;
            // Sender rule: owner 1 is the client; otherwise the sender is looked up in the detail,
            // and an unknown sender with owner 0 becomes the agent.
            if (position >= chatItems.size()) {
                participant  = Participant.UNKNOWN;
            } else {
                Message item = chatItems.get(position);
                holder.populate(item);
                if (item.getOwner() == 1) {
                    participant = Participant.FROM_CLIENT;
                } else {
                    participant = historyDetail.getParticipant(item.getFrom());
                    if (participant == Participant.UNKNOWN && item.getOwner() == 0) {
                        participant = Participant.FROM_AGENT;
                    }
                }
            }

            if (holder instanceof Avatar) {
                Avatar view = (Avatar) holder;
                // Rows 0 and 1, or a list of at most one item, always show the avatar. Later rows
                // compare with the previous message's participant, worked out by the same rule.
                // The same sender clears the avatar unless the previous row is an AddParticipant,
                // and a different sender shows it. Two agent messages at rows 2 and 3 leave row 3
                // without an avatar.
                if (position <= 1 || chatItems.size() <= 1) {
                    view.setAvatar(participant.getAvatarUrl());
                } else {
                    Participant localParticipant;
                    Message localItem = chatItems.get(position - 1);
                    if (localItem.getOwner() == 1) {
                        localParticipant = Participant.FROM_CLIENT;
                    } else {
                        localParticipant = historyDetail.getParticipant(localItem.getFrom());
                        if (localParticipant == Participant.UNKNOWN && localItem.getOwner() == 0) {
                            localParticipant = Participant.FROM_AGENT;
                        }
                    }

                    if (localParticipant.equals(participant)) {
                        if (localItem instanceof AddParticipant) {
                            view.setAvatar(participant.getAvatarUrl());
                        } else {
                            view.clearAvatar();
                        }
                    } else {
                        view.setAvatar(participant.getAvatarUrl());
                    }
                }
            }

            // Answer-engine rows render the answer as HTML in a WebView and show the question's
            // time. The cast requires this row type to hold a SendQuestionCommand.
            if(holder instanceof Holdr_ExpertconnectItemChatAgentAnswerengineResp) {
                Message item = chatItems.get(position);
                Holdr_ExpertconnectItemChatAgentAnswerengineResp answerEngineHolder = (Holdr_ExpertconnectItemChatAgentAnswerengineResp)holder;
                SendQuestionCommand sendQuestionCommand = (SendQuestionCommand)item;
                ((Holdr_ExpertconnectItemChatAgentAnswerengineResp) holder).webView.loadDataWithBaseURL(null, sendQuestionCommand.getAnswer(), "text/html", "UTF-8", null);
				answerEngineHolder.time.setText(getDate(getActivity(), sendQuestionCommand));
			}
        }

        @Override
        public int getItemCount() {
            return chatItems.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The view type is the layout chosen by ChatViewHolder.getViewLayout, which
            // onCreateViewHolder passes to ChatViewHolder.newViewHolder.
            return ChatViewHolder.getViewLayout(chatItems.get(position));
        }
    }
}
