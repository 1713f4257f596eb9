/*
 * Adds a nested data object to the success flag; getUuid throws NullPointerException if the
 * response carried no data.
 */
package com.belvarex.auth.networking.model;

public class ActivationStatusResult extends ApiResultWrapper {
    private Data data;

    public String getUuid() {
        return data.uuid;
    }

    private class Data {
        String uuid;
    }
}
