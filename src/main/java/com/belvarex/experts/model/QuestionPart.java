/*
 * Serializable, cloneable type with no fields; clone returns a shallow copy from Object.clone, or
 * null if cloning fails.
 */
package com.belvarex.experts.model;

import java.io.Serializable;

public class QuestionPart implements Serializable, Cloneable {

    @Override
    public QuestionPart clone() {
        try {
            return (QuestionPart) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
