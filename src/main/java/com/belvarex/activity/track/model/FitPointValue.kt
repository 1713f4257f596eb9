/*
 * Holds one dated tracking sample, either a step count with a mode or an eid with a duration.
 */
package com.belvarex.activity.track.model

class FitPointValue {

    private var date: String? = null

    private var steps: Number? = null

    private var mode: String? = null

    private var eid: String? = null

    private var duration: Number? = null

    /**
     * Fields that the chosen constructor does not set stay null.
     */
    constructor(date: String?, steps: Number?, mode: String?) {
        this.date = date
        this.steps = steps
        this.mode = mode
    }

    constructor(date: String?, eid: String?, duration: Number?) {
        this.date = date
        this.eid = eid
        this.duration = duration
    }

}
