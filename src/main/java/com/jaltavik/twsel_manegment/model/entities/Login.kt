/*
 * Pairs a single Data value with a success flag.
 */
package com.jaltavik.twsel_manegment.model.entities

data class Login(
    val data: Data,
    val success: Boolean
)
