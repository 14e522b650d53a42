/*
 * Data class wrapping one EventVisitor under the event property.
 */
package com.jaltavik.twsel_manegment.model.entities

data class ViewVistors(
    val event: EventVisitor
)
