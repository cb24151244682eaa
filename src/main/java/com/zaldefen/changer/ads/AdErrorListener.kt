/*
 * Logs the error code when a banner ad fails to load, then sends the code with the package name to
 * the report endpoint through AdHelper.reportError.
 */
package com.zaldefen.changer.ads

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdListener

internal class AdErrorListener(private val context: Context) : AdListener() {
    override fun onAdFailedToLoad(errorCode: Int) {
        super.onAdFailedToLoad(errorCode)

        Log.e("admoberror: ", errorCode.toString())

        AdHelper.reportError(
            context,
            "Fail to load Admob banner Ad Error Code: $errorCode"
        )
    }
}
