/*
 * Holds one event's title, description, photo and timestamps, plus its list of EventsStatu
 * records.
 */
package com.jaltavik.twsel_manegment.model.entities

data class EventVisitor(
    val created: Any,
    val description: String,
    val events_status: List<EventsStatu>,
    val id: Int,
    val modified: String,
    val photo: String,
    val title: String
)
