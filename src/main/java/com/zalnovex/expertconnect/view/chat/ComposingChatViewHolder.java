/*
 * Binds the row shown while the other side is composing, with an avatar next to the text. The
 * constructor sets avatar visibility once from the theme attribute and the global avatar setting;
 * setAvatar and clearAvatar then do nothing when avatars are off.
 */
package com.zalnovex.expertconnect.view.chat;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.zalnovex.expertconnect.ExpertConnect;
import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectItemChatComposing;
import com.zalnovex.expertconnect.util.CircleTransform;

public class ComposingChatViewHolder extends Holdr_ExpertconnectItemChatComposing implements Avatar {

    private boolean showAvatar = true;

    public ComposingChatViewHolder(final View itemView) {
        super(itemView);

        // natural elevation
        final float elevation = itemView.getResources()
                .getDimension(R.dimen.expertconnect_elevation_chat);
        ViewCompat.setElevation(text, elevation);
        ViewCompat.setElevation(avatar, elevation);

        final TypedValue value = new TypedValue();

        // A theme value of zero or a global setting of false hides the avatar for this holder's
        // lifetime; without the attribute, the default true stays.
        if (itemView.getContext().getTheme().resolveAttribute(R.attr.expertconnect_showChatAvatar, value, true)) {
            showAvatar = value.data != 0
                    && ExpertConnect.getInstance(itemView.getContext()).showAvatarImages();
        }
        avatar.setVisibility(showAvatar ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setAvatar(final String avatarUrl) {
        if (showAvatar) {
            avatar.setVisibility(View.VISIBLE);
            // A URL loads cropped to a circle with the default avatar as placeholder; an empty or
            // null URL shows the default avatar itself, also cropped.
            if (!TextUtils.isEmpty(avatarUrl)) {
                ExpertConnect.getInstance(itemView.getContext()).getImageLoader()
                        .load(avatarUrl)
                        .transform(CircleTransform.getInstance())
                        .placeholder(R.drawable.expertconnect_chat_avatar)
                        .resizeDimen(R.dimen.expertconnect_avatar_size, R.dimen.expertconnect_avatar_size)
                        .into(avatar);
            } else {
                ExpertConnect.getInstance(itemView.getContext()).getImageLoader()
                        .load(R.drawable.expertconnect_chat_avatar)
                        .transform(CircleTransform.getInstance())
                        .resizeDimen(R.dimen.expertconnect_avatar_size, R.dimen.expertconnect_avatar_size)
                        .into(avatar);
            }
        }
    }

    @Override
    public void clearAvatar() {
        if (showAvatar) {
            // GONE frees the avatar's space, unlike INVISIBLE; a later setAvatar makes it visible
            // again.
            avatar.setVisibility(View.GONE);
        }
    }
}
