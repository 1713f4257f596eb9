/*
 * Holds one lazily created, process-wide Config and answers lookups in its nested coach attribute
 * map. The outer key names a category such as languages or diets, and each inner map takes an id
 * string to a value. Until setConfig is called, single lookups return null and map getters return
 * an empty map. Only getConfig and setConfig are synchronized; the lookup helpers read the config
 * through getConfig.
 */
package com.belvarex.experts.utils;

import com.belvarex.experts.model.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ConfigSingleton {

    private static ConfigSingleton instance = null;
    /**
     * Null until setConfig is called.
     */
    private Config config;

    // Config constants
    private static String CONST_CONFIG_LANGUAGES = "languages";
    private static String CONST_CONFIG_SPECIALTIES = "specialties";
    private static String CONST_CONFIG_WEIGHTLOSSES = "weightlosses";
    private static String CONST_CONFIG_DIETS = "diets";
    private static String CONST_CONFIG_LOCATIONS = "locations";
    private static String CONST_CONFIG_CLIENTELE = "clienteles";
    private static String CONST_CONFIG_KIDS = "kids";

    private ConfigSingleton() {
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized ConfigSingleton getInstance() {
        if (instance == null) {
            instance = new ConfigSingleton();
        }
        return instance;
    }

    @SuppressWarnings("unused")
    public synchronized Config getConfig() {
        return config;
    }

    public synchronized void setConfig(Config config) {
        this.config = config;
    }

    @SuppressWarnings("WeakerAccess")
    private HashMap<String, HashMap<String, String>> getCoachAttributes() {

        HashMap<String, HashMap<String, String>> coachAttributes = null;
        Config config = getConfig();

        if (config != null) {
            coachAttributes = config.getCoachAttributes();
        }

        return coachAttributes;
    }

    @SuppressWarnings("WeakerAccess")
    private String getCoachAttribute(String key, String coachAttributeKey) {

        HashMap<String, HashMap<String, String>> coachAttributes = getCoachAttributes();

        String coachAttributeValue = null;

        if (coachAttributes != null && coachAttributes.containsKey(coachAttributeKey)) {

            HashMap<String, String> attributeValues = coachAttributes.get(coachAttributeKey);

            if (attributeValues != null && attributeValues.containsKey(key)) {

                coachAttributeValue = attributeValues.get(key);
            }
        }

        return coachAttributeValue;
    }

    /**
     * Returns a new empty map when no config is set or the category is missing. If the category is
     * present but maps to null, it returns null.
     */
    private HashMap<String, String> getCoachAttributeMap(String coachAttributeKey) {

        HashMap<String, HashMap<String, String>> coachAttributes = getCoachAttributes();

        HashMap<String, String> attributeValues = new HashMap<>();

        if (coachAttributes != null && coachAttributes.containsKey(coachAttributeKey)) {

            attributeValues = coachAttributes.get(coachAttributeKey);
        }

        return attributeValues;
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    private List<String> getCoachAttributeList(List<Number> keys, String coachAttributeKey) {

        List<String> coachAttributeValues = new ArrayList<>();

        for (Number key : keys) {

            coachAttributeValues.add(getCoachAttribute(String.valueOf(key), coachAttributeKey));
        }

        return coachAttributeValues;
    }

    // Languages
    @SuppressWarnings("unused")
    public List<String> getLanguages(List<Number> keys) {

        // Languages, specialties, diets and clienteles each take a list of numeric ids, while
        // weight losses, location and kids take one string key. Every category also has a getter
        // for its whole map.
        return getCoachAttributeList(keys, CONST_CONFIG_LANGUAGES);
    }

    @SuppressWarnings("unused")
    public HashMap<String, String> getLanguagesMap() {

        return getCoachAttributeMap(CONST_CONFIG_LANGUAGES);
    }

    // Specialties
    @SuppressWarnings("unused")
    public List<String> getSpecialties(List<Number> keys) {

        return getCoachAttributeList(keys, CONST_CONFIG_SPECIALTIES);
    }

    @SuppressWarnings("unused")
    public HashMap<String, String> getSpecialtiesMap() {

        return getCoachAttributeMap(CONST_CONFIG_SPECIALTIES);
    }

    // Weight losses
    @SuppressWarnings("unused")
    public String getWeightLosses(String key) {

        return getCoachAttribute(key, CONST_CONFIG_WEIGHTLOSSES);
    }

    @SuppressWarnings("unused")
    public HashMap<String, String> getWeightLossesMap() {

        return getCoachAttributeMap(CONST_CONFIG_WEIGHTLOSSES);
    }

    // Diets
    @SuppressWarnings("unused")
    public List<String> getDiets(List<Number> keys) {

        return getCoachAttributeList(keys, CONST_CONFIG_DIETS);
    }

    @SuppressWarnings("unused")
    public HashMap<String, String> getDietsMap() {

        return getCoachAttributeMap(CONST_CONFIG_DIETS);
    }

    // Location
    @SuppressWarnings("unused")
    public String getLocation(String key) {

        return getCoachAttribute(key, CONST_CONFIG_LOCATIONS);
    }

    @SuppressWarnings("unused")
    public HashMap<String, String> getLocationMap() {

        return getCoachAttributeMap(CONST_CONFIG_LOCATIONS);
    }

    // Clienteles
    @SuppressWarnings("unused")
    public List<String> getClienteles(List<Number> keys) {

        return getCoachAttributeList(keys, CONST_CONFIG_CLIENTELE);
    }

    @SuppressWarnings("unused")
    public HashMap<String, String> getClientelesMap() {

        return getCoachAttributeMap(CONST_CONFIG_CLIENTELE);
    }

    // Kids
    @SuppressWarnings("unused")
    public String getKids(String key) {

        return getCoachAttribute(key, CONST_CONFIG_KIDS);
    }

    @SuppressWarnings("unused")
    public HashMap<String, String> getKidsMap() {

        return getCoachAttributeMap(CONST_CONFIG_KIDS);
    }
}
