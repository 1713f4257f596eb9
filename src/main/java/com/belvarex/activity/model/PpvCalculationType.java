package com.belvarex.activity.model;

public enum PpvCalculationType {
    MANUAL,
    HEALTH_STEPS,
    LEGACY,
    BELNOVEL_ROUTINE,
    BELNOVEL_FITNESS,
    STEPS,
    UNKNOWN;

    /**
     * Both underscore and hyphen spellings are accepted for the belnovel and health values. A null
     * calc type throws NullPointerException, and unlisted values map to UNKNOWN.
     */
    public static PpvCalculationType getType(Exercise exercise) {
        String ppvCalcType = exercise.getPpvCalcType();
        if (ppvCalcType.equals("manual")) {
            return MANUAL;
        } else if (ppvCalcType.equals("steps")) {
            return STEPS;
        } else if (ppvCalcType.equals("soa")) {
            return LEGACY;
        } else if (ppvCalcType.equals("belnovel_routine") || ppvCalcType.equals("belnovel-routine")) {
            return BELNOVEL_ROUTINE;
        } else if (ppvCalcType.equals("belnovel_fitness") || ppvCalcType.equals("belnovel-fitness")) {
            return BELNOVEL_FITNESS;
        } else if (ppvCalcType.equals("health_steps") || ppvCalcType.equals("health-steps")) {
            return HEALTH_STEPS;
        }
        return UNKNOWN;
    }

    /**
     * Covers steps, belnovel routine and health steps, but not belnovel fitness. A null calc type
     * throws NullPointerException.
     */
    public static boolean isAnySteps(Exercise exercise) {
        String ppvCalcType = exercise.getPpvCalcType();
        return (ppvCalcType.equals("steps")
                || ppvCalcType.equals("belnovel_routine")
                || ppvCalcType.equals("belnovel-routine")
                || ppvCalcType.equals("health_steps")
                || ppvCalcType.equals("health-steps"));
    }
}
