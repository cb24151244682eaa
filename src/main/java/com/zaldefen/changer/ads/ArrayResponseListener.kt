package com.zaldefen.changer.ads

import android.util.Log
import com.android.volley.Response
import org.json.JSONArray

/**
 * The shared reply listener for error reports. It only checks that the body parses as a JSON array
 * and logs otherwise.
 */
internal class ArrayResponseListener<T> : Response.Listener<String> {
    override fun onResponse(response: String?) {
        Log.d("Response", response)
        try {
            val jsonArray = JSONArray(response)
            for (k in 0 until jsonArray.length()) {
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        val instance: ArrayResponseListener<*> = ArrayResponseListener<Any?>()
    }
}
