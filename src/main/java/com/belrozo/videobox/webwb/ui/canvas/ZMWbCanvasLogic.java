/*
 * Drives the in-meeting whiteboard canvas web view. It loads the whiteboard URL taken from the
 * native manager with extra headers, skipping repeat loads of the same URL. It reacts to
 * view-model state, file-export events and a cloud-document UI command. Setup happens in
 * onCreateView and onResume, and onDestroyView undoes it. It also turns denied file permissions
 * into a null file-chooser result or a dialog. It watches navigations so that whiteboard error
 * pages become load errors instead of pages.
 */
package com.belrozo.videobox.webwb.ui.canvas;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.webwb.jni.MeetingWebWbJniMgr;
import com.belrozo.videobox.webwb.util.MeetingWebExportHelper;
import com.belrozo.videobox.webwb.viewmodel.WebWbViewModel;

import java.util.HashMap;

import us.zoom.hybrid.protos.ZmHybridProtos;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.WebWbUi;
import us.zoom.proguard.WebWbJniProvider;
import us.zoom.proguard.BaseWebWbLogic;
import us.zoom.proguard.StringConcat;
import us.zoom.proguard.EventObserver;
import us.zoom.proguard.PermissionDeniedDialog;
import us.zoom.proguard.WebWbHelper;
import us.zoom.proguard.MessageFormatter2;
import us.zoom.proguard.AssertUtil;
import us.zoom.proguard.ConfHelper;
import us.zoom.proguard.StringUtil2;
import us.zoom.proguard.WbUrlUtil;
import us.zoom.proguard.ConfDataHelper;
import us.zoom.proguard.WbStateEvent;
import us.zoom.proguard.WebWbActivityHelper;
import us.zoom.proguard.WebWbHost;
import us.zoom.proguard.ZmWebViewClient;
import us.zoom.proguard.HostKeyUtil;
import us.zoom.proguard.WbCanvasUi;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.unite.logic.AbsLogic;

public class ZMWbCanvasLogic extends BaseWebWbLogic<WebWbHost> {
    /**
     * Used as the log tag in most places; some calls use getTagName(), which returns this same
     * value.
     */
    @NonNull
    private static final String TAG = "ZMWbDashboardLogic";

    @NonNull
    private final ActivityResultLauncher<String> permissionLauncher;

    private EventObserver<Pair<Integer, WbStateEvent>> stateLiveData;
    /**
     * 1000 × 1,000,000 ns = 1 s, the least gap before a forced reload of the same URL is honoured.
     */
    private final long minReloadIntervalNanos = 1000 * 1000000L;

    /**
     * Stamped from System.nanoTime() after each navigation; only differences between such values
     * are meaningful.
     */
    private long lastLoadNanos = 0;

    /**
     * The callbacks must be a WbCanvasUi, because getCanvasView() casts webWbUi to that type.
     */
    public ZMWbCanvasLogic(@NonNull WebWbHost host, @NonNull ActivityResultLauncher<String> permissionLauncher) {
        this(host, new WbCanvasUi(host), permissionLauncher);
    }

    public ZMWbCanvasLogic(@NonNull WebWbHost host, @NonNull WebWbUi callbacks, @NonNull ActivityResultLauncher<String> permissionLauncher) {
        super(host, callbacks);
        this.permissionLauncher = permissionLauncher;
    }

    @Override
    @NonNull
    public String getTypeName() {
        return "WbCanvas";
    }

