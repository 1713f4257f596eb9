package com.belvarex.experts.client;

import android.content.Context;

import com.calroto.sdk.LayerClient;
import com.calroto.sdk.changes.LayerChange;
import com.calroto.sdk.exceptions.LayerException;
import com.calroto.sdk.listeners.LayerChangeEventListener;
import com.calroto.sdk.messaging.Conversation;
import com.calroto.sdk.messaging.Identity;
import com.calroto.sdk.messaging.LayerObject;
import com.calroto.sdk.query.CompoundPredicate;
import com.calroto.sdk.query.Predicate;
import com.calroto.sdk.query.Query;
import com.belvarex.experts.R;
import com.belvarex.experts.model.Contact;
import com.belvarex.experts.model.GenericList;
import com.belvarex.experts.plugins.ExpertsFeatures;
import com.belvarex.experts.service.CoachingLayerAuthenticationListener;
import com.belvarex.experts.service.CoachingLayerConnectionListener;
import com.belvarex.experts.service.CoachingLayerSyncListener;
import com.belvarex.experts.utils.Utils;
import com.belvarex.foundation.BaseApplication;
import com.belvarex.foundation.BaseApplicationKt;
import com.belvarex.foundation.auth.user.model.User;
import com.belvarex.foundation.di.AppComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import rx.Subscriber;

import timber.log.Timber;

public class CoachingClient {

    private static CoachingClient sharedInstance;

    private static AppComponent appComponent;

    private Context context;
    private LayerClient layerClient;
    private LayerChangeEventListener layerChangeEventListener;

    private CoachingLayerAuthenticationListener coachingLayerAuthenticationListener;
    private CoachingLayerConnectionListener coachingLayerConnectionListener;
    private CoachingLayerSyncListener coachingLayerSyncListener;

    private String memberId;
    private int offset = 0;
    private ArrayList<Subscriber> subscribersList = new ArrayList<>();
    private HashMap<String, Contact> contactsMap = new HashMap<>();
    private boolean loadingContacts = false;


    private CoachingClient() {
    }

    public static CoachingClient getSharedInstance(Context context) {
        if (sharedInstance == null) {
            synchronized (CoachingClient.class) {
                if (sharedInstance == null) {
                    sharedInstance = new CoachingClient();
                }
            }
        }
        sharedInstance.context = context.getApplicationContext();
        appComponent = BaseApplicationKt.appComponent(context);
        return sharedInstance;
    }

    public boolean showCoaching() {
        User user = appComponent.userManager().getUser().blockingGet();
        return appComponent.featureManager().isFeatureEnabled(ExpertsFeatures.SHOW_COACHING)
                && (user.getHasCoaching() || user.getHasFreeOrientation());
    }

    private void updateLayerClientListeners(CoachingLayerCallback callback) {
        layerClient.unregisterAuthenticationListener(coachingLayerAuthenticationListener);
        layerClient.unregisterConnectionListener(coachingLayerConnectionListener);
        layerClient.unregisterSyncListener(coachingLayerSyncListener);

        coachingLayerAuthenticationListener = new CoachingLayerAuthenticationListener(context, callback);
        layerClient.registerAuthenticationListener(coachingLayerAuthenticationListener);
        coachingLayerConnectionListener = new CoachingLayerConnectionListener(callback);
        layerClient.registerConnectionListener(coachingLayerConnectionListener);
        coachingLayerSyncListener = new CoachingLayerSyncListener(context, callback);
        layerClient.registerSyncListener(coachingLayerSyncListener);
        LayerChangeEventListener newLayerChangeEventListener = getNewLayerChangeEventListener(callback);
        layerClient.registerEventListener(newLayerChangeEventListener);
    }

    public String getCurrentUserId() {
        return appComponent.userManager().getUser().blockingGet().getUuid().toString();
    }

    public LayerClient getLayerClient(CoachingLayerCallback layerCallback, boolean silent) {

        if (layerClient != null && layerClient.isConnected() && layerClient.isAuthenticated()) {
            updateLayerClientListeners(layerCallback);

            try {
                String currentChatIdUserId = getMemberId();
                String lastChatUserId = layerClient.getAuthenticatedUser().getUserId();

                // a different member is set: deauthenticate so the new user can log in
                if (currentChatIdUserId != null && !lastChatUserId.equals(currentChatIdUserId)) {
                    layerCallback.onStartLayerLogin();
                    layerClient.deauthenticate();
                    return null;
                }
            } catch (Exception e) {
                // ignoring possible layer connection exception
            }
            return layerClient;
        }
        loadLayerClient(layerCallback, silent);
        return null;
    }

    private String getLayerAppId(Context context) {
        if (appComponent.env().isProd()) {
            return context.getString(R.string.layer_production_id);
        } else {
            return context.getString(R.string.layer_staging_id);
        }
    }


    /**
     * Registra handler de Eventos de aplicacion a Layer.
     */
    public void registerLayerApplicationEvents() {
        BaseApplication application = ((BaseApplication) context.getApplicationContext());
        LayerClient.applicationCreated(application);
    }


