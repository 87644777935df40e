/*
 * An activity that shows a snapping carousel of templates taken from the application's shared view
 * model, lets the user pick a personal photo and wires the add-image, generate and back buttons.
 * setupContent builds the template list, attaches the carousel and its snap listener, and starts
 * collecting the image flow. onResume turns the selected Uri in the ImageState singleton into a
 * Base64 string and a Picasso preview. Template id, image Uri and the premium flag go through the
 * saved-state bundle, because onDestroy wipes the ImageState fields that a recreated screen would
 * otherwise read. For premium or trial users, onResume rebuilds the list once without inserted
 * entries, guarded by listRebuilt.
 */
package com.example.aifaceswap.activities

import app.ads.AdBannerManager
import app.ads.InterstitialAdController
import app.ads.AdSettings
import app.ads.BillingHelper
import app.ads.NativeAdPreloader
import app.gallery.OnboardingAdapter
import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import animation.ScaleAnimator
import app.ui.BaseActivity
import com.google.android.material.carousel.HeroCarouselStrategy
import com.google.android.material.carousel.CarouselSnapHelper
import com.example.aifaceswap.AiImageApplication
import com.example.aifaceswap.dataClasses.ViewTypeModel
import com.example.aifaceswap.models.Template
import com.google.android.material.carousel.CarouselLayoutManager
import carousel.TemplateScrollListener
import com.squareup.picasso.Picasso
import app.databinding.GeneratorViewBinding
import app.imageflow.ImageFlowCollector
import app.imageflow.ImageGeneratorActions
import app.imageflow.ImageGeneratorNavigator
import app.imageflow.collectImageFlow
import app.imageflow.processAndUpdate
import app.selvadex.GenerationStatus
import ui.actions.UiActionHandler
import app.network.ConnectionHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import click.DebouncedClickListener
import androidx.core.content.ContextCompat as PermissionChecks
import androidx.appcompat.app.AlertDialog
import app.selvadex.ImageState
import app.galberio.GalbeRioViewModel
import com.example.aifaceswap.R

