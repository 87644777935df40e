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
    public static String shareText;
    public static boolean firstLaunch = true;
    public static final ImageState INSTANCE = new ImageState();
    public static final ArrayList history = new ArrayList<>();
    public static final MutableStateFlow loadingState;
    public static final MutableStateFlow savedState;
    public static boolean showGuide;
    public static boolean isLoading;
    public static boolean systemInactive;
    public static Bitmap originalBitmap;
    public static Bitmap previewBitmap;
    public static Bitmap scaledBitmap;
    public static Uri shareUri;
    public static Uri cachedUri;
    public static boolean isReady;
    public static boolean isFailed;
    public static boolean isEnabled;
    public static boolean isDone;
    public static boolean isPending;
    public static boolean isRunning;
    public static boolean hasPermission;
    public static boolean isVisible;

    static {
        // Both flows start at false. firstLaunch and showGuide start true, and every other field
        // starts at its Java default.
        Boolean initial = Boolean.FALSE;
        loadingState = StateFlowKt.MutableStateFlow(initial);
        savedState = StateFlowKt.MutableStateFlow(initial);
        showGuide = true;
    }
}
