/*
 * Wraps a list of supervisors together with a success flag.
 */
package com.jaltavik.twsel_manegment.model.entities

data class Supervisors(
    val data: List<Supervisor>,
    val success: Boolean
)