    private void loadLayerClient(CoachingLayerCallback layerCb, boolean silent) {

        if (!silent) {
            layerCb.onStartLayerLogin();
        }
        if (layerClient == null) {
            LayerClient.setLoggingEnabled(context.getApplicationContext(), !appComponent.env().isProd());
            LayerClient.Options options = new LayerClient.Options();
            options.alternateFcmSenderId("00000");
            options.historicSyncPolicy(LayerClient.Options.HistoricSyncPolicy.ALL_MESSAGES);

            layerClient = LayerClient.newInstance(context.getApplicationContext(), getLayerAppId(context.getApplicationContext()), options);

            coachingLayerAuthenticationListener = new CoachingLayerAuthenticationListener(context, layerCb);
            coachingLayerConnectionListener = new CoachingLayerConnectionListener(layerCb);
            layerClient.registerConnectionListener(coachingLayerConnectionListener);
            layerClient.registerAuthenticationListener(coachingLayerAuthenticationListener);
            coachingLayerSyncListener = new CoachingLayerSyncListener(context, layerCb);
            layerClient.registerSyncListener(coachingLayerSyncListener);
            LayerChangeEventListener newLayerChangeEventListener = getNewLayerChangeEventListener(layerCb);
            layerClient.registerEventListener(newLayerChangeEventListener);
            try {
                if (layerClient.isConnected() || layerClient.isAuthenticated()) {
                    layerClient.deauthenticate();
                    return;
                }
            } catch (Exception e) {
                layerCb.onLayerError(new LayerException(LayerException.Type.CONFLICT, e.getMessage()));
            }
        } else {
            updateLayerClientListeners(layerCb);
        }

        if (!layerClient.isConnected()) {
            layerClient.connect();
        } else if (!layerClient.isAuthenticated()) {
            layerClient.authenticate();
        } else {
            layerCb.onUserAuthenticated();
        }
    }

    private String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public boolean isContactsLoaded() {
        return !loadingContacts;
    }

    public String getImgUrlFromContact(String coachId) {
        if (getContactsMap() != null && coachId != null &&
                getContactsMap().containsKey(coachId)) {
            return getContactsMap().get(coachId).getImgUrl();
        }
        return null;
    }

    public String getCoachNameFromContact(String coachId) {
        if (getContactsMap() != null && coachId != null &&
                getContactsMap().containsKey(coachId)) {
            return getContactsMap().get(coachId).getName();
        }
        return null;
    }

    public String getCoachChatIdFromContact(String coachId) {
        if (getContactsMap() != null && coachId != null &&
                getContactsMap().containsKey(coachId)) {
            return getContactsMap().get(coachId).getChatId();
        }
        return null;
    }

    public void getContacts(CoachingLayerCallback callback) {
        loadingContacts = true;

        Subscriber<GenericList<Contact>> subscriber = new Subscriber<GenericList<Contact>>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                callback.onLayerError(new LayerException(LayerException.Type.CONFLICT));
            }

            @Override
            public void onNext(GenericList<Contact> contacts) {
                if (contacts.getObjects().size() > 0) {
                    for (Contact contact : contacts.getObjects()) {
                        if (!getContactsMap().containsKey(contact.getId())) {
                            getContactsMap().put(contact.getId(), contact);
                        }
                    }
                }

                // keep paging while the backend reports a next page
                if (contacts.getMeta() != null && contacts.getMeta().getNext() != null && !contacts.getMeta().getNext().isEmpty()) {
                    offset = offset + 1000;
                    getContacts(callback);
                } else {
                    loadingContacts = false;
                    callback.onContactsLoaded();
                }
            }
        };

        subscribersList.add(subscriber);
        CoachingApiClient.getSharedInstance(context).getContacts(1000, offset, subscriber);
    }

    private HashMap<String, Contact> getContactsMap() {
        return contactsMap;
    }

    public void logout() {
        com.belvarex.crm.experts.utils.Utils.INSTANCE.setUserPhone(appComponent.application(), null);
    }

    public String getCoachId(Conversation conversation) {
        try {
            Set<Identity> participants = conversation.getParticipants();
            for (Identity participant : participants) {
                if (participant.isFollowed()) {
                    String userId = participant.getUserId();
                    return extractCoachIdFromConversationUserId(userId);
                }
            }
        } catch (Exception e) {
            Timber.e(e, "Exception getting CoachId from Conversation");
        }
        return "";
    }

    private static String extractCoachIdFromConversationUserId(String userId) {
        // userId structure:
        // xxxx.whatever.whatever
        // returns xxxx

        return Utils.isInteger(userId) ? userId : userId.substring(0, userId.indexOf("."));
    }

    public long getUnreadConversationsCount() {
        try {
            if (layerClient != null && layerClient.isConnected() && layerClient.isAuthenticated()) {
                CompoundPredicate predicate = new CompoundPredicate(CompoundPredicate.Type.AND,
                        new Predicate(Conversation.Property.PARTICIPANT_COUNT, Predicate.Operator.GREATER_THAN, 1),
                        new Predicate(Conversation.Property.HAS_UNREAD_MESSAGES, Predicate.Operator.EQUAL_TO, true));

                Query<Conversation> query = Query.builder(Conversation.class)
                        .predicate(predicate)
                        .limit(100)
                        .build();

                return layerClient.executeQueryForCount(query);
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        return -1;
    }

    private LayerChangeEventListener getNewLayerChangeEventListener(CoachingLayerCallback layerCb) {
        if (layerClient != null) {
            layerClient.unregisterEventListener(layerChangeEventListener);
            layerChangeEventListener = layerChangeEvent -> {
                boolean notifyUnreadChanges = false;
                try {
                    for (LayerChange change : layerChangeEvent.getChanges()) {
                        boolean isConversationChange = change.getObjectType() == LayerObject.Type.CONVERSATION;
                        boolean isUnreadMessagesChange = change.getAttributeName().equalsIgnoreCase("totalUnreadMessageCount");
                        if (isConversationChange && isUnreadMessagesChange) {
                            notifyUnreadChanges = true;
                            break;
                        }
                    }
                } catch (Exception e) {
                    Timber.e(e);
                }
                layerCb.onLayerChangeListener(notifyUnreadChanges);
            };
            layerClient.registerEventListener(layerChangeEventListener);
        }
        return layerChangeEventListener;
    }
}
