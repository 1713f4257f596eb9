/*
 * Binds one text message to a chat row that shows the text, a time and an avatar. The constructor
 * reads theme attributes and global ExpertConnect settings once. That sets avatar and timestamp
 * visibility and the 12 or 24 hour choice for the holder's lifetime. populate then fills the text
 * and time for each message. setAvatar and clearAvatar change the avatar image and its visibility,
 * and do nothing when avatars are turned off.
 */
package com.zalnovex.expertconnect.view.chat;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.zalnovex.expertconnect.ExpertConnect;
import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.api.model.conversationengine.AssociateInfoCommand;
import com.zalnovex.expertconnect.api.model.conversationengine.ChatMessage;
import com.zalnovex.expertconnect.api.model.conversationengine.ConversationEvent;
import com.zalnovex.expertconnect.api.model.conversationengine.Message;
import com.zalnovex.expertconnect.api.model.conversationengine.RenderUrlCommand;
import com.zalnovex.expertconnect.api.model.conversationengine.TextMessage;
import com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectItemChatClientText;
import com.zalnovex.expertconnect.util.CircleTransform;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class ClientTextViewHolder extends Holdr_ExpertconnectItemChatClientText implements Avatar {

    /**
     * Defaults that stand when the theme doesn't define the matching attribute; the constructor
     * always sets is24HourFormat.
     */
    private boolean showAvatar = true;
    private boolean showTimeStamp = true;
    private boolean is24HourFormat = false;

    public ClientTextViewHolder(final View itemView) {
        super(itemView);

        // natural elevation
        final float elevation = itemView.getResources()
                .getDimension(R.dimen.expertconnect_elevation_chat);
        ViewCompat.setElevation(text, elevation);
        ViewCompat.setElevation(time, elevation);
        ViewCompat.setElevation(avatar, elevation);

        // The text is selectable, and every link kind Linkify knows (web, email, phone, map)
        // becomes a clickable span.
        text.setTextIsSelectable(true);
        text.setAutoLinkMask(Linkify.ALL);
        time.setTextIsSelectable(true);

        // One TypedValue serves the three theme lookups below, and each successful
        // resolveAttribute overwrites it.
        final TypedValue value = new TypedValue();
        // With resolveRefs true, value.data holds the resolved color; without the attribute, links
        // take the body text color so they don't stand out by color.
        if (itemView.getContext().getTheme().resolveAttribute(R.attr.expertconnect_text_color_link, value, true)) {
            text.setLinkTextColor(value.data);
        } else {
            text.setLinkTextColor(text.getCurrentTextColor());
        }

        // A theme value of false hides the avatar; otherwise the global setting decides.
        if (itemView.getContext().getTheme().resolveAttribute(R.attr.expertconnect_showChatAvatar, value, true)) {
            showAvatar = value.data != 0 && ExpertConnect.getInstance(itemView.getContext()).showAvatarImages();
        }
        avatar.setVisibility(showAvatar ? View.VISIBLE : View.GONE);

        // When the theme defines this attribute, the global setting alone decides and the
        // attribute's value is not read; when it doesn't, the default true stays.
        if (itemView.getContext().getTheme().resolveAttribute(R.attr.expertconnect_showChatTimestamp, value, true)) {
            showTimeStamp = ExpertConnect.getInstance(itemView.getContext()).showChatTimestamp();
        }
        time.setVisibility(showTimeStamp ? View.VISIBLE : View.GONE);

        // Read once here, so a change to the system's 24-hour setting only shows in holders
        // created afterwards.
        is24HourFormat = DateFormat.is24HourFormat(itemView.getContext());
    }

    @Override
    public void populate(Message message) {
        // populate expects a TextMessage; any other message type throws ClassCastException here.
        final TextMessage textMessage = (TextMessage) message;
        text.setText(textMessage.getText(text.getResources()));

        // Only these three types supply a date; for any other type event stays null, the getDate
        // call below throws, and the catch keeps the current time.
        ConversationEvent event = null;
        if (message instanceof ChatMessage) {
            event = (ChatMessage) message;
        } else if (message instanceof AssociateInfoCommand) {
            event = (AssociateInfoCommand) message;
        } else if (message instanceof RenderUrlCommand) {
            event = (RenderUrlCommand) message;
        }

        Date date = new Date();
        try {
            if (event.getDate() != null) {
                date = event.getDate();

                // The date is printed in the device zone and that text is read back as GMT, which
                // moves the instant by the zone offset: at UTC+2, 10:00 UTC prints as 12:00 and
                // parses as 12:00 GMT, which the formatter below shows as 14:00.
                SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                df1.setTimeZone(TimeZone.getTimeZone("GMT"));

                SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                df2.setTimeZone(TimeZone.getDefault());

                String UTCDateString = df2.format(date);

                date = df1.parse(UTCDateString);

            }
        } catch (Exception ex) {
            // keep whatever date was resolved so far
        }
        // Formats in the device's default zone and locale: 14:05 gives "14:05" in 24-hour mode and
        // "2:05 PM" otherwise; with timestamps off the view is already GONE and keeps its old
        // text.
        String formattedDate = new SimpleDateFormat(is24HourFormat ? "H:mm" : "h:mm a").format(date);

        if (showTimeStamp) {
            time.setText(formattedDate);
        }
    }

    @Override
    public void setAvatar(final String avatarUrl) {
        // With avatars off the view stays GONE and nothing loads. Otherwise VISIBLE undoes a
        // previous clearAvatar. A given URL loads through the image loader cropped to a circle,
        // with the default avatar as placeholder. A global avatar bitmap is set uncropped, and
        // without either the default drawable loads cropped to a circle.
        if (showAvatar) {
            avatar.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(avatarUrl)) {
                ExpertConnect.getInstance(itemView.getContext()).getImageLoader()
                        .load(avatarUrl)
                        .transform(CircleTransform.getInstance())
                        .placeholder(R.drawable.expertconnect_chat_avatar)
                        .resizeDimen(R.dimen.expertconnect_avatar_size, R.dimen.expertconnect_avatar_size)
                        .into(avatar);

            } else if (ExpertConnect.getInstance(itemView.getContext()).getAvatarImage() != null) {

                Bitmap bitmapAvatar = ExpertConnect.getInstance(itemView.getContext()).getAvatarImage();
                avatar.setImageBitmap(bitmapAvatar);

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
            // INVISIBLE rather than GONE, so the avatar keeps its space
            avatar.setVisibility(View.INVISIBLE);
        }
    }
}
