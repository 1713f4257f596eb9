/*
 * Review payload built in two steps: the constructor binds a booking and a coach, then setBody and
 * setRating add the content; it has no getters.
 */
package com.belvarex.experts.model;

public class ReviewCreation {

    private String body;
    private Number rating;
    private Number booking;
    private String coach;

    public ReviewCreation() {
    }

    public ReviewCreation(Number booking, String coach) {

        this.booking = booking;
        this.coach = coach;

    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setRating(Number rating) {
        this.rating = rating;
    }
}
