/*
 * Holds tracked transactions grouped into four buckets (morning, midday, evening and anytime),
 * with the fields marked @Expose for Gson. The no-argument constructor starts each bucket as an
 * empty list. The four-argument constructor and the setters store the given list references as
 * they are, so a null passed there stays null.
 */
package com.belvarex.food.myday.model;

import com.google.gson.annotations.Expose;
import com.belvarex.food.tracking.model.Transaction;

import java.util.ArrayList;
import java.util.List;

public class TrackedFoods {

    @Expose private List<Transaction> morning = new ArrayList<>();
    @Expose private List<Transaction> midday = new ArrayList<>();
    @Expose private List<Transaction> evening = new ArrayList<>();
    @Expose private List<Transaction> anytime = new ArrayList<>();

    public TrackedFoods() {

    }

    /**
     * The arguments are kept as given, not copied, so later changes to a passed list show up in
     * this object.
     */
    public TrackedFoods(List<Transaction> morning, List<Transaction> midday,
                        List<Transaction> evening, List<Transaction> anytime) {
        this.morning = morning;
        this.midday = midday;
        this.evening = evening;
        this.anytime = anytime;
    }

    public List<Transaction> getAnytime() {
        return anytime;
    }

    public void setAnytime(List<Transaction> anytime) {
        this.anytime = anytime;
    }

    public List<Transaction> getMorning() {
        return morning;
    }

    public void setMorning(List<Transaction> morning) {
        this.morning = morning;
    }

    public List<Transaction> getMidday() {
        return midday;
    }

    public void setMidday(List<Transaction> midday) {
        this.midday = midday;
    }

    public List<Transaction> getEvening() {
        return evening;
    }

    public void setEvening(List<Transaction> evening) {
        this.evening = evening;
    }
}
