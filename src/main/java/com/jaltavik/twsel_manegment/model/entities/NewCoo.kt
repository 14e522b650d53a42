/*
 * Holds a latitude and longitude pair, both kept as strings.
 */
package com.jaltavik.twsel_manegment.model.entities

data class NewCoo(
    val lat: String,
    val lng: String
)
