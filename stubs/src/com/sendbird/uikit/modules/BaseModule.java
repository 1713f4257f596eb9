// Stand-in for the Sendbird Chat UI kit (com.sendbird.sdk:uikit, not served), written from its callers in
// com.belvarex.wwchat: a screen'"'"'s view, put together from its components; Params carry the screen'"'"'s theme and whether it
// shows its header.
package com.sendbird.uikit.modules;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.view.ContextThemeWrapper;

import com.sendbird.uikit.modules.components.HeaderComponent;

public abstract class BaseModule {
    @NonNull
    public abstract View onCreateView(@NonNull Context context, @NonNull LayoutInflater inflater, @Nullable Bundle args);

    /** A vertical page in the params' theme: the header (when used) above the content. */
    protected static LinearLayout page(Context context, Params params, HeaderComponent header, Bundle args) {
        Context themed = params.themeResId != 0 ? new ContextThemeWrapper(context, params.themeResId) : context;
        LinearLayout page = new LinearLayout(themed);
        page.setOrientation(LinearLayout.VERTICAL);
        if (params.useHeader && header != null) {
            page.addView(header.onCreateView(themed, LayoutInflater.from(themed), page, args));
        }
        return page;
    }

    protected static LinearLayout.LayoutParams fill() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f);
    }

    public static class Params {
        @StyleRes final int themeResId;
        boolean useHeader = true;

        public Params(@NonNull Context context) { this(context, 0); }

        public Params(@NonNull Context context, @StyleRes int themeResId) { this.themeResId = themeResId; }

        public void setUseHeader(boolean useHeader) { this.useHeader = useHeader; }

        public boolean shouldUseHeader() { return useHeader; }

        @StyleRes
        public int getTheme() { return themeResId; }
    }
}
