/*
 * Supplies the bound values for one message row from the stored message, through the injected
 * resource provider. Error and empty rows take their drawable, background, text, font, margin and
 * text color from the message's emptyOrErrorState resources. Ordinary rows use fixed colors and
 * font, no top margin, and the body rendered from HTML. The click callback is only stored and
 * returned.
 */
package com.belvarex.rewards.messages.viewmodel;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.belvarex.rewards.R;
import com.belvarex.rewards.common.IResourceProvider;
import com.belvarex.rewards.dagger.RewardsComponent;
import com.belvarex.rewards.messages.callbacks.MessageClickedCallback;
import com.belvarex.rewards.messages.core.model.Message;

import java.util.Locale;

public class MessageItemViewModel {

    private Message message;
    private MessageClickedCallback callback;
    IResourceProvider iResourceProvider;

    public MessageItemViewModel(RewardsComponent rewardsComponent) {
        rewardsComponent.inject(this);
    }

    /**
     * Must be called before any getter, since every getter reads the stored message.
     */
    public void setMessage(Message message) {
        this.message = message;
    }

    public void setCallback(MessageClickedCallback callback) {
        this.callback = callback;
    }

    /**
     * Reads emptyOrErrorStateTextSize for every row type, not only error and empty rows.
     */
    public float getTextSize() {

        return iResourceProvider.getDimen(message.emptyOrErrorStateTextSize());
    }

    public Drawable getTypeDrawable() {

        if (message.isErrorMessageViewType() || message.isEmptyMessageViewType()) {
            return iResourceProvider.getDrawable(message.emptyOrErrorStateTypeDrawable());
        }

        return iResourceProvider.getDrawable(message.typeDrawable());
    }

    public int getMessageBackgroundColor() {

        if (message.isErrorMessageViewType() || message.isEmptyMessageViewType()) {
            return iResourceProvider.getColor(message.emptyOrErrorStateBackgroundColor());
        }

        return iResourceProvider.getColor(R.color.ww500);
    }

    public CharSequence getMessageText() {
        if (message.isErrorMessageViewType() || message.isEmptyMessageViewType()) {
            return iResourceProvider.getString(message.emptyOrErrorStateText());
        }

        return Html.fromHtml(message.content().body());
    }

    public String getMessageFont() {
        if (message.isErrorMessageViewType() || message.isEmptyMessageViewType()) {
            return iResourceProvider.getString(message.emptyOrErrorStateFont());
        }

        return iResourceProvider.getString(R.string.font_regular);
    }

    public float getMarginTop() {

        if (message.isErrorMessageViewType() || message.isEmptyMessageViewType()) {
            return iResourceProvider.getDimen(message.emptyOrErrorStateMarginTop());
        }

        return 0;
    }

    public int getTextColor() {

        if (message.isErrorMessageViewType() || message.isEmptyMessageViewType()) {
            return iResourceProvider.getColor(message.emptyOrErrorStateTextColor());
        }

        return iResourceProvider.getColor(R.color.ww000);
    }

    public boolean getMessageRead() {
        return message.clicked();
    }

    /**
     * Prints formattedDate's number followed by the first character of the string whose resource
     * id it carries. For example, 3 with a string starting "d" gives "3d".
     */
    public String getFormattedDate() {
        return String.format(Locale.getDefault(), "%d%s",
                message.formattedDate().first,
                iResourceProvider.getString(message.formattedDate().second).charAt(0));
    }

    public String getMessageTitle() {
        // Falls back to the message's default title resource when the content has no title.
        return message.content().title() == null ? iResourceProvider.getString(message.defaultTitle()) : message.content().title();
    }

    public Message getMessage() {
        return this.message;
    }

    public MessageClickedCallback getOnClickCallback() {
        return this.callback;
    }
}
