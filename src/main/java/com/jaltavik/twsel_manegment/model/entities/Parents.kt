/*
 * Wraps a list of Parent values with a success flag.
 */
package com.jaltavik.twsel_manegment.model.entities

data class Parents(
    val data: List<Parent>,
    val success: Boolean
)
