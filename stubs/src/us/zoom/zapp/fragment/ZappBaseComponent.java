// Stand-in for the Zapp engine's page component base (the meeting SDK's Zapp engine, a host that is not
// rebuilt), written from its two subclasses, ZappAppComponent and ZappLauncherComponent: it builds the
// page's view (a container of the apps' web views and a placeholder), gets the page's view models from
// the activity, runs the page's web logic on its web view manager and hands the page's fragment
// lifecycle and the web views' events to the subclass.
package us.zoom.zapp.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.proguard.ZappCallBackViewModel;
import us.zoom.proguard.ZappCommonViewModel;
import us.zoom.proguard.ZappFragmentState;
import us.zoom.proguard.ZappTitleBarViewModel;
import us.zoom.proguard.ZappUIViewModel;
import us.zoom.proguard.ZappWebLogic;
import us.zoom.proguard.ZappWebViewManager;
import us.zoom.zapp.data.ZappAppInst;
import us.zoom.zapp.view.ZappContainerLayout;
import us.zoom.zapp.viewmodel.ZappExtViewModel;
import us.zoom.zapp.viewmodel.ZappExternalViewModel;

public abstract class ZappBaseComponent<F extends Fragment> {

    /** The fragment argument naming the running mode (a ZappAppInst); the PT app's without it. */
    public static final String ARG_APP_INST = "zappAppInst";

    @NonNull
    protected final F mAttachedFragment;
    @NonNull
    protected final ZappAppInst zappAppInst;
    @NonNull
    protected final Handler handler = new Handler(Looper.getMainLooper());
    /** The page's loading gives up: the loading state is hidden. */
    @NonNull
    protected final Runnable timeoutRunnable = this::hideLoading;

    @Nullable
    protected ViewGroup mRootContainer;
    @Nullable
    protected FrameLayout zappContainer;
    @Nullable
    protected View mPlaceholderView;
    @Nullable
    protected View floatingView;
    @Nullable
    protected ZappCommonViewModel mCommonViewModel;

    @Nullable
    private ZappUIViewModel uiViewModel;
    @Nullable
    private ZappTitleBarViewModel titleBarViewModel;
    @Nullable
    private ZappCallBackViewModel callBackViewModel;
    @Nullable
    private ZappWebViewManager webViewManager;
    @Nullable
    private ZappWebLogic zappLogic;

    protected ZappBaseComponent(@NonNull F fragment) {
        mAttachedFragment = fragment;
        Bundle arguments = fragment.getArguments();
        Object inst = arguments == null ? null : arguments.getSerializable(ARG_APP_INST);
        zappAppInst = inst instanceof ZappAppInst ? (ZappAppInst) inst : ZappAppInst.PT_INST;
    }

    // The page's view and its lifecycle, as the fragment hands them on.

