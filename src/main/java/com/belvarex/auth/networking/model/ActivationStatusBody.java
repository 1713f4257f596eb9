/*
 * Pairs monthlyPassId with regNumberId for a status request; both are set once in the constructor
 * and never exposed.
 */
package com.belvarex.auth.networking.model;

import android.support.annotation.NonNull;

public class ActivationStatusBody {
    public ActivationStatusBody(@NonNull String monthlyPassId, @NonNull String regNumberId) {
        this.monthlyPassId = monthlyPassId;
        this.regNumberId = regNumberId;
    }

    private String monthlyPassId;
    private String regNumberId;
}
