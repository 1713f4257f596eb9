/*
 * Gson factory that reads a JSON array of presurvey items and returns it as a list of form items,
 * one per element and in the same order. Writing goes the other way only in type: the list is
 * serialized by the plain FormItem list adapter, not back in presurvey shape.
 */
package com.zalnovex.expertconnect.api;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.zalnovex.expertconnect.api.model.form.FormItem;
import com.zalnovex.expertconnect.api.model.form.PresurveyItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PresurveyItemsTypeAdapter implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Both delegate adapters are looked up from the same Gson instance on each create call.
        final TypeAdapter formAdapter = gson.getAdapter(new TypeToken<List<FormItem>>() { });
        final TypeAdapter presuveyAdapter = gson.getAdapter(new TypeToken<List<PresurveyItem>>() { });

        // Reads presurvey items and converts each into a form item
        return (TypeAdapter<T>) new TypeAdapter<List<FormItem>>() {
            @Override
            public void write(JsonWriter out, List<FormItem> value) throws IOException {
                // Output uses the form item JSON layout, so reading it back through this adapter
                // expects presurvey items instead.
                formAdapter.write(out, value);
            }

            @Override
            public List<FormItem> read(JsonReader in) throws IOException {
                List<PresurveyItem> presurveyItems = (List<PresurveyItem>) presuveyAdapter.read(in);
                List<FormItem> formItems = new ArrayList<>(presurveyItems.size());

                for (PresurveyItem pi : presurveyItems) {
                    formItems.add(pi.intoFormItem());
                }

                return formItems;
            }
        };
    }
}
