/*
 * Unchecked exception that carries only a message to RuntimeException.
 */
package com.welrolix.nanoengine.exception;

public class NRInitilizationException extends RuntimeException {

    public NRInitilizationException(String str) {
        super(str);
    }
}
