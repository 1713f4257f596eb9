/*
 * Wraps a list of history journeys, hands them out sorted, and turns their details into chat
 * messages for display. getHistory and writeToParcel both go through ensureSorted, so the list is
 * sorted at most once per instance. The Parcel constructor marks a restored list as already
 * sorted. getMessages walks every journey's details in list order and filters by the current
 * ChatActivity channel when there is one. As it goes, it rewrites some events and registers a
 * participant for each AddParticipant event. getParticipant answers from the map those events
 * fill, so it returns specific participants only after getMessages has run.
 */
package com.zalnovex.expertconnect.api.model.history;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.zalnovex.expertconnect.ExpertConnect;
import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.activity.ChatActivity;
import com.zalnovex.expertconnect.api.model.conversationengine.AddChannelCommand;
import com.zalnovex.expertconnect.api.model.conversationengine.AddParticipant;
import com.zalnovex.expertconnect.api.model.conversationengine.AssociateInfoCommand;
import com.zalnovex.expertconnect.api.model.conversationengine.ChannelState;
import com.zalnovex.expertconnect.api.model.conversationengine.ChatInfoMessage;
import com.zalnovex.expertconnect.api.model.conversationengine.ChatMessage;
import com.zalnovex.expertconnect.api.model.conversationengine.ClientImage;
import com.zalnovex.expertconnect.api.model.conversationengine.ClientPDF;
import com.zalnovex.expertconnect.api.model.conversationengine.ClientVideo;
import com.zalnovex.expertconnect.api.model.conversationengine.ConversationEvent;
import com.zalnovex.expertconnect.api.model.conversationengine.MediaMessage;
import com.zalnovex.expertconnect.api.model.conversationengine.Message;
import com.zalnovex.expertconnect.api.model.conversationengine.NotificationMessage;
import com.zalnovex.expertconnect.api.model.conversationengine.Participant;
import com.zalnovex.expertconnect.api.model.conversationengine.RenderFormCommand;
import com.zalnovex.expertconnect.api.model.conversationengine.RenderUrlCommand;
import com.zalnovex.expertconnect.api.model.conversationengine.SendQuestionCommand;
import com.zalnovex.expertconnect.util.Objects;
import com.zalnovex.expertconnect.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("SpellCheckingInspection")
public class ConversationHistoryResponse implements Parcelable
{
    /**
     * Starts as an empty list so the Parcel constructor can read into it; getMessages still checks
     * for null.
     */
    private List<ConversationHistoryItem> journeys = new ArrayList<>();

    /**
     * Neither field is parcelled: participants is rebuilt by getMessages, and isSorted is set by
     * ensureSorted or by the Parcel constructor.
     */
    private transient Map<String, Participant> participants;
    private transient boolean isSorted;

    public List<ConversationHistoryItem> getHistory()
    {
        ensureSorted();
        // Sorts in place on the first call; the list is then handed out through the project's
        // Objects.makeImmutable.
        return Objects.makeImmutable(journeys);
    }

    private void ensureSorted()
    {
        // Sorts the journeys once, newest first; not synchronized.
        if(!isSorted)
        {
            // The flag is set before sorting, so a null list is also marked as done.
            isSorted = true;
            if(journeys != null)
            {
                // Comparing right to left gives descending order: for example, items with times
                // 10, 30 and 20 come out as 30, 20, 10. Every item needs a non-null date.
                Collections.sort(journeys, new Comparator<ConversationHistoryItem>()
                {
                    @Override
                    public int compare(ConversationHistoryItem left, ConversationHistoryItem right)
                    {
                        return right.getDate().compareTo(left.getDate());
                    }
                });
            }
        }
    }

    @Override
    public String toString()
    {
        return ToStringBuilder.from(this).toString();
    }

    @Override
    public boolean equals(Object o)
    {
        if(o == null || getClass() != o.getClass()) return false;
        ConversationHistoryResponse that = (ConversationHistoryResponse) o;
        return Objects.equals(journeys, that.journeys);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(0);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        // Sorting before writing means the parcel always holds sorted items, which is what lets
        // the Parcel constructor set isSorted.
        ensureSorted();
        out.writeTypedList(journeys);
    }