@Suppress("DEPRECATION")
class ImageGeneratorScreen :
    BaseActivity<GeneratorViewBinding>(GeneratorViewBinding::inflate) {
    /**
     * Set to true in onResume once a selected image is shown in the preview.
     */
    var hasPersonalImage = false
    var generatorViewModel: GalbeRioViewModel? = null
    var templateListAdapter: OnboardingAdapter? = null
    var templateItemList: ArrayList<ViewTypeModel>? = null
    /**
     * Guards the one-time rebuild in onResume, so a premium or trial list is built only once per
     * activity instance.
     */
    var listRebuilt = false
    /**
     * Round-trips through the saved-state bundle under "isPremium" and is reset to false once
     * onResume has rebuilt the list.
     */
    var isPremium: Boolean = false
    var pendingDialog: AlertDialog? = null

    companion object {
        const val INITIAL_POSITION: Int = 0

        @JvmStatic
        fun formatDoubledNumber(input: String): String {
            return try {
                val number = input.replace(Regex("[^0-9.]"), "").toDouble()
                val doubled = number * 2
                String.format("%.2f", doubled)
            } catch (e: Exception) {
                "0"
            }
        }
    }

    override fun initViews() {
        finish()
    }

    override fun setupContent(bundle: Bundle?) {
        // The banner is hidden for premium or trial users or when banners are switched off;
        // otherwise it is shown only when a network is connected or connecting.
        if (BillingHelper.isPremium || BillingHelper.isTrial || !AdSettings.isBannerOn) {
            binding?.bannerContainer?.visibility = View.GONE
        } else {
            val connectivityManager =
                getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            // activeNetworkInfo is null when there is no network; this deprecated API is why the
            // class suppresses deprecation warnings.
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting) {
                NativeAdPreloader.preloadNativeAd(this)
                AdBannerManager.showBanner(this, binding?.bannerContainer, 4)
            } else {
                binding?.bannerContainer?.visibility = View.GONE
            }
        }

        // The view model is the instance held by the application object, so its templates are
        // shared across activity instances.
        generatorViewModel = (application as AiImageApplication).galbeRioViewModel.value

        // This block runs only when the activity is recreated with saved state.
        bundle?.let { savedState ->
            templateItemList = generatorViewModel?.templates?.let {
                ArrayList(buildTemplateItems(it))
            }

            templateItemList?.let { list ->
                templateListAdapter?.let { adapter ->
                    val items = adapter.items as ArrayList<ViewTypeModel>
                    items.clear()
                    items.addAll(list)
                    adapter.notifyDataSetChanged()
                }
            }
            // Order matters: the template is loaded with the current shareTitle before it is
            // overwritten from the bundle. The saved template may be the "empty" placeholder from
            // onSaveInstanceState, which is not null.
            ImageState.templateId?.let { loadTemplate(it) }
            ImageState.templateId = savedState.getString("templateId")
            // onDestroy of the previous instance nulled the Uri, so it is normally restored here;
            // an Uri already set in the singleton is kept instead.
            if (ImageState.sourceUri == null) {
                ImageState.sourceUri = savedState.getParcelable<Uri>("selectedImageUri")
            }
            isPremium = savedState.getBoolean("isPremium")
        }

        // Failures collecting the printing state are swallowed, and the screen carries on without it.
        lifecycleScope.launch {
            try {
                collectImageFlow(this@ImageGeneratorScreen)
            } catch (e: Exception) {
            }
        }

        binding?.let { binding ->
            binding.templatesRecycler?.let { recyclerView ->

                templateItemList = generatorViewModel?.templates?.let {
                    ArrayList(buildTemplateItems(it))
                }

                templateListAdapter = templateItemList?.let { OnboardingAdapter(this, it) }

                val carouselStrategy = HeroCarouselStrategy()
                val carouselLayoutManager = CarouselLayoutManager(carouselStrategy)
                // The hero strategy with start alignment and the snap helper make each scroll
                // settle with one template at the leading edge.
                carouselLayoutManager.setCarouselAlignment(CarouselLayoutManager.ALIGNMENT_START)
                carouselLayoutManager.requestLayout()
                recyclerView.layoutManager = carouselLayoutManager
                CarouselSnapHelper().attachToRecyclerView(recyclerView)
                recyclerView.adapter = templateListAdapter
                // The template is loaded only after the adapter is attached, so the carousel
                // already has its items.
                ImageState.templateId?.let { loadTemplate(it) }
                recyclerView.setHasFixedSize(true)

                val snapHandler = ImageGeneratorActions(this, 0)
                // One listener is registered for both scroll and layout changes, so it sees the
                // carousel position after a user scroll and after every relayout.
                val itemSnapListener = TemplateScrollListener(carouselLayoutManager, snapHandler)
                recyclerView.addOnScrollListener(itemSnapListener)
                recyclerView.addOnLayoutChangeListener(itemSnapListener)
            }
        }

        Log.d("IMAGE_URR", "Template URL : ${ImageState.templateUrl}\n Template Id : ${ImageState.templateId}")

        binding?.let { binding ->
            ScaleAnimator(binding.personalImageLayout, 0.9f, 200L)
            ScaleAnimator(binding.backBtn, 0.8f, 200L)
            binding.premiumIcon.playAnimation()
        }

        binding?.let { binding ->
            binding.personalImageLayout.let { personalImageLayout ->
                val onAddImageClicked = ImageGeneratorActions(this, 1)
                // Every click handler is wrapped in a DebouncedClickListener with a 500 ms window.
                personalImageLayout.setOnClickListener(DebouncedClickListener(500L, onAddImageClicked))
            }
            binding.generateImgBtn.let { generateButton ->
                val onGenerateClick = UiActionHandler(6, this, binding)
                // The generate handler is called through a lambda, while the other buttons pass
                // their handler objects directly.
                generateButton.setOnClickListener(DebouncedClickListener(500L) { onGenerateClick(it) })
            }
            binding.backBtn.let {
                val onBackClicked = ImageGeneratorActions(this, 2)
                it.setOnClickListener(DebouncedClickListener(500L, onBackClicked))
            }
        }
    }

    /**
     * Free users who are online get an entry of view type 1 with a null template before every
     * fourth template after the first. For 9 templates, counter values 4 and 8 insert one, giving
     * T0–T3, X, T4–T7, X, T8, for 11 items. Premium, trial or offline users get one view type 0
     * entry per template. Each template is copied, so list items never share objects with the view
     * model's list.
     */
    fun buildTemplateItems(templates: ArrayList<Template>): ArrayList<ViewTypeModel> {
        val templateList = ArrayList<ViewTypeModel>()

        if (!BillingHelper.isPremium && !BillingHelper.isTrial) {
            val connectivityManager =
                getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting) {
                var counter = 0
                for (template in templates) {
                    // A view type 1 entry goes in front of every fourth template after the first
                    if (counter % 4 == 0 && counter != 0) {
                        templateList.add(ViewTypeModel(1, null))
                    }
                    templateList.add(ViewTypeModel(0, template.copy()))
                    counter++
                }
                return templateList
            }
        }

        for (template in templates) {
            templateList.add(ViewTypeModel(0, template.copy()))
        }
        return templateList
    }

    fun loadTemplate(templateId: String) {
        // Runs on the IO dispatcher inside lifecycleScope, so the work is cancelled when the
        // activity is destroyed; any exception is dropped.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                processAndUpdate(this@ImageGeneratorScreen, templateId)
            } catch (e: Exception) {
            }
        }
    }

    override fun onDestroy() {
        // Clearing the shared ImageState here is why setupContent restores the template id and Uri
        // from the bundle on recreation.
        super.onDestroy()
        ImageState.sourceUri = null
        ImageState.templateId = null
        ImageState.templateUrl = null
        ImageState.isRotated = false
        // Switching this shared flag off on destroy means a new screen does not start with
        // generation enabled.
        GenerationStatus.isEnabled.value = false
    }

    @SuppressLint("MissingSuperCall")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Codes 100 and 101 read the result array. Code 105 asks the system directly for partial
        // photo access, which exists only on Android 14 and later.
        when (requestCode) {
            100, 101 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PERMISSION_GRANTED) {
                    // The interstitial controller is a lazily created singleton; showInterstitial
                    // is handed an ImageGeneratorNavigator to go on with.
                    if (InterstitialAdController.instance == null) {
                        InterstitialAdController.instance = InterstitialAdController()
                    }
                    InterstitialAdController.instance!!.showInterstitial(
                        this,
                        false,
                        ImageGeneratorNavigator(this, 1)
                    )
                } else {
                    ConnectionHelper.showPermissionDialog(this)
                }
                // This return skips the superclass call at the end, which only code 105 and
                // unknown codes reach.
                return
            }

            105 -> {
                // Below Android 14, request 105 always ends in the permission dialog.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    if (PermissionChecks.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == PERMISSION_GRANTED) {
                        if (InterstitialAdController.instance == null) {
                            InterstitialAdController.instance = InterstitialAdController()
                        }
                        InterstitialAdController.instance!!.showInterstitial(
                            this,
                            false,
                            ImageGeneratorNavigator(this, 1)
                        )
                    } else {
                        ConnectionHelper.showPermissionDialog(this)
                    }
                } else {
                    ConnectionHelper.showPermissionDialog(this)
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()

        // Free users keep the premium icon's space but do not see it; premium or trial users lose
        // the banner and see the icon.
        if (!(BillingHelper.isPremium || BillingHelper.isTrial)) {
            binding?.premiumIcon?.visibility = View.INVISIBLE
        } else {
            binding?.bannerContainer?.visibility = View.GONE
            binding?.premiumIcon?.visibility = View.VISIBLE

            // This rebuild drops the inserted type 1 entries after the user becomes premium or
            // trial, then reloads the current template.
            if (!listRebuilt) {
                templateItemList?.clear()
                templateListAdapter?.let { adapter ->
                    val templates = generatorViewModel?.templates
                    val newTemplateList = ArrayList<ViewTypeModel>()
                    templates?.let {
                        for (template in templates) {
                            newTemplateList.add(ViewTypeModel(0, template.copy()))
                        }
                    }
                    adapter.items.let { items ->
                        (items as ArrayList<ViewTypeModel>).clear()
                        items.addAll(newTemplateList)
                        adapter.notifyDataSetChanged()
                    }
                }
                ImageState.templateId?.let { loadTemplate(it) }
                listRebuilt = true
                Log.d("ARR_TEMP_TESS", "isPremium After: $isPremium")
                isPremium = false
                Log.d("ARR_TEMP_TESS", "isPremium After: $isPremium")
            }
        }

        binding?.let { binding ->
            binding.templateTitle.isSelected = true
            binding.addImageText.isSelected = true
            binding.generateImgText.isSelected = true
        }

        if (ImageState.sourceUri != null) {
            // API 34 and above checks user-selected media access, API 33 checks READ_MEDIA_IMAGES,
            // and older versions need both read and write storage.
            val permission: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                (PermissionChecks.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == PERMISSION_GRANTED)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                (PermissionChecks.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) == PERMISSION_GRANTED)
            } else {
                (PermissionChecks.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PERMISSION_GRANTED
                        && PermissionChecks.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PERMISSION_GRANTED)
            }
            if (permission) {
                val uri: Uri = ImageState.sourceUri!!
                val resolver: ContentResolver = contentResolver
                // The whole image is read into memory and encoded without line breaks. The result
                // is null if the resolver returns no stream or the read throws.
                ImageState.sourceImageBase64 =
                    try {
                        resolver.openInputStream(uri)?.use { inputStream ->
                            Base64.encodeToString(inputStream.readBytes(), Base64.NO_WRAP)
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        null
                    }

                Log.d("ImageCropperTest", "Image Generator Uri: ${ImageState.sourceUri}")
                // The loading view is shown before Picasso starts, and Picasso reports success or
                // error to the ImageFlowCollector callback.
                binding?.loadingView?.visibility = View.VISIBLE

                ImageState.sourceUri?.let { selectedUri ->
                    val imageView = binding?.personalImage
                    Picasso.get().load(selectedUri).into(imageView, ImageFlowCollector(this))

                    binding?.let { binding ->
                        hasPersonalImage = true
                        binding.personalImage.visibility = View.VISIBLE
                        binding.addImageLayout.visibility = View.GONE
                        // With an image present, the generate button takes the enabled colour and
                        // the press-scale animator.
                        binding.generateImgBtn.setCardBackgroundColor(getColor(R.color.generate_enabled_bg))
                        binding.generateImgBtn.setRippleColorResource(R.color.card_ripple)
                        ScaleAnimator(binding.generateImgBtn, 0.9f, 200L)
                    }
                } ?: run {
                    binding?.let { binding ->
                        hasPersonalImage = false
                        binding.addImageLayout.visibility = View.VISIBLE
                        binding.personalImage.visibility = View.GONE
                        binding.generateImgBtn.setCardBackgroundColor(getColor(R.color.generate_disabled_bg))
                        binding.generateImgBtn.setRippleColorResource(R.color.card_ripple)
                        ScaleAnimator(binding.generateImgBtn, 1.0f, 0L)
                    }
                }
            } else {
                // Without read access the stored Uri is dropped, so later resumes do not try to
                // read it again.
                ImageState.sourceUri = null
            }
        }

        // A second check, made whether or not an image is selected, closes the permission sheet
        // from ConnectionHelper once access has been granted.
        val permissionGranted: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            (PermissionChecks.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == PERMISSION_GRANTED)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            (PermissionChecks.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) == PERMISSION_GRANTED)
        } else {
            (PermissionChecks.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PERMISSION_GRANTED
                    && PermissionChecks.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PERMISSION_GRANTED)
        }
        if (permissionGranted) {
            Log.d("PERMISSION_TSSS", "Permission is granted")
            try {
                // Dismissal errors are ignored, because the sheet may not be showing.
                ConnectionHelper.permissionDialog?.dismissSheet()
            } catch (e: Exception) {

            }
        }

        // Set on every resume and reset to false in onDestroy.
        ImageState.isRotated = true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // ImageState.selectedTemplatePosition is used as the index. An index out of range, or an empty list,
        // saves "empty".
        val selectedTemplateCategory =
            templateItemList?.getOrNull(ImageState.selectedTemplatePosition)?.templateItem?.template_category ?: "empty"
        val templateId = ImageState.templateId ?: "empty"
        // A missing template is saved as the "empty" placeholder and comes back as a real value,
        // not null. A missing image is saved as null, so none is restored.
        val selectedImageUri = ImageState.sourceUri
        val premium = isPremium

        outState.apply {
            putString("selectedTemplateCategory", selectedTemplateCategory)
            putString("templateId", templateId)
            // A null Uri is stored as null, so getParcelable returns null on restore.
            putParcelable("selectedImageUri", selectedImageUri)
            putBoolean("isPremium", premium)
        }
    }
}
