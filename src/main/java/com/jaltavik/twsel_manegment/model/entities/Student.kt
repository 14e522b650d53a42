/*
 * Immutable student record that refers to its parent and watcher only by integer ids.
 */
package com.jaltavik.twsel_manegment.model.entities

data class Student(
    val age: Int,
    val created: String,
    val id: Int,
    val modified: String,
    val name: String,
    val nationality: String,
    val photo: String,
    val studentparent_id: Int,
    val watcher_id: Int
)
