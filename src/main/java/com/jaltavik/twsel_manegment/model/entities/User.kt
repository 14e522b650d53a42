/*
 * Holds a username and pass pair as plain immutable strings.
 */
package com.jaltavik.twsel_manegment.model.entities

data class User(
    val username: String,
    val pass: String
)
