/*
 * Converts search-result JSON objects to and from ArticleSearchResult values holding nine fields:
 * an article list, five numbers, a boolean and two strings. When writing, the nested adapter puts
 * every field under a fixed key in a fixed order. When reading, it accepts keys in any order into
 * locals that start from per-field defaults, then builds one instance through the package-private
 * constructor. Sub-adapters for List<Article>, Number, Boolean and String are fetched lazily from
 * the supplied Gson and cached in fields that both directions share, so each type is looked up on
 * its first use only.
 */
package com.belvarex.crm.article.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

/**
 * Adds no state of its own; it only forwards the nine values to its superclass, and the adapter's
 * read creates instances through it.
 */
final class AutoValue_ArticleSearchResult extends $AutoValue_ArticleSearchResult {

  /**
   * Package-private, so outside this package instances come from the adapter's read; the arguments
   * go to the superclass unchanged and in the same order.
   */
  AutoValue_ArticleSearchResult(
      List<Article> hits,
      Number nbHits,
      Number page,
      Number nbPages,
      Number hitsPerPage,
      Number processingTimeMS,
      Boolean exhaustiveNbHits,
      String query,
      String params) {
    super(hits, nbHits, page, nbPages, hitsPerPage, processingTimeMS, exhaustiveNbHits, query, params);
  }

  /**
   * Keeps no state about any one document: besides the Gson reference it holds only cached
   * sub-adapters and defaults, so one instance can serve repeated reads and writes.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<ArticleSearchResult> {
    private final Gson gson;
    /**
     * Volatile so an adapter stored by one thread is visible to others; two threads racing on
     * first use may each look one up and store it, and later calls reuse whatever is stored.
     */
    private volatile TypeAdapter<List<Article>> listArticleAdapter;
    private volatile TypeAdapter<Number> numberAdapter;
    private volatile TypeAdapter<Boolean> booleanAdapter;
    private volatile TypeAdapter<String> stringAdapter;
    /**
     * Starting values for read, all null and never reassigned in this class, so a key that is
     * absent or JSON null leaves its field null.
     */
    private List<Article> defaultHits = null;
    private Number defaultNbHits = null;
    private Number defaultPage = null;
    private Number defaultNbPages = null;
    private Number defaultHitsPerPage = null;
    private Number defaultProcessingTimeMS = null;
    private Boolean defaultExhaustiveNbHits = null;
    private String defaultQuery = null;
    private String defaultParams = null;

