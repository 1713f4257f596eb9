/*
 * Binds a chat row that offers the user a way to reply back to an agent, built from an
 * AddChannelCommand. The constructor reads theme attributes and SDK settings once to decide
 * whether the avatar and timestamp appear. populate then fills the tappable text, its icon and the
 * time, and routes taps to the listener set through setOnReplyBackListener. setAvatar and
 * clearAvatar follow the same avatar decision.
 */
package com.zalnovex.expertconnect.view.chat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.TextViewCompat;

import com.zalnovex.expertconnect.ExpertConnect;
import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.api.model.conversationengine.AddChannelCommand;
import com.zalnovex.expertconnect.api.model.conversationengine.Message;
import com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectItemChatAgentReplyBack;
import com.zalnovex.expertconnect.util.ActivityUtils;
import com.zalnovex.expertconnect.util.CircleTransform;

public class AgentReplyBackViewHolder extends Holdr_ExpertconnectItemChatAgentReplyBack implements Avatar {

	/**
	 * May be null or set after populate; the click handler reads it on each tap, so a listener set
	 * later still receives clicks.
	 */
	private OnReplyBackListener listener;
	private boolean showAvatar = true;
	private boolean showTimeStamp = true;
	private float elevationChat = 0f;

	public AgentReplyBackViewHolder(View view) {
		super(view);
		elevationChat = view.getResources().getDimension(R.dimen.expertconnect_elevation_chat);
		ViewCompat.setElevation(tapToRespond, elevationChat);
		TypedValue typedValue = new TypedValue();
		// When the theme attribute resolves, its value and the SDK setting decide; when it is
		// absent the avatar stays shown by default.
		if (view.getContext().getTheme().resolveAttribute(R.attr.expertconnect_showChatAvatar, typedValue, true)) {
			// Example: attribute true but SDK avatars off gives false; attribute false
			// short-circuits and skips the SDK check.
			showAvatar = typedValue.data != 0 && ExpertConnect.getInstance(itemView.getContext()).showAvatarImages();
		}
		avatar.setVisibility(showAvatar ? View.VISIBLE : View.GONE);
		// The timestamp is shown unless the theme defines the attribute and the
		// SDK setting turns it off.
		if (view.getContext().getTheme().resolveAttribute(R.attr.expertconnect_showChatTimestamp, typedValue, true)) {
			showTimeStamp = ExpertConnect.getInstance(itemView.getContext()).showChatTimestamp();
		}
		time.setVisibility(showTimeStamp ? View.VISIBLE : View.GONE);
	}

	@Override public void populate(Message message) {
		final AddChannelCommand command = (AddChannelCommand) message;
		// This must come before setClickable below, because setting a click listener makes the
		// view clickable again; in this order only text type 1 stays tappable.
		tapToRespond.setOnClickListener(
			new View.OnClickListener() {
				@Override public void onClick(View view) {
					if (listener != null) {
						listener.onReplyBack(command);
					}
				}
			}
		);
		// A null media type or any other value selects the text-back icon; only exactly "voice"
		// selects the callback icon.
		int drawableId = "voice".equals(command.getMediaType()) ? R.drawable.expertconnect_ic_callback : R.drawable.expertconnect_ic_textback;

		Drawable drawable = ContextCompat.getDrawable(itemView.getContext(), drawableId);
		// SRC_IN keeps the icon's shape and paints it solid black whatever its own colours are.
		drawable.setColorFilter(
			new PorterDuffColorFilter(
				Color.BLACK,
				PorterDuff.Mode.SRC_IN
			)
		);
		tapToRespond.setCompoundDrawablePadding(itemView.getResources().getDimensionPixelSize(R.dimen.expertconnect_padding_icon));
		TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(tapToRespond, drawable, null, null, null);
		tapToRespond.setText(command.getText(tapToRespond.getResources()));
		tapToRespond.setClickable(command.getTextType() == 1);
		if (showTimeStamp) {
			time.setText(getDate(itemView.getContext(), command));
		}
	}

	public void setOnReplyBackListener(OnReplyBackListener listener) {
		this.listener = listener;
	}

	@Override
	public void setAvatar(String url) {
		if (showAvatar) {
			avatar.setVisibility(View.VISIBLE);
			// A null or empty URL loads the bundled default avatar; otherwise that image is the
			// placeholder while the URL loads, both cropped by CircleTransform and sized to the
			// avatar dimension.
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
		// INVISIBLE, unlike GONE, keeps the avatar's space in the layout; when avatars are
		// disabled the view is left GONE.
		if (showAvatar) {
			avatar.setVisibility(View.INVISIBLE);
		}
	}

	private String getDate(Context context, AddChannelCommand command) {
		// With no command date, the context-only overload of ActivityUtils.getDate supplies the
		// text.
		return command.getDate() != null ? ActivityUtils.getDate(context, command.getDate()) : ActivityUtils.getDate(context);
	}

	public interface OnReplyBackListener {

		void onReplyBack(AddChannelCommand command);
	}
}