    public static final Parcelable.Creator<ConversationHistoryResponse> CREATOR
            = new Parcelable.Creator<ConversationHistoryResponse>()
    {
        public ConversationHistoryResponse createFromParcel(Parcel in)
        {
            return new ConversationHistoryResponse(in);
        }

        public ConversationHistoryResponse[] newArray(int size)
        {
            return new ConversationHistoryResponse[size];
        }
    };

    @SuppressWarnings("UnusedParameters")
    private ConversationHistoryResponse(Parcel in)
    {
        in.readTypedList(journeys, ConversationHistoryItem.CREATOR);
        // The list came from writeToParcel, which sorted it first, so no second sort is needed.
        isSorted = true;
    }

    // Builds the chat messages from the history; inside a ChatActivity only events of its current channel are kept.
    public List<Message> getMessages(Context context)
    {
        // Used only for the endpoint that image URIs are built from below.
        ExpertConnect expertConnect = com.zalnovex.expertconnect.ExpertConnect.getInstance(context);

        List<Message> result = new ArrayList<>();

        if(journeys == null)
            return result;

        for(ConversationHistoryItem item : journeys)
        {
            for(ConversationHistoryItemDetail conversationHistoryItemDetail : item.getDetails())
            {
                ConversationEvent conversationEvent = conversationHistoryItemDetail.getEvent();
                // Inside a ChatActivity that has a chat channel, a message whose channel id
                // differs from that channel's id is skipped; without a channel, nothing is
                // filtered here.
                if(context instanceof ChatActivity && conversationEvent instanceof Message){
                    if(((ChatActivity)context).getChatChannel()!=null) {
                        if (!((ChatActivity) context).getChatChannel().getId().equals(conversationEvent.getChannelId())) {
                            continue;
                        }
                    }
                }
                // Queued channel states get the same channel filter; other states pass here but
                // add nothing further down, since only queued ones produce output.
                if(context instanceof ChatActivity && conversationEvent instanceof ChannelState){
                    if(((ChannelState)conversationEvent).getState().equals("queued")){
                        if(((ChatActivity)context).getChatChannel()!=null) {
                            if (!((ChatActivity) context).getChatChannel().getId().equals(conversationEvent.getChannelId())) {
                                continue;
                            }
                        }
                    }
                }

                if(conversationEvent instanceof Message)
                {
                    if(conversationEvent instanceof ChatMessage)
                    {
                        String from = ((ChatMessage) conversationEvent).getFrom();
                        String body = ((ChatMessage) conversationEvent).getBody();
                        // System chat messages announcing a join, a leave or a transfer are
                        // dropped; any other chat message is kept and stamped with the detail's
                        // date.
                        if (!(("System").equals(from) && body != null && (body
                                .contains(") has left the chat.") || body.contains(") has joined the chat.") || body.contains("This chat is being transferred..."))))
                        {
                            ((ChatMessage) conversationEvent).setDate(conversationHistoryItemDetail.getDate());
                            // A detail that has a request marks the message with owner 1;
                            // otherwise the owner already on the event stays.
                            if (conversationHistoryItemDetail.getRequest() != null)
                                ((ChatMessage) conversationEvent).setOwner(1);
                            result.add((Message) (conversationEvent));
                        }
                    }
                    else if(conversationEvent instanceof NotificationMessage)
                    {
                        Message message;
                        // Media type 0 becomes a ClientImage whose URI is the API endpoint plus
                        // the files path and the media name, so endpoint E and name a.png give
                        // E/utils/v1/media/files?name=a.png. Types 1 and 2 become ClientVideo and
                        // ClientPDF with the raw media URI. All three get owner 1 when the detail
                        // has a request, otherwise 0, and false as the last argument.
                        if(((MediaMessage) conversationEvent).getMediaType() == 0)
                            message = new ClientImage(((MediaMessage) conversationEvent).getFrom(), Uri.parse(
                                    (expertConnect.getEndPoint() + "/utils/v1/media/files?name=") + ((MediaMessage) conversationEvent).getMediaUri()),
                                    ((MediaMessage) conversationEvent)
                                            .getConversationId(), ((MediaMessage) conversationEvent)
                                            .getChannelId(), conversationHistoryItemDetail.getRequest() != null ? 1 : 0, false);
                        else if(((MediaMessage) conversationEvent).getMediaType() == 1)
                            message = new ClientVideo(((MediaMessage) conversationEvent).getFrom(), ((MediaMessage) conversationEvent)
                                    .getMediaUri(), ((MediaMessage) conversationEvent)
                                                              .getConversationId(), ((MediaMessage) conversationEvent).getChannelId(), conversationHistoryItemDetail
                                                              .getRequest() != null ? 1 : 0, false);
                        else if(((MediaMessage) conversationEvent).getMediaType() == 2)
                            message = new ClientPDF(((MediaMessage) conversationEvent).getFrom(), ((MediaMessage) conversationEvent)
                                    .getMediaUri(), ((MediaMessage) conversationEvent)
                                                            .getConversationId(), ((MediaMessage) conversationEvent).getChannelId(), conversationHistoryItemDetail.getRequest() != null ? 1 : 0, false);
                        else
                        // other media types are kept as they are
                            message = (Message) conversationEvent;

                        result.add(message);
                    }
                    else
                    {
                        // Remaining messages are kept as they are. AddParticipant first records
                        // its user in the participant map, and the listed command types are first
                        // stamped with the detail's date.
                        if(conversationEvent instanceof AddParticipant){
                            AddParticipant addParticipant = (AddParticipant) conversationEvent;
                            Participant participant = new Participant(addParticipant.getFullName(),addParticipant.getAvatarUrl());
                            addParticipant(addParticipant.getUserId(),participant);
                        }else if(conversationEvent instanceof AssociateInfoCommand){
                            ((AssociateInfoCommand) conversationEvent).setDate(conversationHistoryItemDetail.getDate());
                        }else if(conversationEvent instanceof RenderUrlCommand){
                            ((RenderUrlCommand) conversationEvent).setDate(conversationHistoryItemDetail.getDate());
                        }else if(conversationEvent instanceof RenderFormCommand){
                            ((RenderFormCommand) conversationEvent).setDate(conversationHistoryItemDetail.getDate());
                        }else if(conversationEvent instanceof AddChannelCommand){
                            ((AddChannelCommand) conversationEvent).setDate(conversationHistoryItemDetail.getDate());
                        }else if(conversationEvent instanceof SendQuestionCommand){
                            ((SendQuestionCommand) conversationEvent).setDate(conversationHistoryItemDetail.getDate());
                        }
                        result.add((Message) conversationEvent);
                    }
                }
                else if(conversationEvent instanceof ChannelState)
                {
                    // A queued channel state adds a localized transfer notice; other channel
                    // states and events that are not messages add nothing.
                    if(((ChannelState) conversationEvent).getState().equals("queued")){
                        result.add(new ChatInfoMessage(context.getString(((R.string.expertconnect_chat_transfer)))));
                    }
                }
            }
        }

        return result;
    }
    /**
     * Creates the map lazily on first use; a repeated id replaces the earlier participant.
     */
    public void addParticipant(String id, Participant participant)
    {
        if(participants == null)
            participants = new HashMap<>();
        participants.put(id, participant);
    }

    /**
     * Returns UNKNOWN for every id, including System, until some participant has been added. After
     * that, System maps to FROM_SYSTEM and ids not in the map map to UNKNOWN.
     */
    public Participant getParticipant(String id)
    {
        if(participants == null)
            return Participant.UNKNOWN;
        if(id!=null && id.equals("System"))
            return Participant.FROM_SYSTEM;
        Participant p = participants.get(id);
        return (p == null) ? Participant.UNKNOWN : p;
    }
}
