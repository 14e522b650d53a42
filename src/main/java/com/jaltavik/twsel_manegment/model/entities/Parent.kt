/*
 * Holds a person's age, name, nationality, phone, photo, user_id and coordinates, which are
 * doubles here.
 */
package com.jaltavik.twsel_manegment.model.entities

data class Parent(
    val age: Int,
    val created: Any,
    val id: Int,
    val lat: Double,
    val lng: Double,
    val modified: Any,
    val name: String,
    val nationality: String,
    val phone: String,
    val photo: String,
    val user_id: Int
)
