/*
 * Implements Encryption with the password-based PBEWithMD5AndDES cipher. The key is derived from
 * the SECRET characters, and the salt is the device's ANDROID_ID setting with an iteration count
 * of 20. encrypt returns the cipher bytes as unwrapped Base64, and decrypt reverses that. Every
 * listed crypto or charset exception is logged and rethrown as EncryptionException, so callers
 * handle a single type.
 */
package com.belvarex.auth.authsupport;

import android.content.Context;
import android.provider.Settings;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

import timber.log.Timber;

class LegacyEncryption implements Encryption {

    private Context context;
    /**
     * Key material for every encrypt and decrypt call; changing it leaves values written under the
     * old key unreadable.
     */
    private static final char[] SECRET = new char[]{'p', 'l', 'a', 'c', 'e', 'h', 'o', 'l', 'd', 'e', 'r'};

    LegacyEncryption(Context context) {
        this.context = context;
    }

    public String encrypt(String value) throws EncryptionException {
        try {
            // A null value is encrypted as zero bytes, so a later decrypt gives back an empty
            // string, not null.
            byte[] bytes = value != null ? value.getBytes("UTF-8") : new byte[0];
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
            SecretKey key = keyFactory.generateSecret(new PBEKeySpec(SECRET));
            Cipher pbeCipher = Cipher.getInstance("PBEWithMD5AndDES");
            // The key factory and cipher are built fresh on every call, so the method holds no
            // cipher state between calls.
            pbeCipher.init(
                    Cipher.ENCRYPT_MODE,
                    key,
                    new PBEParameterSpec(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID).getBytes("UTF-8"), 20));
            // NO_WRAP keeps the result on a single line for storage in preferences, and decrypt's
            // DEFAULT mode reads it back.
            return new String(Base64.encode(pbeCipher.doFinal(bytes), Base64.NO_WRAP), "UTF-8");
        } catch (NoSuchAlgorithmException | InvalidKeySpecException | NoSuchPaddingException | UnsupportedEncodingException | InvalidAlgorithmParameterException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
            Timber.e(e, null);
            throw new EncryptionException();
        }
    }

    public String decrypt(String value) throws EncryptionException {
        try {
            byte[] bytes = value != null ? Base64.decode(value, Base64.DEFAULT) : new byte[0];
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
            SecretKey key = keyFactory.generateSecret(new PBEKeySpec(SECRET));
            Cipher pbeCipher = Cipher.getInstance("PBEWithMD5AndDES");
            pbeCipher.init(Cipher.DECRYPT_MODE,
                    key,
                    new PBEParameterSpec(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID).getBytes("UTF-8"), 20));
            // The plaintext bytes are read as UTF-8, matching how encrypt turned the string into
            // bytes.
            return new String(pbeCipher.doFinal(bytes), "UTF-8");
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidAlgorithmParameterException | UnsupportedEncodingException | IllegalBlockSizeException | BadPaddingException | InvalidKeyException | InvalidKeySpecException e) {
            Timber.e(e, null);
            throw new EncryptionException();
        }
    }



}
