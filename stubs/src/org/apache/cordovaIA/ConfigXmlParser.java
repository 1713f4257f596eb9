// Stand-in for the InterApp build of Apache Cordova (org.apache.cordovaIA): reads res/xml/config.xml
// (<feature> plugins, <access> whitelist, <preference> values).
package org.apache.cordovaIA;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfigXmlParser {

    private final List<PluginEntry> pluginEntries = new ArrayList<>();
    private final List<String> internalWhitelist = new ArrayList<>();
    private final List<String> externalWhitelist = new ArrayList<>();
    private final Map<String, String> preferences = new HashMap<>();

    public void parse(Context context) {
        int id = context.getResources().getIdentifier("config", "xml", context.getPackageName());
        if (id == 0) return;
        XmlResourceParser xml = context.getResources().getXml(id);
        try {
            String feature = null;
            for (int event = xml.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
                // Only feature, param, access and preference tags are read, so the <content> start
                // page that Cordova also takes from config.xml is skipped.
                if (event != XmlPullParser.START_TAG) continue;
                String tag = xml.getName();
                if ("feature".equals(tag)) {
                    feature = xml.getAttributeValue(null, "name");
                } else if ("param".equals(tag) && feature != null
                        && "android-package".equals(xml.getAttributeValue(null, "name"))) {
                    pluginEntries.add(new PluginEntry(feature, xml.getAttributeValue(null, "value")));
                } else if ("access".equals(tag)) {
                    String origin = xml.getAttributeValue(null, "origin");
                    if ("true".equals(xml.getAttributeValue(null, "launch-external"))) externalWhitelist.add(origin);
                    else internalWhitelist.add(origin);
                } else if ("preference".equals(tag)) {
                    preferences.put(xml.getAttributeValue(null, "name").toLowerCase(), xml.getAttributeValue(null, "value"));
                }
            }
        } catch (Exception e) {
            // Any read error throws here, unlike Cordova, which prints the stack trace and keeps
            // what it had parsed so far.
            throw new IllegalStateException("config.xml cannot be read", e);
        } finally {
            xml.close();
        }
    }

    public List<PluginEntry> getPluginEntries() { return pluginEntries; }

    public List<String> getInternalWhitelist() { return internalWhitelist; }

    public List<String> getExternalWhitelist() { return externalWhitelist; }

    public Map<String, String> getPreferences() { return preferences; }
}
