/*
 * Binds an agent answer-engine reply in the chat list. The constructor raises the web view to the
 * chat elevation and decides once, from the theme and the SDK settings, whether the avatar and the
 * timestamp show. setAvatar loads a circle-cropped avatar through the SDK image loader, and
 * clearAvatar hides it while keeping its space.
 */
package com.zalnovex.expertconnect.view.chat;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.zalnovex.expertconnect.ExpertConnect;
import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectItemChatAgentAnswerengineResp;
import com.zalnovex.expertconnect.util.CircleTransform;

public class AgentAEAnswerViewHolder extends Holdr_ExpertconnectItemChatAgentAnswerengineResp implements Avatar {

    private float elevationChat;
    private boolean showAvatar = true;
    private boolean showTimeStamp = true;

    public AgentAEAnswerViewHolder(View itemView) {
        super(itemView);

        elevationChat = itemView.getResources().getDimension(R.dimen.expertconnect_elevation_chat);
        ViewCompat.setElevation(webView, elevationChat);

        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = itemView.getContext().getTheme();
        // The avatar shows only if the theme attribute is nonzero and the SDK allows avatar
        // images. If the theme lacks the attribute, the avatar stays shown whatever the SDK says.
        // Example: attribute true and showAvatarImages false gives GONE.
        if (theme.resolveAttribute(R.attr.expertconnect_showChatAvatar, typedValue, true)) {
          showAvatar = typedValue.data != 0 && ExpertConnect.getInstance(this.itemView.getContext()).showAvatarImages();
        }
        avatar.setVisibility(showAvatar ? View.VISIBLE : View.GONE);

        // The timestamp stays on unless the theme defines the attribute and the SDK setting
        // turns it off.
        if (theme.resolveAttribute(R.attr.expertconnect_showChatTimestamp, typedValue, true)) {
          showTimeStamp = ExpertConnect.getInstance(this.itemView.getContext()).showChatTimestamp();
        }
        time.setVisibility(showTimeStamp ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setAvatar(String avatar) {
        if (showAvatar) {
            // Set back to VISIBLE here because clearAvatar may have left it INVISIBLE.
            this.avatar.setVisibility(View.VISIBLE);

            // A remote avatar shows the default drawable as a placeholder while it loads; an empty
            // or null string loads that drawable directly.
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
            // INVISIBLE rather than GONE keeps the avatar's layout space. With avatars turned off,
            // it stays GONE.
            avatar.setVisibility(View.INVISIBLE);
        }
    }
}
