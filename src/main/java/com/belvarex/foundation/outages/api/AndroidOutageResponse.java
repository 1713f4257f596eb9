/*
 * Gson root of an outage document: the JSON "localizations" object maps into serverReport.
 */
package com.belvarex.foundation.outages.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AndroidOutageResponse {

    @SerializedName("localizations")
    @Expose
    public ServerReport serverReport;

}
