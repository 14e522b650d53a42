/*
 * Holds stand-alone helpers that share no state; each one reads only its arguments and system
 * services. The helpers cover network checks, a toast that turns a network error into a message,
 * the server gateway, multipart text parts, and Android actions: open a map, dial a number, load
 * an image, tint the status bar and reformat a timestamp.
 */
package com.jaltavik.twsel_manegment.model.usecases

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.support.v4.content.ContextCompat
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jaltavik.twsel_manegment.R
import com.jaltavik.twsel_manegment.datalayer.apidata.ApiClient
import com.jaltavik.twsel_manegment.datalayer.apidata.ServerGateway

import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException
import java.text.SimpleDateFormat

import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Returns true only when an active network exists and reports itself connected; with no active
 * network the result is false.
 */
public fun Context.isConnected(): Boolean {
    val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork = cm.activeNetworkInfo
    return activeNetwork != null && activeNetwork.isConnected
}

/**
 * Stricter than isConnected because the active network must also be available, and any exception
 * during the lookup is printed and yields false.
 */
public fun isInternetConnectionAvailable(context: Context): Boolean {
    var isNetworkAvailable = false
    try {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (connectivityManager != null && connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected()) {
            isNetworkAvailable = true
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return isNetworkAvailable
}

public fun showToastBasedOnThrowable(context: Context?, throwable: Throwable?) {
    // UnknownHostException and SocketTimeoutException are both IOException subclasses, so they
    // must stay above the IOException branch or they would get its generic text; a null throwable
    // falls to else.
    val toastMessage: String =
            when (throwable) {
                is UnknownHostException -> "No internet connectivity"
                is SocketTimeoutException -> "Slow Internet connectivity"
                is IOException -> "Something Went Wrong"
                else -> {
                    "error occure"
                }
            }
    Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show()
}

/**
 * The getter runs on every read, so each access calls getClient().create again instead of reusing
 * one gateway.
 */
public val servergetway: ServerGateway
    get() = ApiClient.getClient().create(ServerGateway::class.java)
/**
 * Null text gives a null part; any other text becomes a body typed multipart/form-data.
 */
public fun createPartFromString(descriptionString: String?): RequestBody? {
    return if (descriptionString != null)
        okhttp3.RequestBody.create(okhttp3.MultipartBody.FORM, descriptionString) else null
}


/**
 * Nothing happens when no installed app with the maps package can handle the geo URI.
 */
public fun showLocation(context: Context, lat: Double?, lang: Double?) {
    // Create a Uri from an intent string. Use the result to create an Intent.
    val gmmIntentUri = Uri.parse("geo:$lat,$lang")

// Create an Intent from gmmIntentUri. Set the action to ACTION_VIEW
    val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
// Make the Intent explicit by setting the Google Maps package
    mapIntent.`package` = "com.google.android.apps.maps"

// Attempt to start an activity that can handle the Intent
    if (mapIntent.resolveActivity(context.packageManager) != null) {
        context.startActivity(mapIntent)
    }
}
public fun loudImage(context: Context?, imag: ImageView, url: String?) {

    // The noimg drawable shows while the image loads and again if the load fails.
    Glide.with(context)
            .applyDefaultRequestOptions(RequestOptions()
                    .placeholder(R.drawable.noimg)
                    .error(R.drawable.noimg))
            .load(url)
            .into(imag)


}
/**
 * The status bar colour takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS added and
 * translucent status cleared, so both flag changes come before the colour.
 */
public fun changecolor(context: Activity) {
    val window = context.getWindow();
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    window.setStatusBarColor(ContextCompat.getColor(context, R.color.backgroundgreen));
}

public fun  getDate(datesample:String?) : String{

    // For example, "2019-03-05T10:00:00+0300" parses and prints as "05/03/2019" on a device at
    // UTC+3.
    val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ");
    try {
        // The parsed instant is reformatted in the device's default time zone, so the day shown
        // can differ from the one in the input. For null or unparsable input the text "null" is returned.
        return SimpleDateFormat("dd/MM/yyyy").format(dateFormat.parse(datesample ?: ""))
    } catch (e: ParseException) {
        e.printStackTrace()
        return "null"
    }
}


/**
 * ACTION_CALL places the call without a dialer prompt and needs the CALL_PHONE permission granted;
 * otherwise startActivity throws SecurityException.
 */
fun makeCall(con:Context,phone:String?) {
    val intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:$phone"));
    con.startActivity(intent);
}
