/*
 * Serializable, cloneable model with no fields. Its clone makes a shallow copy through
 * Object.clone and returns null if cloning is refused.
 */
package com.belvarex.experts.model;

import java.io.Serializable;

public class AssessmentResponse implements Serializable, Cloneable {

    @Override
    public AssessmentResponse clone() {
        try {
            return (AssessmentResponse) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

}
