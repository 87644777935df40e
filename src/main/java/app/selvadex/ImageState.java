package app.selvadex;

import android.graphics.Bitmap;
import android.net.Uri;

import java.util.ArrayList;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.jvm.functions.Function1;

/**
 * Process-wide state in plain static fields with no locking. Nothing here resets them, so values
 * last until the process ends.
 */
public final class ImageState {
    public static int selectedIndex;
    public static boolean isProcessing;
    public static boolean isSaving;
    public static boolean isSharing;
    public static boolean isPrinting;
    public static Function1 onImageSaved;
    public static Uri sourceUri;
    public static boolean sourceSelected;
    public static Uri targetUri;
    public static Uri resultUri;
    public static String sourcePath;
    public static String targetPath;
    public static String resultPath;
    public static boolean targetSelected;
    public static boolean resultReady;
    public static boolean isCropped;
    public static boolean isEdited;
    public static boolean isFiltered;
    public static boolean isRotated;
    public static boolean isFlipped;
    public static boolean hasWatermark;
    public static Bitmap sourceBitmap;
    public static Bitmap targetBitmap;
    public static Bitmap resultBitmap;
    public static boolean isPremium;
    public static String templateUrl;
    public static boolean firstLaunch = true;
    public static final ImageState INSTANCE = new ImageState();
    public static final ArrayList history = new ArrayList<>();
    public static final MutableStateFlow loadingState;
    public static final MutableStateFlow savingState;
    public static boolean showGuide;
    // Home: notification-permission toast shown once; template choice; watermark bitmap cache.
    public static boolean isInitialized = true;
    public static boolean isEnabled;
    public static int selectedPosition;
    public static Object lastResult;
    public static Bitmap originalBitmap;
    // Set while a sheet is showing: rate or delete (isRateOrDeleteSheetShowing), save
    // (isSaveSheetShowing), leave (isLeaveSheetShowing); isHighRating is the rate sheet's
    // "rating above 3".
    public static boolean isRateOrDeleteSheetShowing;
    public static boolean isHighRating;
    public static boolean isSaveSheetShowing;
    public static boolean isLeaveSheetShowing;
    public static boolean NESTED_STORE_EVENT_RUNNING_AD_LOAD;
    public static boolean NESTED_STORE_EVENT_RESOURCE_READY;
    public static boolean NESTED_STORE_EVENT_STARTED;
    public static boolean NESTED_STORE_EVENT_RESOURCE_STARTED;
    public static boolean NESTED_STORE_EVENT_LOADING_ERROR;
    public static boolean NESTED_STORE_EVENT_ERROR_RESTORED;
    public static boolean isLoading;
    public static boolean isNoInternetSheetShowing;
    /** Id of the template the generator shows. */
    public static String templateId;
    /** The picked face, Base64 of the photo file, as the face-swap request sends it. */
    public static String sourceImageBase64;
    public static int selectedTemplatePosition;
    /** True while the permission-denied sheet is resumed. */
    public static boolean isSettingsSheetShowing;
    /** True while the generator's carousel rests on a slot that holds no template. */
    public static final MutableStateFlow<Boolean> nonTemplateSlotState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    public static Bitmap previewBitmap;
    public static Bitmap scaledBitmap;
    public static Uri shareUri;
    public static Uri cachedUri;
    public static boolean isReady;
    public static boolean isFailed;
    public static boolean isPending;
    public static boolean isRunning;
    public static boolean isHelpSheetShowing;

    public static String imgPath;
    static {
        // Both flows start at false. firstLaunch and showGuide start true, and every other field
        // starts at its Java default.
        Boolean initial = Boolean.FALSE;
        loadingState = StateFlowKt.MutableStateFlow(initial);
        savingState = StateFlowKt.MutableStateFlow(initial);
        showGuide = true;
    }
}
