/*
 * Immutable supervisor record; unlike the parent record, its coordinates and room_id are held as
 * strings.
 */
package com.jaltavik.twsel_manegment.model.entities

data class Supervisor(
    val id: Int,
    val lat: String,
    val lng: String,
    val name: String,
    val nationality: String,
    val photo: String,
    val room_id: String,
    val phone: String,
    val status: Int,
    val user_id: Int
)
