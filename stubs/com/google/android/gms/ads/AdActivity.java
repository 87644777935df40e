// Stand-in for Google Mobile Ads (not served here): only the members the app calls; every ad load fails with "no fill".
package com.google.android.gms.ads;

public final class AdActivity extends android.app.Activity {}
