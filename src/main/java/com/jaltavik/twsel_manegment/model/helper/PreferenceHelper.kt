/*
 * Wraps one private SharedPreferences file that init opens and the accessors then read and write
 * by key. Writes use apply, so they are saved in the background.
 */
package com.jaltavik.twsel_manegment.model.helper

import android.content.Context
import android.content.SharedPreferences

/**
 * The signed-in user's token and id, kept in SharedPreferences. TwselApplication calls init
 * before any screen reads them.
 */
object PreferenceHelper {
    /**
     * Any getter or setter called before init throws UninitializedPropertyAccessException.
     */
    private lateinit var preferences: SharedPreferences

    fun init(context: Context) {
        preferences = context.getSharedPreferences("twsel_manegment", Context.MODE_PRIVATE)
    }

    /**
     * Gives 0 when no id has been stored.
     */
    fun getUserId(): Int = preferences.getInt("userid", 0)

    fun setUserId(userid: Int) = preferences.edit().putInt("userid", userid).apply()

    fun setToken(token: String) = preferences.edit().putString("token", token).apply()
}
