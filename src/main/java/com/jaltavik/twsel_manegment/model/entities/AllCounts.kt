/*
 * Holds four Int totals, named Buses, Studentparents, Students and watcher.
 */
package com.jaltavik.twsel_manegment.model.entities

data class AllCounts(val Buses: Int,
                     val Studentparents: Int,
                     val Students: Int,
                     val watcher: Int)
