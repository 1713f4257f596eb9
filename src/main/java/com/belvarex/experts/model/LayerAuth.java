/*
 * Holds the identity token that Gson reads from the JSON field identity_token.
 */
package com.belvarex.experts.model;

import com.google.gson.annotations.SerializedName;

public class LayerAuth {
    @SerializedName("identity_token")
    private String identityToken;

    public String getIdentityToken() {
        return identityToken;
    }
}
