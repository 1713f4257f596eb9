/*
 * Service interface with no methods, only an empty companion object.
 */
package com.belvarex.crm.common.api

interface ChassisService {

    companion object
}
