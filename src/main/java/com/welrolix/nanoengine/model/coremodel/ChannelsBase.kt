package com.welrolix.nanoengine.model.coremodel

/**
 * Base class for channel structures
 */
abstract class ChannelsBase