    @NonNull
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        initViewModels(new ViewModelProvider(mAttachedFragment.requireActivity()));
        FrameLayout root = new FrameLayout(inflater.getContext());
        zappContainer = new FrameLayout(inflater.getContext());
        root.addView(zappContainer);
        mPlaceholderView = new View(inflater.getContext());
        root.addView(mPlaceholderView);
        floatingView = new View(inflater.getContext());
        floatingView.setVisibility(View.GONE);
        root.addView(floatingView);
        mRootContainer = root;
        webViewManager = new ZappWebViewManager(zappContainer, this);
        zappLogic = new ZappWebLogic(zappAppInst);
        return root;
    }

    public void onViewCreated() {
    }

    public void onDestroyView() {
        stopHandler();
        webViewManager = null;
        zappLogic = null;
        mRootContainer = null;
        zappContainer = null;
        mPlaceholderView = null;
        floatingView = null;
    }

    public void onDestroy() {
    }

    public void onDetach() {
        if (mAttachedFragment.getActivity() != null) {
            releaseViewModels(new ViewModelProvider(mAttachedFragment.getActivity()));
        }
    }

    // The view models: the page's own are the activity's; the external ones are the running mode's.

    protected void initViewModels(@NonNull ViewModelProvider provider) {
        mCommonViewModel = provider.get(ZappCommonViewModel.class);
        uiViewModel = provider.get(ZappUIViewModel.class);
        titleBarViewModel = provider.get(ZappTitleBarViewModel.class);
        callBackViewModel = provider.get(ZappCallBackViewModel.class);
        onInitViewModel();
    }

    protected void onInitViewModel() {
    }

    protected void releaseViewModels(@NonNull ViewModelProvider provider) {
        mCommonViewModel = null;
        uiViewModel = null;
        titleBarViewModel = null;
        callBackViewModel = null;
    }

    @NonNull
    public ZappCommonViewModel getCommonViewModel() {
        if (mCommonViewModel == null) {
            throw new IllegalStateException("The page's view models are not set up");
        }
        return mCommonViewModel;
    }

    @Nullable
    public ZappUIViewModel getUIViewModel() {
        return uiViewModel;
    }

    // Set once the view exists (the launcher reads it as set).
    public ZappTitleBarViewModel getTitleBarViewModel() {
        return titleBarViewModel;
    }

    // Set once the view exists (the launcher reads it as set).
    public ZappCallBackViewModel getCallBackViewModel() {
        return callBackViewModel;
    }

    @NonNull
    public ZappExternalViewModel getExternalViewModel() {
        return ZappExternalViewModel.getInstance(zappAppInst);
    }

    @NonNull
    public ZappExtViewModel getExternalViewModel2() {
        return ZappExtViewModel.obtain(zappAppInst);
    }

    /** The page's state: its start page from the fragment's arguments. */
    @NonNull
    protected ZappFragmentState getFragmentState() {
        return new ZappFragmentState(mAttachedFragment.getArguments());
    }

    /** The meeting's tab the page shows in: 0, none (no meeting runs here). */
    protected int getTabState() {
        return 0;
    }

    // The web views and the page's web logic.

    @Nullable
    public ZappWebViewManager getWebViewManager() {
        return webViewManager;
    }

    @Nullable
    public ZappWebLogic getZappLogic() {
        return zappLogic;
    }

    /** Runs [block] with the page's web logic and web view manager; nothing once the view is gone. */
    protected void runWithLogic(@NonNull Function2<? super ZappWebLogic, ? super ZappWebViewManager, Unit> block) {
        ZappWebLogic logic = zappLogic;
        ZappWebViewManager manager = webViewManager;
        if (logic != null && manager != null) {
            block.invoke(logic, manager);
        }
    }

    /** Only secure pages load in an app's web view. */
    protected boolean isUrlAllowed(@NonNull ZmSafeWebView webView, @NonNull String url) {
        return url.startsWith("https://");
    }

    public boolean shouldOverrideUrlLoading(@NonNull WebView view, @NonNull String url) {
        return false;
    }

    public boolean onRenderProcessGone(@NonNull WebView view, @NonNull RenderProcessGoneDetail detail) {
        return false;
    }

    /** The web view manager shows [layout]. */
    public void onLayoutChanged(@NonNull ZappContainerLayout layout) {
    }

    /** The web view manager shows [layout]. */
    public void onDisplayedAppChanged(@NonNull ZappContainerLayout layout) {
    }

    /** The current app changed: its title bar follows. */
    protected void onRefreshAppBase() {
        updateAppInfo();
    }

    /** The title bar shows the app that the page shows. */
    protected void updateAppInfo() {
        ZappUIViewModel viewModel = uiViewModel;
        ZappTitleBarViewModel titleBar = titleBarViewModel;
        if (viewModel != null && titleBar != null && viewModel.getTitleBarData() != null) {
            titleBar.updateTitleBar(viewModel.getTitleBarData(), true);
        }
    }

    // The launcher's loading and title bar.

    protected void hideLoading() {
        if (mPlaceholderView != null) {
            mPlaceholderView.setVisibility(View.GONE);
        }
    }

    protected void stopHandler() {
        handler.removeCallbacksAndMessages(null);
    }

    protected int getStartPageTypeValue() {
        return 0;
    }

    protected void onCloseClick() {
        closeLauncher();
    }

    protected void onRefresh() {
    }

    /** An app of the page closed. */
    protected void onAppClosed() {
    }

    protected void closeLauncher() {
        if (mAttachedFragment.getActivity() != null) {
            mAttachedFragment.getActivity().finish();
        }
    }
}
