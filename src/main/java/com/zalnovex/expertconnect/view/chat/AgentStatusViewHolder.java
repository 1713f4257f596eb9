/*
 * Renders an agent status row by casting the message to StatusMessage and showing its
 * resource-resolved text.
 */
package com.zalnovex.expertconnect.view.chat;

import android.view.View;

import com.zalnovex.expertconnect.api.model.conversationengine.Message;
import com.zalnovex.expertconnect.api.model.conversationengine.StatusMessage;
import com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectItemChatAgentStatus;

public class AgentStatusViewHolder extends Holdr_ExpertconnectItemChatAgentStatus {

	public AgentStatusViewHolder(View view) {
		super(view);
	}

	/**
	 * Any message that is not a StatusMessage fails the cast with a ClassCastException.
	 */
	@Override public void populate(Message message) {
		StatusMessage statusMessage = (StatusMessage) message;
		text.setText(statusMessage.getText(itemView.getResources()));
	}
}
