/*
 * Drives the dashboard activity under Robolectric to check how it gates storage access. The pick
 * button first requests READ_EXTERNAL_STORAGE under request code 123 and opens an image chooser
 * only after the grant. A chosen image's Uri is stored in the shared AdHelper.imageUri before the
 * crop screen starts. With the permission held, the album button goes to the album; when a
 * rationale is due, it shows a dialog instead, and that dialog's Ok makes the request.
 */
package com.zaldefen.changer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.zaldefen.changer.ImageEdit.AlbumActivity;
import com.zaldefen.changer.ads.AdHelper;
import com.zaldefen.changer.cropActivity.NewCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DashBoardActvityTest {
    private static final String STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;

    @Test
    public void pickingAsksForPermissionThenCropsTheChosenPhoto() {
        DashBoardActvity dashboard = Robolectric.setupActivity(DashBoardActvity.class);
        ShadowActivity shadow = shadowOf(dashboard);
        dashboard.findViewById(R.id.btn_pick).performClick();
        // Robolectric records requestPermissions on the shadow and also queues an activity started
        // for result with the platform's REQUEST_PERMISSIONS action, which the next assertion
        // takes off the queue.
        assertEquals(123, shadow.getLastRequestedPermission().requestCode);
        assertEquals(STORAGE, shadow.getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadow.getNextStartedActivityForResult().intent.getAction());
        // Once that permission intent is taken the queue is empty, so nothing opened the gallery
        // while the permission was still pending.
        assertNull("no gallery before the permission", shadow.getNextStartedActivityForResult());

        // Granting in the shadow application first makes later permission checks pass; the
        // callback is then invoked by hand with the same code 123, because Robolectric does not
        // deliver it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        dashboard.onRequestPermissionsResult(123, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent gallery = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        assertEquals("image/*", gallery.getType());
        // Clearing the queue keeps the later getNextStartedActivity checks from seeing the gallery
        // intent again.
        shadow.clearNextStartedActivities();

        // receiveResult pairs the result with the gallery request, so onActivityResult gets that
        // request's code.
        shadow.receiveResult(gallery, Activity.RESULT_CANCELED, null);
        assertNull("a cancelled pick does nothing", shadow.getNextStartedActivity());

        Uri photo = Uri.parse("content://media/external/images/media/7");
        shadow.receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(photo));
        // The very same Uri object from the result data is kept in the static field, which is
        // where the crop screen reads its input.
        assertSame(photo, AdHelper.imageUri);
        assertEquals(NewCropActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // The permission is already granted here, so the album button starts AlbumActivity
        // directly.
        dashboard.findViewById(R.id.btn_album).performClick();
        assertEquals(AlbumActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDueRationaleShowsADialogWhoseOkAsksAgain() {
        DashBoardActvity dashboard = Robolectric.setupActivity(DashBoardActvity.class);
        // Setting the rationale flag on the package manager shadow makes
        // shouldShowRequestPermissionRationale return true for storage.
        shadowOf(dashboard.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        dashboard.findViewById(R.id.btn_album).performClick();
        // Null means no request was made before the user saw the explanation.
        assertNull(shadowOf(dashboard).getLastRequestedPermission());

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Button ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Ok", ok.getText().toString());
        ok.performClick();
        // Work from the click may be posted to the main looper; idling runs it before the request
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(123, shadowOf(dashboard).getLastRequestedPermission().requestCode);
    }
}
