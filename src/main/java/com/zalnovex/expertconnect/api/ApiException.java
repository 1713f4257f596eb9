/*
 * Unchecked exception for failed API calls, built from a JSON parse error, an I/O error, a
 * Retrofit error, an OkHttp response or a plain message. For HTTP failures it parses the body as
 * JSON into ApiError, whose status and message override the HTTP ones. getUserMessage then turns
 * the result into a localized string. Being Serializable, it travels as the "error" extra that the
 * API broadcast receivers read.
 */
package com.zalnovex.expertconnect.api;

import android.content.res.Resources;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.zalnovex.expertconnect.R;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Serializable;

import retrofit.RetrofitError;
import retrofit.mime.TypedInput;

public class ApiException extends RuntimeException implements Serializable {

    private int status;
    private String url;
    private String message;
    private ApiError apiError;

    public ApiException(JsonParseException e) {
        super(e);
    }

    public ApiException(IOException e) {
        super(e);
    }

    public ApiException(RetrofitError cause) {
        super(cause);
        url = cause.getUrl();
        // Status and message are read only when there is a response with a body; otherwise only
        // the URL is kept. If the body cannot be read or parsed, the HTTP status and message stay.
        if( cause.getResponse() != null && cause.getResponse().getBody() != null ){
            try {
                status = cause.getResponse().getStatus();
                message = cause.getMessage();
                apiError = readError(cause.getResponse().getBody());
                if(apiError != null) {
                    // A parsed body without a status field sets status to 0, the int default.
                    status = apiError.status;
                    message = apiError.message;
                }
            }catch(IOException | JsonSyntaxException eErr){}
        }
    }

    public ApiException(Response r) {
        super(r.message());
        url = r.request().urlString();
        status = r.code();
        message = r.message();
        try {
            apiError = readError(r.body());
            if(apiError != null) {
                status = apiError.status;
                message = apiError.message;
            }
        }catch(IOException | JsonSyntaxException eErr){}
    }

    private ApiError readError(ResponseBody body) throws IOException, JsonSyntaxException {
        if(body == null) {
            return null;
        }

        Reader reader = null;
        try {
            reader = body.charStream();
            // Gson returns null for an empty body, which the callers treat as no ApiError. Closing
            // the reader also closes the body's stream.
            return new Gson().fromJson(reader, ApiError.class);
        } finally {
            if(reader != null) {
                reader.close();
            }
        }
    }

    private ApiError readError(TypedInput body) throws IOException, JsonSyntaxException {
        if(body == null) {
            return null;
        }

        Reader reader = null;
        try {
            // The OkHttp body takes its charset from its content type, but this stream is always
            // decoded as UTF-8.
            reader = new InputStreamReader(body.in(), "UTF-8");
            return new Gson().fromJson(reader, ApiError.class);
        } finally {
            if(reader != null) {
                reader.close();
            }
        }
    }

    public ApiException(String s) {
        super(s);
    }

    public String getUserMessage(Resources resources) {
        // Without a parsed ApiError, the generic server error string is returned whatever the
        // message holds.
        if(apiError == null) {
            if( TextUtils.isEmpty(message)){
                return resources.getString(R.string.expertconnect_api_error_500);
            }
            return resources.getString(R.string.expertconnect_api_error_500);
        }

        String userMsg = resources.getString(R.string.expertconnect_api_error);

        // Cases use the possibly overridden status. A 401 returns the server's message as is. A
        // 500 gives the server error string when error and exception, or message, are set, and the
        // generic error otherwise. Any other status gives the no-agents string only for the exact
        // message "No agents available", such as a 503 carrying it, and the server error string
        // otherwise.
        if( status == 401 ){
            userMsg = apiError.message;

        }else if( status == 500 ){
            if(!TextUtils.isEmpty(apiError.error) && !TextUtils.isEmpty(apiError.exception)){
                userMsg = resources.getString(R.string.expertconnect_api_error_500);
            }else if(!TextUtils.isEmpty(apiError.message)) {
                userMsg = resources.getString(R.string.expertconnect_api_error_500);
            }else{
                userMsg = resources.getString(R.string.expertconnect_api_error);
            }
        }else{
            if( !TextUtils.isEmpty(apiError.message) && apiError.message.equals("No agents available" ) ){
                userMsg = resources.getString(R.string.expertconnect_no_agents_available);
            }else{
                userMsg = resources.getString(R.string.expertconnect_api_error_500);
            }
        }
        return userMsg;
    }

    private class ApiError {
        int status;
        String error;
        String message;
        String exception;
    }

}