    /**
     * Every sub-adapter comes from this Gson, so any adapters registered on it for Article,
     * Number, Boolean or String are the ones used here.
     */
    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, ArticleSearchResult object) throws IOException {
      // A null result is written as JSON null rather than an empty object, mirroring read, which
      // returns null when it meets a JSON null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // A null field goes through nullValue instead of its sub-adapter, so sub-adapters only ever
      // see non-null values.
      jsonWriter.beginObject();
      jsonWriter.name("hits");
      if (object.hits() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Article>> adapter = this.listArticleAdapter;
        if (adapter == null) {
          // getParameterized builds the List<Article> token so Gson resolves an adapter for the
          // element type; the cast is unchecked because getAdapter on this token is typed with a
          // wildcard.
          adapter = (TypeAdapter<List<Article>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Article.class));
          this.listArticleAdapter = adapter;
        }
        adapter.write(jsonWriter, object.hits());
      }
      jsonWriter.name("nbHits");
      if (object.nbHits() == null) {
        jsonWriter.nullValue();
      } else {
        // numberAdapter is shared by nbHits, page, nbPages, hitsPerPage and processingTimeMS;
        // whichever of them is handled first performs the lookup.
        TypeAdapter<Number> adapter0 = this.numberAdapter;
        if (adapter0 == null) {
          adapter0 = this.gson.getAdapter(Number.class);
          this.numberAdapter = adapter0;
        }
        adapter0.write(jsonWriter, object.nbHits());
      }
      jsonWriter.name("page");
      if (object.page() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Number> adapter1 = this.numberAdapter;
        if (adapter1 == null) {
          adapter1 = this.gson.getAdapter(Number.class);
          this.numberAdapter = adapter1;
        }
        adapter1.write(jsonWriter, object.page());
      }
      jsonWriter.name("nbPages");
      if (object.nbPages() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Number> adapter2 = this.numberAdapter;
        if (adapter2 == null) {
          adapter2 = this.gson.getAdapter(Number.class);
          this.numberAdapter = adapter2;
        }
        adapter2.write(jsonWriter, object.nbPages());
      }
      jsonWriter.name("hitsPerPage");
      if (object.hitsPerPage() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Number> adapter3 = this.numberAdapter;
        if (adapter3 == null) {
          adapter3 = this.gson.getAdapter(Number.class);
          this.numberAdapter = adapter3;
        }
        adapter3.write(jsonWriter, object.hitsPerPage());
      }
      jsonWriter.name("processingTimeMS");
      if (object.processingTimeMS() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Number> adapter4 = this.numberAdapter;
        if (adapter4 == null) {
          adapter4 = this.gson.getAdapter(Number.class);
          this.numberAdapter = adapter4;
        }
        adapter4.write(jsonWriter, object.processingTimeMS());
      }
      jsonWriter.name("exhaustiveNbHits");
      if (object.exhaustiveNbHits() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> adapter5 = this.booleanAdapter;
        if (adapter5 == null) {
          adapter5 = this.gson.getAdapter(Boolean.class);
          this.booleanAdapter = adapter5;
        }
        adapter5.write(jsonWriter, object.exhaustiveNbHits());
      }
      jsonWriter.name("query");
      if (object.query() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> adapter6 = this.stringAdapter;
        if (adapter6 == null) {
          adapter6 = this.gson.getAdapter(String.class);
          this.stringAdapter = adapter6;
        }
        adapter6.write(jsonWriter, object.query());
      }
      jsonWriter.name("params");
      if (object.params() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> adapter7 = this.stringAdapter;
        if (adapter7 == null) {
          adapter7 = this.gson.getAdapter(String.class);
          this.stringAdapter = adapter7;
        }
        adapter7.write(jsonWriter, object.params());
      }
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
    public ArticleSearchResult read(JsonReader jsonReader) throws IOException {
      // nextNull consumes the null token, so the reader is positioned after it when null is
      // returned.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Locals are overwritten as keys arrive, so key order in the input does not matter and a
      // repeated key keeps its last non-null value.
      List<Article> hits0 = this.defaultHits;
      Number nbHits0 = this.defaultNbHits;
      Number page0 = this.defaultPage;
      Number nbPages0 = this.defaultNbPages;
      Number hitsPerPage0 = this.defaultHitsPerPage;
      Number processingTimeMS0 = this.defaultProcessingTimeMS;
      Boolean exhaustiveNbHits0 = this.defaultExhaustiveNbHits;
      String query0 = this.defaultQuery;
      String params0 = this.defaultParams;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null never overwrites: {"page":2,"page":null} leaves page at 2, and {"page":null}
        // leaves it at the null default.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "hits": {
            TypeAdapter<List<Article>> adapter = this.listArticleAdapter;
            if (adapter == null) {
              adapter = (TypeAdapter<List<Article>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Article.class));
              this.listArticleAdapter = adapter;
            }
            // Each case consumes exactly one value before continuing, which keeps the reader
            // aligned on the next name.
            hits0 = adapter.read(jsonReader);
            continue;
          }
          case "nbHits": {
            TypeAdapter<Number> adapter0 = this.numberAdapter;
            if (adapter0 == null) {
              adapter0 = this.gson.getAdapter(Number.class);
              this.numberAdapter = adapter0;
            }
            nbHits0 = adapter0.read(jsonReader);
            continue;
          }
          case "page": {
            TypeAdapter<Number> adapter1 = this.numberAdapter;
            if (adapter1 == null) {
              adapter1 = this.gson.getAdapter(Number.class);
              this.numberAdapter = adapter1;
            }
            page0 = adapter1.read(jsonReader);
            continue;
          }
          case "nbPages": {
            TypeAdapter<Number> adapter2 = this.numberAdapter;
            if (adapter2 == null) {
              adapter2 = this.gson.getAdapter(Number.class);
              this.numberAdapter = adapter2;
            }
            nbPages0 = adapter2.read(jsonReader);
            continue;
          }
          case "hitsPerPage": {
            TypeAdapter<Number> adapter3 = this.numberAdapter;
            if (adapter3 == null) {
              adapter3 = this.gson.getAdapter(Number.class);
              this.numberAdapter = adapter3;
            }
            hitsPerPage0 = adapter3.read(jsonReader);
            continue;
          }
          case "processingTimeMS": {
            TypeAdapter<Number> adapter4 = this.numberAdapter;
            if (adapter4 == null) {
              adapter4 = this.gson.getAdapter(Number.class);
              this.numberAdapter = adapter4;
            }
            processingTimeMS0 = adapter4.read(jsonReader);
            continue;
          }
          case "exhaustiveNbHits": {
            TypeAdapter<Boolean> adapter5 = this.booleanAdapter;
            if (adapter5 == null) {
              adapter5 = this.gson.getAdapter(Boolean.class);
              this.booleanAdapter = adapter5;
            }
            exhaustiveNbHits0 = adapter5.read(jsonReader);
            continue;
          }
          case "query": {
            TypeAdapter<String> adapter6 = this.stringAdapter;
            if (adapter6 == null) {
              adapter6 = this.gson.getAdapter(String.class);
              this.stringAdapter = adapter6;
            }
            query0 = adapter6.read(jsonReader);
            continue;
          }
          case "params": {
            TypeAdapter<String> adapter7 = this.stringAdapter;
            if (adapter7 == null) {
              adapter7 = this.gson.getAdapter(String.class);
              this.stringAdapter = adapter7;
            }
            params0 = adapter7.read(jsonReader);
            continue;
          }
          // Unknown keys are skipped together with their whole value, nested ones included;
          // {"nbHits":42,"extra":{"a":1}} sets only nbHits and leaves the other eight fields null.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // No key is required: an empty object {} yields an instance with all nine values null.
      return new AutoValue_ArticleSearchResult(hits0, nbHits0, page0, nbPages0, hitsPerPage0, processingTimeMS0, exhaustiveNbHits0, query0, params0);
    }
  }
}
