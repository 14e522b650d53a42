/*
 * Describes one event by id, title, description and photo, with created and modified kept as
 * strings.
 */
package com.jaltavik.twsel_manegment.model.entities

data class Event(val created: String,
                 val description: String,
                 val id: Int,
                 val modified: String,
                 val photo: String,
                 val title: String)
