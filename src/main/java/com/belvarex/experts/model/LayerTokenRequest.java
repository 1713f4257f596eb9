/*
 * Carries a nonce for a token request; the Context argument is not stored.
 */
package com.belvarex.experts.model;

import android.content.Context;

public class LayerTokenRequest {
    private String nonce;

    public LayerTokenRequest() {
    }

    public LayerTokenRequest(String nonce, Context context) {
        this.nonce = nonce;
    }
}
