/*
 * Groups groupid, userid, username, room_id and token strings with a nested UserData object.
 */
package com.jaltavik.twsel_manegment.model.entities

data class Data(val groupid: Int,
                val room_id: String,
                val token: String,
                val user: UserData,
                val userid: Int,
                val username: String)
