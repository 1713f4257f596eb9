// Stand-in for the Sendbird Chat UI kit (com.sendbird.sdk:uikit, not served), written from its callers in
// com.belvarex.wwchat: the channel list screen: header, the list and the status panel over it (empty, error).
package com.sendbird.uikit.modules;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sendbird.uikit.modules.components.ChannelListComponent;
import com.sendbird.uikit.modules.components.HeaderComponent;
import com.sendbird.uikit.modules.components.StatusComponent;

public class ChannelListModule extends BaseModule {
    private final Params params;
    private HeaderComponent headerComponent = new HeaderComponent();
    private ChannelListComponent channelListComponent = new ChannelListComponent();
    private StatusComponent statusComponent = new StatusComponent();

    public ChannelListModule(@NonNull Context context) { this(context, new Params(context)); }

    public ChannelListModule(@NonNull Context context, @NonNull Params params) { this.params = params; }

    @NonNull
    @Override
    public View onCreateView(@NonNull Context context, @NonNull LayoutInflater inflater, @Nullable Bundle args) {
        LinearLayout page = page(context, params, headerComponent, args);
        FrameLayout content = new FrameLayout(page.getContext());
        LayoutInflater themed = LayoutInflater.from(page.getContext());
        content.addView(channelListComponent.onCreateView(page.getContext(), themed, content, args));
        content.addView(statusComponent.onCreateView(page.getContext(), themed, content, args));
        page.addView(content, fill());
        return page;
    }

    @NonNull
    public Params getParams() { return params; }

    @NonNull
    public HeaderComponent getHeaderComponent() { return headerComponent; }

    public void setHeaderComponent(@NonNull HeaderComponent component) { headerComponent = component; }

    @NonNull
    public ChannelListComponent getChannelListComponent() { return channelListComponent; }

    public void setChannelListComponent(@NonNull ChannelListComponent component) { channelListComponent = component; }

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
