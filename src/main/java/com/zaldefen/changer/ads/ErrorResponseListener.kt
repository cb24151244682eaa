/*
 * Shared error handler for report requests that only logs the Volley error; nothing is retried.
 */
package com.zaldefen.changer.ads

import android.util.Log
import com.android.volley.Response
import com.android.volley.VolleyError

internal class ErrorResponseListener : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError?) {
        Log.d("Error.Response", "" + error)
    }

    companion object {
        val instance: ErrorResponseListener = ErrorResponseListener()
    }
}
