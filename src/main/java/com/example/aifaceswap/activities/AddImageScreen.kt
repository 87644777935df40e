/*
 * Lets the user pick the face photo from a three-column grid of device images, the system photo
 * picker or the camera, then returns to the generator. setupContent registers the two result
 * launchers and wires the buttons. Images load only while the read permission is held: at
 * creation, after a grant, and again on each resume. Picker results go to ActivityResultHandler
 * kind 0 and crop-launcher results to kind 1.
 */
package com.example.aifaceswap.activities

import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.ActivityAddImageScreenBinding
import app.gallery.ImageGalleryAdapter
import app.imageflow.ActivityAddImageScreenBindingInflater
import app.imageflow.ActivityResultHandler
import app.imageflow.AddImageScreenAction
import app.imageflow.ImageClickHandler
import app.imageflow.loadImages
import app.imageflow.refreshImages
import app.network.ConnectionHelper
import app.permissions.PermissionHelper
import app.ui.BaseActivity
import click.DebouncedClickListener
import kotlinx.coroutines.launch

/**
 * Picks the face photo: the device's photos in a grid, the system photo picker or the camera. The
 * photo becomes ImageState.sourceUri (set by the callers) and [startCrop] returns to the generator.
 */
class AddImageScreen : BaseActivity<ActivityAddImageScreenBinding>(ActivityAddImageScreenBindingInflater) {
    /**
     * Built in setupContent; its item clicks all go to one shared ImageClickHandler of kind 1.
     */
    var adapter: ImageGalleryAdapter? = null
    var imageUri: Uri? = null
    var cropResultLauncher: ActivityResultLauncher<Intent>? = null
    var pickImageLauncher: ActivityResultLauncher<PickVisualMediaRequest>? = null

    /**
     * Both launchers are registered here, during creation, because the Activity Result API rejects
     * registration once the activity has started.
     */
    override fun setupContent(savedInstanceState: Bundle?) {
        pickImageLauncher = registerForActivityResult(
            ActivityResultContracts.PickVisualMedia()
        ) { ActivityResultHandler(this, 0).onActivityResult(it) }
        cropResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { ActivityResultHandler(this, 1).onActivityResult(it) }
        val clickHandler = ImageClickHandler(this, 1)
        adapter = ImageGalleryAdapter { clickHandler(it) }
        // Three columns; the back button, camera and picker section each drop repeat taps that
        // come within 500 ms.
        binding?.let { binding ->
            binding.imageAdapter.layoutManager = GridLayoutManager(this, 3)
            binding.imageAdapter.adapter = adapter
            binding.ivBack.setOnClickListener(DebouncedClickListener(500L) { ImageClickHandler(this, 0)(it) })
            binding.camera.setOnClickListener(DebouncedClickListener(500L) { AddImageScreenAction(this, 0)() })
            binding.imageSelectSectionCL.setOnClickListener(DebouncedClickListener(500L) { AddImageScreenAction(this, 1)() })
        }
        // Without the permission, AddImageScreenAction kind 2 takes over, and the grid stays empty
        // until a grant comes back.
        if (PermissionHelper.hasPermission(this)) {
            lifecycleScope.launch { loadImages(this@AddImageScreen) }
        } else {
            AddImageScreenAction(this, 2)()
        }
    }

    override fun onResume() {
        super.onResume()
        // onResume also follows creation, so on a first start with the permission held both
        // loadImages and refreshImages are launched.
        if (PermissionHelper.hasPermission(this)) {
            lifecycleScope.launch { refreshImages(this@AddImageScreen) }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 105 is handled; any other code goes no further than super.
        if (requestCode == 105) {
            // One granted entry is enough, so a partial grant still loads; an empty result, as
            // when the request is cancelled, shows the permission dialog.
            if (grantResults.isNotEmpty() && grantResults.any { it == PERMISSION_GRANTED }) {
                lifecycleScope.launch { loadImages(this@AddImageScreen) }
            } else {
                ConnectionHelper.showPermissionDialog(this)
            }
        }
    }

    /** No crop library is named: the picked photo goes back to the generator as it is. */
    fun startCrop(uri: Uri) {
        binding?.loadingView?.visibility = View.GONE
        val intent = Intent(this, ImageGeneratorScreen::class.java)
        // CLEAR_TOP with SINGLE_TOP returns to a generator already in the back stack, closing the
        // screens above it and handing the intent to that instance instead of creating a new one.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
        finish()
    }

    override fun initViews() {
        finish()
    }
}
