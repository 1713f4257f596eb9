/*
 * Acts as a Retrofit converter that turns image responses into Base64 PNG strings and returns raw
 * text when a String is requested. Any other type is parsed as JSON with the SDK's Gson. Any
 * exception falls back to the standard GsonConverter.
 */
package com.zalnovex.expertconnect;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.converter.GsonConverter;
import retrofit.mime.TypedInput;

public class LenientGsonConverter extends GsonConverter {
    private Gson mGson;
    public LenientGsonConverter(Gson gson) {
        super(gson);
        this.mGson = gson;
    }

    @Override
    public Object fromBody(TypedInput body, Type type) throws ConversionException {
        Object result;
        try {
            // Any MIME type containing "image" is returned as a Base64 PNG string, whatever type
            // was requested. An undecodable image gives a null bitmap, and the resulting exception
            // takes the fallback path.
            if(body.mimeType() != null && body.mimeType().toLowerCase().contains("image")) {
                Bitmap originalBitmap = BitmapFactory.decodeStream(new BufferedInputStream(body.in()));
                ByteArrayOutputStream blob = new ByteArrayOutputStream();
                originalBitmap.compress(Bitmap.CompressFormat.PNG, 100 /* Ignored for PNGs */, blob);
                byte[] newByteArray = blob.toByteArray();
                // Flag 0 is Base64.DEFAULT, which inserts line breaks into the encoded text.
                String base64Encoded = Base64.encodeToString(newByteArray, 0);
                return base64Encoded;
            }

            if (type == String.class) {
                String responseString = null;
                try {
                    // A read failure here is swallowed and yields null rather than taking the
                    // fallback path.
                    responseString = fromStream(body.in());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                result = responseString;

            } else {

                // The reader decodes with the platform default charset.
                InputStreamReader isr = new InputStreamReader(body.in());
                result = mGson.fromJson(isr, type);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return super.fromBody(body, type);
        }

        closeStream(body);
        return result;
    }

    private void closeStream(TypedInput body) {
        try {
            body.in().close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rejoins lines with the system line separator and ends every line with one, e.g. "a\r\nb"
     * becomes "a\nb\n" where the separator is \n.
     */
    public static String fromStream(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
        StringBuilder out = new StringBuilder();
        String newLine = System.getProperty("line.separator");
        String line;
        while ((line = reader.readLine()) != null) {
            out.append(line);
            out.append(newLine);
        }
        return out.toString();
    }
}
