/*
 * Resolves strings, plural strings and string arrays from a loaded SydalioService store, falling
 * back to ResourceProvider2 resources, a default value or the key itself. Lookups by id first turn
 * the id into a key through ResourceProvider2. They then try the device's long language, a zh-Hant
 * code for zh-Hant-HK, the short language and the store's base language, in that order. bypassed
 * makes lookups return keys instead of text, extendedTranslations selects draft-aware store
 * entries, and ignoreEmpty skips empty entry fields. Without a loaded store or a deviceUtil,
 * answers come from ResourceProvider2 alone.
 */
package com.sydalio.android;

import android.content.Context;
import android.content.res.TypedArray;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StringLocalizer {
    /**
     * Null after the one-argument constructor, which keeps every store-based branch from running.
     */
    public final ALDeviceUtil deviceUtil;
    /**
     * Primary translation source; its isSettingsLoaded result decides whether store lookups run at
     * all.
     */
    public final SydalioService store;
    /**
     * Maps ids to keys, finds resource ids by name and supplies the fallback values.
     */
    public final ResourceProvider2 translationStore;
    /**
     * When true, lookups return keys or key-shaped names instead of text.
     */
    public boolean bypassed = false;
    public boolean extendedTranslations = false;
    public boolean ignoreEmpty = false;

    /**
     * Applies named placeholders in the string (deprecated)
     * @return processed String
     */
    public final String replacePlaceholders(String translation, Map<String, String> values) {
        String pattern;
        for(Map.Entry <String, String> entry : values.entrySet()){
            pattern = "%{" + entry.getKey() + '}';
            translation = translation.replace(pattern, entry.getValue());
        }
        return translation;
    }

    /**
     * With store and deviceUtil null, only the ResourceProvider2 paths can produce values.
     */
    public StringLocalizer(ResourceProvider2 store){
        translationStore = store;
        this.store = null;
        deviceUtil = null;
    }

    public StringLocalizer(ResourceProvider2 translationStore,
                           ALDeviceUtil deviceUtil,
                           SydalioService store,
                           boolean bypassed,
                           boolean extendedTranslations,
                           boolean ignoreEmpty
    ){
        this.translationStore = translationStore;
        this.deviceUtil = deviceUtil;
        this.store = store;
        this.bypassed = bypassed;
        this.extendedTranslations = extendedTranslations;
        this.ignoreEmpty = ignoreEmpty;
    }

    /**
     * getResourceId returns the -1 default for a literal attribute, which is returned as is. A
     * resource reference is turned into its key and resolved so translations apply; if the id maps
     * to no key, getStringByKey logs error 190 and returns null.
     */
    public String getTypedArrayString(@NonNull TypedArray typedArray, int index){
        String key = null;

        int resourceId = typedArray.getResourceId(index,-1);

        if(resourceId == -1){
            return typedArray.getString(index);
        } else {
            key = translationStore.getStringById(resourceId);

            key = getStringByKey(null, key, null, new Object[0]);
            return key;
        }
    }

    /**
     * A non-positive id skips translation and goes straight to ResourceProvider2 after error 187.
     * Otherwise the plural path runs with displayMissing true, so an unresolved key comes back as
     * text.
     */
    public String getQuantityString(Object context, int id, String defaultValue, int quantity, Object... formatArgs){
        if(id <= 0) {
            Logger2.logError("Error 187 - getQuantityString was called with an invalid id: %d", id);
            return translationStore.formatStringWithArgs(context, id, quantity, formatArgs);
        } else {
            return resolveQuantityString(context, null, defaultValue, id, quantity, true, formatArgs);
        }
    }

    public String getStringById(Object context, int id, String defaultValue, Object... formatArgs){
        if(id <= 0){
            Logger2.logError("Error 188 - getString was called with an invalid id: %d", id);
            return translationStore.formatStringWithArgs(context, id, defaultValue, formatArgs);
        } else {
            return resolveStringValue(context, null, defaultValue, id, true, formatArgs);
        }
    }

    /**
     * Every caller here passes a language code in the defaultValue position. Because it runs as an
     * external call, a bypassed localizer returns the key unchanged.
     */
    public final String resolveStringOrDefault(Object context, String key, int id, String defaultValue) {
        return resolveStringWithFlag(context, key, id, defaultValue, true);
    }

    /**
     * Returns the stored text for key in the given language, or null when the store has no entry;
     * callers treat null as the signal to try the next fallback.
     */
    public final String resolveStringWithFlag(Object context, String key, int id, String defaultValue, boolean externalCall) {
        String value = null;

        if(externalCall && isBypassed()) {
            return key;
        } else {
            // These checks run only with Java assertions enabled; every caller in this class tests
            // both conditions before reaching here, except for the bypass return above.
            assert store != null;
            assert store.isSettingsLoaded();

            if(isExtendedTranslations()) {
                // A null entry leaves value null, which sends the caller on to its next fallback.
                EntryRecord iconContent = store.entryWithKey(key, defaultValue);
                if (iconContent != null) {

                    // With ignoreEmpty, empty fields are skipped in the order draftConverted,
                    // draft, converted, then value. Otherwise only draft is tried before value,
                    // and value is taken even when empty.
                    if(isIgnoreEmpty()){
                        if (iconContent.draftConverted != null && iconContent.draftConverted.length() > 0) {
                            value = iconContent.draftConverted;
                        } else if (iconContent.draft != null && iconContent.draft.length() > 0) {
                            value = iconContent.draft;
                        } else if (iconContent.converted != null && iconContent.converted.length() > 0) {
                            value = iconContent.converted;
                        } else {
                            value = iconContent.value;
                        }
                    } else {

                        if (iconContent.draft != null && iconContent.draft.length() > 0) {
                            value = iconContent.draft;
                        } else {
                            value = iconContent.value;
                        }
                    }
                }
            } else {
                // Non-extended mode asks the store only for the plain value.
                value = store.valueWithKey(key, defaultValue);
            }
        }

        return value;
    }

    /**
     * Needs a loaded store and a deviceUtil. Otherwise it logs error 178 and asks
     * ResourceProvider2 by id, or by key when the id is negative, returning the key itself if that
     * fails and displayMissing is set.
     */
    public final String resolveQuantityString(Object context, String key, String defaultValue, int id, int quantity, boolean displayMissing, Object... formatArgs) {
        if( store != null && store.isSettingsLoaded() && deviceUtil != null){
            if(key == null){
                key = translationStore.getStringAt(context, id);
                if(key == null){
                    Logger2.logError("Error 178a - getQuantityString could not resolve key: %d", id);
                    return translationStore.formatString(context, id, quantity, formatArgs);
                }
            }
            // Plural forms are stored under "key[ruleName]"
            Sydalio.PluralRule rule = PluralRules.getRule(this.deviceUtil, quantity);
            String ruleName = getPluralRuleNames().get(rule);
            // For key apples and a rule named one, this gives apples[one].
            String pluralKey = key + "[" + ruleName + "]";
            // Bypass returns the plural key, for example apples[one], without any lookup.
            if(isBypassed()) return pluralKey;

            String value = resolveStringValue(context, pluralKey, null, -1, displayMissing, formatArgs);

            // A miss on the plural key comes back as null, or as the plural key itself when
            // displayMissing is true; both cases retry with the bare key and the caller's default.
            if(value == null) {
                value = resolveStringValue(context, key, defaultValue, -1, displayMissing, formatArgs);
            } else {
                if(value.equals(pluralKey)){
                    value = resolveStringValue(context, key, defaultValue, -1, displayMissing, formatArgs);
                }
            }

            return value;
        } else {

            Logger2.logError("Error 178 - can't get quantity string from sydalio, did you run Sydalio.init()?");

            ResourceProvider2 provider = translationStore;
            if (id >= 0) {
                return provider.formatString(context, id, quantity, formatArgs);
            }
            String value = provider.formatStringWithKey(context, key, id, quantity, formatArgs);
            if (value == null && displayMissing) {
                return key;
            }
            return value;
        }
    }

    /**
     * Resolves one string by key, or by an id mapped to a key, and formats it with formatArgs. A
     * bypassed localizer returns the key. A loaded store runs the language fallback, then the
     * string resource, the default and finally the key display. With neither, ResourceProvider2
     * answers alone. displayMissing decides whether an unresolved key is returned as text or as
     * null.
     */
    public final String resolveStringValue(Object context, String key, String defaultValue, int id, boolean displayMissing, Object... formatArgs) {
        String value = null;
        if(isBypassed()) {
            // The key is returned unformatted; if neither key nor id resolves, control drops to
            // the final ResourceProvider2 call after error 193c.
            value = key != null ? key : translationStore.getStringAt(context, id);
            if(value == null){
                Logger2.logError("Error 193c - getString could not resolve id: %d", id);
            } else {
                return value;
            }
        } else
        if( store != null && store.isSettingsLoaded() && deviceUtil != null){

            key = key != null ? key : translationStore.getStringAt(context, id);
            if(key != null){
                if(defaultValue == null){
                    // Treating a missing default as "" keeps the later isEmpty checks and the
                    // defaultValue.isEmpty call from meeting null.
                    defaultValue = "";
                }
                String lang = deviceUtil.getLongLanguage();
                String lang2 = deviceUtil.getShortLanguage();
                String defaultLanguage = store.getBaseLanguage();

                // Fall back from the full locale to the short language and then to the default language
                value = resolveStringOrDefault(context, key, id, lang);

                // Uses the language map's code for zh-Hant when it has one, otherwise zh-Hant
                // itself.
                if ((value == null || value.isEmpty()) && lang.equals("zh-Hant-HK")) {
                    String traditionalLang = deviceUtil.getLanguageMap().containsKey("zh-Hant") ? deviceUtil.getLanguageMap().get("zh-Hant") : "zh-Hant";
                    value = resolveStringOrDefault(context, key, id, traditionalLang);
                }


                // Skipped when the short and long forms are identical, for example a device
                // language of just "de", so the same lookup is not repeated.
                if (!lang2.contentEquals(lang) && (value == null || value.isEmpty())) {
                    value = resolveStringOrDefault(context, key, id, lang2);
                }


                if (value == null || value.isEmpty()) {
                    value = resolveStringOrDefault(context, key, id, defaultLanguage);
                }

                // checkSydalio covers both absent and empty text, while missing is true only for a
                // true absence, which alone can trigger a missing-entry report.
                boolean checkSydalio = value == null || value.isEmpty();
                boolean missing = value == null;
                boolean found = false;

                if (checkSydalio) {
                    // A key-only lookup (id -1) searches the provider's package for a string
                    // resource named after the key.
                    if (id <= 0) {
                        ResourceProvider2 provider = translationStore;
                        String packageName = provider.getString(context);
                        id = provider.getResourceId(key, "string", packageName);
                    }


                    if (id > 0) {
                        // found records that a resource exists even when its text is empty, which
                        // keeps the key from being shown below.
                        value = translationStore.getStringWithIndex(context, id);
                        found = true;
                    }

                    if (value == null || value.isEmpty()) {
                        value = defaultValue;
                    }

                    // Reported only when the store had no entry at all, a non-empty default was
                    // given, and that default became the value. For example, key greet with
                    // default "Hello" and no resource records (base language, greet, Hello).
                    if (missing && !defaultValue.isEmpty() &&  defaultValue.equals(value)) {
                        ALInternal.getInstance().storeMissingEntry(defaultLanguage, key, defaultValue, deviceUtil.isDebuggerConnected());
                    }
                }

                // value is non-null here because the default was made non-null above. Empty text
                // with no resource behind it becomes the key, for example "greet", when
                // displayMissing is true, or null otherwise.
                if (value.isEmpty() && !found) {
                    value = displayMissing ? key : null;
                }

                // A value of the form "@string/other" is resolved through getStringByKey. If that
                // lookup only echoes back the name, the reference text is kept. A reference to the
                // key itself goes to ResourceProvider2 instead, so the lookup cannot call itself
                // endlessly.
                if (value != null && value.startsWith("@string/")) {
                    String strId = value.substring("@string/".length());
                    if(!strId.equals(key)){
                        String newValue = getStringByKey(context, strId, null, new Object[0]);
                        if(!strId.equals(newValue)){
                            value = newValue;
                        }
                    } else {
                        value = translationStore.formatStringForKey(context, key, id, new Object[0]);
                    }

                }

                // Formatting runs only when there is at least one argument, so a plain string
                // containing % is returned untouched.
                if(value != null && formatArgs != null && formatArgs.length > 0){
                    return formatString(value, formatArgs);
                }
                return value;
            } else {
                Logger2.logError("Error 193 - getString could not resolve id: %d", id);
            }
        } else {
            // The init error is not logged for NoOpSydalioService or when translationStore is
            // enabled.
            if (!(store instanceof NoOpSydalioService) && !translationStore.isEnabled()) {
                Logger2.logError("Error 194 - can't get string from sydalio, did you run Sydalio.init()?");
            }

            // Without a store, only key lookups (negative ids) are answered here, and a non-empty
            // default wins over showing the key.
            if(id < 0){
                value = translationStore.formatStringForKey(context, key, id, formatArgs);
                if(value == null){
                    if(defaultValue != null && !defaultValue.isEmpty()){
                        return defaultValue;
                    }
                    return displayMissing ? key : null;
                }
                return value;
            }
        }

        // Reached for a non-negative id without a store, for a bypassed lookup that found nothing,
        // and when a loaded store could not map the id to a key.
        return translationStore.formatStringWithArgs(context, id, formatArgs);
    }

    /**
     * Null and empty keys are rejected with errors 190 and 190a and give null. Otherwise it runs a
     * key lookup with id -1 that shows the key when nothing is found.
     */
    public String getStringByKey(Object context, String key, String defaultValue, Object... formatArgs) {
        if( key != null ) {
            if(key.isEmpty()){
                Logger2.logError("Error 190a - getString was called with an empty key: %s", defaultValue);
                return null;
            } else {
                return resolveStringValue(context, key, defaultValue, -1, true, formatArgs);
            }
        } else {
            Logger2.logError("Error 190 - getString was called with a null key: %s", defaultValue);
            return null;
        }
    }

    /**
     * A single non-empty Map argument triggers %{name} replacement instead of String.format. In
     * every other case String.format runs with the resource locale, and on a format error the
     * unformatted string is returned after error 160.
     */
    public final String formatString(String string, Object... formatArgs){
        assert deviceUtil != null;
        boolean format = true;
        Context context = translationStore.getContext();

        assert context != null;
        assert formatArgs != null;
        assert formatArgs.length > 0;

        if(formatArgs.length == 1){
            Object arg = formatArgs[0];
            if(arg != null && arg instanceof Map){
                Logger2.logWarning("Warning 23 - The usage of named arguments are deprecated. Please use the normal android formatting or look at our documentation for placeholder conversion if you want to align placeholders on Android and iOS.");
                @SuppressWarnings("unchecked")
                Map<String, String> values = (Map<String, String>) arg;
                // An empty map skips the replacement and reaches String.format as the only
                // argument.
                if( values.size() > 0 ){
                    string = replacePlaceholders(string, values);
                    format = false;
                }
            }
        }

        if(format){
            try {
                string = String.format(deviceUtil.getResourceLocale(context.getResources()), string, formatArgs);
            } catch (Exception e){
                // The exception is also passed as an argument, so logError prints its stack trace
                // when Logger2.logStackTraces is on.
                Logger2.logError("Error 160 - Error formatting string: %s", e.getLocalizedMessage(), e);
            }
        }
        return string;
    }

    /**
     * Translates a map of keys per language using the local translation database.
     * @return the translated map.
     */
    @NonNull
    public HashMap<String, HashMap<String, String>> translateMap(@NonNull HashMap<String, HashMap<String, String>> inputMap, boolean addMissingKeys){
        // Outer keys are language codes passed to the store, and inner maps pair keys with default
        // text. For each entry, a non-empty stored translation wins, otherwise a non-empty default
        // is used, and entries with neither are dropped. Every language still gets its own map,
        // possibly empty. With addMissingKeys, an absent or empty translation that has a non-empty
        // default is recorded as missing, as is an absent translation whose default is "". For
        // example {fr={hello=Bonjour}} with nothing stored returns {fr={hello=Bonjour}}.
        if(store != null && store.isSettingsLoaded()){
            HashMap<String, HashMap<String, String>> result_translation = new HashMap<>();
            HashMap<String, String> category;
            for(HashMap.Entry<String, HashMap<String, String>> categoryEntry : inputMap.entrySet()){
                category = new HashMap<>();
                String cat = categoryEntry.getKey();
                for(HashMap.Entry<String, String> subcategoryEntry : categoryEntry.getValue().entrySet()){

                    String key = subcategoryEntry.getKey();
                    String defaultTranslation = subcategoryEntry.getValue();

                    String translatedString = resolveStringOrDefault(null, key, -1, cat);

                    if(translatedString == null && defaultTranslation != null){
                        translatedString = "";
                        if(addMissingKeys && defaultTranslation.length() == 0){
                            ALInternal.getInstance().storeMissingEntry(cat, key, defaultTranslation, deviceUtil.isDebuggerConnected());
                        }
                    }

                    boolean found = false;
                    if(translatedString != null && translatedString.length() != 0) {
                        found = true;
                    }

                    if(!found && defaultTranslation != null && defaultTranslation.length() != 0){
                        translatedString = defaultTranslation;
                        if(addMissingKeys) {
                            ALInternal.getInstance().storeMissingEntry(cat, key, defaultTranslation, deviceUtil.isDebuggerConnected());
                        }
                    }

                    if(translatedString != null && !translatedString.isEmpty()){
                        category.put(key, translatedString);
                    }
                }
                result_translation.put(categoryEntry.getKey(), category);
            }
            return result_translation;
        } else {
            Logger2.logWarning("Warning 25 - Sydalio's database is not initialised. Returning original map.");
            // Returns the same map instance that was passed in.
            return inputMap;
        }
    }

    public void setExtendedTranslations(boolean value) {
        this.extendedTranslations = value;
    }

    public boolean isIgnoreEmpty() {
        return ignoreEmpty;
    }

    /**
     * Checks only the store's base language.
     */
    public boolean hasTranslation(Object context, String key){
        if(store != null && store.isSettingsLoaded()){
            return this.hasTranslationFor(context, key, store.getBaseLanguage());
        } else {
            return false;
        }
    }

    /**
     * externalCall false keeps a bypassed localizer from reporting every key as translated; an
     * entry with empty text still counts as a translation.
     */
    public boolean hasTranslationFor(Object context, String key, String language){
        return   store != null
              && store.isSettingsLoaded()
              && store.isLanguageAvailable(language)
              && null != resolveStringWithFlag(context, key, -1, language, false);
    }

    /**
     * Non-positive ids are rejected with error 189 and give null.
     */
    public String[] getStringArrayById(Object context, int id) {
        if(id <= 0) {
            Logger2.logError("Error 189 - getStringArray was called with an invalid id: %d", id);
            return null;
        } else {
            return resolveStringArray(context, null, id);
        }
    }

    /**
     * Tries the languages in order (long, zh-Hant for zh-Hant-HK, short, base). In each it
     * collects items key[0], key[1] and so on up to the first missing index, and takes the first
     * language whose items are not all empty. Failing that, it uses the array resource named by
     * the key or given by the id. Bypass then replaces the items with their names.
     */
    public final String[] resolveStringArray(Object context, String key, int id) {
        String[] value = null;

        if( store != null && store.isSettingsLoaded() && deviceUtil != null){

            if(key == null){
                key = translationStore.getStringAt(context, id);
                if(key == null){
                    Logger2.logError("Error 179a - getStringArray could not resolve key: %d", id);
                    return translationStore.getStringArrayById(context, id);
                }
            }

            List<String> collector = new ArrayList<>();
            List<String> languages = new ArrayList<>();
            languages.add(deviceUtil.getLongLanguage());
            if(deviceUtil.getLongLanguage().equals("zh-Hant-HK"))
                languages.add(deviceUtil.getLanguageMap().containsKey("zh-Hant") ? deviceUtil.getLanguageMap().get("zh-Hant") : "zh-Hant");

            languages.add(deviceUtil.getShortLanguage());
            languages.add(store.getBaseLanguage());

            // Array items are stored under "key[index]"
            for(String lang : languages){
                int idx = 0;
                boolean allEmpty = true;
                String tmp;
                // For example, stored menu[0]=A and menu[1]=B with no menu[2] gives [A, B], while
                // a gap at menu[1] stops the array after one item.
                do {
                    String arrayKey = key + '[' + idx + ']';
                    tmp = resolveStringWithFlag(context, arrayKey, -1, lang, false);
                    // An item of the form @string/name is replaced by that string's resolved text;
                    // a null result from getStringByKey ends the array at this index.
                    if (tmp != null && tmp.startsWith("@string/")) {
                        String strId = tmp.substring("@string/".length());
                        tmp = getStringByKey(null, strId, null, new Object[0]);
                    }
                    if(tmp != null){
                        collector.add(tmp);
                        if(!tmp.isEmpty()){
                            allEmpty = false;
                        }
                    }
                    idx++;
                } while(tmp != null);

                // A language that yields nothing, or only empty strings, is discarded and the next
                // one is tried with an emptied collector.
                if(collector.size() == 0 || allEmpty){
                    collector.clear();
                    continue;
                }

                value = collector.toArray(new String[0]);
                break;
            }


            if(value == null) {
                // For key lookups the resource id is found from the key name under type array.
                if(id <= 0){
                    String packageName = translationStore.getString(context);
                    id = translationStore.getResourceId(key, "array", packageName);
                }

                if(id > 0) {
                    value = translationStore.getStringArrayById(context, id);
                }

                if(value == null){
                    Logger2.logError("Error 186 - Error Could not find array for '" + key + "'!");
                }
            }

            // Bypass is applied after the search, so the number of names equals the real item
            // count; for example three items give menu[0], menu[1], menu[2].
            if(isBypassed() && value != null){
                int count = value.length;
                String[] displayValues = new String[count];
                for(int i = 0; i < count; i++) {
                    displayValues[i] = key + '[' + i + ']';
                }
                return displayValues;
            } else {
                return value;
            }
        } else {

            if (!(store instanceof NoOpSydalioService)
                    && !translationStore.isEnabled()) {
                Logger2.logError("Error 179 - can't get string array from sydalio, did you run Sydalio.init()?");
            }

            // Without a store, only key lookups (negative ids) are answered here; other ids fall
            // through to the resource array by id.
            if(id < 0){
                String[] result = translationStore.getStringArray(context, key, id);
                if(result == null){
                    Logger2.logError("Error 186b - Error Could not find array for '" + key + "'!");
                    return null;
                }
                return result;
            }
        }
        return translationStore.getStringArrayById(context, id);
    }

    public String getStringById(Object context, int id) {
        // The null fills defaultValue and formatArgs is empty, so no formatting is applied.
        return this.getStringById(context, id, null);
    }

    public boolean isExtendedTranslations() {
        return extendedTranslations;
    }

    /**
     * Unlike hasTranslationFor, an entry whose text is empty counts as absent.
     */
    public boolean hasNonEmptyTranslation(Object context, String key, String languageShort){
        if(store != null && store.isSettingsLoaded() && store.isLanguageAvailable(languageShort)){
            String tr = resolveStringWithFlag(context, key, -1, languageShort, false);
            return tr != null && !tr.isEmpty();
        } else {
            return false;
        }
    }

    public String[] getStringArrayByKey(Object context, String key){
        if(key != null) {
            if(key.isEmpty()){
                Logger2.logError("Error 191a - getStringArray was called with an empty key.");
                return null;
            } else {
                return resolveStringArray(context, key, -1);
            }
        } else {
            Logger2.logError("Error 191 - getStringArray was called with a null key.");
            return null;
        }
    }

    public void setIgnoreEmpty(boolean ignoreEmpty) {
        this.ignoreEmpty = ignoreEmpty;
    }

    public boolean isBypassed() {
        return bypassed;
    }

    /**
     * Supplies the rule names used to build key[rule] plural keys.
     */
    public HashMap<Sydalio.PluralRule, String> getPluralRuleNames() {
        return PluralRules.ruleNames;
    }

}
