/*
 * Serializable review model with the author, body text, rating and the member's session count;
 * only body and rating have setters.
 */
package com.belvarex.experts.model;

import com.google.gson.annotations.SerializedName;
import com.belvarex.experts.utils.StringUnescapeWrapper;

import java.io.Serializable;

public class Review implements Serializable {

    private Member member;
    private String body;
    @SerializedName("member_session_count")
    private Number memberSessionCount;
    private Number rating;

    public Member getMember() {
        return member;
    }

    public String getBody() {
        // Each call wraps the raw body and runs decode, then unescape, before returning it, so the
        // field stays raw and text passed to setBody is processed only when read.
        return (new StringUnescapeWrapper(body)).decodeString().unescape().get();
    }

    public void setBody(String body) { this.body=body; }

    public Number getRating() {
        return rating;
    }

    public void setRating(Number rating){ this.rating=rating; }


    public Number getMemberSessionCount() {
        return memberSessionCount;
    }
}
