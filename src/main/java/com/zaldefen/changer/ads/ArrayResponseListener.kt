/*
 * Shared success handler for report requests: it logs the reply and parses it as a JSON array,
 * printing the stack trace on failure. The parsed array is discarded.
 */
package com.zaldefen.changer.ads

import android.util.Log
import com.android.volley.Response
import org.json.JSONArray

internal class ArrayResponseListener : Response.Listener<String> {
    override fun onResponse(response: String?) {
        Log.d("Response", response)
        try {
            JSONArray(response)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * One stateless instance serves every report request.
         */
        val instance: ArrayResponseListener = ArrayResponseListener()
    }
}
