// Stand-in for the Sendbird Chat UI kit (com.sendbird.sdk:uikit, not served), written from its callers in
// com.belvarex.wwchat: the channel screen: header, the messages (with the status panel over them) and the message box.
package com.sendbird.uikit.modules;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sendbird.uikit.modules.components.ChannelHeaderComponent;
import com.sendbird.uikit.modules.components.MessageInputComponent;
import com.sendbird.uikit.modules.components.MessageListComponent;
import com.sendbird.uikit.modules.components.StatusComponent;

public class ChannelModule extends BaseModule {
    private final Params params;
    private ChannelHeaderComponent headerComponent = new ChannelHeaderComponent();
    private MessageListComponent messageListComponent = new MessageListComponent();
    private MessageInputComponent messageInputComponent = new MessageInputComponent();
    private final StatusComponent statusComponent = new StatusComponent();

    public ChannelModule(@NonNull Context context) { this(context, new Params(context)); }

    public ChannelModule(@NonNull Context context, @NonNull Params params) { this.params = params; }

    @NonNull
    @Override
    public View onCreateView(@NonNull Context context, @NonNull LayoutInflater inflater, @Nullable Bundle args) {
        LinearLayout page = page(context, params, headerComponent, args);
        FrameLayout content = new FrameLayout(page.getContext());
        LayoutInflater themed = LayoutInflater.from(page.getContext());
        content.addView(messageListComponent.onCreateView(page.getContext(), themed, content, args));
        content.addView(statusComponent.onCreateView(page.getContext(), themed, content, args));
        page.addView(content, fill());
        page.addView(messageInputComponent.onCreateView(page.getContext(), themed, page, args));
        return page;
    }

    @NonNull
    public Params getParams() { return params; }

    @NonNull
    public ChannelHeaderComponent getHeaderComponent() { return headerComponent; }

    public void setHeaderComponent(@NonNull ChannelHeaderComponent component) { headerComponent = component; }

    @NonNull
    public MessageListComponent getMessageListComponent() { return messageListComponent; }

    @NonNull
    public MessageInputComponent getMessageInputComponent() { return messageInputComponent; }

    @NonNull
    public StatusComponent getStatusComponent() { return statusComponent; }

    public static class Params extends BaseModule.Params {
        /**
         * A Params made without a theme id keeps 0 in this stub, so page() builds on the caller's
         * context unchanged; the kit's own constructor instead takes the theme resource of its
         * default theme mode.
         */
        public Params(@NonNull Context context) { super(context); }

        public Params(@NonNull Context context, int themeResId) { super(context, themeResId); }
    }
}
