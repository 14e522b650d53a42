/*
 * Describes one bus record with timestamp, contact and photo strings, and its Watcher both as a
 * nested object and as watcher_id.
 */
package com.jaltavik.twsel_manegment.model.entities

data class Bus(val created: String,
               val id: Int,
               val modified: String,
               val name: String,
               val nationality: String,
               val number: String,
               val phone: String,
               val photo: String,
               val watcher: Watcher,
               val watcher_id: Int)
