/*
 * Picks chat routing values from the injected region and environment, and configures the shared
 * ExpertConnect client when an OAuth token arrives. startSession fetches a token for the region's
 * market, moves delivery to the Android main thread and applies the client configuration for each
 * token emitted. The configured token provider later fetches fresh tokens through the same market
 * lookup.
 */
package com.belvarex.crm.chat.providers.zalnovex;

import android.app.Application;

import com.zalnovex.expertconnect.ExpertConnect;
import com.zalnovex.expertconnect.ExpertConnectConfig;
import com.belvarex.crm.chat.providers.contracts.Authenticator;
import com.belvarex.crm.chat.providers.contracts.ChatTokenManager;
import com.belvarex.crm.chat.providers.contracts.OauthTokenResult;
import com.belvarex.crm.chat.ui.ChatActivity;
import com.belvarex.crm.common.ui.CRMSingleton;
import com.belvarex.networking.Region;
import com.belvarex.networking.Env;

import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

/**
 * Authenticator for the Zalnovex chat provider; it picks the skill set and market for a member's
 * region and configures the ExpertConnect client once an OAuth token arrives.
 */
public class ZalnovexChatAuthenticator implements Authenticator {

    IZalnovexApiClient apiClient;
    ExpertConnect expertConnect;
    ChatTokenManager chatTokenManager;
    Region region;
    Env env;
    private Application application;

    public ZalnovexChatAuthenticator(Application application) {
        // Injection runs first, so apiClient, expertConnect, chatTokenManager, region and env are
        // set before any method can use them.
        CRMSingleton.plusChatComponent(application).inject(this);
        this.application = application;
    }

    /**
     * Outside production the flag and region are ignored and the fixed test skill set is returned.
     * In production the specialist flag picks between two names per region; for example
     * CANADA_FRENCH with no specialist gives "GenQFR", and a region without its own case falls to
     * the UNITED_KINGDOM/UNITED_STATES default.
     */
    @Override
    public String getSkillSet(boolean memberHasSpecialist) {
        String skillSet = "GenQs";
        if (env.isProd()) {
            switch (region) {
                case AUSTRALIA:
                case NEW_ZEALAND:
                    skillSet = memberHasSpecialist ? "AusSPs" : "GenQs";
                    break;
                case CANADA:
                    skillSet = memberHasSpecialist ? "AllSPsEn" : "GenQs";
                    break;
                case CANADA_FRENCH:
                    skillSet = memberHasSpecialist ? "AllSPsFr" : "GenQFR";
                    break;
                case UNITED_KINGDOM:
                case UNITED_STATES:
                default:
                    skillSet = memberHasSpecialist ? "AllSPs" : "GenQs";
                    break;
            }
        } else {
            skillSet = "CE_Mobile_Chat";
        }
        return skillSet;
    }

    @Override
    public Single<String> getNanoToken() {
        return null;
    }

    @Override
    public Observable<OauthTokenResult> startSession() {
        return apiClient.getChatOauthToken(zalnovexMarket())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(oauthTokenResult -> setExpertConnectConfig());
    }

    private void setExpertConnectConfig() {
        // The token provider blocks its calling thread until the API client emits its first token
        // for the current market, and returns only the access token string.
        ExpertConnectConfig config = new ExpertConnectConfig()
            .setMainNavigationClass(ChatActivity.class)
            .setEndpoint(chatTokenManager.getAuthEndpoint())
            .setCacheCount(3)
            .setCacheTime(30L)
            .setTokenProvider(() -> apiClient.getChatOauthToken(zalnovexMarket()).toBlocking().first().accessToken())
            .setAppName("WW")
            .setAppVersion("7.18.1")
            .setAppId("com.belvarex.crm");
        expertConnect.setConfig(config);
        expertConnect.setAllowStoragePermissionCheck(false);
        expertConnect.setDebugLevel(4);
        // Priority and tag are dropped, so every client log line goes to Timber at debug level.
        expertConnect.setLoggingCallback((priority, tag, message, throwable) -> {
            Timber.d(throwable, message);
        });
    }

    private String zalnovexMarket() {
        // cases are positions in the Region enum
        switch (region.ordinal()) {
            case 0:
                return "AU";
            case 4:
            case 5:
                return "CA";
            case 13:
                return "EU";
            case 14:
                return "US";
            default:
                // Any region at another position uses its own market value.
                return region.getMarket();
        }
    }

}
