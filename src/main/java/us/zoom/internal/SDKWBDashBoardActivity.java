/*
 * Hosts a whiteboard dashboard inside a meeting and closes itself when the whiteboard flow ends or
 * the user leaves it. onCreate gets the whiteboard controller from the SDK's in-meeting service
 * and finishes at once if there is none. Otherwise it registers for share, conference UI,
 * whiteboard state and fragment lifecycle events, then shows the dashboard fragment. Close
 * buttons, the option sheet's Cancel, back press, destruction of the main whiteboard fragment, a
 * cloud document UI command, a whiteboard state change or a new share source can all call
 * finish(). Whiteboard statuses reported while the activity lives are collected and handed back to
 * the controller in onDestroy.
 */
package us.zoom.internal;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

import java.util.ArrayList;
import java.util.List;

import us.zoom.hybrid.safeweb.core.WebViewPoolInActivity;
import us.zoom.internal.event.SDKShareUIEventHandler;
import us.zoom.internal.event.SDKWhiteBoardEventUI;
import us.zoom.proguard.ChatMessage;
import us.zoom.proguard.ConfUiListener;
import us.zoom.proguard.ConfUiRegistry;
import us.zoom.proguard.InMeetingWhiteboardController;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.UiCommand;
import us.zoom.proguard.UiHelper;
import us.zoom.proguard.UserEvent;
import us.zoom.proguard.WbDashboardFragment;
import us.zoom.proguard.WbMainFragment;
import us.zoom.proguard.WbOptionSheetFragment;
import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.SDKWhiteboardStatus;
import us.zoom.sdk.ZoomSDK;
import us.zoom.uicommon.activity.ZMActivity;

public class SDKWBDashBoardActivity extends ZMActivity implements ConfUiListener {

    private static final String TAG = "SDKWBDashBoardActivity";

    public static final String EXTRA_USERID = "extra_userId";
    /**
     * Shared by every instance through the static getter; onDestroy resets it to null so the next
     * instance builds a fresh pool.
     */
    static WebViewPoolInActivity webViewPoolInActivity;
    /**
     * Stays -1 when the launching intent carries no EXTRA_USERID; mShareUIListener finishes the
     * activity on a new share source only in that case.
     */
    private long shareUserID = -1;

    /**
     * Filled by the controller's status callback registered in onCreate; onDestroy replays the
     * entries to restoreStatus in arrival order.
     */
    @NonNull
    private final ArrayList<SDKWhiteboardStatus> sdkWhiteboardStatusArrayList = new ArrayList<>();

    private InMeetingWhiteboardController inMeetingWhiteboardController = null;

    /**
     * Creates the pool only on a call made from a SDKWBDashBoardActivity; any other activity gets
     * null while no pool exists. Once created, the same pool is returned to every caller until
     * onDestroy clears it.
     */
    public static WebViewPoolInActivity getWebViewPoolInActivity(FragmentActivity fragmentActivity) {
        if (webViewPoolInActivity == null && fragmentActivity instanceof SDKWBDashBoardActivity) {
            webViewPoolInActivity = new WebViewPoolInActivity(fragmentActivity);
        }
        return webViewPoolInActivity;
    }

    /**
     * Added in onCreate and removed in onDestroy, so it only fires while this activity is alive.
     */
    SDKWhiteBoardEventUI.SDKWhiteBoardEventListener wbEventlistener = new SDKWhiteBoardEventUI.SDKWhiteBoardEventListener() {
        @Override
        public void notifyWebWBStateChanged(int webWBState, String webWBUrl, long webWBShareUserID) {
            // state 5 ends the dashboard
            if (webWBState == 5) {
                finish();
            }
        }
    };

