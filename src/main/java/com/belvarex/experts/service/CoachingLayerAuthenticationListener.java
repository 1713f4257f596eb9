/*
 * Answers the Layer SDK's authentication handshake and relays the results to a
 * CoachingLayerCallback. When the SDK issues a challenge with a nonce, the listener asks
 * CoachingApiClient for an identity token and hands it back through answerAuthenticationChallenge.
 * Any failure on the way becomes an AUTHENTICATION_CHALLENGE LayerException sent to onLayerError:
 * an error from the request, a missing or empty token, or an exception. Deauthentication and SDK
 * authentication errors go straight to the callback.
 */
package com.belvarex.experts.service;

import android.content.Context;

import com.calroto.sdk.LayerClient;
import com.calroto.sdk.exceptions.LayerException;
import com.calroto.sdk.listeners.LayerAuthenticationListener;
import com.belvarex.experts.client.CoachingApiClient;
import com.belvarex.experts.client.CoachingLayerCallback;
import com.belvarex.experts.model.LayerAuth;

import rx.Subscriber;

/**
 * Layer Authentication Listener
 */

public class CoachingLayerAuthenticationListener implements LayerAuthenticationListener {

    private static final String TAG = "CoachingLayerAuthenticationListener";

    private CoachingLayerCallback callback;
    private Context context;

    public CoachingLayerAuthenticationListener(Context context, CoachingLayerCallback callback) {
        this.callback = callback;
        this.context = context;
    }

    /**
     * No callback fires here; CoachingLayerSyncListener signals onUserAuthenticated once the
     * historic sync ends.
     */
    @Override
    public void onAuthenticated(LayerClient layerClient, String s) {

    }

    @Override
    public void onDeauthenticated(LayerClient layerClient) {
        callback.onUserDeauthenticated();
    }

    @Override
    public void onAuthenticationChallenge(final LayerClient layerClient, String nonce) {
        try {
            // Built before the request starts, so each outcome of the token request, result or
            // error, goes through this one subscriber.
            Subscriber<LayerAuth> subscriber = new Subscriber<LayerAuth>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable t) {
                    callback.onLayerError(new LayerException(LayerException.Type.AUTHENTICATION_CHALLENGE, t.getMessage()));
                }

                @Override
                public void onNext(LayerAuth layerAuth) {
                    // A null result, a null token or an empty string counts as failure and is
                    // reported as a Null identity_token error.
                    if (layerAuth != null && layerAuth.getIdentityToken() != null && !layerAuth.getIdentityToken().isEmpty())
                        try {
                            // Answering with the token lets the SDK finish authenticating;
                            // anything this call throws becomes a challenge error.
                            layerClient.answerAuthenticationChallenge(layerAuth.getIdentityToken());
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onLayerError(new LayerException(LayerException.Type.AUTHENTICATION_CHALLENGE, e.getMessage()));
                        }
                    else
                        callback.onLayerError(new LayerException(LayerException.Type.AUTHENTICATION_CHALLENGE, "Null identity_token"));
                }
            };
            // Starts the token request through the shared client with the SDK's nonce, passing the
            // callback and the subscriber above.
            CoachingApiClient.getSharedInstance(context).layerAuthentication(nonce, layerClient, callback, subscriber);
        } catch (Exception e) {
            // Failures in starting the request, such as the client lookup, get the same error type
            // as failures in the response.
            e.printStackTrace();
            callback.onLayerError(new LayerException(LayerException.Type.AUTHENTICATION_CHALLENGE, e.getMessage()));
        }


    }

    @Override
    public void onAuthenticationError(LayerClient layerClient, LayerException e) {
        callback.onLayerError(e);
    }
}
