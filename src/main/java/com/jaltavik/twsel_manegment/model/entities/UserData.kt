/*
 * Immutable user account record as a data class; bday, studentparents and watchers stay untyped
 * Any, so readers must check or cast them.
 */
package com.jaltavik.twsel_manegment.model.entities

data class UserData(
    val active: Int,
    val bday: Any,
    val created: String,
    val email: String,
    val email_verified: Int,
    val first_name: String,
    val gender: String,
    val id: Int,
    val last_name: String,
    val modified: String,
    val photo: String,
    val studentparents: List<Any>,
    val user_group_id: Int,
    val username: String,
    val watchers: List<Any>
)
