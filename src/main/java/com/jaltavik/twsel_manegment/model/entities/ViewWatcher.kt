/*
 * Data class wrapping one Watcher under the watcher property.
 */
package com.jaltavik.twsel_manegment.model.entities

data class ViewWatcher(
    val watcher: Watcher
)
