// Stand-in for the Firebase SDK, which is served only as builds that need Google Play services:
// a plain replacement that lets the app's code run.
package com.google.firebase

import android.content.Context

object FirebaseApp {
    /**
     * Does nothing here; Firebase's version sets up the default app.
     */
    fun initializeApp(context: Context) {}
}
