// Stand-in for the Belnovel mobile SDK's server answer (com.belnovel.mobile; the SDK is not served),
// written from its callers APIClient and MediaServerResponse: the answer's HTTP code, message and
// errors, and the activity ID of the record it answers.
package com.belnovel.mobile;

import java.io.Serializable;

public class ServerResponse implements Serializable {

    private String errors;
    private String message;
    private int code;
    private String activityID;

    public void setErrors(String errors) {
        this.errors = errors;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setActivityID(String activityID) {
        this.activityID = activityID;
    }
}
