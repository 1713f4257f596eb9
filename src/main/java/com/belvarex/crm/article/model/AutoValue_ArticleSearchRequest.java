/*
 * Builds the concrete ArticleSearchRequest value and a Gson TypeAdapter that turns its seven
 * fields into a JSON object and back. The Integer and String adapters are looked up from Gson on
 * first use and cached in volatile fields that read and write share. Reading starts every field at
 * its default, changes it only for a recognised key with a non-null value, and skips keys it does
 * not know.
 */
package com.belvarex.crm.article.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_ArticleSearchRequest extends $AutoValue_ArticleSearchRequest {

    AutoValue_ArticleSearchRequest(
            final int page,
            final int hitsPerPage,
            final String query,
            final String articleId,
            final String audience,
            final String tagFilters,
            final String analyticsTags) {
        super(page, hitsPerPage, query, articleId, audience, tagFilters, analyticsTags);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<ArticleSearchRequest> {

        private final Gson gson;
        /**
         * Volatile so a cached adapter set by one thread is seen by others; a race on first use
         * only repeats the Gson lookup.
         */
        private volatile TypeAdapter<Integer> intAdapter;
        private volatile TypeAdapter<String> stringAdapter;
        /**
         * Starting values for keys that are absent or null: 0 for the ints and null for the
         * strings. Example: {"query":"x"} reads as page 0, hitsPerPage 0, query "x" and every
         * other field null.
         */
        private int defaultPage = 0;
        private int defaultHitsPerPage = 0;
        private String defaultQuery = null;
        private String defaultArticleId = null;
        private String defaultAudience = null;
        private String defaultTagFilters = null;
        private String defaultAnalyticsTags = null;

        /**
         * Gson is used only to look up the per-type adapters.
         */
        public GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void write(JsonWriter jsonWriter, ArticleSearchRequest object) throws IOException {
            // A null request is written as JSON null instead of an object.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("page");
            // The volatile field is copied into a local so the null check and the write use the
            // same adapter.
            TypeAdapter<Integer> intAdapter = this.intAdapter;
            if (intAdapter == null) {
                intAdapter = gson.getAdapter(Integer.class);
                this.intAdapter = intAdapter;
            }
            // Both int fields are boxed and always written, since a primitive cannot be null.
            intAdapter.write(jsonWriter, object.page());
            jsonWriter.name("hitsPerPage");
            // Re-reads the cache, which the page step has just filled, so this lookup does not run
            // again.
            intAdapter = this.intAdapter;

            if (intAdapter == null) {
                intAdapter = gson.getAdapter(Integer.class);
                this.intAdapter = intAdapter;
            }
            intAdapter.write(jsonWriter, object.hitsPerPage());
            jsonWriter.name("query");
            // A null string goes through nullValue. Whether the key then appears depends on the
            // writer's serializeNulls setting, which Gson drops by default. The same pattern
            // repeats for the other four string fields.
            if (object.query() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    stringAdapter = gson.getAdapter(String.class);
                    this.stringAdapter = stringAdapter;
                }
                stringAdapter.write(jsonWriter, object.query());
            }
            jsonWriter.name("articleId");
            if (object.articleId() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;

                if (stringAdapter == null) {
                    stringAdapter = gson.getAdapter(String.class);
                    this.stringAdapter = stringAdapter;
                }
                stringAdapter.write(jsonWriter, object.articleId());
            }
            jsonWriter.name("audience");
            if (object.audience() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    stringAdapter = gson.getAdapter(String.class);
                    this.stringAdapter = stringAdapter;
                }
                stringAdapter.write(jsonWriter, object.audience());
            }
            jsonWriter.name("tagFilters");
            if (object.tagFilters() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    stringAdapter = gson.getAdapter(String.class);
                    this.stringAdapter = stringAdapter;
                }
                stringAdapter.write(jsonWriter, object.tagFilters());
            }
            jsonWriter.name("analyticsTags");
            if (object.analyticsTags() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    stringAdapter = gson.getAdapter(String.class);
                    this.stringAdapter = stringAdapter;
                }
                stringAdapter.write(jsonWriter, object.analyticsTags());
            }
            jsonWriter.endObject();
        }

        @SuppressWarnings("unchecked")
        @Override
        public ArticleSearchRequest read(JsonReader jsonReader) throws IOException {
            // A JSON null reads back as a null request.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            // beginObject throws if the next token is not an object.
            jsonReader.beginObject();
            int page = defaultPage;
            int hitsPerPage = defaultHitsPerPage;
            String query = defaultQuery;
            String articleId = defaultArticleId;
            String audience = defaultAudience;
            String tagFilters = defaultTagFilters;
            String analyticsTags = defaultAnalyticsTags;
            // Keys may come in any order. A repeated key overwrites the earlier value, so the last
            // one wins.
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Any JSON null is consumed and ignored, so the field keeps its default; for page
                // and hitsPerPage this also stops a null Integer from being unboxed into an int.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // Keys are matched exactly and case-sensitively; "Page" would fall to the default
                // branch.
                switch (_name) {
                    case "page": {
                        TypeAdapter<Integer> intAdapter = this.intAdapter;
                        if (intAdapter == null) {
                            intAdapter = gson.getAdapter(Integer.class);
                            this.intAdapter = intAdapter;
                        }
                        // The Integer adapter throws on a value that is not an integer, so a
                        // malformed page fails the whole read.
                        page = intAdapter.read(jsonReader);
                        break;
                    }
                    case "hitsPerPage": {
                        TypeAdapter<Integer> intAdapter = this.intAdapter;
                        if (intAdapter == null) {
                            intAdapter = gson.getAdapter(Integer.class);
                            this.intAdapter = intAdapter;
                        }
                        hitsPerPage = intAdapter.read(jsonReader);
                        break;
                    }
                    case "query": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            stringAdapter = gson.getAdapter(String.class);
                            this.stringAdapter = stringAdapter;
                        }
                        // Gson's String adapter also takes numbers and booleans as their text, so
                        // "query":12 reads as "12".
                        query = stringAdapter.read(jsonReader);
                        break;
                    }
                    case "articleId": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            stringAdapter = gson.getAdapter(String.class);
                            this.stringAdapter = stringAdapter;
                        }
                        articleId = stringAdapter.read(jsonReader);
                        break;
                    }
                    case "audience": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            stringAdapter = gson.getAdapter(String.class);
                            this.stringAdapter = stringAdapter;
                        }
                        audience = stringAdapter.read(jsonReader);
                        break;
                    }
                    case "tagFilters": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            stringAdapter = gson.getAdapter(String.class);
                            this.stringAdapter = stringAdapter;
                        }
                        tagFilters = stringAdapter.read(jsonReader);
                        break;
                    }

                    case "analyticsTags": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            stringAdapter = gson.getAdapter(String.class);
                            this.stringAdapter = stringAdapter;
                        }
                        analyticsTags = stringAdapter.read(jsonReader);
                        break;
                    }
                    // Unknown keys are skipped together with any nested value, so extra fields in
                    // the JSON do not fail the read.
                    default: {
                        jsonReader.skipValue();

                    }
                }
            }
            // The argument order below must match the constructor's parameter order; swapping two
            // strings would compile and silently mix up fields.
            jsonReader.endObject();
            return new AutoValue_ArticleSearchRequest(
                    page,
                    hitsPerPage,
                    query,
                    articleId,
                    audience,
                    tagFilters,
                    analyticsTags
            );
        }
    }
}
