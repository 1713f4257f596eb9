/*
 * Turns a record class into its upper-cased simple name, e.g. StepsRecord to STEPSRECORD.
 */
package com.belvarex.health.connect.domain

import androidx.health.connect.client.records.Record

import kotlin.reflect.KClass

private object RecordNameTransform : (KClass<out Record>) -> CharSequence {
    override fun invoke(recordClass: KClass<out Record>): CharSequence =
        recordClass.simpleName?.uppercase().toString()
}
