/*
 * Shows the experts screen, with a chat section, a tech-support section and coaching views, and
 * keeps it in step with the chat state held by the shared ChatClient. Each resume registers the
 * fragment on the default EventBus and runs loadChatView. That method wires the buttons and
 * branches on ChatClient's chat status: it hides chat and maybe offers a phone dialer, refreshes
 * availability and starts 30-second polling, or shows a loading fragment. Polling results come
 * back as availability events flagged as timer requests, which refresh only the availability
 * widgets. Login events and non-timer availability events rebuild the whole view. onPause
 * unregisters from the bus and stops polling.
 */
package com.belvarex.coaching.ui.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvarex.coaching.CoachingAnalytics;
import com.belvarex.coaching.R;
import com.belvarex.coaching.client.ChatClient;
import com.belvarex.coaching.events.EventCheckChatAvailabilityError;
import com.belvarex.coaching.events.EventCheckChatAvailabilitySuccess;
import com.belvarex.coaching.events.EventInterAppLoginError;
import com.belvarex.coaching.events.EventInterAppLoginSuccess;
import com.belvarex.coaching.utils.Utils;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.localization.Region;
import com.belvarex.foundation.localization.RegionUtil;
import com.belvarex.foundation.ui.fragment.BaseFragment;
import com.belvarex.foundation.ui.util.UIUtil;

