/*
 * Labels where an exercise list comes from, with a helper that tests whether a label is among
 * several others.
 */
package com.belvarex.activity.model;

import java.util.Arrays;
import java.util.List;

public enum ExerciseType {
    SEARCH, GLOBAL_SEARCH, RECENT, FAVORITE, LOG;

    public boolean isAnyOf(ExerciseType... types) {
        List<ExerciseType> typeList = Arrays.asList(types);
        return typeList.contains(this);
    }
}
