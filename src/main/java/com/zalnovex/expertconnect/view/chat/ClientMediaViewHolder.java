/*
 * Client-side media row that adds avatar handling and the client's corner shape to the shared
 * media binding. The constructor gives the avatar the chat elevation and decides once, from the
 * theme and the SDK setting, whether the avatar is used. setAvatar and clearAvatar do nothing when
 * it is not. getImageView and getPlayOverlay return views from the
 * Holdr_ExpertconnectItemChatClientMedia base class.
 */
package com.zalnovex.expertconnect.view.chat;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import com.zalnovex.expertconnect.ExpertConnect;
import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectItemChatClientMedia;
import com.zalnovex.expertconnect.util.CircleTransform;
import com.zalnovex.expertconnect.util.RoundedCornerTransform;

/**
 * Client-side media row. The avatar is shown unless the theme sets expertconnect_showChatAvatar
 * to false or, where the theme defines it, the SDK setting turns avatars off.
 */
public class ClientMediaViewHolder extends Holdr_ExpertconnectItemChatClientMedia implements Avatar {

    /**
     * Decided once per holder, so a later change to the SDK setting only affects rows created
     * afterwards.
     */
    private boolean showAvatar = true;

    public ClientMediaViewHolder(View itemView) {
        super(itemView);
        float cardElevation = itemView.getResources().getDimension(R.dimen.expertconnect_elevation_chat);
        ViewCompat.setElevation(avatar, cardElevation);

        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = itemView.getContext().getTheme();
        // A theme value of false hides the avatar; if the attribute is missing, showAvatar stays
        // true.
        if (theme.resolveAttribute(R.attr.expertconnect_showChatAvatar, typedValue, true)) {
            // For a boolean attribute, data is nonzero for true. The SDK setting is consulted only
            // when the attribute resolves.
            showAvatar = typedValue.data != 0 &&
                ExpertConnect.getInstance(itemView.getContext()).showAvatarImages();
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
        // Builds a new transform on every call, and populate calls it for each load. The third
        // argument gets the small radius and the others the large one, giving one tighter corner.
        float cornerRadiusLarge = itemView.getResources().getDimension(R.dimen.expertconnect_chat_corner_large);
        float cornerRadiusSmall = itemView.getResources().getDimension(R.dimen.expertconnect_chat_corner_small);
        return new RoundedCornerTransform(cornerRadiusLarge, cornerRadiusLarge, cornerRadiusSmall, cornerRadiusLarge);
    }

    @Override
    public void setAvatar(String uri) {
        if (showAvatar) {
            avatar.setVisibility(View.VISIBLE);
            // A non-empty URI is loaded and cropped to a circle, with the default avatar as
            // placeholder.
            if (!TextUtils.isEmpty(uri)) {

                ExpertConnect.
                    getInstance(itemView.getContext()).
                    getImageLoader().
                    load(uri)
                    .transform(CircleTransform.getInstance())
                    .placeholder(R.drawable.expertconnect_chat_avatar)
                    .resizeDimen(R.dimen.expertconnect_avatar_size, R.dimen.expertconnect_avatar_size)
                    .into(avatar);
            } else {
                // Without a URI, a bitmap from getAvatarImage takes precedence and is set as is,
                // with no circle transform or resize. Only when there is none is the default
                // drawable drawn as a circle.
                if (ExpertConnect.getInstance(itemView.getContext()).getAvatarImage() != null) {
                    Bitmap bitmap = ExpertConnect.getInstance(itemView.getContext()).getAvatarImage();
                    avatar.setImageBitmap(bitmap);
                } else {
                    ExpertConnect.getInstance(itemView.getContext()).getImageLoader().
                        load(R.drawable.expertconnect_chat_avatar)
                        .transform(CircleTransform.getInstance())
                        .resizeDimen(R.dimen.expertconnect_avatar_size, R.dimen.expertconnect_avatar_size)
                        .into(avatar);
                }
            }
        }
    }

    @Override
    public void clearAvatar() {
        if (showAvatar) {
            // INVISIBLE rather than GONE keeps the avatar's space, so the row keeps the same
            // layout as rows that show an avatar.
            avatar.setVisibility(View.INVISIBLE);
        }
    }
}
