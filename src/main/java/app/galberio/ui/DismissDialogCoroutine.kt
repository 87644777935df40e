/*
 * Closes the fragment's progress dialog. If the fragment has a main activity, it then shows an
 * interstitial through the shared controller, passing a ConsentCallback that opens
 * ImageResultScreen when it is invoked.
 */
package app.galberio.ui

import app.ads.InterstitialAdController

fun dismissDialogCoroutine(fragment: SavedImagesFragment) {
                fragment.progressDialog?.dismiss()
                val mainActivity = fragment.mainActivity()
                if (mainActivity != null) {
                    val interstitialAdController =
                        InterstitialAdController.instance ?: InterstitialAdController().let {
                            InterstitialAdController.instance = it
                            it
                        }
                    interstitialAdController.showInterstitial(
                        mainActivity,
                        false,
                        ConsentCallback(0, mainActivity, fragment)
                    )
                }
            }
