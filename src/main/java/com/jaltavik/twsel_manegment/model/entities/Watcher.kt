/*
 * Watcher record; lat and lng are strings, so any numeric use needs parsing first.
 */
package com.jaltavik.twsel_manegment.model.entities

data class Watcher(
    val id: Int,
    val lat: String,
    val lng: String,
    val name: String,
    val nationality: String,
    val phone: String,
    val photo: String,
    val room_id: String,
    val status: Int,
    val user_id: Int
)
