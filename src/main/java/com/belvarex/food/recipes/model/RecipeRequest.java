/*
 * Describes a recipe to be sent as a request body, with every field marked @Expose for Gson.
 * Instances come either from the empty constructor, which leaves all fields at their defaults, or
 * from the nested Builder. The Builder checks the required fields before it calls the private
 * all-field constructor. There are no setters. Equality and the hash cover all twelve fields,
 * while toString shows only the name and version id.
 */
package com.belvarex.food.recipes.model;

import com.google.gson.annotations.Expose;
import com.belvarex.foundation.util.DebugUtil;
import com.belvarex.foundation.util.ObjectsCompat;
import com.belvarex.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class RecipeRequest {

    @Expose private String versionId;
    @Expose private int cookTime;
    @Expose private String description;
    @Expose private Difficulty difficultyLevel;
    @Expose private List<Ingredient> ingredients;
    @Expose private List<Instruction> instructions;
    @Expose private String name;
    @Expose private int preparationTime;
    @Expose private int servingSize;
    @Expose private int totalTime;
    @Expose private String note;
    @Expose private boolean isBlended;

    /**
     * Skips the Builder's checks, so a request made this way may lack every required field.
     */
    public RecipeRequest() {
    }

    private RecipeRequest(String versionId, int cookTime, String description, Difficulty difficultyLevel,
                          List<Ingredient> ingredients, List<Instruction> instructions,
                          String name, int preparationTime, int servingSize, int totalTime, String note, boolean isBlended) {
        this.versionId = versionId;
        this.cookTime = cookTime;
        this.description = description;
        this.difficultyLevel = difficultyLevel;
        this.ingredients = ingredients;
        this.instructions = instructions;
        this.name = name;
        this.preparationTime = preparationTime;
        this.servingSize = servingSize;
        this.totalTime = totalTime;
        this.note = note;
        this.isBlended = isBlended;
    }

    @Override
    public String toString() {
        // Only name and versionId appear, so two requests that differ in other fields print the
        // same.
        return "name=" + name + ", versionId=" + versionId;
    }

    public String getVersionId() {
        return versionId;
    }

    public int getCookTime() {
        return cookTime;
    }

    public String getDescription() {
        return description;
    }

    public Difficulty getDifficultyLevel() {
        return difficultyLevel;
    }

    public List<Ingredient> getIngredients() {
        return ingredients;
    }

    public List<Instruction> getInstructions() {
        return instructions;
    }

    public String getName() {
        return name;
    }

    public int getPreparationTime() {
        return preparationTime;
    }

    public int getServingSize() {
        return servingSize;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public String getNote() {
        return note;
    }

    public boolean isBlended() {
        return isBlended;
    }

    @Override
    public int hashCode() {
        // Hashes the same twelve values that equals compares, so equal requests always produce
        // equal hashes.
        return ObjectsCompat.hash(getVersionId(), getCookTime(), getDescription(), getDifficultyLevel(),
                getIngredients(), getInstructions(), getName(), getPreparationTime(), getServingSize(),
                getTotalTime(), getNote(), isBlended());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RecipeRequest)) {
            return false;
        }
        RecipeRequest that = (RecipeRequest) o;
        // The int and boolean values are boxed to pass through ObjectsCompat.equals, which is
        // applied the same way to every field.
        return ObjectsCompat.equals(getVersionId(), that.getVersionId()) &&
                ObjectsCompat.equals(getCookTime(), that.getCookTime()) &&
                ObjectsCompat.equals(getDescription(), that.getDescription()) &&
                ObjectsCompat.equals(getDifficultyLevel(), that.getDifficultyLevel()) &&
                ObjectsCompat.equals(getIngredients(), that.getIngredients()) &&
                ObjectsCompat.equals(getInstructions(), that.getInstructions()) &&
                ObjectsCompat.equals(getName(), that.getName()) &&
                ObjectsCompat.equals(getPreparationTime(), that.getPreparationTime()) &&
                ObjectsCompat.equals(getServingSize(), that.getServingSize()) &&
                ObjectsCompat.equals(getTotalTime(), that.getTotalTime()) &&
                ObjectsCompat.equals(getNote(), that.getNote()) &&
                ObjectsCompat.equals(isBlended(), that.isBlended());
    }

    /**
     * Collects fields through chained with-calls, each of which returns this builder. Any field
     * never set keeps its Java default (null, zero or false) and is passed on as such.
     */
    public static class Builder {

        private String versionId;
        private int cookTime;
        private String description;
        private Difficulty difficultyLevel;
        private List<Ingredient> ingredients;
        private List<Instruction> instructions;
        private String name;
        private int preparationTime;
        private int servingSize;
        private int totalTime;
        private String note;
        private boolean isBlended;

        public Builder withVersionId(String versionId) {
            this.versionId = versionId;
            return this;
        }

        public Builder withCookTime(int cookTime) {
            this.cookTime = cookTime;
            return this;
        }

        public Builder withDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder withDifficultyLevel(Difficulty difficultyLevel) {
            this.difficultyLevel = difficultyLevel;
            return this;
        }

        public Builder withIngredients(List<Ingredient> ingredients) {
            this.ingredients = ingredients;
            return this;
        }

        public Builder withInstructions(List<Instruction> instructions) {
            this.instructions = instructions;
            return this;
        }

        public Builder withName(String name) {
            this.name = name;
            return this;
        }

        public Builder withPreparationTime(int preparationTime) {
            this.preparationTime = preparationTime;
            return this;
        }

        public Builder withServingSize(int servingSize) {
            this.servingSize = servingSize;
            return this;
        }

        public Builder withTotalTime(int totalTime) {
            this.totalTime = totalTime;
            return this;
        }

        public Builder withNote(String note) {
            this.note = note;
            return this;
        }

        public Builder withIsBlended(boolean isBlended) {
            this.isBlended = isBlended;
            return this;
        }

        public RecipeRequest build() {

            // Collects the name of each required field that is absent or out of range, so that one
            // exception can report all of them together.
            List<String> missingFields = new ArrayList<>();

            if (ingredients == null) {
                missingFields.add("ingredients");
            }

            if (instructions == null) {
                missingFields.add("instructions");
            }

            if (StringUtil.isEmpty(name)) {
                missingFields.add("name");
            }

            // Only negative sizes are flagged; zero, which is the value when withServingSize is
            // never called, passes.
            if (servingSize < 0) {
                missingFields.add("servingSize");
            }

            // Missing fields fail only in debug builds; in other builds the request is still built
            // without them. Example: a builder given only a name throws in a debug build, listing
            // [ingredients, instructions], and in a release build returns a request whose two
            // lists are null.
            if (!missingFields.isEmpty() && DebugUtil.isDebugBuild()) {
                throw new IllegalStateException("RecipeRequest must contain the following fields: " + missingFields.toString());
            }

            // The lists are stored by reference, not copied, so changing them after build changes
            // the request.
            return new RecipeRequest(versionId, cookTime, description, difficultyLevel, ingredients,
                    instructions, name, preparationTime, servingSize, totalTime, note, isBlended);
        }
    }
}
