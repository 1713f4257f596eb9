/*
 * Holds one default NRConfiguration, created when the handler is built.
 */
package com.welrolix.nanoengine.model.configuration

import com.welrolix.nanoengine.NRConfiguration

class ConfigurationsHandler {

    private var configuration = NRConfiguration()

}
