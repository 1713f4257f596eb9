/*
 * Serializable review content, a body and a rating, exposed through read-only getters.
 */
package com.belvarex.experts.model;

import java.io.Serializable;

public class ReviewCreate implements Serializable {

    private String body;
    private Number rating;

    public String getBody() {
        return body;
    }

    public Number getRating() {
        return rating;
    }
}