    @Override
    @NonNull
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger2.info(TAG, "onCreateView");
        // The base view is created first, so observers, gesture settings and the tip work on an
        // existing view.
        View ret = super.onCreateView(inflater, container, savedInstanceState);
        observeViewModel();
        disableGestureFinish();
        WebWbHelper.setCanvasVisible(true);
        showBackClassicTipIfNeeded();
        return ret;
    }

    /**
     * Only a ZMActivity gets its gesture-based finish turned off. A lifecycle observer is also
     * added so that the global active flag is cleared when that activity is destroyed.
     */
    private void disableGestureFinish() {
        FragmentActivity activity = host.getActivity();
        if (activity instanceof ZMActivity) {
            ZMActivity zmActivity = (ZMActivity) activity;
            zmActivity.disableFinishActivityByGesture(true);

            zmActivity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onDestroy(@NonNull LifecycleOwner owner) {
                    if (WebWbHelper.isActive()) {
                        WebWbHelper.setActive(false);
                    }
                }
            });
        }
    }

    protected WbCanvasUi getCanvasView() {
        return (WbCanvasUi) webWbUi;
    }

    protected void hideLoadFailUi() {
        Logger2.info(getTagName(), " hideLoadFailUI");
        getCanvasView().hideLoadFailView();
    }

    @Override
    protected void showLoadFailUi(@NonNull String errorType) {
        Logger2.error(
                getTagName(),
                " showLoadFailUI originUrl=%s,errorType=%s", currentUrl, errorType);
        // The retry icon is shown only when an origin URL exists. The click reloads the URL
        // captured here, not a later one.
        final String originUrl = WebWbHelper.getOriginUrl();
        final boolean shouldIconVisible = !StringUtil2.isEmpty(originUrl);
        getCanvasView().showLoadFailView(shouldIconVisible, errorType, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                log("load fail, click retry");
                WebWbHelper.reload(originUrl);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume loads without force, so an already loaded whiteboard URL is not navigated to again.
        loadUrl(false);
        // On phone layouts the web view is given the ViewPager class here, and onDestroyView
        // passes null to clear it.
        if (isPhoneLayout()) {
            setInterceptTouchDisallowed(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger2.info(TAG, "MeetingWebCanvasFragment_onDestroyView this=%s ", toString());
        if (isPhoneLayout()) {
            setInterceptTouchDisallowed(false);
        }
        getCanvasView().onDestroyView();
        WebWbHelper.setCanvasVisible(false);

        WebWbActivityHelper.detach(host.getActivity());

        // The state observer was added with observeForever, which is not tied to a lifecycle, so
        // it is removed here by hand. If the provider was null at creation, stateLiveData stayed
        // null and nothing is removed.
        if (viewModelProvider != null) {
            WebWbViewModel viewModel = viewModelProvider.get(WebWbViewModel.class);
            if (this.stateLiveData != null) {
                viewModel.getWbStateEvent().removeObserver(this.stateLiveData);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        getCanvasView().onPause();
    }

    @Override
    protected int getWebWbType() {
        return 2;
    }

    @Override
    @NonNull
    protected String getTagName() {
        return TAG;
    }

    /**
     * Navigates the web view to the native whiteboard URL. A forced load may repeat the current
     * URL, but a non-forced load will not.
     */
    public void loadUrl(boolean forceLoad) {
        ZmSafeWebView webView = webViewHelper.getWebView();
        // Without a web view, or when no URL comes back (no native manager, a zero whiteboard id,
        // or an empty URL), nothing changes, including currentUrl.
        if (webView == null) {
            return;
        }
        MeetingWebWbJniMgr jniMgr = WebWbJniProvider.getInstance().getJniMgr();
        String instanceId = null;

        long sWbId;
        String url = null;

        if (jniMgr != null && (sWbId = getWebWbId()) != 0) {
            url = jniMgr.getUrl(sWbId);
            instanceId = jniMgr.getInstanceId(sWbId);
        }

        if (StringUtil2.isEmpty(url)) {
            return;
        }

        // A non-forced load of the same URL is ignored; a forced load of the same URL is ignored
        // only under one second since the last load.
        if (StringUtil2.isSame(currentUrl, url) && (!forceLoad ||
                System.nanoTime() - lastLoadNanos < minReloadIntervalNanos)) {
            Logger2.info(TAG, StringConcat.concat("have the same url, ignore to loadurl, url = ", url));
            return;
        }

        ZmHybridProtos.NavigateParam.Builder navigateBuilder = ZmHybridProtos.NavigateParam.newBuilder();
        navigateBuilder.setUrl(url);
        ZmHybridProtos.HttpsHeaders.Builder headersBuilder = ZmHybridProtos.HttpsHeaders.newBuilder();
        headersBuilder.putHeaders("is-native-inmeeting", "true");
        // The instance-id header is sent only when the native side returned an id.
        if (instanceId != null) {
            headersBuilder.putHeaders("web-view-instance-id", instanceId);
        }
        headersBuilder.putHeaders("deviceName", ZmDeviceUtils.isTabletNew() ? "Pad" : "Mobile");
        navigateBuilder.setHeaders(headersBuilder.build());
        log(
                "loadUrl webView=%s, " + "mMeetWebWbType=%s url=%s instanceId=%s", webView.toString(),
                getWebWbType(), url, instanceId);

        // currentUrl is set before navigating, so any further load request for this URL is caught
        // by the same-URL check above.
        currentUrl = url;
        setLoadingUrl(url);
        getHybridBridge().navigate(navigateBuilder.build());
        hideLoadFailUi();
        // The time is stamped only after a navigation is actually issued; skipped calls do not
        // move the one-second window.
        lastLoadNanos = System.nanoTime();
        WebWbActivityHelper.attach(host.getActivity());
    }

    /**
     * Registers three listeners: whiteboard state (forever, removed in onDestroyView), export-file
     * events bound to the host, and the cloud-document UI command.
     */
    private void observeViewModel() {
        if (viewModelProvider == null) {
            return;
        }
        WebWbViewModel viewModel = viewModelProvider.get(WebWbViewModel.class);

        this.stateLiveData = viewModel.getWbStateEvent().observeForever(wbStateObserver);

        // save exported files
        viewModel.getExportFileEvent().observe(host, new Observer<Pair<String, byte[]>>() {
            @Override
            public void onChanged(Pair<String, byte[]> result) {
                // A null result is reported as a failed assertion. A pair with a null file name or
                // null content is dropped without exporting.
                if (result == null) {
                    AssertUtil.fail("getExportFile");
                } else {
                    String fileName = result.first;
                    byte[] content = result.second;
                    if (fileName != null && content != null) {
                        MeetingWebExportHelper.exportFile(
                                host, permissionLauncher, fileName, content);
                    }
                }
            }
        });

        HashMap<ZmConfUICmdType, Observer> actions = new HashMap<>();
        actions.put(ZmConfUICmdType.CLOUD_DOCUMENT_UI_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean present) {
                if (present == null) {
                    return;
                }
                Logger2.debug(TAG, "onChanged: " + present);
                // Only true triggers a load, and it is forced, so the same URL is reloaded if at
                // least one second has passed since the last load.
                if (present) {
                    loadUrl(true);
                }
            }
        });
        host.getConfUiRegistry().addConfUICmdObservers(host.getActivity(), HostKeyUtil.getKey(host), actions);
    }

    /**
     * A customized meeting UI never counts as a phone layout; otherwise any non-tablet device
     * does.
     */
    private boolean isPhoneLayout() {
        boolean useCustomizedMeetingUI = PreferenceUtil.readBooleanValue(
                "sdk_use_customized_meeting_ui",
                false);
        if (useCustomizedMeetingUI) {
            return false;
        }
        return !ZmDeviceUtils.isTabletNew();
    }


    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Logger2.info(TAG, MessageFormatter2.concat("onRequestPermissionsResult requestCode=", requestCode));
        handlePermissionResult(requestCode, permissions, grantResults);
    }

    /**
     * For request code 1031, the first denied permission ends handling. The file chooser gets a
     * null result, and if the system will no longer show a rationale, a denied-permission dialog
     * is shown. The pending export is resumed only when no permission was denied, including when
     * the permissions array is empty. grantResults is read at the same index as permissions, so
     * both arrays must be the same length.
     */
    private void handlePermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1031:
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        webViewHelper.fileChooserCallback(null);

                        FragmentActivity activity = host.getActivity();
                        if (activity == null) {
                            return;
                        }
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(
                                activity, permissions[i])) {
                            // no rationale can be shown any more, so explain the denied permission
                            PermissionDeniedDialog.show(
                                    activity.getSupportFragmentManager(), permissions[i]);
                        }
                        return;
                    }
                }
                MeetingWebExportHelper.SaveInfo saveInfo = MeetingWebExportHelper.getPendingSaveInfo();
                if (saveInfo != null) {
                    MeetingWebExportHelper.exportPendingFile(host, permissionLauncher, saveInfo);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public ZmWebViewClient createWebViewClient() {
        return new CanvasWebViewClient(this, webWbUi);
    }

    private void showBackClassicTipIfNeeded() {
        if (!ConfHelper.isWebWbSupported()) {
            return;
        }
        if (!ConfDataHelper.getInstance().getWbTipConfig().shouldShowBackClassicTip()) {
            return;
        }
        // The tip flag is cleared before the native checks. The tip is therefore considered only
        // once, even when the native manager is missing or declines to show it.
        ConfDataHelper.getInstance().getWbTipConfig().setShouldShowBackClassicTip(false);
        MeetingWebWbJniMgr jniMgr = WebWbJniProvider.getInstance().getJniMgr();
        if (jniMgr == null) {
            return;
        }
        if (!jniMgr.shouldShowBackClassicWBTip()) {
            return;
        }
        getCanvasView().showBackClassicTip();
    }

    private void setInterceptTouchDisallowed(boolean isDisallowed) {
        // Passing null clears the setting that passing ViewPager.class turned on.
        Class cls = isDisallowed ? ViewPager.class : null;

        ZmSafeWebView webView = webViewHelper.getWebView();
        if (webView != null) {
            webView.setRequestDisallowInterceptTouchEventOfView(cls);
        }
    }

    @NonNull
    public static String getLogTag() {
        return TAG;
    }

    private static class CanvasWebViewClient extends BaseWebWbLogic.WebWbClient {
        protected CanvasWebViewClient(@NonNull AbsLogic<?> logic, @NonNull WebWbUi callbacks) {
            super(logic, callbacks);
        }

        /**
         * Returning true stops the web view from loading the URL. This happens when there is no
         * activity, when the URL is empty, or when the URL contains the whiteboard error path. For
         * an error URL, the error code is taken from the URL and passed to onLoadError first.
         * Every other URL loads normally.
         */
        @Override
        public boolean shouldOverrideUrlLoading(@NonNull WebView view, @NonNull WebResourceRequest request) {
            FragmentActivity activity = owner.getFragment().getActivity();
            boolean shouldOverride = false;
            String url = request.getUrl().toString();
            if (activity == null || StringUtil2.isEmpty(url)) {
                shouldOverride = true;
            } else if (owner instanceof ZMWbCanvasLogic && url.contains("/wb/client/error")) {
                ZMWbCanvasLogic logic = (ZMWbCanvasLogic) owner;
                String errorCode = WbUrlUtil.getErrorCode(url);
                logic.log("loadErrorUrl mMeetWebWbType=%s, url=%s errorCode=%s", logic.getWebWbType(), url, errorCode);
                logic.onLoadError(errorCode);
                shouldOverride = true;
            }

            return shouldOverride;
        }
    }
}
