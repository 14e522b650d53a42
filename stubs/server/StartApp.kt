// The app's host here, standing in for a device: Robolectric creates the launcher activity that the
// manifest names, with the stand-in servers running, and this prints what the screen shows. Given
// -Dusername=… -Dpassword=…, it types them, taps the log-in button and prints the next screen.
package stubs

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jaltavik.twsel_manegment.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

object StubServers {
    lateinit var api: ApiServer

    @Synchronized
    fun start() {
        if (::api.isInitialized) return
        api = ApiServer(2401)
        TrackingServer(2400)
    }
}

/** Runs the main looper until the condition holds, while the network threads answer. */
fun idleUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

@Suppress("UNCHECKED_CAST")
fun <T : Activity> start(intent: android.content.Intent): T =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()

@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun launch() {
        StubServers.start()
        val context = RuntimeEnvironment.getApplication()
        val login = start<Activity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)
        printScreen(login)
        val username = System.getProperty("username") ?: return
        login.findViewById<TextView>(R.id.etUsername).text = username
        login.findViewById<TextView>(R.id.etPassword).text = System.getProperty("password", "")
        login.findViewById<View>(R.id.btnLogin).performClick()
        idleUntil { ShadowToast.getLatestToast() != null }
        println("toast: " + ShadowToast.getTextOfLatestToast())
        val main = start<Activity>(shadowOf(login).nextStartedActivity ?: return)
        idleUntil { main.findViewById<View>(R.id.progress).visibility == View.GONE }
        printScreen(main)
    }

    private fun printScreen(activity: Activity) {
        println("== ${activity.javaClass.simpleName}: ${activity.title}")
        fun show(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is TextView) (view.text.ifEmpty { view.hint ?: "" }).let { if (it.isNotEmpty()) println(it) }
            if (view is ViewGroup) for (i in 0 until view.childCount) show(view.getChildAt(i))
        }
        show(activity.window.decorView)
    }
}
