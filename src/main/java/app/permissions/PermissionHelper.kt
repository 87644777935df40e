/*
 * Checks and requests photo-read access with the same three SDK branches in both methods, so a
 * caller can run hasPermission first and call requestPermission only when it returns false. The
 * answer arrives at the activity's onRequestPermissionsResult with the request code of the branch
 * that ran.
 */
package app.permissions

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Read access to the device's photos: Android 14+ asks for the user-selected photos (code 105),
 * Android 13 for the media images (101), older versions for external storage (100).
 */
object PermissionHelper {
    /**
     * The branches mirror requestPermission but do not always check the same permissions it asks
     * for.
     */
    fun hasPermission(activity: Activity): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // On Android 14+ only the user-selected grant is checked; READ_MEDIA_IMAGES is not
            // consulted here.
            ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == PERMISSION_GRANTED
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_IMAGES) == PERMISSION_GRANTED
        } else {
            // Below Android 13 both read and write storage must be granted; either one missing
            // gives false.
            ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PERMISSION_GRANTED
        }

    fun requestPermission(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Both permissions go out in a single request under code 105, although hasPermission
            // on this branch checks only the second one.
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED),
                105
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.READ_MEDIA_IMAGES), 101)
        } else {
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                100
            )
        }
    }
}
