package com.belvarex.foundation.plugin;

import com.belvarex.foundation.whisper.Feature;

import java.util.Set;

/**
 * @deprecated move feature logic into a Feature object, see {@link com.belvarex.foundation.whisper.Feature}
 */
@Deprecated
public class FeaturePluginManager extends PluginManager<FeaturePlugin, Set<Feature>> { }
