// Stand-in for the Sendbird Chat UI kit (com.sendbird.sdk:uikit, not served), written from its callers in
// com.belvarex.wwchat: a message's thread screen: header, the thread's messages (with the status panel over them) and the
// reply box.
package com.sendbird.uikit.modules;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sendbird.android.message.BaseMessage;
import com.sendbird.uikit.modules.components.MessageInputComponent;
import com.sendbird.uikit.modules.components.MessageThreadHeaderComponent;
import com.sendbird.uikit.modules.components.StatusComponent;
import com.sendbird.uikit.modules.components.ThreadListComponent;

public class MessageThreadModule extends BaseModule {
    private final Params params;
    private final BaseMessage parentMessage;
    private MessageThreadHeaderComponent headerComponent = new MessageThreadHeaderComponent();
    private final ThreadListComponent messageListComponent = new ThreadListComponent();
    private final MessageInputComponent messageInputComponent = new MessageInputComponent();
    private final StatusComponent statusComponent = new StatusComponent();

    public MessageThreadModule(@NonNull Context context, @NonNull BaseMessage parentMessage) { this(context, parentMessage, new Params(context)); }

    public MessageThreadModule(@NonNull Context context, @NonNull BaseMessage parentMessage, @NonNull Params params) {
        this.parentMessage = parentMessage;
        this.params = params;
    }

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
    public BaseMessage getParentMessage() { return parentMessage; }

    @NonNull
    public MessageThreadHeaderComponent getHeaderComponent() { return headerComponent; }

    public void setHeaderComponent(@NonNull MessageThreadHeaderComponent component) { headerComponent = component; }

    @NonNull
    public ThreadListComponent getMessageListComponent() { return messageListComponent; }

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
