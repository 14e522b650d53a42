/*
 * Wraps a list of Bus records together with a success flag.
 */
package com.jaltavik.twsel_manegment.model.entities

data class Buses(val data: List<Bus>,
                 val success: Boolean)
