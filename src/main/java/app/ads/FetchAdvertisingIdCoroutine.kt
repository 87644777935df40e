/*
 * Returns the device advertising ID, or null when the lookup throws.
 */
package app.ads

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient

suspend fun fetchAdvertisingId(context: Context): String? = try {
    AdvertisingIdClient.getAdvertisingIdInfo(context).id
} catch (e: Exception) {
    e.printStackTrace()
    null
}
