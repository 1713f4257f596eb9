/*
 * Converts recipe builder requests to and from JSON objects with Gson, covering twelve keys: the
 * name, two boolean flags, four int timing and serving values, lists of ingredients and
 * instructions, a difficulty level, a description and a note. The nested GsonTypeAdapter looks up
 * Gson's adapters for each value type on first use and caches them in volatile fields. Each type's
 * adapter is shared by every key of that type. write emits the primitive fields unconditionally
 * and routes nullable ones through nullValue. read walks the object's keys in any order, skips
 * nulls and unknown keys, and fills typed defaults so that absent primitives become false or 0.
 * Lists are treated differently when their key is absent: ingredients becomes an empty list while
 * instructions stays null.
 */
package com.belvarex.food.common.requests;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.belvarex.food.common.model.BuilderItems;
import com.belvarex.food.recipes.model.Difficulty;
import com.belvarex.food.recipes.model.Instruction;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Concrete type that read builds; all twelve values pass to the superclass positionally, so the
 * argument order in read and here must match the superclass constructor exactly.
 */
final class AutoValue_RecipeBuilderRequest extends $AutoValue_RecipeBuilderRequest {

  AutoValue_RecipeBuilderRequest(
      final String name,
      final boolean isBlended,
      final boolean isAuthor,
      final int preparationTime,
      final int cookTime,
      final int totalTime,
      final int servingSize,
      final List<BuilderItems> ingredients,
      final List<Instruction> instructions,
      final Difficulty difficultyLevel,
      final String description,
      final String note) {
    super(name, isBlended, isAuthor, preparationTime, cookTime, totalTime, servingSize, ingredients, instructions, difficultyLevel, description, note);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<RecipeBuilderRequest> {

    private final Gson gson;

    /**
     * Shared by name, description and note; the first of them handled fills the cache, and a race
     * between threads only means the lookup may run more than once.
     */
    private volatile TypeAdapter<String> stringAdapter;
    /**
     * One Boolean adapter serves both isBlended and isAuthor; the primitive values are boxed on
     * write and unboxed on read.
     */
    private volatile TypeAdapter<Boolean> booleanAdapter;
    /**
     * One Integer adapter serves preparationTime, cookTime, totalTime and servingSize.
     */
    private volatile TypeAdapter<Integer> intAdapter;
    /**
     * The parameterized TypeTokens on these two fields keep the element types, so Gson builds
     * BuilderItems and Instruction elements rather than elements of no known type.
     */
    private volatile TypeAdapter<List<BuilderItems>> builderItemsListAdapter;
    private volatile TypeAdapter<List<Instruction>> instructionListAdapter;
    private volatile TypeAdapter<Difficulty> difficultyAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(final JsonWriter writer, final RecipeBuilderRequest object) throws IOException {
      // A null request becomes a JSON null literal, which read maps back to null.
      if (object == null) {
        writer.nullValue();
        return;
      }
      writer.beginObject();
      writer.name("name");
      // Nullable fields go through nullValue, so whether their keys appear depends on the writer's
      // serializeNulls setting, while the boolean and int keys below are always written.
      if (object.name() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(writer, object.name());
      }
      writer.name("isBlended");
      // Each primitive field reloads the cached field into its own local before use, so the first
      // primitive written fills the cache and the later ones find it filled.
      TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
      if (booleanAdapter == null) {
        booleanAdapter = gson.getAdapter(Boolean.class);
        this.booleanAdapter = booleanAdapter;
      }
      booleanAdapter.write(writer, object.isBlended());
      writer.name("isAuthor");
      TypeAdapter<Boolean> booleanAdapter0 = this.booleanAdapter;
      if (booleanAdapter0 == null) {
        booleanAdapter0 = gson.getAdapter(Boolean.class);
        this.booleanAdapter = booleanAdapter0;
      }
      booleanAdapter0.write(writer, object.isAuthor());
      writer.name("preparationTime");
      // Times and serving size are written exactly as held, with no range check here, so negative
      // or zero values pass straight through.
      TypeAdapter<Integer> intAdapter = this.intAdapter;
      if (intAdapter == null) {
        intAdapter = gson.getAdapter(Integer.class);
        this.intAdapter = intAdapter;
      }
      intAdapter.write(writer, object.preparationTime());
      writer.name("cookTime");
      TypeAdapter<Integer> intAdapter0 = this.intAdapter;
      if (intAdapter0 == null) {
        intAdapter0 = gson.getAdapter(Integer.class);
        this.intAdapter = intAdapter0;
      }
      intAdapter0.write(writer, object.cookTime());
      writer.name("totalTime");
      TypeAdapter<Integer> intAdapter1 = this.intAdapter;
      if (intAdapter1 == null) {
        intAdapter1 = gson.getAdapter(Integer.class);
        this.intAdapter = intAdapter1;
      }
      // totalTime is written as stored and is not derived from the other two times;
      // preparationTime 10, cookTime 20 and totalTime 45 are written as 10, 20 and 45.
      intAdapter1.write(writer, object.totalTime());
      writer.name("servingSize");
      TypeAdapter<Integer> intAdapter2 = this.intAdapter;
      if (intAdapter2 == null) {
        intAdapter2 = gson.getAdapter(Integer.class);
        this.intAdapter = intAdapter2;
      }
      intAdapter2.write(writer, object.servingSize());
      writer.name("ingredients");
      if (object.ingredients() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<List<BuilderItems>> builderItemsListAdapter = this.builderItemsListAdapter;
        if (builderItemsListAdapter == null) {
          builderItemsListAdapter = (TypeAdapter<List<BuilderItems>>) gson.getAdapter(
              TypeToken.getParameterized(List.class, BuilderItems.class));
          this.builderItemsListAdapter = builderItemsListAdapter;
        }
        builderItemsListAdapter.write(writer, object.ingredients());
      }
      writer.name("instructions");
      if (object.instructions() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<List<Instruction>> instructionListAdapter = this.instructionListAdapter;
        if (instructionListAdapter == null) {
          // Instruction elements are serialized by whatever adapter Gson resolves for Instruction,
          // element by element.
          instructionListAdapter = (TypeAdapter<List<Instruction>>) gson.getAdapter(
              TypeToken.getParameterized(List.class, Instruction.class));
          this.instructionListAdapter = instructionListAdapter;
        }
        instructionListAdapter.write(writer, object.instructions());
      }
      writer.name("difficultyLevel");
      if (object.difficultyLevel() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<Difficulty> difficultyAdapter = this.difficultyAdapter;
        if (difficultyAdapter == null) {
          // The Difficulty adapter comes from this Gson instance, so any adapter registered there
          // for Difficulty decides the JSON form in both write and read.
          difficultyAdapter = gson.getAdapter(Difficulty.class);
          this.difficultyAdapter = difficultyAdapter;
        }
        difficultyAdapter.write(writer, object.difficultyLevel());
      }
      writer.name("description");
      if (object.description() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<String> stringAdapter0 = this.stringAdapter;
        if (stringAdapter0 == null) {
          stringAdapter0 = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter0;
        }
        stringAdapter0.write(writer, object.description());
      }
      writer.name("note");
      if (object.note() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<String> stringAdapter1 = this.stringAdapter;
        if (stringAdapter1 == null) {
          stringAdapter1 = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter1;
        }
        stringAdapter1.write(writer, object.note());
      }
      writer.endObject();
    }

    @Override
    public RecipeBuilderRequest read(final JsonReader reader) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      reader.beginObject();
      String defaultName = null;
      // Starting values for keys that never arrive: booleans false, ints 0, strings and difficulty
      // null.
      boolean defaultIsBlended = false;
      boolean defaultIsAuthor = false;
      int defaultPreparationTime = 0;
      int defaultCookTime = 0;
      int defaultTotalTime = 0;
      int defaultServingSize = 0;
      // ingredients starts as an immutable empty list, but instructions starts as null, so a
      // payload missing both yields an empty ingredients list and a null instructions list.
      List<BuilderItems> defaultIngredients = Collections.emptyList();
      List<Instruction> defaultInstructions = null;
      Difficulty defaultDifficultyLevel = null;
      String defaultDescription = null;
      String defaultNote = null;
      while (reader.hasNext()) {
        final String _name = reader.nextName();
        // A JSON null for any key is consumed here and leaves the field at its starting value, so
        // {"ingredients":null} gives an empty list and {"servingSize":null} gives 0; this also
        // ensures no null reaches the Boolean or Integer unboxing below.
        if (reader.peek() == JsonToken.NULL) {
          reader.nextNull();
          continue;
        }
        switch (_name) {
          case "name": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            defaultName = stringAdapter.read(reader);
            continue;
          }
          case "isBlended": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              booleanAdapter = gson.getAdapter(Boolean.class);
              this.booleanAdapter = booleanAdapter;
            }
            // The Boolean adapter's result is unboxed into the primitive; a value it can't read as
            // a boolean makes read fail instead of keeping false.
            defaultIsBlended = booleanAdapter.read(reader);
            continue;
          }
          case "isAuthor": {
            TypeAdapter<Boolean> booleanAdapter0 = this.booleanAdapter;
            if (booleanAdapter0 == null) {
              booleanAdapter0 = gson.getAdapter(Boolean.class);
              this.booleanAdapter = booleanAdapter0;
            }
            defaultIsAuthor = booleanAdapter0.read(reader);
            continue;
          }
          case "preparationTime": {
            TypeAdapter<Integer> intAdapter = this.intAdapter;
            if (intAdapter == null) {
              intAdapter = gson.getAdapter(Integer.class);
              this.intAdapter = intAdapter;
            }
            // A value the Integer adapter can't parse makes read fail rather than keep the 0
            // default.
            defaultPreparationTime = intAdapter.read(reader);
            continue;
          }
          case "cookTime": {
            TypeAdapter<Integer> intAdapter0 = this.intAdapter;
            if (intAdapter0 == null) {
              intAdapter0 = gson.getAdapter(Integer.class);
              this.intAdapter = intAdapter0;
            }
            defaultCookTime = intAdapter0.read(reader);
            continue;
          }
          case "totalTime": {
            TypeAdapter<Integer> intAdapter1 = this.intAdapter;
            if (intAdapter1 == null) {
              intAdapter1 = gson.getAdapter(Integer.class);
              this.intAdapter = intAdapter1;
            }
            // totalTime is taken as given, with no check against preparationTime plus cookTime.
            defaultTotalTime = intAdapter1.read(reader);
            continue;
          }
          case "servingSize": {
            TypeAdapter<Integer> intAdapter2 = this.intAdapter;
            if (intAdapter2 == null) {
              intAdapter2 = gson.getAdapter(Integer.class);
              this.intAdapter = intAdapter2;
            }
            defaultServingSize = intAdapter2.read(reader);
            continue;
          }
          case "ingredients": {
            TypeAdapter<List<BuilderItems>> builderItemsListAdapter = this.builderItemsListAdapter;
            if (builderItemsListAdapter == null) {
              builderItemsListAdapter =
                  (TypeAdapter<List<BuilderItems>>) gson.getAdapter(
                      TypeToken.getParameterized(List.class, BuilderItems.class));
              this.builderItemsListAdapter = builderItemsListAdapter;
            }
            // A supplied list replaces the empty default, so an explicit [] and a missing key both
            // give an empty list.
            defaultIngredients = builderItemsListAdapter.read(reader);
            continue;
          }
          case "instructions": {
            TypeAdapter<List<Instruction>> instructionListAdapter = this.instructionListAdapter;
            if (instructionListAdapter == null) {
              instructionListAdapter =
                  (TypeAdapter<List<Instruction>>) gson.getAdapter(
                      TypeToken.getParameterized(List.class, Instruction.class));
              this.instructionListAdapter = instructionListAdapter;
            }
            // instructions is assigned only when the key has a non-null value, so the result holds
            // null whenever the key is missing.
            defaultInstructions = instructionListAdapter.read(reader);
            continue;
          }
          case "difficultyLevel": {
            TypeAdapter<Difficulty> difficultyAdapter = this.difficultyAdapter;
            if (difficultyAdapter == null) {
              difficultyAdapter = gson.getAdapter(Difficulty.class);
              this.difficultyAdapter = difficultyAdapter;
            }
            defaultDifficultyLevel = difficultyAdapter.read(reader);
            continue;
          }
          case "description": {
            TypeAdapter<String> stringAdapter0 = this.stringAdapter;
            if (stringAdapter0 == null) {
              stringAdapter0 = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter0;
            }
            defaultDescription = stringAdapter0.read(reader);
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            continue;
          }
          case "note": {
            TypeAdapter<String> stringAdapter1 = this.stringAdapter;
            if (stringAdapter1 == null) {
              stringAdapter1 = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter1;
            }
            defaultNote = stringAdapter1.read(reader);
            continue;
          }
          default: {
            // Unknown keys have their whole value skipped, including nested objects and arrays, so
            // extra fields don't stop parsing.
            reader.skipValue();
          }
        }
      }
      reader.endObject();
      // Arguments follow the constructor's positional order; swapping two of the same type, such
      // as cookTime and totalTime, would still compile but would store each value in the other's
      // field.
      return new AutoValue_RecipeBuilderRequest(defaultName, defaultIsBlended, defaultIsAuthor, defaultPreparationTime, defaultCookTime, defaultTotalTime, defaultServingSize, defaultIngredients, defaultInstructions, defaultDifficultyLevel, defaultDescription, defaultNote);
    }
  }
}
