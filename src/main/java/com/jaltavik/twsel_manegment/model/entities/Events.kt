/*
 * Wraps a list of Event values with a success flag.
 */
package com.jaltavik.twsel_manegment.model.entities

data class Events(
    val data: List<Event>,
    val success: Boolean
)
