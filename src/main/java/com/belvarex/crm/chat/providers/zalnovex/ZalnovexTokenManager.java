package com.belvarex.crm.chat.providers.zalnovex;

import android.content.Context;

import com.belvarex.crm.chat.providers.contracts.ChatTokenManager;
import com.belvarex.networking.Region;
import com.belvarex.networking.Env;
import com.belvarex.foundation.networking.util.Host;

import java.net.URL;

import timber.log.Timber;

/**
 * Chooses the Zalnovex auth host from the environment and the user region.
 */
public class ZalnovexTokenManager implements ChatTokenManager {

    private Context context;
    private Env env;
    private Region region;

    public ZalnovexTokenManager(final Context context, final Env env, final Region region){
        this.context = context;
        this.env = env;
        this.region = region;
    }

    @Override
    public URL getTokenUrl() {
        return Host.CRM.getBaseUrl().url();
    }

    @Override
    public String getAuthEndpoint() {

        URL authServerUrl = getAuthServerURL();

        if (authServerUrl != null) {
            return String.format("%s://%s", authServerUrl.getProtocol(), authServerUrl.getAuthority());
        }
        return null;
    }

    private URL getAuthServerURL() {
        URL url = null;
        try {
            // In production, Canada, Canada French and the United States use ce04 and every other
            // region uses ce02. Non-production always uses ce03.
            if(env.isProd()) {
                switch(region) {
                    case CANADA:
                    case CANADA_FRENCH:
                    case UNITED_STATES:
                        url = new URL("https://api.ce04.zalnovex.com");
                        break;
                    default:
                        url = new URL("https://api.ce02.zalnovex.com");
                }
            }else
                url = new URL("https://api.ce03.zalnovex.com");

            return url;

        } catch (Exception e) {
            Timber.e(e, "getAuthServerUrl");
        }
        return null;
    }

}
