package com.sydalio.android;

import android.content.Context;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What the build plugin records about the app, read from the asset {@link #ASSET}: the modules
 * and their plugin versions, the resource package, the string keys allowed for upload, excluded
 * languages, menu and preference string keys, and override values. Without the asset everything
 * is empty.
 * <pre>
 * &lt;sydalio packageName="..." nativeSetup="true"&gt;
 *   &lt;module name="app" version="4.0.193"/&gt;
 *   &lt;allowedString key="..."/&gt;
 *   &lt;excludedLanguage name="..."/&gt;
 *   &lt;menu name="main"&gt;&lt;item id="action_x" title="key" titleCondensed="key"/&gt;&lt;/menu&gt;
 *   &lt;preference layoutName="settings" key="..." title="key" summary="key" .../&gt;
 *   &lt;override language="de" key="..." value="..."/&gt;   (no language: the base language)
 * &lt;/sydalio&gt;
 * </pre>
 */
public class PluginRegistry {

    public static final String ASSET = "sydalio_plugin.xml";

    public List<LanguageEntry> entries = null;
    public List<String> excludedLanguages = null;
    public String packageName = null;
    public boolean nativeSetup = false;
    public final Set<String> allowedKeys = new HashSet<>();
    /** menu name to item id name to its keys */
    public final Map<String, Map<String, MenuItemMetadata>> menus = new HashMap<>();
    public final List<PreferenceText> preferences = new ArrayList<>();
    /** language ("" for the base language) to key to value */
    public final Map<String, Map<String, String>> overrides = new HashMap<>();

    /**
     * Reads the asset once; a missing or broken asset leaves the registry empty.
     */
    public synchronized void load(Context context) {
        if (entries != null) {
            return;
        }
        entries = new ArrayList<>();
        excludedLanguages = new ArrayList<>();
        InputStream in;
        try {
            in = context.getAssets().open(ASSET);
        } catch (IOException e) {
            Logger2.debug("No %s asset, plugin registry is empty.", ASSET);
            return;
        }
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            String menu = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.END_TAG && parser.getName().equals("menu")) {
                    menu = null;
                }
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                switch (parser.getName()) {
                    case "sydalio":
                        packageName = parser.getAttributeValue(null, "packageName");
                        nativeSetup = "true".equals(parser.getAttributeValue(null, "nativeSetup"));
                        break;
                    case "module":
                        LanguageEntry entry = new LanguageEntry();
                        entry.name = value(parser, "name");
                        entry.version = value(parser, "version");
                        entries.add(entry);
                        break;
                    case "allowedString":
                        allowedKeys.add(value(parser, "key"));
                        break;
                    case "excludedLanguage":
                        excludedLanguages.add(value(parser, "name"));
                        break;
                    case "menu":
                        menu = value(parser, "name");
                        menus.put(menu, new HashMap<String, MenuItemMetadata>());
                        break;
                    case "item":
                        if (menu != null) {
                            menus.get(menu).put(value(parser, "id"), new MenuItemMetadata(
                                    parser.getAttributeValue(null, "title"), parser.getAttributeValue(null, "titleCondensed")));
                        }
                        break;
                    case "preference":
                        preferences.add(new PreferenceText(context, parser));
                        break;
                    case "override":
                        String language = value(parser, "language");
                        if (!overrides.containsKey(language)) {
                            overrides.put(language, new HashMap<String, String>());
                        }
                        overrides.get(language).put(value(parser, "key"), value(parser, "value"));
                        break;
                    default:
                        break;
                }
            }
        } catch (XmlPullParserException | IOException e) {
            Logger2.error("Could not read %s: %s", ASSET, e.getMessage());
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static String value(XmlPullParser parser, String name) {
        String value = parser.getAttributeValue(null, name);
        return value != null ? value : "";
    }

    /**
     * Null before {@link #load}.
     */
    public List<LanguageEntry> getEntries() {
        return entries;
    }

    public List<String> getExcludedLanguages() {
        return excludedLanguages;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean hasNativeSetup() {
        return nativeSetup;
    }

    /**
     * The texts of the preference with this key in the preference screen of that resource name.
     */
    public PreferenceText getPreferenceText(String layoutName, String key) {
        for (PreferenceText pt : preferences) {
            if (pt.getKey() != null && pt.getKey().equals(key)
                    && pt.getLayoutName() != null && pt.getLayoutName().equals(layoutName)) {
                return pt;
            }
        }
        return null;
    }

    public MenuItemMetadata getMenuItem(String menuName, String idName) {
        Map<String, MenuItemMetadata> items = menus.get(menuName);
        return items != null ? items.get(idName) : null;
    }

    /**
     * The item with this id name in any menu.
     */
    public MenuItemMetadata getMenuItemByKey(String idName) {
        for (Map<String, MenuItemMetadata> items : menus.values()) {
            if (items.containsKey(idName)) {
                return items.get(idName);
            }
        }
        return null;
    }

    /**
     * The override for the key in that language; overrides recorded without a language count for
     * the base language.
     */
    public String getOverrideValue(String language, String key, String baseLanguage) {
        Map<String, String> values = overrides.get(language);
        if ((values == null || !values.containsKey(key)) && language != null && language.equals(baseLanguage)) {
            values = overrides.get("");
        }
        return values != null ? values.get(key) : null;
    }
}
