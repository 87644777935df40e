/*
 * Builds the ConsentRequest for a consent-info update from the Application held in token and an
 * optional Activity. It reads the ad application ID from the manifest meta-data and throws when
 * that ID is missing. Debug flags are added only when the debug settings are enabled. It then
 * fills device, screen, display-cutout, app and SDK details from the platform in one pass and
 * returns the request.
 */
package app.galberio.ui

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import app.consent.ConsentChecks
import app.consent.ConsentDebugFlag
import app.consent.ConsentParamsSource
import app.consent.ConsentSdkException
import app.consent.CutoutBounds
import app.consentapp.AppInfo
import app.consentinfo.DeviceInfo
import app.consentinfo.SdkInfo
import app.consentrequest.ConsentRequest
import app.consentscreen.ScreenInfo
import app.debug.DebugSettingsReader
import app.prefs.ConsentOptions
import java.util.Locale

/**
 * Library copy (Google UMP SDK consent-request builder) moved out of ConsentCallback; nothing calls
 * it and it stays out of the build.
 */
internal class ConsentCallbackLibraryCopies(private val token: Any?) {

    @Throws(ConsentSdkException::class)
    fun buildConsentParams(activity: Activity?, parameters: ConsentOptions): ConsentRequest {
        // token must be an Application; anything else fails this cast before any field is set.
        val application = token as Application
        val debugSettings = DebugSettingsReader(application).read()

        // Extra parameters and debug flags start empty, so both are non-null even before they are
        // replaced below.
        val paramsBuilder = ConsentRequest(0)
        paramsBuilder.extraParams = emptyMap<String, String>()
        paramsBuilder.debugFlags = emptyList<ConsentDebugFlag>()

        val applicationId: String?
        if (!TextUtils.isEmpty(null)) {
            applicationId = null
        } else {
            // TextUtils.isEmpty(null) is true, so this branch always runs and the ID always comes
            // from the manifest.
            var metaData: Bundle? = null
            try {
                // GET_META_DATA is what makes metaData filled in; an unknown package leaves
                // metaData null, which ends in the exception below.
                metaData = application.packageManager.getApplicationInfo(
                    application.getPackageName(), PackageManager.GET_META_DATA
                ).metaData
            } catch (e: PackageManager.NameNotFoundException) {
                // Noop.
            }
            if (metaData != null) {
                applicationId = metaData.getString("com.google.android.gms.ads.APPLICATION_ID")
            } else {
                applicationId = null
            }
            // A missing or empty ID throws ConsentSdkException with 3 and a sample manifest entry,
            // so nothing past here runs without an ID.
            if (TextUtils.isEmpty(applicationId)) {
                throw ConsentSdkException(
                    3,
                    "The UMP SDK requires a valid application ID in your AndroidManifest.xml through a com.google.android.gms.ads.APPLICATION_ID meta-data tag.\n"
                            + "Example AndroidManifest:\n"
                            + "    <meta-data\n"
                            + "        android:name=\"com.google.android.gms.ads.APPLICATION_ID\"\n"
                            + "        android:value=\"ca-app-pub-0000000000000000~0000000000\">"
                )
            }
        }
        paramsBuilder.appId = applicationId

        val testDeviceIds: List<ConsentDebugFlag>
        // With debug enabled, geography 1 adds the EEA override, 2 the non-EEA override and any
        // other value neither; the previewing flag is added in every enabled case. When debug is
        // disabled, the list is empty.
        if (debugSettings.enabled) {
            val flags: MutableList<ConsentDebugFlag> = ArrayList()
            val testGeography = debugSettings.geography
            if (testGeography == 1) {
                flags.add(ConsentDebugFlag.GEO_OVERRIDE_EEA)
            } else if (testGeography == 2) {
                flags.add(ConsentDebugFlag.GEO_OVERRIDE_NON_EEA)
            }
            flags.add(ConsentDebugFlag.PREVIEWING_DEBUG_MESSAGES)
            testDeviceIds = flags
        } else {
            testDeviceIds = emptyList()
        }
        paramsBuilder.debugFlags = testDeviceIds
        paramsBuilder.extraParams = (action as ConsentParamsSource).extraParameters()
        paramsBuilder.underAgeTag = false
        // The default locale as a BCP 47 tag, e.g. en-US.
        paramsBuilder.languageTag = Locale.getDefault().toLanguageTag()

        val deviceBuilder = DeviceInfo()
        deviceBuilder.osType = 1
        deviceBuilder.apiLevel = Build.VERSION.SDK_INT
        deviceBuilder.model = Build.MODEL
        deviceBuilder.osType = 2
        paramsBuilder.device = deviceBuilder

        // Width and height come in dp from the configuration and density from the display metrics,
        // e.g. 2.75 on a 440 dpi screen.
        val configuration: Configuration = application.resources.getConfiguration()
        application.resources.configuration

        val screenBuilder = ScreenInfo()
        screenBuilder.cutouts = emptyList<CutoutBounds>()
        screenBuilder.widthDp = configuration.screenWidthDp
        screenBuilder.heightDp = configuration.screenHeightDp
        screenBuilder.density = application.resources.displayMetrics.density.toDouble()

        val cutoutBoundaries: List<CutoutBounds>
        // Display cutouts exist from API 28. Before that, or with a null activity, window or
        // insets, or no cutout, the list is empty.
        if (Build.VERSION.SDK_INT < 28) {
            cutoutBoundaries = emptyList()
        } else {
            val w = activity?.window
            val decorView = w?.decorView
            val rootWindowInsets = decorView?.rootWindowInsets
            val displayCutout = rootWindowInsets?.displayCutout
            if (displayCutout == null) {
                cutoutBoundaries = emptyList()
            } else {
                ConsentChecks.checkNotNull(displayCutout)
                val bounds: MutableList<CutoutBounds> = ArrayList()
                // Each non-null bounding rect is copied edge by edge into a CutoutBounds; null
                // rects are skipped.
                for (rect in displayCutout.boundingRects) {
                    if (rect != null) {
                        val boundingBoxBuilder = CutoutBounds()
                        boundingBoxBuilder.left = rect.left
                        boundingBoxBuilder.right = rect.right
                        boundingBoxBuilder.top = rect.top
                        boundingBoxBuilder.bottom = rect.bottom
                        bounds.add(boundingBoxBuilder)
                    }
                }
                cutoutBoundaries = bounds
            }
        }
        screenBuilder.cutouts = cutoutBoundaries
        paramsBuilder.screen = screenBuilder

        // A failed lookup leaves packageInfo null and the version unset, while the package name
        // and label are still filled.
        var packageInfo: PackageInfo? = null
        try {
            packageInfo = application.packageManager.getPackageInfo(application.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            // Noop.
        }

        val appContent = AppInfo(27)
        appContent.packageName = application.packageName
        val applicationLabel: CharSequence? =
            application.packageManager.getApplicationLabel(application.applicationInfo)
        appContent.label = applicationLabel?.toString()
        if (packageInfo != null) {
            // longVersionCode exists from API 28; older devices widen versionCode, so 42 becomes
            // "42" either way.
            val version =
                if (Build.VERSION.SDK_INT >= 28) packageInfo.longVersionCode else packageInfo.versionCode.toLong()
            appContent.version = version.toString()
        }
        paramsBuilder.appInfo = appContent

        val sdkContent = SdkInfo()
        // The reported SDK version is a fixed string, not read from the platform.
        sdkContent.version = "3.0.0"
        paramsBuilder.sdkInfo = sdkContent

        return paramsBuilder
    }
}
