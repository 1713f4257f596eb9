// Stand-in for the Sendbird Chat UI kit (com.sendbird.sdk:uikit, not served), written from its callers in
// com.belvarex.wwchat: the channel settings screen: header and menu.
package com.sendbird.uikit.modules;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sendbird.uikit.modules.components.ChannelSettingsHeaderComponent;
import com.sendbird.uikit.modules.components.ChannelSettingsMenuComponent;

public class ChannelSettingsModule extends BaseModule {
    private final Params params;
    private ChannelSettingsHeaderComponent headerComponent = new ChannelSettingsHeaderComponent();
    private ChannelSettingsMenuComponent channelSettingsMenuComponent = new ChannelSettingsMenuComponent();

    public ChannelSettingsModule(@NonNull Context context) { this(context, new Params(context)); }

    public ChannelSettingsModule(@NonNull Context context, @NonNull Params params) { this.params = params; }

    @NonNull
    @Override
    public View onCreateView(@NonNull Context context, @NonNull LayoutInflater inflater, @Nullable Bundle args) {
        LinearLayout page = page(context, params, headerComponent, args);
        page.addView(channelSettingsMenuComponent.onCreateView(page.getContext(), LayoutInflater.from(page.getContext()), page, args));
        return page;
    }

    @NonNull
    public Params getParams() { return params; }

    @NonNull
    public ChannelSettingsHeaderComponent getHeaderComponent() { return headerComponent; }

    public void setHeaderComponent(@NonNull ChannelSettingsHeaderComponent component) { headerComponent = component; }

    @NonNull
    public ChannelSettingsMenuComponent getChannelSettingsMenuComponent() { return channelSettingsMenuComponent; }

    public void setChannelSettingsMenuComponent(@NonNull ChannelSettingsMenuComponent component) { channelSettingsMenuComponent = component; }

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
