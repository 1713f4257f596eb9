/*
 * Holds the values of one food portion: its id, name, size and weight type, its nutrient, alcohol
 * and sugar alcohol amounts, a set of conversion factors, and two point values. Every setter
 * stores its argument as given and every getter returns the stored field, so nothing here is
 * computed, checked or derived from other fields; any conversion or points math happens in
 * callers. Instances are filled field by field and read back, and WWPortions gathers them in a
 * list.
 */
package com.belvarex.mobile.classes;

/**
 * Fields never set keep Java defaults: zero for every int and float and null for both strings, so
 * a reader cannot tell an unset amount from a real zero.
 */
public class WWPortion {

    private int portion_id;
    /**
     * Kept as a float, so fractional sizes survive; nothing stops zero or negative values.
     */
    private float portion_size;

    private float weight;
    private float calorie;
    private float total_fat;
    private float protein;
    private float total_carb;
    /**
     * Only stored here; no method in this class multiplies any amount by this or any other
     * conversion factor.
     */
    private float pointsconversion;

    private String portion_name;
    private String weight_type;
    private float fibre;

    /**
     * These factors are set and read apart from the amounts above, so changing an amount never
     * updates a factor, or the reverse.
     */
    private float weightconversion;
    private float fatconversion;
    private float fiberconversion;
    private float carbconversion;
    private float protconversion;

    private float alcohol;
    private float sugaralcohol;
    private float alchconversion;
    private float sugalchconversion;

    /**
     * Two point values sit side by side: points is a whole number while pv2_points is a float, and
     * setting one leaves the other untouched.
     */
    private int points;
    private float pv2_points;

    public void setPoints(int _points) {
        this.points = _points;
    }
    public int getPoints() {
        return this.points;
    }

    public void setPv2_points(float _pv2_points) {
        this.pv2_points = _pv2_points;
    }
    public float getPv2_points() {
        return this.pv2_points;
    }


    public void setPortion_id(int _portion_id) {
        this.portion_id = _portion_id;
    }
    public int getPortion_id() {
        return this.portion_id;
    }

    public void setPortion_size(float _portion_size) {
        this.portion_size = _portion_size;
    }
    public float getPortion_size() {
        return this.portion_size;
    }

    public void setWeight_type(String _weight_type) {
        this.weight_type = _weight_type;
    }
    public String getWeight_type() {
        return this.weight_type;
    }

    public void setWeight(float _weight) {
        this.weight = _weight;
    }
    public float getWeight() {
        return this.weight;
    }

    public void setCalorie(float _calorie) {
        this.calorie = _calorie;
    }
    public float getCalorie() {
        return this.calorie;
    }

    public void setFibre(float _fibre) {
        this.fibre = _fibre;
    }
    public float getFibre() {
        return this.fibre;
    }

    public void setTotal_fat(float _total_fat) {
        this.total_fat = _total_fat;
    }
    public float getTotal_fat() {
        return this.total_fat;
    }

    public void setProtein(float _protein) {
        this.protein = _protein;
    }
    public float getProtein() {
        return this.protein;
    }

    public void setTotal_carb(float _total_carb) {
        this.total_carb = _total_carb;
    }
    public float getTotal_carb() {
        return this.total_carb;
    }

    public void setPointsconversion(float pointsconversionfactor) {
        this.pointsconversion = pointsconversionfactor;
    }
    public float getPointsconversion() {
        return this.pointsconversion;
    }

    public void setPortion_name(String portion_name) {
        this.portion_name = portion_name;
    }
    /**
     * Returns null if setPortion_name was never called.
     */
    public String getPortion_name() {
        return portion_name;
    }

    public void setWeightconversion(float weightconversion) {
        this.weightconversion = weightconversion;
    }

    public float getWeightconversion() {
        return this.weightconversion;
    }

    public void setFatconversion(float fatconversion) {
        this.fatconversion = fatconversion;
    }

    public float getFatconversion() {
        return this.fatconversion;
    }

    public void setFiberconversion(float fiberconversion) {
        this.fiberconversion = fiberconversion;
    }

    public float getFiberconversion() {
        return this.fiberconversion;
    }

    public void setCarbconversion(float carbconversion) {
        this.carbconversion = carbconversion;
    }

    public float getCarbconversion() {
        return this.carbconversion;
    }

    public void setProtconversion(float protconversion) {
        this.protconversion = protconversion;
    }

    public float getProtconversion() {
        return this.protconversion;
    }

    public void setAlcohol(float alchohol) {
        this.alcohol = alchohol;
    }
    public float getAlcohol() {
        return this.alcohol;
    }

    public void setSugaralcohol(float sugaralchohol) {
        this.sugaralcohol = sugaralchohol;
    }
    public float getSugaralcohol() {
        return this.sugaralcohol;
    }

    public void setAlchconversion(float alchconversion) {
        this.alchconversion = alchconversion;
    }
    public float getAlchconversion() {
        return this.alchconversion;
    }

    public void setSugalchconversion(float sugalchconversion) {
        this.sugalchconversion = sugalchconversion;
    }
    public float getSugalchconversion() {
        return this.sugalchconversion;
    }

}
