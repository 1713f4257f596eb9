// Stand-in for the meeting SDK's safe web view (the SDK's hybrid web engine, a host that is not rebuilt),
// written from its callers, the Zapp page components: a web view that knows the app it shows.
package us.zoom.hybrid.safeweb.core;

import android.content.Context;
import android.webkit.WebView;

import androidx.annotation.NonNull;

public class ZmSafeWebView extends WebView {

    @NonNull
    private final String appId;
    private boolean rendererGone;

    public ZmSafeWebView(@NonNull Context context, @NonNull String appId) {
        super(context);
        this.appId = appId;
    }

    @NonNull
    public String getAppId() {
        return appId;
    }

    /** The page must load again: its renderer is gone. */
    public boolean needsReload() {
        return rendererGone;
    }

    public void onRendererGone() {
        rendererGone = true;
    }

    @Override
    public void reload() {
        rendererGone = false;
        super.reload();
    }
}
