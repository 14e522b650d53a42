/*
 * Wraps a list of students together with a success flag.
 */
package com.jaltavik.twsel_manegment.model.entities

data class Students(
    val data: List<Student>,
    val success: Boolean
)
