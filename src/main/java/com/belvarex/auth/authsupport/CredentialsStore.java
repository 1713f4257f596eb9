/*
 * Keeps one username and password in a private preferences file. The username is stored as plain
 * text, and the password is stored only after LegacyEncryption has encrypted it; reading it back
 * decrypts it. Both writes use synchronous commit, so callers get a real success flag. Any
 * encryption failure is logged and becomes false or null instead of being thrown.
 */
package com.belvarex.auth.authsupport;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import timber.log.Timber;

public class CredentialsStore {

    private SharedPreferences sharedPreferences;
    /**
     * Every stored password passes through this one instance, so a value can only be read back
     * with the same scheme that wrote it.
     */
    private Encryption keyStoreEncryption;

    public CredentialsStore(Context context) {
        this.sharedPreferences = context.getSharedPreferences("credentialStore", Context.MODE_PRIVATE);
        this.keyStoreEncryption = new LegacyEncryption(context);
    }

    @SuppressLint("ApplySharedPref")
    public boolean persist(String username, String password) {
        boolean success = false;
        try {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("username", username);
            editor.putString("password", keyStoreEncryption.encrypt(password));
            // commit() blocks until the data is written and reports the outcome. If encrypt
            // throws, commit is never reached, so neither key is written and the method returns
            // false.
            success = editor.commit();
        } catch (Encryption.EncryptionException e) {
            Timber.e(e, null);
        }
        return success;
    }

    public String getUsername() {
        return sharedPreferences.getString("username", null);
    }

    public String getPassword() {
        String password=null;
        try {
            String encrypted = sharedPreferences.getString("password", null);
            // A missing password returns null without calling the decryptor, and a stored value
            // that fails to decrypt also ends as null.
            if (encrypted!=null)
                password=keyStoreEncryption.decrypt(encrypted);
        } catch (Encryption.EncryptionException e) {
            Timber.e(e, null);
        }
        return password;
    }

    @SuppressLint("ApplySharedPref")
    public boolean clear() {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // Removes every key in this preferences file, so the username and password go together.
        edit.clear();
        return edit.commit();
    }

}
