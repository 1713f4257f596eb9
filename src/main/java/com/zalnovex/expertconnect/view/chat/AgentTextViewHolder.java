/*
 * Binds a plain agent text row for several message kinds that share TextMessage. The constructor
 * fixes elevation, link colour, avatar and timestamp visibility and the 12- or 24-hour choice.
 * populate configures linking and selection by text type, sets the text, and derives the shown
 * time from the event date through a string round trip in getDate. setAvatar and clearAvatar
 * implement Avatar under the same avatar decision.
 */
package com.zalnovex.expertconnect.view.chat;

import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.widget.TextViewCompat;

import com.zalnovex.expertconnect.ExpertConnect;
import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.api.model.conversationengine.AssociateInfoCommand;
import com.zalnovex.expertconnect.api.model.conversationengine.ChatMessage;
import com.zalnovex.expertconnect.api.model.conversationengine.ConversationEvent;
import com.zalnovex.expertconnect.api.model.conversationengine.Message;
import com.zalnovex.expertconnect.api.model.conversationengine.RenderUrlCommand;
import com.zalnovex.expertconnect.api.model.conversationengine.TextMessage;
import com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectItemChatAgentText;
import com.zalnovex.expertconnect.util.CircleTransform;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class AgentTextViewHolder extends Holdr_ExpertconnectItemChatAgentText implements Avatar {

    private boolean showAvatar = true;
    private boolean showTimeStamp = true;
    /**
     * Read once in the constructor, so a clock-format change while this holder exists is not
     * picked up.
     */
    private boolean is24HourFormat = false;

    public AgentTextViewHolder(View view) {
        super(view);
        float elevation = view.getResources().getDimension(R.dimen.expertconnect_elevation_chat);
        ViewCompat.setElevation(time, elevation);
        ViewCompat.setElevation(text, elevation);
        ViewCompat.setElevation(avatar, elevation);
        TypedValue typedValue = new TypedValue();
        if (itemView.getContext().getTheme().resolveAttribute(R.attr.expertconnect_text_color_link, typedValue, true)) {
            text.setLinkTextColor(typedValue.data);
        } else {
            // Without the theme attribute, links take the text's current colour and so look like
            // plain text.
            text.setLinkTextColor(text.getCurrentTextColor());
        }
        if (view.getContext().getTheme().resolveAttribute(R.attr.expertconnect_showChatAvatar, typedValue, true)) {
            showAvatar = typedValue.data != 0 && ExpertConnect.getInstance(view.getContext()).showAvatarImages();
        }
        avatar.setVisibility(showAvatar ? View.VISIBLE : View.GONE);

        if (view.getContext().getTheme().resolveAttribute(R.attr.expertconnect_showChatTimestamp, typedValue, true)) {
            showTimeStamp = ExpertConnect.getInstance(view.getContext()).showChatTimestamp();
        }
        time.setVisibility(showTimeStamp ? View.VISIBLE : View.GONE);
        is24HourFormat = android.text.format.DateFormat.is24HourFormat(view.getContext());
    }

    @Override
    public void populate(Message message) {
        TextMessage textMessage = (TextMessage) message;
        // Type 1 shows a leading link icon and handles taps on link spans through
        // LinkMovementMethod, with selection and auto-linking off.
        if (textMessage.getTextType() == 1) {
            text.setTextIsSelectable(false);
            text.setAutoLinkMask(0);
            time.setTextIsSelectable(false);
            text.setCompoundDrawablePadding(itemView.getResources().getDimensionPixelSize(R.dimen.expertconnect_padding_icon));
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(text, R.drawable.expertconnect_ic_link, 0, 0, 0);
            text.setMovementMethod(new LinkMovementMethod());
        } else {
            // Other types clear the link icon, and selectability and auto-linking that a recycled
            // holder may still carry when the type is not 2.
            boolean selectable = textMessage.getTextType() == 2;
            text.setCompoundDrawablePadding(0);
            text.setCompoundDrawables(null, null, null, null);
            text.setTextIsSelectable(selectable);
            if (!selectable) {
                text.setMovementMethod(null);
            }
            // The mask is set before setText below because auto-linking is applied when text is
            // set; in the reverse order the new mask would only take effect on the next setText.
            text.setAutoLinkMask(selectable ? Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS | Linkify.WEB_URLS | Linkify.MAP_ADDRESSES : 0);
            time.setTextIsSelectable(selectable);
        }
        text.setText(((TextMessage) message).getText(text.getResources()));

        // Only these three types supply a date; for any other message textTime stays null, the
        // call below throws, and the catch leaves the current time in place.
        ConversationEvent textTime = null;
        if(message instanceof ChatMessage){
            textTime = (ChatMessage)message;
        }else if(message instanceof AssociateInfoCommand){
            textTime = (AssociateInfoCommand)message;
        }else if(message instanceof RenderUrlCommand){
            textTime = (RenderUrlCommand)message;
        }
        Date convertedDate = new Date();
        try{
            if(textTime.getDate()!=null){
                Date date = textTime.getDate();
                // Reads the event's local wall-clock time back as GMT
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
                // Example: in a UTC+2 zone an event at 10:00 local formats as "... 10:00:00",
                // parses as 10:00 GMT, and is then shown as 12:00 local.
                convertedDate = sdf.parse(getDate(date));
            }
        }catch (Exception e){}
        // Example: 14:05 shows as "14:05" in 24-hour mode and as "2:05 PM" otherwise in an English
        // locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat(is24HourFormat ? "H:mm" : "h:mm a");
        String time = dateFormat.format(convertedDate);
        if (showTimeStamp) {
            // The local variable shadows the field, so the view is reached through this.
            this.time.setText(time);
        }
    }

    private String getDate(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The pattern matches the parser in populate exactly; changing either one makes the parse
        // fail and fall back to the current time.
        dateFormat.setTimeZone(TimeZone.getDefault());
        return dateFormat.format(date);
    }

    @Override
    public void setAvatar(String url) {
        if (showAvatar) {
            avatar.setVisibility(View.VISIBLE);
            // A null or empty URL loads the default avatar directly; otherwise that image is the
            // placeholder while the URL loads.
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
        // INVISIBLE keeps the avatar's space; with avatars disabled it stays GONE.
        if (showAvatar) {
            avatar.setVisibility(View.INVISIBLE);
        }
    }

}
