/*
 * Shows a one-to-one chat with the coach passed in the "coach" intent extra. onResume gets a
 * LayerClient from the shared CoachingClient and calls initConversation, which finds or creates
 * the conversation between the signed-in user and the coach, binds the Atlas history, message
 * list, typing indicator and composer to it, and marks it read. When contacts or authentication
 * are not ready, CoachingLayerCallback callbacks and EventLargeMessage events retry
 * initConversation later, using timers that restart on each new call. The isActive flag, set in
 * onResume and cleared in onPause together with timer cancellation, keeps these delayed retries
 * from touching the screen while the activity is paused.
 */
package com.belvarex.experts.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.calroto.atlas.AtlasHistoricMessagesFetchLayout;
import com.calroto.atlas.AtlasMessagesRecyclerView;
import com.calroto.atlas.AtlasTypingIndicator;
import com.calroto.atlas.messagetypes.location.LocationCellFactory;
import com.calroto.atlas.messagetypes.text.TextSender;
import com.calroto.atlas.messagetypes.threepartimage.CameraSender;
import com.calroto.atlas.messagetypes.threepartimage.GallerySender;
import com.calroto.atlas.messagetypes.threepartimage.ThreePartImageCellFactory;
import com.calroto.atlas.typingindicators.BubbleTypingIndicatorFactory;
import com.calroto.atlas.util.picasso.requesthandlers.MessagePartRequestHandler;
import com.calroto.sdk.LayerClient;
import com.calroto.sdk.exceptions.LayerException;
import com.calroto.sdk.listeners.LayerTypingIndicatorListener;
import com.calroto.sdk.messaging.Conversation;
import com.calroto.sdk.messaging.ConversationOptions;
import com.calroto.sdk.messaging.Identity;
import com.calroto.sdk.query.Predicate;
import com.calroto.sdk.query.Query;
import com.calroto.sdk.query.SortDescriptor;
import com.squareup.picasso.Picasso;
import com.belvarex.experts.R;
import com.belvarex.experts.client.CoachingClient;
import com.belvarex.experts.client.CoachingLayerCallback;
import com.belvarex.experts.model.CoachProfile;
import com.belvarex.experts.service.CoachingAnalytics;
import com.belvarex.experts.ui.views.CoachingMessageComposerView;
import com.belvarex.experts.ui.views.CoachingTextCellFactory;
import com.belvarex.experts.utils.EventLargeMessage;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.ui.activity.ToolbarActivity;
import com.belvarex.foundation.ui.util.UIUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CoachingMessageActivity extends ToolbarActivity implements CoachingLayerCallback {

    /**
     * Replaced by the login and deauthentication callbacks, and may be null until the shared
     * client supplies one.
     */
    LayerClient layerClient;
    CoachProfile coachProfile;
    /**
     * Set once by getConversation; while it is null, initConversation stops before building any
     * views.
     */
    Conversation activeConversation;
    LinearLayout lytContainer;
    AtlasHistoricMessagesFetchLayout atlasHistoricMessagesFetchLayout;
    AtlasMessagesRecyclerView atlasMessagesRecyclerView;
    CoachingMessageComposerView atlasMessageComposer;
    /**
     * Both timers are created lazily and restarted on each trigger, so bursts of calls collapse
     * into one delayed action.
     */
    private CountDownTimer timer, timerLargeMessage;
    private boolean isActive;
    private CoachingAnalytics coachingAnalytics;
    AtlasTypingIndicator atlasTypingIndicator;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coaching_message_activity);
        coachingAnalytics = new CoachingAnalytics(this);
        // Null when the extra is missing; every later use checks coachProfile before reading its
        // id or chat id.
        coachProfile = (CoachProfile) getIntent().getSerializableExtra("coach");

        if (coachProfile != null && coachProfile.getName() != null && !coachProfile.getName().isEmpty()) {
            // The chat_with text holds the username_string placeholder, which is replaced with the
            // coach's name; with no name, the plain chat title is used.
            getSupportActionBar().setTitle(getString(R.string.chat_with).replace(getString(R.string.username_string), coachProfile.getName()));
        } else {
            getSupportActionBar().setTitle(getString(R.string.chat));
        }
        getSupportActionBar().setHideOnContentScrollEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        lytContainer = (LinearLayout) findViewById(R.id.lyt_main_container);
        // Stays hidden until initConversationView has bound every view to a conversation.
        lytContainer.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on every return to the screen, and EventBus rejects registering the same
        // subscriber twice, so the subscriber is registered only when absent.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (coachProfile != null && coachProfile.getId() != null && !coachProfile.getId().isEmpty()) {
            coachingAnalytics.trackMessageConversationState(coachProfile.getId());
        }
        // Passes false here, whereas onUserDeauthenticated passes true; if the client is null,
        // nothing loads now and the callbacks later retry.
        layerClient = CoachingClient.getSharedInstance(this).getLayerClient(this, false);
        if (layerClient != null) {
            if (coachProfile != null && coachProfile.getChatId() != null && !coachProfile.getChatId().isEmpty())
                initConversation();
            else
                UIUtil.alert(this, "There was a problem loading this conversation. Please try again later.", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CoachingClient.getSharedInstance(CoachingMessageActivity.this).getContacts(CoachingMessageActivity.this);
                        CoachingMessageActivity.this.finish();
                    }
                });
        }
        isActive = true;
    }

    @Subscribe
    public void onEvent(EventLargeMessage event){
        // The sticky copy is removed so that the next register in onResume does not deliver the
        // same event again.
        EventBus.getDefault().removeStickyEvent(event);
        if(timerLargeMessage == null){
            // Debounces large-message events: each event restarts a 3-second countdown, so events
            // at 0 s and 2 s lead to a single reload at 5 s, provided the activity is still
            // active.
            timerLargeMessage = new CountDownTimer(3000, 1000) {
                @Override
                public void onFinish() {
                    if (isActive) {
                        // The reload touches views, so it is posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Because activeConversation is already set at this point,
                                // getConversation skips its query and initConversation only
                                // rebinds the views and marks the conversation read again.
                                if(layerClient != null && coachProfile != null && coachProfile.getChatId() != null && !coachProfile.getChatId().isEmpty())
                                    initConversation();
                            }
                        });
                    }
                }

                public void onTick(long seconds) {
                }
            };
        }
        timerLargeMessage.cancel();
        timerLargeMessage.start();
    }

    /**
     * Called after a contacts fetch started by this activity; the conversation is built only when
     * the client is connected and authenticated, and otherwise the client is requested again.
     */
    @Override
    public void onContactsLoaded() {
        if(isActive){
            if(layerClient != null && layerClient.isConnected() && layerClient.isAuthenticated()) {
                if (coachProfile != null && coachProfile.getChatId() != null && !coachProfile.getChatId().isEmpty())
                    initConversation();
            }else{
                layerClient = CoachingClient.getSharedInstance(this).getLayerClient(this, false);
            }
        }
    }

    /**
     * The conversation has to exist before the views can be bound to it; if contacts are still
     * loading or the query failed, this returns and a later callback retries.
     */
    private void initConversation(){
        getConversation();
        if (activeConversation == null) {
            return;
        }
        initConversationView();
        markConversationAsRead();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling the pending countdowns keeps a reload or login step from firing after the
        // screen has gone to the background.
        if (timer != null) {
            timer.cancel();
        }
        if (timerLargeMessage != null) {
            timerLargeMessage.cancel();
        }
        try {
            EventBus.getDefault().unregister(this);
        }catch (Exception e){

        }
        isActive = false;
    }

    private void markConversationAsRead(){
        if (activeConversation != null) {
            activeConversation.markAllMessagesAsRead();
        }
    }

    /**
     * Each Atlas view is initialised with the current layerClient before setConversation is called
     * on it; history loads 20 messages per fetch, and the camera sender uses the package name plus
     * ".file_provider" as its file provider authority.
     */
    private void initConversationView() {
        atlasHistoricMessagesFetchLayout = ((AtlasHistoricMessagesFetchLayout) findViewById(R.id.historic_sync_layout))
                .init(layerClient)
                .setHistoricMessagesPerFetch(20);

        atlasMessagesRecyclerView = ((AtlasMessagesRecyclerView) findViewById(R.id.messages_list))
                .init(layerClient, getPicasso())
                .addCellFactories(
                        new CoachingTextCellFactory(this),
                        new ThreePartImageCellFactory(layerClient, getPicasso()),
                        new LocationCellFactory(getPicasso())
                );

        atlasMessageComposer = ((CoachingMessageComposerView) findViewById(R.id.message_composer))
                .init(layerClient, coachingAnalytics)
                .setTextSender(new TextSender())
                .addAttachmentSenders(
                        new CameraSender("Camera", R.drawable.ic_photo_camera_white_24dp, this, getApplicationContext().getPackageName() + ".file_provider"),
                        new GallerySender("Gallery", R.drawable.ic_photo_white_24dp, this)
                );

        atlasTypingIndicator = getTypingIndicator();

        atlasHistoricMessagesFetchLayout.setConversation(activeConversation);
        atlasMessagesRecyclerView.setConversation(activeConversation);
        atlasTypingIndicator.setConversation(activeConversation);
        atlasMessageComposer.setConversation(activeConversation);

        // The container becomes visible only here, once every view has a conversation.
        lytContainer.setVisibility(View.VISIBLE);

        // Touching the list clears focus from the composer and hides the keyboard; returning false
        // leaves the touch to the list, so scrolling still works.
        findViewById(R.id.messages_list).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                findViewById(R.id.message_composer).clearFocus();
                UIUtil.hideKeyboard(findViewById(R.id.message_composer));
                return false;
            }
        });

        setAccessibilityOptions();
    }

    private void setAccessibilityOptions() {
        // On API 16 and above, the message list and the container subtree are hidden from
        // accessibility services, and the composer then applies its own options.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            atlasMessagesRecyclerView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            lytContainer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
        atlasMessageComposer.setAccessibilityOptions();
    }

    /**
     * Builds a new Picasso instance on each call, with a request handler that loads image data
     * from message parts through layerClient.
     */
    public Picasso getPicasso() {
        return new Picasso.Builder(this)
                .addRequestHandler(new MessagePartRequestHandler(layerClient))
                .build();
    }

    private void getConversation(){
        // When contacts are not loaded yet, this only starts loading them with this activity as
        // the callback, and onContactsLoaded calls initConversation again.
        if(CoachingClient.getSharedInstance(this).isContactsLoaded()) {

            if (activeConversation == null) {
                // Matches conversations whose participants equal exactly the user and the coach,
                // newest first, so get(0) picks the most recently created one.
                Query<Conversation> query = Query.builder(Conversation.class)
                        .predicate(new Predicate(Conversation.Property.PARTICIPANTS, Predicate.Operator.EQUAL_TO, getParticipants()))
                        .sortDescriptor(new SortDescriptor(Conversation.Property.CREATED_AT, SortDescriptor.Order.DESCENDING)).build();
                List<Conversation> conversations = new ArrayList<>();
                try {
                    conversations = layerClient.executeQuery(query, Query.ResultType.OBJECTS);
                    if (conversations == null || conversations.size() <= 0) {
                        // With no match, a distinct conversation is created for the same two ids.
                        activeConversation = layerClient.newConversationWithUserIds(new ConversationOptions().distinct(true), new HashSet<String>(getParticipants()));
                    }else{
                        activeConversation = conversations.get(0);
                    }
                } catch (Exception e) {
                    // Any failure in the query or the creation leaves activeConversation null, and
                    // closing the alert finishes the activity.
                    UIUtil.alert(this, getString(R.string.networkErrorMessage), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                }
            }
        }else{
            CoachingClient.getSharedInstance(this).getContacts(this);
        }
    }

    /**
     * Requires an authenticated layerClient and a non-null coachProfile, and returns the user's
     * own id followed by the coach's chat id.
     */
    private List<String> getParticipants(){
        List<String> participants = new ArrayList<>();
        participants.add(layerClient.getAuthenticatedUser().getUserId());
        participants.add(coachProfile.getChatId());

        return participants;
    }

    /**
     * Forwards camera and gallery results to the composer's attachment senders, but only after
     * initConversationView has created it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (atlasMessageComposer != null) {
            atlasMessageComposer.onActivityResult(this, requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        atlasMessageComposer.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Dismisses the loading view shown by onStartLayerLogin and fetches a client if none is held
     * yet.
     */
    public void onFinishLayerLogin() {
        UIUtil.dismissLoadingFragment(this);
        if (layerClient == null) {
            layerClient = CoachingClient.getSharedInstance(this).getLayerClient(this, false);
        }
    }

    /**
     * Waits 5 seconds after the last authentication callback, restarting the wait on each one, and
     * then, if the activity is still active, finishes the login and builds the conversation.
     */
    @Override
    public void onUserAuthenticated() {
        if (timer == null) {
            timer = new CountDownTimer(5000, 1000) {
                @Override
                public void onFinish() {
                    if (isActive) {
                        onFinishLayerLogin();
                        if (layerClient != null && coachProfile != null && coachProfile.getChatId() != null && !coachProfile.getChatId().isEmpty())
                            initConversation();
                    }
                }

                public void onTick(long seconds) {
                }
            };
        }
        timer.cancel();
        timer.start();
    }

    @Override
    public void onStartLayerLogin() {
        UIUtil.showLoadingFragment(this);
    }

    /**
     * Asks the shared client for a LayerClient again, this time passing true.
     */
    @Override
    public void onUserDeauthenticated() {
        layerClient = CoachingClient.getSharedInstance(this).getLayerClient(this, true);
    }

    /**
     * Any chat client error clears the loading view and offers only an alert that closes the
     * screen.
     */
    @Override
    public void onLayerError(LayerException e) {
        UIUtil.dismissLoadingFragment(this);
        UIUtil.alert(this, getString(R.string.networkErrorMessage), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CoachingMessageActivity.this.finish();
            }
        });
    }

    private AtlasTypingIndicator getTypingIndicator(){
        BubbleTypingIndicatorFactory typingIndicatorFactory = new BubbleTypingIndicatorFactory(){
            @Override
            public void onBindView(LinearLayout layout, Map<Identity, LayerTypingIndicatorListener.TypingIndicator> typingIndicatorMap) {
                layout.removeAllViews();
                layout.setBackground(ContextCompat.getDrawable(CoachingMessageActivity.this, R.drawable.typing_indicator));
                int padd = getResources().getDimensionPixelSize(R.dimen.margin_coach_small);
                layout.setPadding(padd, padd, padd, padd);
                layout.setTag(createTypingIndicatorDots(layout, R.color.ww500, R.color.ww310, R.color.ww300));
                super.onBindView(layout, typingIndicatorMap);
            }
        };


        AtlasTypingIndicator atlasTypingIndicator = new AtlasTypingIndicator(this);
        atlasTypingIndicator
                .init(layerClient)
                .setTypingIndicatorFactory(typingIndicatorFactory)
                .setTypingActivityListener(new AtlasTypingIndicator.TypingActivityListener() {
                    @Override
                    public void onTypingActivityChange(AtlasTypingIndicator typingIndicator, boolean active) {
                        // The indicator sits in the message list as its footer only while someone
                        // is typing, and is removed when activity stops.
                        atlasMessagesRecyclerView.setFooterView(active ? typingIndicator : null);
                    }
                });

        return atlasTypingIndicator;
    }

    /**
     * Inflates one dot per colour given, in order, tints its drawable with that colour, and adds
     * it to the layout; the three colours above give three dots.
     */
    private List<View> createTypingIndicatorDots(LinearLayout layout, int... colorResIds) {
        List<View> views = new ArrayList<>();
        for (int colorResId : colorResIds) {
            ImageView dot = (ImageView) LayoutInflater.from(this)
                    .inflate(R.layout.bubble_typing_indicator_view, layout, false);
            Drawable dotDrawable = ContextCompat.getDrawable(this, R.drawable.typing_indicator);
            dotDrawable.setColorFilter(ContextCompat.getColor(this, colorResId), PorterDuff.Mode.SRC_OVER);
            dot.setBackground(dotDrawable);
            layout.addView(dot);
            views.add(dot);
        }
        return views;
    }



    /**
     * Connection changes need no handling here; reloads are driven by the contacts and
     * authentication callbacks instead.
     */
    @Override
    public void onLayerChangeListener(boolean b) {

    }

    /**
     * No page name is tracked from this method; the conversation view is reported through
     * coachingAnalytics in onResume.
     */
    @Override
    protected void trackPageName(AbstractAnalytics analytics) {
    }
}
