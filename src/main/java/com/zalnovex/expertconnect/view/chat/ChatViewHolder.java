/*
 * Base row type for the chat list, plus two static helpers that work as a pair. getViewLayout
 * picks a layout resource id for a message, and newViewHolder inflates that id and builds the
 * matching holder. The layout id itself serves as the view type, so both methods must list the
 * same layouts. The base populate does nothing, so subclasses override it to bind a message.
 */
package com.zalnovex.expertconnect.view.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnovex.expertconnect.api.model.conversationengine.AddChannelCommand;
import com.zalnovex.expertconnect.api.model.conversationengine.ClientPDF;
import com.zalnovex.expertconnect.api.model.conversationengine.MediaMessage;
import com.zalnovex.expertconnect.api.model.conversationengine.Message;
import com.zalnovex.expertconnect.api.model.conversationengine.RenderFormCommand;
import com.zalnovex.expertconnect.api.model.conversationengine.SendQuestionCommand;
import com.zalnovex.expertconnect.api.model.conversationengine.StatusMessage;
import com.zalnovex.expertconnect.api.model.conversationengine.TextMessage;
import com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectItemChatAgentClosed;

public class ChatViewHolder extends RecyclerView.ViewHolder {

    public ChatViewHolder(View itemView) {
        super(itemView);
    }

    public void populate(Message message) {
        // Do nothing in the base method
    }

    /**
     * Inflates with attachToRoot false, as RecyclerView requires. It then compares viewType
     * against each holder's LAYOUT constant in order; the first match wins, and an id not listed
     * throws IllegalArgumentException.
     */
    public static ChatViewHolder newViewHolder(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(viewType, parent, false);
        if (viewType == AgentTextViewHolder.LAYOUT) {
            return new AgentTextViewHolder(view);
        } else if (viewType == AgentPDFViewHolder.LAYOUT) {
            return new AgentPDFViewHolder(view);
        } else if (viewType == AgentMediaViewHolder.LAYOUT) {
            return new AgentMediaViewHolder(view);
        } else if (viewType == AgentSurveyViewHolder.LAYOUT) {
            return new AgentSurveyViewHolder(view);
        } else if (viewType == ClientTextViewHolder.LAYOUT) {
            return new ClientTextViewHolder(view);
        } else if (viewType == ClientMediaViewHolder.LAYOUT) {
            return new ClientMediaViewHolder(view);
        } else if (viewType == DisconnectedChatViewHolder.LAYOUT) {
            return new DisconnectedChatViewHolder(view);
        } else if (viewType == ComposingChatViewHolder.LAYOUT) {
            return new ComposingChatViewHolder(view);
        } else if (viewType == AgentStatusViewHolder.LAYOUT) {
            return new AgentStatusViewHolder(view);
        } else if (viewType == AgentSurveyViewHolder.LAYOUT) {
            return new AgentSurveyViewHolder(view);
        } else if (viewType == AgentInlineSurveyViewHolder.LAYOUT) {
            return new AgentInlineSurveyViewHolder(view);
        } else if (viewType == AgentReplyBackViewHolder.LAYOUT) {
            return new AgentReplyBackViewHolder(view);
        } else if (viewType == Holdr_ExpertconnectItemChatAgentClosed.LAYOUT) {
            return new Holdr_ExpertconnectItemChatAgentClosed(view);
        } else if (viewType == AgentAEAnswerViewHolder.LAYOUT) {
            return new AgentAEAnswerViewHolder(view);
        } else {
            throw new IllegalArgumentException("Unknown view type: " + viewType);
        }
    }


    /**
     * Order matters: ClientPDF is tested before MediaMessage, so a PDF with a URI gets the PDF
     * row. Media or PDF messages with a null URI skip those branches and fall through to the later
     * tests. Owner 1 selects the client layout for media and text, and any other owner gets the
     * agent layout. Example: a TextMessage with owner 2 maps to AgentTextViewHolder.LAYOUT.
     */
    public static int getViewLayout(Message message) {

        if (message instanceof ClientPDF && ((ClientPDF) message).getMediaUri() != null) {
            return AgentPDFViewHolder.LAYOUT;
        } else if (message instanceof MediaMessage && ((MediaMessage) message).getMediaUri() != null) {
            return message.getOwner() == 1 ? ClientMediaViewHolder.LAYOUT : AgentMediaViewHolder.LAYOUT;
        } else if (message instanceof AddChannelCommand) {
            return AgentReplyBackViewHolder.LAYOUT;
        } else if (message instanceof RenderFormCommand) {
            // isInline chooses between the two survey layouts.
            return ((RenderFormCommand) message).isInline() ? AgentInlineSurveyViewHolder.LAYOUT : AgentSurveyViewHolder.LAYOUT;
        } else if (message instanceof SendQuestionCommand) {
            return AgentAEAnswerViewHolder.LAYOUT;
        } else if (message instanceof TextMessage) {
            return message.getOwner() == 1 ? ClientTextViewHolder.LAYOUT : AgentTextViewHolder.LAYOUT;
        } else if (message instanceof StatusMessage) {
            return AgentStatusViewHolder.LAYOUT;
        } else {
            throw new IllegalArgumentException("Unknown view type for message: " + message);
        }
    }
}
