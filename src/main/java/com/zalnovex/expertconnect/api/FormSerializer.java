/*
 * Gson serializer that writes a Form with its normal fields and adds a "channelId" property
 * holding the SDK's last channel id when one is set.
 */
package com.zalnovex.expertconnect.api;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.zalnovex.expertconnect.ExpertConnect;
import com.zalnovex.expertconnect.api.model.form.Form;

import java.lang.reflect.Type;

public class FormSerializer implements JsonSerializer<Form> {

	private ExpertConnect expertConnect;

    public FormSerializer(Context context) {
		this.expertConnect = ExpertConnect.getInstance(context);
    }

    @Override
    public JsonElement serialize(Form src, Type typeOfSrc, JsonSerializationContext context) {

	    // A separate plain Gson is used so this serializer is not called again for the same Form;
	    // it has no custom adapters registered.
	    Gson gson = new GsonBuilder().create();
	    JsonObject obj = (JsonObject) gson.toJsonTree(src);

		// The id is the one set by the channel service's onCreate; a null or empty value leaves
		// the property out.
		if (obj != null && !TextUtils.isEmpty(expertConnect.getLastChannelId())) {
			obj.addProperty("channelId", expertConnect.getLastChannelId());
		}

        return obj;
    }
}
