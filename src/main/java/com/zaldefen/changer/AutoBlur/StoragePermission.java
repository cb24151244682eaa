/*
 * Checks whether the app may read external storage and, if not, starts the runtime request,
 * returning true only when access already exists. Below API 23 it returns true at once. Otherwise,
 * if the permission is granted it returns true. If not, it either shows a rationale dialog whose
 * Ok button sends the request, or sends the request directly. The answer arrives later in the
 * calling activity's permission callback under request code 123.
 */
package com.zaldefen.changer.AutoBlur;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class StoragePermission
{
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static boolean checkStoragePermission(Context context)
    {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        // The cast requires the caller to pass an Activity as the context; any other Context type
        // throws ClassCastException here.
        Activity activity = (Activity) context;
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setCancelable(true);
            builder.setTitle("Permission necessary");
            builder.setMessage("External storage permission is necessary");
            builder.setPositiveButton("Ok", new PermissionRetryListener(context));
            builder.create().show();

        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 123);
        }

        // Returning false means "not yet": the caller must wait for the permission result rather
        // than retry at once.
        return false;
    }

    /**
     * Ok-button handler for the rationale dialog; it keeps the caller's context, which must also
     * be an Activity, so the request can be sent.
     */
    static class PermissionRetryListener implements DialogInterface.OnClickListener
    {
        private final Context context;

        PermissionRetryListener(Context context)
        {
            this.context = context;
        }

        @Override
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        public void onClick(DialogInterface dialogInterface, int i)
        {
            Activity activity = (Activity) context;
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 123);
        }
    }
}
