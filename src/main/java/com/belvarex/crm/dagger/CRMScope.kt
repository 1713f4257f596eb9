package com.belvarex.crm.dagger

import javax.inject.Scope

/**
 * One instance per CRM component (the services, the CRM client and the resource provider).
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class CRMScope
