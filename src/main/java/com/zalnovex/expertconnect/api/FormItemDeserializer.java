/*
 * Gson adapter for the polymorphic FormItem type. Deserializing first reads the common fields into
 * FormItem.Base and picks a concrete subclass from its type string. It then builds that subclass
 * from the item's "configuration" object and copies the base fields onto it. Serializing writes
 * whatever object intoBase returns.
 */
package com.zalnovex.expertconnect.api;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.zalnovex.expertconnect.ExpertConnectLog;
import com.zalnovex.expertconnect.api.model.form.CheckboxFormItem;
import com.zalnovex.expertconnect.api.model.form.FormItem;
import com.zalnovex.expertconnect.api.model.form.RadioFormItem;
import com.zalnovex.expertconnect.api.model.form.RatingFormItem;
import com.zalnovex.expertconnect.api.model.form.SliderFormItem;
import com.zalnovex.expertconnect.api.model.form.TextAreaFormItem;
import com.zalnovex.expertconnect.api.model.form.TextFormItem;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class FormItemDeserializer implements JsonDeserializer<FormItem>, JsonSerializer<FormItem> {

	/**
	 * Several type strings share one class: "single" and "multiple" map to the radio and checkbox
	 * items, and "date" is built as a text item. Lookups are case-sensitive.
	 */
	private static final Map<String, Class<? extends FormItem>> FORM_ITEM_TYPE_MAP = new HashMap<String, Class<? extends FormItem>>() {{
		put("text", TextFormItem.class);
		put("textarea", TextAreaFormItem.class);
		put("radio", RadioFormItem.class);
		put("checkbox", CheckboxFormItem.class);
		put("slider", SliderFormItem.class);
		put("rating", RatingFormItem.class);
		put("single", RadioFormItem.class);
		put("multiple", CheckboxFormItem.class);
		put("date", TextFormItem.class);
	}};

	@Override
	public FormItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
		FormItem.Base base = context.deserialize(json, FormItem.Base.class);
		// An unknown or missing type finds no class, so the type is logged and null is returned
		// for that item.
		Class<? extends FormItem> targetClass = FORM_ITEM_TYPE_MAP.get(base.getType());

		FormItem targetForms = null;
		if (targetClass != null) {
			targetForms = this.createFromConfig(json, context, targetClass);
			// The configuration supplies the subclass-specific settings, and copyFrom then adds
			// the common fields read into base.
			targetForms.copyFrom(base);
		}
		else
			ExpertConnectLog.Error("Unknown form type", base.getType()+"");
		return targetForms;
	}

	private FormItem createFromConfig(JsonElement json, JsonDeserializationContext context, Class<? extends FormItem> targetClass) {
		// A missing or JSON-null configuration is replaced by an empty object, so the subclass is
		// still built, with Gson's default field values.
		JsonElement configuration = json.getAsJsonObject().get("configuration");
		return context.deserialize(
				configuration == null || configuration.isJsonNull() ? new JsonObject() : configuration,
				targetClass
		);
	}

	@Override
	public JsonElement serialize(FormItem src, Type typeOfSrc, JsonSerializationContext context) {
		return context.serialize(src.intoBase());
	}
}
