/*
 * Ties an event, by event_id, to a Studentparent with an integer status.
 */
package com.jaltavik.twsel_manegment.model.entities

data class EventsStatu(
    val created: String,
    val event_id: Int,
    val id: Int,
    val modified: String,
    val status: Int,
    val studentparent: Studentparent,
    val studentparent_id: Int
)
