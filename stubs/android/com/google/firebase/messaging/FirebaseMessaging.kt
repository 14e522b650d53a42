// Stand-in for Firebase Cloud Messaging, which is served only as builds that need Google Play
// services: it keeps the topics that the device subscribed to.
package com.google.firebase.messaging

class FirebaseMessaging private constructor() {
    val topics = mutableSetOf<String>()

    fun subscribeToTopic(topic: String) {
        // Only records the topic; no server call.
        topics.add(topic)
    }

    companion object {
        private val instance = FirebaseMessaging()

        fun getInstance() = instance
    }
}
