/*
 * Binds an agent's inline survey prompt. populate shows the question and the time, and wires the
 * respond button to pass the form command to the survey-start listener. Avatar and timestamp
 * visibility are fixed in the constructor from the theme and the SDK settings; later calls only
 * show, hide or fill views that are enabled.
 */
package com.zalnovex.expertconnect.view.chat;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.zalnovex.expertconnect.ExpertConnect;
import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.api.model.conversationengine.Message;
import com.zalnovex.expertconnect.api.model.conversationengine.RenderFormCommand;
import com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectItemChatAgentInlineSurvey;
import com.zalnovex.expertconnect.util.ActivityUtils;
import com.zalnovex.expertconnect.util.CircleTransform;

public class AgentInlineSurveyViewHolder extends Holdr_ExpertconnectItemChatAgentInlineSurvey implements Avatar, Survey {

    private float elevationChat;

    /**
     * Read when the button is clicked, not when populate runs, so it may be set before or after
     * populate. While it is null, clicks do nothing.
     */
    private OnSurveyStartListener listener;

    private boolean showAvatar = true;
    private boolean showTimeStamp = true;

    public AgentInlineSurveyViewHolder(View itemView) {
        super(itemView);

        elevationChat = itemView.getResources().getDimension(R.dimen.expertconnect_elevation_chat);
        ViewCompat.setElevation(tapToRespond, elevationChat);

        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = itemView.getContext().getTheme();
        if (theme.resolveAttribute(R.attr.expertconnect_showChatAvatar, typedValue, true)) {
          // Shown only when the theme attribute is nonzero and the SDK allows avatar images;
          // without the attribute it stays on.
          showAvatar = typedValue.data != 0 && ExpertConnect.getInstance(this.itemView.getContext()).showAvatarImages();
        }
        avatar.setVisibility(showAvatar ? View.VISIBLE : View.GONE);

        // Unlike the avatar check, this ignores the attribute's value: the attribute merely being
        // present hands the choice to the SDK setting.
        if (theme.resolveAttribute(R.attr.expertconnect_showChatTimestamp, typedValue, true)) {
          showTimeStamp = ExpertConnect.getInstance(this.itemView.getContext()).showChatTimestamp();
        }
        time.setVisibility(showTimeStamp ? View.VISIBLE : View.GONE);
    }

    @Override
    public void populate(final Message item) {
        // The cast throws ClassCastException if the message is not a RenderFormCommand, so only
        // form commands may be bound here.
        final RenderFormCommand command = (RenderFormCommand) item;

        text.setText(command.getInlineQuestion());
        // A hidden timestamp is left unfilled.
        if (showTimeStamp) time.setText(getDate(itemView.getContext(), command));

        tapToRespond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSurveyStart(command);
                }
            }
        });

        tapToRespond.setText(command.getText(tapToRespond.getResources()));
        // setOnClickListener above makes the view clickable, so this line must come after it to
        // turn clicking off when the text type is not 1.
        tapToRespond.setClickable(command.getTextType() == 1);
    }

    @Override
    public void setOnSurveyStartListener(OnSurveyStartListener listener) {
        this.listener = listener;
    }

    @Override
    public void setAvatar(String avatar) {
        if (showAvatar) {
            this.avatar.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(avatar)) {
                ExpertConnect.getInstance(itemView.getContext()).getImageLoader().load(avatar)
                        .transform(CircleTransform.getInstance())
                        .placeholder(R.drawable.expertconnect_chat_avatar)
                        .resizeDimen(R.dimen.expertconnect_avatar_size, R.dimen.expertconnect_avatar_size)
                        .into(this.avatar);
            } else {
                ExpertConnect.getInstance(itemView.getContext()).getImageLoader().load(R.drawable.expertconnect_chat_avatar)
                        .transform(CircleTransform.getInstance())
                        .resizeDimen(R.dimen.expertconnect_avatar_size, R.dimen.expertconnect_avatar_size)
                        .into(this.avatar);
            }
        }
    }

    @Override
    public void clearAvatar() {
        if (showAvatar) {
            avatar.setVisibility(View.INVISIBLE);
        }
    }

    private String getDate(Context context, RenderFormCommand command) {
        String date;
        // A command without a date shows the value from the no-date overload of
        // ActivityUtils.getDate instead.
        if (command.getDate() != null) date = ActivityUtils.getDate(context, command.getDate());
        else date = ActivityUtils.getDate(context);
        return date;
    }
}
