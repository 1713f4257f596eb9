// Stand-in for the InterApp build of Apache Cordova (org.apache.cordovaIA): a plugin named in config.xml.
package org.apache.cordovaIA;

public class PluginEntry {

    public final String service;
    public final String pluginClass;

    public PluginEntry(String service, String pluginClass) {
        this.service = service;
        this.pluginClass = pluginClass;
    }
}
