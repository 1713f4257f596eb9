/*
 * Converts a response holding two lists of Food to and from JSON with Gson, as an object with the
 * members wwFoods and memberFoods. GsonTypeAdapter hands each list to the ArrayList<Food> adapter
 * that Gson supplies. It looks that adapter up once and keeps it in a field that write and read
 * share. A null response or a null list maps to JSON null and back, and members with other names
 * are skipped when reading.
 */
package com.belvarex.food.foods.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Concrete subclass that read instantiates; its constructor forwards both lists, either of which
 * may be null, unchanged to the superclass.
 */
final class AutoValue_CrowdSourceResponse extends $AutoValue_CrowdSourceResponse {

    AutoValue_CrowdSourceResponse(
            ArrayList<Food> wwFoods,
            ArrayList<Food> memberFoods) {
        super(wwFoods, memberFoods);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<CrowdSourceResponse> {
        private final Gson gson;
        /**
         * Filled by the first non-null list seen in write or read, then reused for both fields and
         * both directions; volatile so a value stored by one thread is visible to others, though
         * two threads arriving together may each look it up once.
         */
        private volatile TypeAdapter<ArrayList<Food>> foodListAdapter;

        public GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter jsonWriter, CrowdSourceResponse object) throws IOException {
            // A null response becomes a bare JSON null rather than an empty object.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("wwFoods");
            if (object.wwFoods() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter <ArrayList<Food>> foodListTypeAdaptor = this.foodListAdapter;
                if(foodListTypeAdaptor == null) {
                    // TypeToken.getParameterized builds the runtime type ArrayList<Food>, so Gson
                    // returns an adapter that reads Food elements rather than raw maps; the cast
                    // is needed because getAdapter only yields a wildcard-typed adapter here.
                    foodListTypeAdaptor = (TypeAdapter<ArrayList<Food>>) gson.getAdapter(TypeToken.getParameterized(ArrayList.class, Food.class));
                    this.foodListAdapter = foodListTypeAdaptor;
                }
                foodListTypeAdaptor.write(jsonWriter, object.wwFoods());
            }
            jsonWriter.name("memberFoods");
            if (object.memberFoods() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter <ArrayList<Food>> foodListTypeAdaptor = this.foodListAdapter;
                if(foodListTypeAdaptor == null) {
                    foodListTypeAdaptor = (TypeAdapter<ArrayList<Food>>) gson.getAdapter(TypeToken.getParameterized(ArrayList.class, Food.class));
                    this.foodListAdapter = foodListTypeAdaptor;
                }
                foodListTypeAdaptor.write(jsonWriter, object.memberFoods());
            }
            jsonWriter.endObject();
        }

        @Override
        public CrowdSourceResponse read(JsonReader jsonReader) throws IOException {
            // A JSON null in place of the object is consumed and gives a null response, mirroring
            // the null case in write.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }

            jsonReader.beginObject();
            ArrayList<Food> localWwFoods = null;
            ArrayList<Food> localMemberFoods = null;
            while (jsonReader.hasNext()) {
                String name = jsonReader.nextName();
                // A member whose value is null is consumed and skipped, so the matching local
                // stays null exactly as if the member were absent.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (name) {
                    case "wwFoods":
                        TypeAdapter <ArrayList<Food>> foodListTypeAdaptor = this.foodListAdapter;
                        if(foodListTypeAdaptor == null) {
                            foodListTypeAdaptor = (TypeAdapter<ArrayList<Food>>) gson.getAdapter(TypeToken.getParameterized(ArrayList.class, Food.class));
                            this.foodListAdapter = foodListTypeAdaptor;
                        }
                        localWwFoods = foodListTypeAdaptor.read(jsonReader);
                        break;
                    case "memberFoods":
                        TypeAdapter <ArrayList<Food>> foodListTypeAdaptor2 = this.foodListAdapter;
                        if(foodListTypeAdaptor2 == null) {
                            foodListTypeAdaptor2 = (TypeAdapter<ArrayList<Food>>) gson.getAdapter(TypeToken.getParameterized(ArrayList.class, Food.class));
                            this.foodListAdapter = foodListTypeAdaptor2;
                        }
                        localMemberFoods = (ArrayList<Food>) foodListTypeAdaptor2.read(jsonReader);
                        break;
                    // The whole value of an unrecognised member is skipped, so extra fields in the
                    // JSON do not break parsing.
                    default:
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // Both lists start as null, so for example {"wwFoods":[]} yields an empty wwFoods and
            // a null memberFoods.
            return new AutoValue_CrowdSourceResponse(
                    localWwFoods
                    , localMemberFoods);
        }
    }

}
