/*
 * Keeps process-wide ad state and helpers as statics in the companion: the banner and interstitial
 * ids, the current banner view, a shared report queue, and mutable image, URI and file slots that
 * other code can set. showBanner builds a banner only when a network is connected and setAdUnitId
 * has stored an id; a failed load is reported through AdErrorListener. reportError posts the
 * package name and a message as a form body on a queue it creates once. isOnline and
 * loadAssetBitmap are standalone helpers.
 */
package com.zaldefen.changer.ads

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.util.Log
import android.widget.RelativeLayout
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.zaldefen.changer.R
import java.io.File
import java.io.IOException

/**
 * The constructor is private, so instance is the only object; all state lives in the companion.
 */
class AdHelper private constructor() {
    private fun createBannerAd(context: Context, relativeLayout: RelativeLayout) {
        // Overwrites the shared adView, so each new banner replaces the reference to the previous
        // one.
        adView = AdView(context)
        adView!!.setAdSize(AdSize.BANNER)

        adView!!.setAdUnitId(adUnitId)
        val adBuilder = AdRequest.Builder()
        // Marks the device id from resources as a test device for this request.
        adBuilder.addTestDevice(context.resources.getString(R.string.adtestdevice))

        adView!!.loadAd(adBuilder.build())
        relativeLayout.addView(adView)
        adView!!.setAdListener(AdErrorListener(context))
    }

    /**
     * This is an instance method, but it writes the companion field, so every caller shares the
     * value.
     */
    fun setAdUnitId(adUnitId: String?) {
        AdHelper.adUnitId = adUnitId
    }

    companion object {
        /**
         * Stays null until setAdUnitId runs; showBanner does nothing while it is null or blank.
         */
        private var adUnitId: String? = null

        /**
         * SplashActivity sets this from the config response; it stays null when the fetch or parse
         * fails.
         */
        @JvmField
        var interstitialId: String? = null
        private var adView: AdView? = null
        /**
         * Created on the first reportError from the application context, so the queue holds no
         * activity.
         */
        private var requestQueue: RequestQueue? = null
        val instance: AdHelper = AdHelper()

        @JvmStatic
        fun showBanner(context: Context, relativeLayout: RelativeLayout) {
            if (isOnline(context)) {
                // An empty or whitespace id is also rejected; for example, " " skips the banner.
                if (!adUnitId.isNullOrBlank()) {
                    instance.createBannerAd(context, relativeLayout)
                }
            }
        }

        @JvmStatic
        fun reportError(context: Context, pkgError: String) {
            // Posts to the report_url string resource; replies go to the shared
            // ArrayResponseListener and ErrorResponseListener instances.
            val stringRequest: StringRequest = object : StringRequest(
                Request.Method.POST, context.getString(R.string.report_url),
                ArrayResponseListener.instance,
                ErrorResponseListener.instance
            ) {
                // Volley calls this when building the form body. Keys and values pair by index in
                // lists of this call's own, so reports built at once on other threads don't mix.
                override fun getParams(): Map<String, String>? {
                    val keyList = ArrayList<String>()
                    val valueList = ArrayList<String>()
                    keyList.add("PkgName")
                    valueList.add(context.packageName)
                    keyList.add("PkgError")
                    valueList.add(pkgError)
                    val params: MutableMap<String, String> = HashMap()
                    // Both lists hold two entries here, which gives the form fields PkgName and
                    // PkgError.
                    for (i in keyList.indices) {
                        try {
                            params[keyList[i]] = valueList[i]
                        } catch (e: Exception) {
                        }
                    }
                    return params
                }
            }
            // One queue, with its worker threads, serves every report.
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(context.applicationContext)
            }
            requestQueue!!.add(stringRequest)
        }

        @JvmStatic
        fun isOnline(context: Context): Boolean {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val netInfo = connectivityManager.allNetworkInfo
            for (i in netInfo.indices) {
                Log.w("INTERNET:", i.toString())

                if (netInfo[i].state == NetworkInfo.State.CONNECTED) {
                    Log.w("INTERNET:", "connected!")
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun loadAssetBitmap(context: Context, filename: String?): Bitmap? {
            try {
                // A null filename throws here. A missing asset returns null, and so does data
                // BitmapFactory cannot decode. The stream is closed after decoding.
                return context.assets.open(filename!!).use { BitmapFactory.decodeStream(it) }
            } catch (ex: IOException) {
                return null
            }
        }

        var defaultCount = 121
        @JvmField
        var cacheFile: File? = null

        @JvmField
        var cutOutBitmap: Bitmap? = null
        @JvmField
        var composedBitmap: Bitmap? = null
        @JvmField
        var savedBitmap: Bitmap? = null
        @JvmField
        var croppedBitmap: Bitmap? = null
        @JvmField
        var imageUri: Uri? = null
        /**
         * Holds 22 drawables; index n maps to filter_n, from 0 to 21.
         */
        @JvmField
        val filterIcons = intArrayOf(
            R.drawable.filter_0,
            R.drawable.filter_1,
            R.drawable.filter_2,
            R.drawable.filter_3,
            R.drawable.filter_4,
            R.drawable.filter_5,
            R.drawable.filter_6,
            R.drawable.filter_7,
            R.drawable.filter_8,
            R.drawable.filter_9,
            R.drawable.filter_10,
            R.drawable.filter_11,
            R.drawable.filter_12,
            R.drawable.filter_13,
            R.drawable.filter_14,
            R.drawable.filter_15,
            R.drawable.filter_16,
            R.drawable.filter_17,
            R.drawable.filter_18,
            R.drawable.filter_19,
            R.drawable.filter_20,
            R.drawable.filter_21
        )
    }
}
