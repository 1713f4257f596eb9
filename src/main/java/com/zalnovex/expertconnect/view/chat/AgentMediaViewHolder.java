/*
 * Binds an agent media message. It exposes the image view and the play overlay to the caller that
 * loads the media, and supplies the rounded-corner shape for that image. The avatar is handled the
 * same theme- and SDK-gated way as in the other agent holders, with its elevation and visibility
 * set once in the constructor.
 */
package com.zalnovex.expertconnect.view.chat;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import com.zalnovex.expertconnect.ExpertConnect;
import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectItemChatAgentMedia;
import com.zalnovex.expertconnect.util.CircleTransform;
import com.zalnovex.expertconnect.util.RoundedCornerTransform;

public class AgentMediaViewHolder extends Holdr_ExpertconnectItemChatAgentMedia implements Avatar {

    private boolean showAvatar = true;

    public AgentMediaViewHolder(View itemView) {
        super(itemView);

        float elevationChat = itemView.getResources().getDimension(R.dimen.expertconnect_elevation_chat);
        ViewCompat.setElevation(avatar, elevationChat);

        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = itemView.getContext().getTheme();
        if (theme.resolveAttribute(R.attr.expertconnect_showChatAvatar, typedValue, true)) {
          // Shown only if the theme attribute is nonzero and the SDK allows avatar images; a theme
          // without the attribute leaves it shown.
          showAvatar = typedValue.data != 0 && ExpertConnect.getInstance(this.itemView.getContext()).showAvatarImages();
        }
        avatar.setVisibility(showAvatar ? View.VISIBLE : View.GONE);
    }

    @Override
    public ImageView getImageView() {
        return image;
    }

    @Override
    public View getPlayOverlay() {
        return playOverlay;
    }

    @Override
    public RoundedCornerTransform getRoundedCorerTransform() {
        // Builds a new transform on each call from two dimension resources. The first three corner
        // arguments take the large radius and the last one takes the small radius.
        float largeCornerRadius = itemView.getResources().getDimension(R.dimen.expertconnect_chat_corner_large) ;
        float smallCornerRadius = itemView.getResources().getDimension(R.dimen.expertconnect_chat_corner_small);
        return new RoundedCornerTransform(largeCornerRadius, largeCornerRadius, largeCornerRadius, smallCornerRadius);
    }

    @Override
    public void setAvatar(String avatar) {
        if (showAvatar) {
            // Reset to VISIBLE because clearAvatar may have left it INVISIBLE.
            this.avatar.setVisibility(View.VISIBLE);

            // A URL shows the default drawable as a placeholder while it loads; an empty or null
            // one loads that drawable itself.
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
            // INVISIBLE keeps the avatar's space; a disabled avatar stays GONE.
            avatar.setVisibility(View.INVISIBLE);
        }
    }
}
