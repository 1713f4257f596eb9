// Stand-in for the Zapp engine's container of an app's web view (the meeting SDK's Zapp engine, a host
// that is not rebuilt), written from its callers, the Zapp page components: the app and its web view.
package us.zoom.zapp.view;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.hybrid.safeweb.core.ZmSafeWebView;

public class ZappContainerLayout extends FrameLayout {

    @Nullable
    private final String appId;
    @NonNull
    private final String webviewId;
    @NonNull
    private final ZmSafeWebView safeWebView;

    public ZappContainerLayout(@NonNull Context context, @Nullable String appId, @NonNull String webviewId,
            @NonNull ZmSafeWebView safeWebView) {
        super(context);
        this.appId = appId;
        this.webviewId = webviewId;
        this.safeWebView = safeWebView;
        addView(safeWebView);
    }

    @Nullable
    public String getAppId() {
        return appId;
    }

    @NonNull
    public String getWebviewId() {
        return webviewId;
    }

    @NonNull
    public ZmSafeWebView getSafeWebView() {
        return safeWebView;
    }
}
