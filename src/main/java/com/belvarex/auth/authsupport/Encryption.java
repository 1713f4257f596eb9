/*
 * A two-way string transform whose checked exception carries no message or cause, so callers only
 * learn that a step failed.
 */
package com.belvarex.auth.authsupport;

interface Encryption {

    String encrypt(String value) throws EncryptionException;

    String decrypt(String value) throws EncryptionException;

    class EncryptionException extends Exception {
        EncryptionException() {

        }

    }


}
