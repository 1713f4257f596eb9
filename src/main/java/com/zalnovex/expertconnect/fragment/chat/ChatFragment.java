/*
 * Drives the chat screen. The activity calls appendMessage, handleChatStateChange, the wait-screen
 * methods and the input switches as events arrive, and this fragment asks the activity through
 * ChatFragmentEventListener to open or reconnect the channel and to upload media and forms. The
 * message list is the shared state: the adapter shows it followed by an optional typing row and an
 * optional status row, so every notify call derives its position from messages.size() or the item
 * count. Methods the activity calls check holdr because they may run after onDestroyView. At most
 * one attachment panel is open at a time, held in the child fragment manager under a single tag.
 */
package com.zalnovex.expertconnect.fragment.chat;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnovex.expertconnect.ExpertConnect;
import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.activity.ChatActivity;
import com.zalnovex.expertconnect.activity.FormActivity;
import com.zalnovex.expertconnect.api.model.action.CallbackAction;
import com.zalnovex.expertconnect.api.model.action.ChatAction;
import com.zalnovex.expertconnect.api.model.conversationengine.AddChannelCommand;
import com.zalnovex.expertconnect.api.model.conversationengine.Channel;
import com.zalnovex.expertconnect.api.model.conversationengine.ChannelRequest;
import com.zalnovex.expertconnect.api.model.conversationengine.ChatState;
import com.zalnovex.expertconnect.api.model.conversationengine.ClientImage;
import com.zalnovex.expertconnect.api.model.conversationengine.ClientVideo;
import com.zalnovex.expertconnect.api.model.conversationengine.Message;
import com.zalnovex.expertconnect.api.model.conversationengine.Participant;
import com.zalnovex.expertconnect.api.model.conversationengine.RenderFormCommand;
import com.zalnovex.expertconnect.fragment.BaseExpertConnectFragment;
import com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectFragmentChat;
import com.zalnovex.expertconnect.view.chat.AgentReplyBackViewHolder;
import com.zalnovex.expertconnect.view.chat.Avatar;
import com.zalnovex.expertconnect.view.chat.ChatViewHolder;
import com.zalnovex.expertconnect.view.chat.ComposingChatViewHolder;
import com.zalnovex.expertconnect.view.chat.DisconnectedChatViewHolder;
import com.zalnovex.expertconnect.view.chat.Survey;
import com.zalnovex.expertconnect.view.compat.MaterialIconButton;
import com.zalnovex.expertconnect.view.compat.MaterialIconToggle;

import java.util.ArrayList;

/**
 * The conversation with an expert: the messages of the chat channel, the agent's typing
 * indicator, a trailing row once the agent cannot be reached or the chat ended (chat states 2
 * and 4 of {@link ChatActivity}), the wait screen until an agent answers, and the message input
 * with its attachment panels. Requests the chat channel when none is open yet.
 */