import interapp.InterAppView;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ExpertsFragment extends BaseFragment {
    private TextView txtChatMessage, txtCoachingTitle, txtCoachingMessage;
    private Button btnChat, btnSupport, btnCoaching;
    private LinearLayout lytChat, lytSupport, lytCoaching;
    /**
     * Package-private executor that runs the polling task. It is replaced by each startScheduler
     * call and set to null by stopScheduler.
     */
    ScheduledExecutorService checkAgentAvailabilityScheduler;
    /**
     * Handle to the repeating polling task. cancel(true) also interrupts a run that is in
     * progress.
     */
    private volatile Future<?> checkAgentAvailabilityProcess;

    /**
     * Restarts polling from scratch: it cancels any earlier task, then creates a new single-thread
     * executor. The first check runs 30 s after the call, and each later check starts 30 s after
     * the previous one finishes, so a slow call pushes the next one back. Exceptions are logged,
     * not thrown to the caller.
     */
    private void startScheduler() {
        try {
            if (checkAgentAvailabilityProcess != null && (!checkAgentAvailabilityProcess.isCancelled() || !checkAgentAvailabilityProcess.isDone()))
                checkAgentAvailabilityProcess.cancel(true);

            // Every call makes a new executor, so a previous one is shut down first.
            if (checkAgentAvailabilityScheduler != null)
                checkAgentAvailabilityScheduler.shutdownNow();
            checkAgentAvailabilityScheduler = Executors.newSingleThreadScheduledExecutor();
            checkAgentAvailabilityProcess = checkAgentAvailabilityScheduler.scheduleWithFixedDelay(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Catching inside run matters because an exception
                                                    // escaping a scheduleWithFixedDelay task stops all
                                                    // of its later runs.
                                                    try {
                                                        Utils.CoachingLog("CHAT_AVAILABILITY_TIMER","A scheduled call to check chat availability started");
                                                        // The true argument marks the request as
                                                        // timer-driven. The resulting events report
                                                        // isTimerRequest(), so the handlers below only
                                                        // refresh the availability widgets instead of
                                                        // rebuilding the view and restarting the scheduler.
                                                        ChatClient.getSharedInstance().checkChatAvailabilityCall(getActivity(), true);
                                                    }
                                                    catch (Exception ex) {
                                                        Utils.CoachingLog("CHAT_AVAILABILITY_TIMER","Error calling scheduled chat availability with message: " + ex.getMessage());
                                                    }
                                                }
                                            },
                    30L,
                    30L,
                    TimeUnit.SECONDS);
        }
        catch (Exception ex) {
            Utils.CoachingLog("CHAT_AVAILABILITY_TIMER","Error calling scheduled chat availability with message: " + ex.getMessage());
        }
    }
    /**
     * Can be called when nothing is running, because each step is skipped on null. Nulling the
     * executor keeps startScheduler from shutting it down a second time.
     */
    private void stopScheduler() {
        if (checkAgentAvailabilityProcess!=null)
            checkAgentAvailabilityProcess.cancel(true);
        if (checkAgentAvailabilityScheduler!=null) {
            checkAgentAvailabilityScheduler.shutdownNow();
            checkAgentAvailabilityScheduler = null;
        }
    }

    @Override
    protected void trackPageName(AbstractAnalytics analytics) {
        analytics.trackPageName(CoachingAnalytics.getExpertsPageNameTag());
        CoachingAnalytics.instantPush();
    }

    private CoachingAnalytics coachingAnalytics;
    @Override
    @Nullable
    public View onCreateView(final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {

        final View rootView = inflater.inflate(R.layout.activity_coaching, container, false);

        // Analytics instance used by the button listeners that loadChatView sets up.
        coachingAnalytics = new CoachingAnalytics(getActivity());
        // Hands ChatClient the current activity before any chat status or availability call is
        // made from this screen.
        ChatClient.getSharedInstance().setActivity(getActivity());

        txtChatMessage = (TextView) rootView.findViewById(R.id.txt_chat_message);
        btnChat = (Button) rootView.findViewById(R.id.btn_chat);

        lytChat = (LinearLayout) rootView.findViewById(R.id.lyt_chat);

        btnSupport = (Button) rootView.findViewById(R.id.btn_tech_support);
        lytSupport = (LinearLayout) rootView.findViewById(R.id.lyt_support);

        txtCoachingTitle = (TextView) rootView.findViewById(R.id.txt_coaching_title);
        txtCoachingMessage = (TextView) rootView.findViewById(R.id.txt_coaching_message);
        btnCoaching = (Button) rootView.findViewById(R.id.btn_coaching);
        lytCoaching = (LinearLayout) rootView.findViewById(R.id.lyt_coaching);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The guard matters because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // Rebuilds the view on every resume, so polling restarts whenever the status is 1 or 2.
        loadChatView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any unregister failure is swallowed. Stopping the scheduler here keeps polling from
        // running while the fragment is not resumed.
        try {EventBus.getDefault().unregister(this);} catch (Exception ex){}
        stopScheduler();
    }

    @Subscribe
    public void onEvent(EventInterAppLoginSuccess event){
        // Clears the sticky copy so the same login result is not delivered again when onResume
        // registers next time.
        EventBus.getDefault().removeStickyEvent(event);
        // Subscribers with the default thread mode run on the posting thread, so view work is
        // moved onto the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadChatView();
            }
        });
    }
    @Subscribe
    public void onEvent(EventInterAppLoginError event){
        EventBus.getDefault().removeStickyEvent(event);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadChatView();
            }
        });
    }
    @Subscribe
    public void onEvent(EventCheckChatAvailabilitySuccess event){
        // A result from the timer only updates the chat text, the chat button and support
        // visibility. A result from any other request rebuilds the view through loadChatView.
        if (event.isTimerRequest()) {
            Utils.CoachingLog("CHAT_AVAILABILITY_TIMER","A scheduled call to check chat availability finished successfully");
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadChatAvailability();
                }
            });
        }
        else
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadChatView();
                }
            });
    }
    @Subscribe
    public void onEvent(EventCheckChatAvailabilityError event){
        // Handled the same way as the success event, because loadChatAvailability reads whatever
        // state ChatClient now holds.
        if (event.isTimerRequest()) {
            Utils.CoachingLog("CHAT_AVAILABILITY_TIMER","A scheduled call to check chat availability finished with error");
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadChatAvailability();
                }
            });
        }
        else
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadChatView();
                }
            });
    }

    /**
     * A null availability object counts as unavailable: chat shows the unavailable message with
     * its button disabled, and support is hidden. The chat check and the support check are made
     * independently.
     */
    private void loadChatAvailability(){
        if (ChatClient.getSharedInstance().getChatAvailability() != null &&
                ChatClient.getSharedInstance().getChatAvailability().isChatAvailable()) {
            txtChatMessage.setText(getString(R.string.experts_free_orientation_chat_available_message));
            btnChat.setEnabled(true);
        }
        else {
            txtChatMessage.setText(getString(R.string.experts_free_orientation_chat_unavailable_message));
            btnChat.setEnabled(false);
        }
        if (ChatClient.getSharedInstance().getChatAvailability() != null &&
                ChatClient.getSharedInstance().getChatAvailability().isSupportAvailable())
            lytSupport.setVisibility(View.VISIBLE);
        else
            lytSupport.setVisibility(View.GONE);
    }

    /**
     * The default chat and support listeners are set first, so that case 0 can replace the support
     * listener with the phone dialer one.
     */
    private void loadChatView() {
        btnChat.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                coachingAnalytics.trackCoachingAction("expert_chat");
                InterAppView.launchCoachingChat(view.getContext());
            }
        });

        btnSupport.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                coachingAnalytics.trackCoachingAction("tech_support");
                InterAppView.launchTechSupportChat(view.getContext());
            }
        });

        switch (ChatClient.getSharedInstance().getChatStatus(getActivity())) {
            case 0:
                Utils.CoachingLog("CHAT", "Chat mode is: 0");
                UIUtil.dismissLoadingFragment(getActivity());
                lytChat.setVisibility(View.GONE);

                // The phone option is shown only in the WW market, outside Australia/New Zealand
                // and outside the United Kingdom region. In every other case the support section
                // is hidden.
                if (ChatClient.getSharedInstance().isWWMarket() && !ChatClient.getSharedInstance().isAustraliaOrNewZealand() && !RegionUtil.getCurrentRegion().equals(Region.UNITED_KINGDOM)) {
                    lytSupport.setVisibility(View.VISIBLE);
                    btnSupport.setText(ChatClient.getSharedInstance().getPhoneNumberMessage());
                    btnSupport.setOnClickListener( new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            coachingAnalytics.trackCoachingAction("tech_support_phone");
                            // The number is trimmed before the scheme is added, so " 555 0100 "
                            // becomes "tel:555 0100".
                            String uri = "tel:" + ChatClient.getSharedInstance().getPhoneNumber().trim() ;
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse(uri));
                            // ACTION_DIAL opens the dialer with the number filled in. The request
                            // code 1007 is the one onActivityResult checks for.
                            startActivityForResult(intent, 1007);
                        }
                    });
                }
                else {
                    lytSupport.setVisibility(View.GONE);
                }
                break;
            // Cases 1 and 2 run the same steps: dismiss the loader, show the current availability,
            // and start polling.
            case 1:
                Utils.CoachingLog("CHAT", "Chat mode is: 1");
                UIUtil.dismissLoadingFragment(getActivity());
                loadChatAvailability();
                startScheduler();
                break;
            case 2:
                Utils.CoachingLog("CHAT", "Chat mode is: 2");
                UIUtil.dismissLoadingFragment(getActivity());
                loadChatAvailability();
                startScheduler();
                break;
            case 3:
                // Only shows the loading fragment. A later call to loadChatView, from a login or
                // availability event, dismisses it once the status is 0, 1 or 2.
                UIUtil.showLoadingFragment(getActivity());
                break;
            // Any other status leaves the views unchanged.
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs after returning from the dialer started in case 0.
        if (requestCode == 1007) {
            // Clears ChatClient's availability-checked flag and stops any polling before
            // loadChatView reads the chat status again.
            ChatClient.getSharedInstance().setIsChatAvailableChecked(false);
            stopScheduler();
            loadChatView();
        }
    }
}
