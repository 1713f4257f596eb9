/*
 * Binds a chat row that invites the user to start a survey, built from a RenderFormCommand. Avatar
 * and timestamp display are decided once in the constructor from theme attributes and SDK
 * settings. populate sets the tappable text and time, and a tap passes the command to the listener
 * registered through the Survey interface. The avatar methods do nothing when avatars are
 * disabled.
 */
package com.zalnovex.expertconnect.view.chat;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.zalnovex.expertconnect.ExpertConnect;
import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.api.model.conversationengine.Message;
import com.zalnovex.expertconnect.api.model.conversationengine.RenderFormCommand;
import com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectItemChatAgentSurvey;
import com.zalnovex.expertconnect.util.ActivityUtils;
import com.zalnovex.expertconnect.util.CircleTransform;

public class AgentSurveyViewHolder extends Holdr_ExpertconnectItemChatAgentSurvey implements Avatar, Survey {

	private OnSurveyStartListener listener;
	private boolean showAvatar = true;
	private boolean showTimeStamp = true;
	private float elevationChat = 0f;

	public AgentSurveyViewHolder(View view) {
		super(view);
		elevationChat = view.getResources().getDimension(R.dimen.expertconnect_elevation_chat);
		ViewCompat.setElevation(tapToRespond, elevationChat);
		TypedValue typedValue = new TypedValue();
		// The avatar is shown by default and hidden when the theme sets the attribute to false or
		// the SDK setting turns avatars off.
		if (view.getContext().getTheme().resolveAttribute(R.attr.expertconnect_showChatAvatar, typedValue, true)) {
			showAvatar = typedValue.data != 0 && ExpertConnect.getInstance(itemView.getContext()).showAvatarImages();
		}
		avatar.setVisibility(showAvatar ? View.VISIBLE : View.GONE);
		// Reuses the same TypedValue; only the attribute's presence matters here, and its value is
		// not read.
		if (view.getContext().getTheme().resolveAttribute(R.attr.expertconnect_showChatTimestamp, typedValue, true)) {
			showTimeStamp = ExpertConnect.getInstance(itemView.getContext()).showChatTimestamp();
		}
		time.setVisibility(showTimeStamp ? View.VISIBLE : View.GONE);
	}

	@Override public void populate(Message message) {
		final RenderFormCommand command = (RenderFormCommand) message;
		// Registered before setClickable because assigning a click listener makes the view
		// clickable; only text type 1 leaves it tappable.
		tapToRespond.setOnClickListener(
			new View.OnClickListener() {
				@Override public void onClick(View view) {
					if (listener != null) {
						// The listener is read at tap time, so while it is null a tap does
						// nothing.
						listener.onSurveyStart(command);
					}
				}
			}
		);
		tapToRespond.setText(command.getText(tapToRespond.getResources()));
		tapToRespond.setClickable(command.getTextType() == 1);
		if (showTimeStamp) {
			time.setText(getDate(itemView.getContext(), command));
		}
	}

	@Override
	public void setOnSurveyStartListener(OnSurveyStartListener listener) {
		this.listener = listener;
	}

	@Override
	public void setAvatar(String url) {
		if (showAvatar) {
			avatar.setVisibility(View.VISIBLE);
			// Null or empty URLs fall back to the default avatar drawable with no placeholder
			// step.
			if (!TextUtils.isEmpty(url)) {
				ExpertConnect.getInstance(itemView.getContext()).getImageLoader().load(url).transform(CircleTransform.getInstance())
					.placeholder(R.drawable.expertconnect_chat_avatar).resizeDimen(R.dimen.expertconnect_avatar_size, R.dimen.expertconnect_avatar_size).into(avatar);
			} else {
				ExpertConnect.getInstance(itemView.getContext()).getImageLoader().load(R.drawable.expertconnect_chat_avatar).transform(CircleTransform.getInstance())
					.resizeDimen(R.dimen.expertconnect_avatar_size, R.dimen.expertconnect_avatar_size).into(avatar);
			}
		}
	}

	@Override
	public void clearAvatar() {
		if (showAvatar) {
			// INVISIBLE keeps the avatar's layout space; an avatar made GONE by a disabled setting
			// is left as is.
			avatar.setVisibility(View.INVISIBLE);
		}
	}

	private String getDate(Context context, RenderFormCommand command) {
		// A missing command date falls back to the context-only ActivityUtils.getDate overload.
		return command.getDate() != null ? ActivityUtils.getDate(context, command.getDate()) : ActivityUtils.getDate(context);
	}

}