public class ChatFragment extends BaseExpertConnectFragment implements Holdr_ExpertconnectFragmentChat.Listener,
        ChatImageListener, ChatAttachmentSurveyFragment.OnDoneListener {

    /** What the chat screen asks of its activity. */
    public interface ChatFragmentEventListener {
        /**
         * Requested when the agent's reply-back row is tapped, with a CallbackAction built from
         * this chat's action.
         */
        void addVoiceChannel(CallbackAction action);
        void uploadForm(RenderFormCommand command);
        /**
         * Called after the picked image or video is already shown as a local message.
         */
        void uploadMedia(Uri imageUri);
        /**
         * Called from onViewCreated only when there are no messages and no active chat.
         */
        void addChatChannel(ChannelRequest channelRequest);
        /**
         * Called from the status row's reconnect control.
         */
        void reconnectChatChannel();
    }

    /**
     * Request code of FormActivity; results with any other code are handed on to the open
     * attachment panel.
     */
    private static final int REQUEST_FORM = 10;
    /**
     * Tag of the one attachment panel in the child fragment manager; showAttachment replaces under
     * it, so opening a new panel drops the old one.
     */
    private static final String ATTACHMENT_TAG = "chat_attachment";

    public static ChatFragment newInstance(ChatAction action) {
        ChatFragment fragment = new ChatFragment();
        Bundle args = new Bundle();
        args.putParcelable("action", action);
        fragment.setArguments(args);
        return fragment;
    }

    private ChatAction action;
    private Holdr_ExpertconnectFragmentChat holdr;
    /**
     * The chat's messages in display order; adapter positions below messages.size() map straight
     * into this list. They survive recreation through the saved state.
     */
    private final ArrayList<Message> messages = new ArrayList<>();
    private final Adapter adapter = new Adapter();
    /**
     * The agent's last composing state; it is non-null exactly while the typing row sits at
     * position messages.size().
     */
    private ChatState composing;
    /**
     * Last value given to setSendMessageEnabled, kept even when there is no view, and used to gate
     * the composing notice.
     */
    private boolean sendEnabled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        action = getArguments().getParcelable("action");
        if (savedInstanceState != null) {
            // Saved messages come back before the view is built, so onViewCreated sees them and
            // does not request a new channel.
            ArrayList<Message> saved = savedInstanceState.getParcelableArrayList("messages");
            if (saved != null) messages.addAll(saved);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return wrapInflater(inflater).inflate(Holdr_ExpertconnectFragmentChat.LAYOUT, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        holdr = new Holdr_ExpertconnectFragmentChat(view);
        holdr.setListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Stacking from the end keeps a short chat at the bottom, next to the input.
        layoutManager.setStackFromEnd(true);
        holdr.chatList.setLayoutManager(layoutManager);
        holdr.chatList.setAdapter(adapter);
        holdr.progress.setVisibility(View.GONE);
        holdr.attachOptions.setVisibility(View.GONE);
        holdr.cancel.setVisibility(View.GONE);
        holdr.done.setVisibility(View.GONE);
        holdr.networkBar.setVisibility(View.GONE);
        holdr.attachImage.setVisibility(ExpertConnect.getInstance(getActivity()).showPhotoUpload() ? View.VISIBLE : View.GONE);
        holdr.done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Done only has meaning for the inline survey panel; any other panel under the tag
                // is left alone.
                Fragment attachment = getChildFragmentManager().findFragmentByTag(ATTACHMENT_TAG);
                if (attachment instanceof ChatAttachmentSurveyFragment) {
                    ((ChatAttachmentSurveyFragment) attachment).done();
                }
            }
        });
        holdr.chatMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Sends a composing notice on each edit that leaves text, and only while sending
                // is on; clearing the field through setMessageTextEmpty leaves length 0 and sends
                // nothing.
                if (sendEnabled && s.length() > 0 && getActivity() instanceof ChatActivity) {
                    ((ChatActivity) getActivity()).sendChatStateMessage("composing");
                }
            }
        });

        ExpertConnect expertConnect = ExpertConnect.getInstance(getActivity());
        // Restored messages or a chat already running mean a channel exists, so the wait screen is
        // skipped. Sending is then enabled only when there are messages, so an active chat with an
        // empty list stays locked until setSendMessageEnabled is called.
        if (!messages.isEmpty() || expertConnect.isChatActive()) {
            hideConnecting();
            setSendMessageEnabled(!messages.isEmpty());
        } else {
            showConnecting();
            setSendMessageEnabled(false);
            // Otherwise the activity is asked to open the chat channel, addressed to the action's
            // agent skill, from this user, with the subject help; the wait screen stays up until a
            // message arrives or loadData hides it.
            listener().addChatChannel(new ChannelRequest.Builder(getActivity(), action)
                    .setTo(action.getAgentSkill())
                    .setFrom(expertConnect.getUserId())
                    .setSubject("help")
                    .build());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate under the same key.
        outState.putParcelableArrayList("messages", messages);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that calls from the activity after the view is gone find holdr null and skip
        // their view work.
        holdr = null;
    }

    private ChatFragmentEventListener listener() {
        // The hosting activity must implement ChatFragmentEventListener, or this cast throws.
        return (ChatFragmentEventListener) getActivity();
    }

    private int chatState() {
        // Gives chat state 0 when hosted outside ChatActivity, so no status row is shown there.
        return getActivity() instanceof ChatActivity ? ((ChatActivity) getActivity()).getChatState() : 0;
    }

    // ---- messages ----

    public ArrayList<Message> getMessages() {
        return messages;
    }

    /** Shows the messages kept while the chat screen was away, in place of the current ones. */
    public void loadData() {
        ArrayList<Message> kept = ExpertConnect.getInstance(getActivity()).getMessages();
        // The identity check matters: if ExpertConnect hands back this very list, clearing it
        // first would empty the source and lose every message.
        if (kept != null && kept != messages) {
            messages.clear();
            messages.addAll(kept);
        }
        // A full refresh, since the whole list may have been swapped.
        adapter.notifyDataSetChanged();
        if (holdr != null) {
            hideConnecting();
            scrollToEnd();
        }
    }

    public void appendMessage(Message message) {
        messages.add(message);
        // Messages go in before the typing and status rows, so index messages.size() - 1 is right
        // whichever of those rows is shown.
        adapter.notifyItemInserted(messages.size() - 1);
        if (holdr != null) {
            hideConnecting();
            scrollToEnd();
        }
    }

    /** The agent started or stopped typing. */
    public void handleChatStateChange(ChatState chatState) {
        if ("composing".equals(chatState.getState())) {
            // The typing row lives at messages.size(), between the last message and any status
            // row. A repeated composing state only rebinds it and the first one inserts it; with 3
            // messages the row is at position 3 either way.
            boolean shown = composing != null;
            composing = chatState;
            if (shown) {
                adapter.notifyItemChanged(messages.size());
            } else {
                adapter.notifyItemInserted(messages.size());
                scrollToEnd();
            }
        } else {
            // Any other state takes the typing row away.
            removeComposingState();
        }
    }

    public void removeComposingState() {
        if (composing != null) {
            // Clearing composing before notifying makes getItemCount already one smaller when
            // RecyclerView is told of the removal at messages.size().
            composing = null;
            adapter.notifyItemRemoved(messages.size());
        }
    }

    /** The trailing status row appeared (chat state 2 or 4). */
    public void notifyItemInsertedAtLast() {
        // Called after the chat state has changed, so getItemCount already counts the status row:
        // with 3 messages and no typing row the count is 4 and the row is inserted at 3.
        adapter.notifyItemInserted(adapter.getItemCount() - 1);
        scrollToEnd();
    }

    /** The trailing status row went away. */
    public void notifyItemRemovedAtLast() {
        // Called after the state has left 2 or 4, so the count no longer includes the row and the
        // old last position equals the new count: 3 messages give a count of 3 and removal at 3.
        adapter.notifyItemRemoved(adapter.getItemCount());
    }

    private void scrollToEnd() {
        // Guarded for an empty list, where the position count - 1 would be -1.
        if (holdr != null && adapter.getItemCount() > 0) {
            holdr.chatList.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    // ---- wait screen ----

    private void showConnecting() {
        holdr.connecting.connecting.setVisibility(View.VISIBLE);
        holdr.connecting.loading.setVisibility(View.VISIBLE);
        holdr.connecting.errorText.setVisibility(View.GONE);
        holdr.connecting.header.setText(R.string.expertconnect_connecting);
    }

    public boolean isWaitScreenVisible() {
        return holdr != null && holdr.connecting.connecting.getVisibility() == View.VISIBLE;
    }

    public void hideConnecting() {
        if (holdr != null) {
            holdr.connecting.connecting.setVisibility(View.GONE);
        }
    }

    /** The channel is open and waits in the queue for an agent. */
    public void updateLoadingChannel(Channel channel) {
        // Queue updates only matter before the first message; once the chat has messages, the wait
        // screen is not brought back.
        if (holdr == null || !messages.isEmpty()) return;
        showConnecting();
        // Rounds up to the next multiple of 60: an estimate of 61 gives 2, 60 gives 1 and 0 gives
        // 0.
        int minutes = (channel.getEstimatedWait() + 59) / 60;
        holdr.connecting.subheader.setText(getResources().getQuantityString(R.plurals.expertconnect_callback_wait_time, minutes, minutes));
    }

    public void errorLoadingChannel(String message) {
        if (holdr == null) return;
        // Shows the wait screen even if it was hidden, with the spinner swapped for the error
        // message.
        holdr.connecting.connecting.setVisibility(View.VISIBLE);
        holdr.connecting.loading.setVisibility(View.GONE);
        holdr.connecting.errorText.setVisibility(View.VISIBLE);
        holdr.connecting.errorText.setText(message);
    }

    // ---- input ----

    public void setSendMessageEnabled(boolean enabled) {
        // Stored before the view check, so the composing gate follows this value even when it is
        // set without a view.
        sendEnabled = enabled;
        if (holdr == null) return;
        holdr.chatMessage.setEnabled(enabled);
        holdr.send.setEnabled(enabled);
        holdr.attachImage.setEnabled(enabled);
        holdr.attachAudio.setEnabled(enabled);
        holdr.attachLocation.setEnabled(enabled);
    }

    public void setMessageTextEmpty() {
        if (holdr != null) holdr.chatMessage.setText("");
    }

    public void showProgress() {
        if (holdr != null) holdr.progress.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        if (holdr != null) holdr.progress.setVisibility(View.GONE);
    }

    @Override
    public void onSendClick(MaterialIconButton send) {
        ((ChatActivity) getActivity()).sendMessage(holdr.chatMessage.getText().toString());
    }

    @Override
    public void onAttachImageClick(MaterialIconToggle attachImage) {
        toggleAttachment(attachImage, new ChatAttachmentImageFragment());
    }

    @Override
    public void onAttachAudioClick(MaterialIconToggle attachAudio) {
        toggleAttachment(attachAudio, new ChatAttachmentAudioFragment());
    }

    @Override
    public void onAttachLocationClick(MaterialIconToggle attachLocation) {
        toggleAttachment(attachLocation, new ChatAttachmentLocationFragment());
    }

    @Override
    public void onCancelClick(MaterialIconButton cancel) {
        closeAttachment();
    }

    /** Opens the toggle's panel, or closes it when the toggle was switched off. */
    private void toggleAttachment(MaterialIconToggle toggle, Fragment panel) {
        // Only one toggle stays checked; the others are switched off first.
        for (MaterialIconToggle other : new MaterialIconToggle[]{holdr.attachImage, holdr.attachAudio, holdr.attachLocation}) {
            if (other != toggle) other.setChecked(false);
        }
        // The clicked toggle has already flipped its state: checked opens the new panel, unchecked
        // closes whatever is open, and the new panel object is then left unused.
        if (toggle.isChecked()) {
            showAttachment(panel);
        } else {
            closeAttachment();
        }
    }

    private void showAttachment(Fragment panel) {
        holdr.attachOptions.setVisibility(View.VISIBLE);
        holdr.cancel.setVisibility(View.VISIBLE);
        // Done is offered only for the inline survey, which ends through
        // ChatAttachmentSurveyFragment.done().
        holdr.done.setVisibility(panel instanceof ChatAttachmentSurveyFragment ? View.VISIBLE : View.GONE);
        // Committed at once, allowing state loss, so the panel can be found by tag straight away
        // and the commit does not throw after the state was saved.
        getChildFragmentManager().beginTransaction()
                .replace(holdr.attachOptions.getId(), panel, ATTACHMENT_TAG)
                .commitNowAllowingStateLoss();
    }

    private void closeAttachment() {
        // Also reached from media and survey callbacks, which may arrive when there is no view.
        if (holdr == null) return;
        Fragment panel = getChildFragmentManager().findFragmentByTag(ATTACHMENT_TAG);
        if (panel != null) {
            getChildFragmentManager().beginTransaction().remove(panel).commitNowAllowingStateLoss();
        }
        holdr.attachOptions.setVisibility(View.GONE);
        holdr.cancel.setVisibility(View.GONE);
        holdr.done.setVisibility(View.GONE);
        holdr.attachImage.setChecked(false);
        holdr.attachAudio.setChecked(false);
        holdr.attachLocation.setChecked(false);
    }

    @Override
    public void onImage(Uri mediaPath) {
        // The media shows in the chat before its upload is requested.
        appendMessage(new ClientImage(mediaPath));
        listener().uploadMedia(mediaPath);
        closeAttachment();
    }

    @Override
    public void onVideo(Uri mediaPath) {
        appendMessage(new ClientVideo(mediaPath));
        listener().uploadMedia(mediaPath);
        closeAttachment();
    }

    @Override
    public void onSurveyDone(int position, RenderFormCommand command) {
        listener().uploadForm(command);
        // Rebinds the survey row so that it reflects the sent form.
        adapter.notifyItemChanged(position);
        closeAttachment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FORM) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // FormActivity hands back the message position that startSurvey passed in; it is
                // checked for range and type before the form is marked submitted.
                int position = data.getIntExtra("position", -1);
                if (position >= 0 && position < messages.size() && messages.get(position) instanceof RenderFormCommand) {
                    ((RenderFormCommand) messages.get(position)).setSubmitted(true);
                    adapter.notifyItemChanged(position);
                }
            }
            return;
        }
        // Attachment panels start their activities through this fragment; their results go back
        // to them.
        Fragment panel = getChildFragmentManager().findFragmentByTag(ATTACHMENT_TAG);
        if (panel != null) {
            panel.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void startSurvey(int position, RenderFormCommand command) {
        // Inline surveys open in the attachment area with a done button; the others open
        // FormActivity, whose result comes back to onActivityResult under REQUEST_FORM.
        if (command.isInline()) {
            ChatAttachmentSurveyFragment survey = new ChatAttachmentSurveyFragment();
            survey.setArguments(ChatAttachmentSurveyFragment.newArgs(position, command));
            survey.setOnDoneListener(this);
            showAttachment(survey);
        } else {
            startActivityForResult(FormActivity.newIntent(getActivity(), position,
                    ((ChatActivity) getActivity()).getFormUploadObj(command)), REQUEST_FORM);
        }
    }

    private Participant participantOf(Message message) {
        // Owner 1 is this user. For other messages the sender is looked up in the chat channel,
        // and an unknown sender with owner 0 counts as the agent, so with no channel an owner-0
        // message gets FROM_AGENT and any other owner gets UNKNOWN.
        if (message.getOwner() == 1) {
            return Participant.FROM_CLIENT;
        }
        Channel channel = getActivity() instanceof ChatActivity ? ((ChatActivity) getActivity()).getChatChannel() : null;
        Participant participant = channel == null ? Participant.UNKNOWN : channel.getParticipant(message.getFrom());
        return participant == Participant.UNKNOWN && message.getOwner() == 0 ? Participant.FROM_AGENT : participant;
    }

    /** Messages, then the typing row while the agent types, then the status row in states 2 and 4. */
    private class Adapter extends RecyclerView.Adapter<ChatViewHolder> {

        /**
         * The status row exists in chat states 2 and 4, read live from the activity, so each
         * change of state must be followed by notifyItemInsertedAtLast or notifyItemRemovedAtLast.
         */
        private boolean hasStatusRow() {
            int state = chatState();
            return state == 2 || state == 4;
        }

        @Override
        public int getItemCount() {
            // Example: 5 messages with the agent typing in state 4 give 7 rows, the messages at 0
            // to 4, the typing row at 5 and the status row at 6.
            return messages.size() + (composing != null ? 1 : 0) + (hasStatusRow() ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position < messages.size()) {
                return ChatViewHolder.getViewLayout(messages.get(position));
            }
            if (position == messages.size() && composing != null) {
                return ComposingChatViewHolder.LAYOUT;
            }
            // Any position past the messages and the typing row is the status row.
            return DisconnectedChatViewHolder.LAYOUT;
        }

        @Override
        public ChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return ChatViewHolder.newViewHolder(getLayoutInflaterInstance(), parent, viewType);
        }

        @Override
        public void onBindViewHolder(final ChatViewHolder holder, int position) {
            if (holder instanceof DisconnectedChatViewHolder) {
                ((DisconnectedChatViewHolder) holder).setOnTryReconnectListener(new DisconnectedChatViewHolder.OnTryReconnectListener() {
                    @Override
                    public void onTryReconnect() {
                        listener().reconnectChatChannel();
                        // A full refresh follows the reconnect request, since whether the status
                        // row is shown depends on the chat state.
                        notifyDataSetChanged();
                    }
                });
                return;
            }
            if (holder instanceof ComposingChatViewHolder) {
                // The avatar of the participant who is typing; null when there is no channel yet.
                Channel channel = ((ChatActivity) getActivity()).getChatChannel();
                ((ComposingChatViewHolder) holder).setAvatar(channel == null ? null : channel.getParticipant(composing.getFrom()).getAvatarUrl());
                return;
            }
            Message message = messages.get(position);
            holder.populate(message);
            if (holder instanceof Avatar) {
                Participant participant = participantOf(message);
                // Consecutive messages from an equal participant show the avatar only on the first
                // one; fixed senders equal only themselves, so two client messages in a row share
                // one avatar.
                if (position > 0 && participantOf(messages.get(position - 1)).equals(participant)) {
                    ((Avatar) holder).clearAvatar();
                } else {
                    ((Avatar) holder).setAvatar(participant.getAvatarUrl());
                }
            }
            if (holder instanceof Survey) {
                // The position is captured at bind time; it is passed to the survey and comes back
                // in onSurveyDone or in the form result.
                final int at = position;
                ((Survey) holder).setOnSurveyStartListener(new Survey.OnSurveyStartListener() {
                    @Override
                    public void onSurveyStart(RenderFormCommand command) {
                        startSurvey(at, command);
                    }
                });
            }
            if (holder instanceof AgentReplyBackViewHolder) {
                ((AgentReplyBackViewHolder) holder).setOnReplyBackListener(new AgentReplyBackViewHolder.OnReplyBackListener() {
                    @Override
                    public void onReplyBack(AddChannelCommand command) {
                        // The reply-back asks for a voice callback built from this chat's action;
                        // the command passed in is not used.
                        listener().addVoiceChannel(new CallbackAction(action));
                    }
                });
            }
        }
    }
}
