/*
 * Serializable range of minimum and maximum age as ints, with minimum and maximum weight held as
 * WWGoalWeight values.
 */
package com.belvarex.mobile.classes;

import java.io.Serializable;

public class WWHealthyBMIRange implements Serializable {
    private static final long serialVersionUID = 1L;
    //Get / Set MaxAge
    private int MaxAge;

    public void setMaxAge(int maxAge) {
        MaxAge = maxAge;
    }

    public int getMaxAge() {
        return MaxAge;
    }
    //Get / Set MinAge
    private int MinAge;

    public void setMinAge(int minAge) {
        MinAge = minAge;
    }

    public int getMinAge() {
        return MinAge;
    }
    //Get / Set MaxWeight
    WWGoalWeight MaxWeight = new WWGoalWeight();

    public void setMaxWeight(WWGoalWeight maxWeight) {
        MaxWeight = maxWeight;
    }

    public WWGoalWeight getMaxWeight() {
        return MaxWeight;
    }
    //Get / Set MinWeight
    WWGoalWeight MinWeight = new WWGoalWeight();

    public void setMinWeight(WWGoalWeight minWeight) {
        MinWeight = minWeight;
    }

    public WWGoalWeight getMinWeight() {
        return MinWeight;
    }
}
