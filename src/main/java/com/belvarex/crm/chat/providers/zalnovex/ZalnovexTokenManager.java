/*
 * Resolves the token URL and the auth endpoint for chat. For each, a networking-setting override
 * wins when it parses as a URL. Otherwise the token URL falls back to the CRM host, and the auth
 * server is chosen by environment and region. getAuthEndpoint reduces the auth server URL to
 * scheme and authority, or returns null when none can be built.
 */
package com.belvarex.crm.chat.providers.zalnovex;

import android.content.Context;

import com.belvarex.crm.chat.providers.contracts.ChatTokenManager;
import com.belvarex.networking.Region;
import com.belvarex.networking.Env;
import com.belvarex.networking.NetworkingSettings;
import com.belvarex.foundation.networking.util.Host;

import java.net.URL;

import timber.log.Timber;

/**
 * Chooses the Zalnovex auth host from the environment and the user region.
 */
public class ZalnovexTokenManager implements ChatTokenManager {

    /** The networking setting that points the chat's token service (the CRM host) at another base address, e.g. this machine. */
    public static final String CRM_BASE_URL = "crm_base_url";
    /** The networking setting that points the chat's auth server (the SDK's endpoint) at another address, e.g. this machine. */
    public static final String ZALNOVEX_AUTH_URL = "zalnovex_auth_url";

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
        String setting = NetworkingSettings.INSTANCE.getStringOrNull(CRM_BASE_URL);
        // A malformed override is logged and ignored, and the CRM host is used instead.
        if (setting != null) {
            try {
                return new URL(setting);
            } catch (Exception e) {
                Timber.e(e, "getTokenUrl");
            }
        }
        return Host.CRM.getBaseUrl().url();
    }

    @Override
    public String getAuthEndpoint() {

        URL authServerUrl = getAuthServerURL();

        if (authServerUrl != null) {
            // Any path or query is dropped and a port is kept, since authority includes host and
            // port.
            return String.format("%s://%s", authServerUrl.getProtocol(), authServerUrl.getAuthority());
        }
        return null;
    }

    private URL getAuthServerURL() {
        URL url = null;
        try {
            String setting = NetworkingSettings.INSTANCE.getStringOrNull(ZALNOVEX_AUTH_URL);
            if (setting != null) {
                try {
                    // An override that fails to parse is logged, and selection falls through to
                    // the environment and region rules.
                    return new URL(setting);
                } catch (Exception e) {
                    Timber.e(e, "getAuthServerUrl");
                }
            }
            // Non-production always gets the ce03 host. In production, the two Canadian regions
            // and the United States get ce04, and every other region gets ce02.
            if(env.isProd()) {
                // A null region throws here. The outer catch logs it and the method returns null.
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
            // Also catches a null env or region, so callers get null rather than an exception.
            Timber.e(e, "getAuthServerUrl");
        }
        return null;
    }

}
