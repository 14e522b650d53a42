// Stand-in for the OneSignal push SDK, which is served only as builds that need Google Play
// services or AndroidX: it keeps what the app gave it and hands an opened notification to the
// registered handler, as the SDK does.
package com.onesignal

import android.content.Context

class OSNotificationOpenResult(private val payload: String) {
    override fun toString() = payload
}

object OneSignal {
    var notificationOpenedHandler: NotificationOpenedHandler? = null
    var soundEnabled = false
    val tags = mutableMapOf<String, String>()

    interface NotificationOpenedHandler {
        fun notificationOpened(result: OSNotificationOpenResult)
    }

    class Builder {
        private var handler: NotificationOpenedHandler? = null

        fun setNotificationOpenedHandler(handler: NotificationOpenedHandler) = apply { this.handler = handler }

        fun init() {
            notificationOpenedHandler = handler
        }
    }

    fun startInit(context: Context) = Builder()

    fun enableSound(enable: Boolean) {
        soundEnabled = enable
    }

    fun sendTag(key: String, value: String) {
        // Only stored in this map; the real SDK sends tags to OneSignal's server.
        tags[key] = value
    }

    /** What the SDK does when the user opens a notification. */
    fun openNotification(result: OSNotificationOpenResult) {
        notificationOpenedHandler?.notificationOpened(result)
    }
}