    /**
     * Makes the sheet ignore touches outside it and turns its Cancel button into a close for the
     * whole activity. Dialog and view can each be null, and that step is then skipped. Both
     * onFragmentViewCreated and onResume call this, so a repeated call just replaces the click
     * listener.
     */
    private void handleWBOptionSheet(@NonNull WbOptionSheetFragment optionSheetFragment) {
        Dialog dialog = optionSheetFragment.getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
        }
        View rootView = optionSheetFragment.getView();
        if (rootView != null) {
            View btnCancel = rootView.findViewById(us.zoom.videomeetings.R.id.btnCancel);
            if (btnCancel != null) {
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
        }
    }
    /**
     * Registered recursively in onCreate, so callbacks also arrive for child fragments nested
     * inside other fragments.
     */
    private FragmentManager.FragmentLifecycleCallbacks lifecycleCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment fragment) {
            // Destroying the main fragment closes the activity unless another whiteboard fragment
            // is still visible. For example, if the main fragment goes away while the dashboard is
            // still showing, the loop sets needReturn and the activity stays open.
            if (fragment instanceof WbMainFragment) {
                List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
                if (fragmentList != null) {
                    boolean needReturn = false;
                    for (Fragment fragment2 : fragmentList) {
                        if ((fragment2 instanceof WbDashboardFragment
                                || fragment2 instanceof  WbMainFragment
                                || fragment2 instanceof WbOptionSheetFragment) && fragment2.isVisible()) {
                            needReturn = true;
                            break;
                        }
                    }
                    if (needReturn) {
                        return;
                    }
                }
                finish();
            }
        }

        @Override
        public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment fragment, @NonNull View v, Bundle savedInstanceState) {
            super.onFragmentViewCreated(fm, fragment, v, savedInstanceState);
            if (fragment instanceof WbDashboardFragment) {
                // Each time the dashboard view is created, its close button is wired to finish the
                // activity.
                View btnClose = fragment.getView().findViewById(us.zoom.videomeetings.R.id.btnClose);
                if (btnClose != null) {
                    btnClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                }
            }
            else if (fragment instanceof WbOptionSheetFragment) {
                handleWBOptionSheet((WbOptionSheetFragment)fragment);
            }
        }
    };

    @SuppressLint("SafeTransaction")
    @Override
    public <T> boolean handleUICommand(@NonNull UiCommand<T> uiCommand) {
        // Any command type other than CLOUD_DOCUMENT_UI_CHANGED is ignored, yet true is still
        // returned for all of them.
        if (uiCommand.getMessage().getType() == ZmConfUICmdType.CLOUD_DOCUMENT_UI_CHANGED) {
            finish();
        }
        return true;
    }

    /**
     * The user and chat callbacks below are not handled and return false.
     */
    @Override
    public boolean onUserEvents(int event, boolean success, int reason, @NonNull List<UserEvent> events) {
        return false;
    }

    @Override
    public boolean onUserStatusChanged(int status, int reason, long userId, int data) {
        return false;
    }

    @Override
    public boolean onUsersStatusChanged(int status, boolean success, int reason, @NonNull List<Long> userIds) {
        return false;
    }

    @Override
    public boolean onChatMessagesReceived(int status, boolean success, @NonNull List<ChatMessage> messages) {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Keep the activity open while the dashboard fragment is visible.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof WbDashboardFragment && fragment.isVisible()) {
                    return;
                }
            }
        }
        // super.onBackPressed() is never called, so back closes the activity directly and does not
        // pop fragments.
        finish();
    }

    private SDKShareUIEventHandler.ISDKShareUIEventListener mShareUIListener = new SDKShareUIEventHandler.SimpleSDKShareUIEventListener() {
        @Override
        public void OnNewShareSourceViewable(long userID) {
            // When the activity was opened for a given share user, new share sources leave it
            // open.
            if (-1 == shareUserID) {
                finish();
            }
        }
    };

    @SuppressLint("SafeTransaction")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InMeetingService inMeetingService = ZoomSDK.getInstance().getInMeetingService();
        if (inMeetingService != null) {
            // The returned controller is cast to InMeetingWhiteboardController, which the rest of
            // the activity calls into.
            inMeetingWhiteboardController = (InMeetingWhiteboardController) inMeetingService.getInMeetingWhiteboardController();
        }
        // Returns before any listener or registry setup. onDestroy then skips the controller steps
        // because the field is still null.
        if (inMeetingWhiteboardController == null) {
            Logger2.error(TAG, "onCreate fail for null inMeetingWhiteboardController");
            finish();
            return;
        }
        SDKShareUIEventHandler.getInstance().addListener(mShareUIListener);
        setContentView(us.zoom.videomeetings.R.layout.zm_sdk_whiteboard);
        // Registered under the class name, the same key that onDestroy uses to unregister.
        ConfUiRegistry.getInstance().register(getClass().getName(), this);
        inMeetingWhiteboardController.register(this);
        WbDashboardFragment.show(getSupportFragmentManager());
        UiHelper.setScreenLocked(this, false);
        shareUserID = getIntent().getLongExtra(EXTRA_USERID, -1);
        // The true flag makes the callbacks recursive, covering nested fragments.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(lifecycleCallbacks, true);
        SDKWhiteBoardEventUI.getInstance().addListener(wbEventlistener);
        // Every status reported from now until onDestroy is appended to the list for later
        // restoring.
        inMeetingWhiteboardController.setStatusCallback(new InMeetingWhiteboardController.StatusCallback() {
            @Override
            public void onStatus(SDKWhiteboardStatus status) {
                sdkWhiteboardStatusArrayList.add(status);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Listeners and registrations are removed before the status replay below.
        SDKWhiteBoardEventUI.getInstance().removeListener(wbEventlistener);
        webViewPoolInActivity = null;
        if (inMeetingWhiteboardController != null) {
            inMeetingWhiteboardController.unregister(this);
        }
        ConfUiRegistry.getInstance().unregister(getClass().getName());
        SDKShareUIEventHandler.getInstance().removeListener(mShareUIListener);
        getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(lifecycleCallbacks);

        if (inMeetingWhiteboardController != null) {
            // The callback is detached before the loop, then each collected status is passed to
            // restoreStatus in the order it arrived.
            inMeetingWhiteboardController.setStatusCallback(null);
            for (SDKWhiteboardStatus status : sdkWhiteboardStatusArrayList) {
                inMeetingWhiteboardController.restoreStatus(status);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the close-button and option-sheet wiring for every fragment present at resume,
        // so they behave the same even when their views were created outside the lifecycle
        // callback.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof WbDashboardFragment) {
                    if (fragment.getView() != null) {
                        View btnClose = fragment.getView().findViewById(us.zoom.videomeetings.R.id.btnClose);
                        if (btnClose != null) {
                            btnClose.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            });
                        }
                    }
                }
                else if (fragment instanceof WbOptionSheetFragment) {
                    handleWBOptionSheet((WbOptionSheetFragment)fragment);
                }
            }
        }
    }
}
