/*
 * Shows a full-screen splash, fetches the ad unit ids, then compares the installed version with
 * the one on the app's store page and either asks the user to update or moves on to the dashboard.
 * onCreate reads versionName and then calls fetchConfig when a network is connected, or starts the
 * version check directly when none is. fetchConfig starts the check from each of its two
 * callbacks, so each onCreate starts one VersionCheckTask. The task reads the page off the main
 * thread in doInBackground and decides what to do in onPostExecute.
 */
package com.zaldefen.changer

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.zaldefen.changer.ads.AdHelper
import com.zaldefen.changer.anim.ActivityTransition
import org.json.JSONObject
import org.jsoup.Jsoup
import java.io.IOException

class SplashActivity : AppCompatActivity() {
    /**
     * Stays null when the package lookup fails; onPostExecute then treats the app as up to date
     * and opens the dashboard.
     */
    private var versionName: String? = null
    /**
     * Both buttons stay null until the update dialog is inflated in onPostExecute.
     */
    private var btnNo: Button? = null
    private var btnYes: Button? = null

    // Loads the ad unit ids from the server, then checks the store for a newer version
    private fun fetchConfig() {
        // Every outcome runs the version check, also a body that isn't JSON or lacks a key.
        val stringRequest: StringRequest =
            object : StringRequest(Request.Method.POST, MainurlString() + "buaqkrkqeiiolonap",
                Response.Listener { response ->
                    Log.d("Response", response)
                    // The keys are read in order, so a missing banner key also skips the
                    // interstitial id.
                    try {
                        val jobj = JSONObject(response)
                        // This goes through the singleton, but it stores the value in the shared
                        // companion field that showBanner reads.
                        AdHelper.instance.setAdUnitId(jobj.getString("banner"))
                        AdHelper.interstitialId = jobj.getString("interstial")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // The check starts only after parsing, so the ad ids are already stored when
                    // the dashboard can open.
                    VersionCheckTask().execute()
                }, Response.ErrorListener { error ->
                    VersionCheckTask().execute()
                    Log.d("Error.Response", "$error")
                }
            ) {}
        // Each call builds a new request queue instead of using the shared queue in AdHelper.
        Volley.newRequestQueue(this).add(stringRequest)
    }

    /**
     * Implemented in native-lib, which the companion init loads; without that library the call
     * throws UnsatisfiedLinkError.
     */
    external fun MainurlString(): String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_splash)
        try {
            // Read once here; VersionCheckTask compares the store version against it later.
            versionName = packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // When offline, no ad ids are fetched; the version check still runs.
        if (AdHelper.isOnline(this@SplashActivity)) {
            fetchConfig()
        } else {
            VersionCheckTask().execute()
        }
    }

    /**
     * Declared inner so both phases can use the activity's packageName, versionName and
     * layoutInflater; it holds the activity until onPostExecute runs.
     */
    private inner class VersionCheckTask : AsyncTask<Void?, String?, String>() {
        // Reads the version shown on the app's Play Store page
        override fun doInBackground(vararg params: Void?): String? {
            // Stays null after an IOException or when no label matches, which onPostExecute treats
            // as no update.
            var newVersion: String? = null
            try {
                // This is a blocking fetch with a 30-second timeout; hl=en keeps the page in
                // English, which the text search for "Current Version" depends on.
                val document = Jsoup.connect(
                    "https://play.google.com/store/apps/details?id=" + packageName + "&hl=en"
                )
                    .timeout(30000)
                    .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                    .referrer("http://www.google.com")
                    .get()
                if (document != null) {
                    val elements = document.getElementsContainingOwnText("Current Version")
                    // Each child overwrites newVersion, so the last child of the last matching
                    // element wins; for example, children "A" then "B" give "B".
                    for (element in elements) {
                        if (element.children() != null) {
                            for (child in element.children()) {
                                newVersion = child.text()
                            }
                        }
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return newVersion
        }

        /**
         * Runs on the main thread with the result of doInBackground; a null or empty result goes
         * straight to the dashboard.
         */
        override fun onPostExecute(onlineVersion: String?) {
            super.onPostExecute(onlineVersion)
            // A splash closed or rotated away meanwhile shows and opens nothing.
            if (isFinishing || isDestroyed) return
            if (onlineVersion != null && !onlineVersion.isEmpty()) {
                // Versions are compared as Float, so "1.5" against "2.0" shows the dialog. Text
                // that isn't a plain number is taken as up to date.
                val installed = versionName?.toFloatOrNull()
                val online = onlineVersion.toFloatOrNull()
                // Only a strictly higher store version shows the dialog; an equal or lower one
                // opens the dashboard.
                if (installed != null && online != null && installed < online) {
                    val v = layoutInflater.inflate(R.layout.dialogtitel, null)
                    btnNo = v.findViewById(R.id.btnno)
                    btnYes = v.findViewById(R.id.btnyes)
                    val builder = AlertDialog.Builder(
                        this@SplashActivity
                    )
                    builder.setView(v)
                    // The dialog cannot be cancelled, so the user must press one of the two
                    // buttons.
                    builder.setCancelable(false)
                    val dialog = builder.create()
                    dialog.show()
                    // No closes the dialog and then this activity together with the activities
                    // below it in the task.
                    btnNo!!.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            dialog.dismiss()
                            finish()
                            finishAffinity()
                        }
                    })
                    // Yes opens the store through the market scheme; the splash is not finished,
                    // so it stays underneath.
                    btnYes!!.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            dialog.dismiss()
                            val i = Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + packageName)
                            )
                            startActivity(i)
                        }
                    })
                } else {
                    // The splash finishes, so pressing back on the dashboard does not return to
                    // it.
                    val main = Intent(this@SplashActivity, DashBoardActvity::class.java)
                    startActivity(main)
                    finish()
                    ActivityTransition.play(this@SplashActivity)
                }
            } else {
                val main = Intent(this@SplashActivity, DashBoardActvity::class.java)
                startActivity(main)
                finish()
                ActivityTransition.play(this@SplashActivity)
            }
            Log.d("update", "Current version ${versionName}playstore version $onlineVersion")
        }
    }

    companion object {
        init {
            // Runs when the class initializes, which is before any MainurlString call.
            System.loadLibrary("native-lib")
        }
    }
}
