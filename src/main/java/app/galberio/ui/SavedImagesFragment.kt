/*
 * Shows ImageState.history as a two-column staggered grid, or an empty-state layout when that list
 * is empty. inflateBinding checks the required views, onViewCreated sets up animations, the create
 * button, the adapter and a flow collector, and onResume refreshes the list each time the fragment
 * returns. The companion's createShareUri decodes a chosen image and stamps a watermark near its
 * bottom-right corner. It then writes a PNG to the cache directory and returns a FileProvider URI,
 * keeping each bitmap in ImageState's shared fields.
 */
package app.galberio.ui

import android.app.ProgressDialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.example.aifaceswap.R
import animation.AnimationUtils2
import animation.ScaleAnimator
import app.base.ActivityRunnable
import app.base.BaseBindingFragment
import app.databinding.TemplateViewBinding
import app.selvadex.ImageState
import app.selvadex.ImageUtils
import app.gallery.ImageListAdapter
import app.imageflow.ActionHandler
import click.DebouncedClickListener
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SavedImagesFragment : 
    BaseBindingFragment<TemplateViewBinding>() {

    /**
     * Set in onViewCreated; stays null if RecyclerView setup threw, and then onResume skips the
     * list refresh.
     */
    var adapter: ImageListAdapter? = null
    /**
     * Holds the dialog made by showProgress so code holding the fragment can dismiss it.
     */
    var progressDialog: ProgressDialog? = null

    
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): TemplateViewBinding {

        val view = inflater.inflate(
            R.layout.template_view,
            container,
            false
        )

        val createWorkBtn =
            view.findViewById<MaterialCardView>(R.id.create_work_btn)

        val titleView =
            view.findViewById<TextView>(R.id.title_view)

        val noWorkTv1 =
            view.findViewById<MaterialTextView>(R.id.no_work_tv1)

        val noWorkTv2 =
            view.findViewById<MaterialTextView>(R.id.no_work_tv2)

        val noWorkImg =
            view.findViewById<AppCompatImageView>(R.id.no_work_img)

        val emptyLayout =
            view.findViewById<LinearLayout>(R.id.empty_layout)

        val recyclerView =
            view.findViewById<RecyclerView>(R.id.recycler_view)

        // The first missing view in layout order is reported
        val missingId = when {
            // For example, if both title_view and empty_layout are absent, only title_view is
            // named in the exception.
            createWorkBtn == null -> R.id.create_work_btn
            titleView == null -> R.id.title_view
            noWorkTv1 == null -> R.id.no_work_tv1
            noWorkTv2 == null -> R.id.no_work_tv2
            noWorkImg == null -> R.id.no_work_img
            emptyLayout == null -> R.id.empty_layout
            recyclerView == null -> R.id.recycler_view
            else -> null
        }
        if (missingId != null) {
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        
        // The cast requires the layout root to be a ConstraintLayout; any other root throws
        // ClassCastException.
        return TemplateViewBinding(
            view as ConstraintLayout,
            createWorkBtn,
            titleView,
            noWorkImg,
            emptyLayout,
            recyclerView
        )
    }
    override fun onResume() {
        super.onResume()
        Log.d("TEST_IMG_ISSUE", "OnResume is called")

        val images = ImageState.history

        // When empty, the grid is hidden, the empty layout is shown, and emitTrueFlagCoroutine
        // starts on the IO dispatcher inside lifecycleScope, so it is cancelled with the fragment.
        if (images.isEmpty() == true) {
            Log.d("TEST_IMG_ISSUE", "Images list is empty in OnResume")

            binding?.recyclerView?.visibility = View.GONE
            binding?.emptyLayout?.visibility = View.VISIBLE
            val coroutineScope = lifecycleScope
          
            coroutineScope.launch(Dispatchers.IO) { emitTrueFlagCoroutine(this@SavedImagesFragment) }

        } else {
            Log.d("TEST_IMG_ISSUE", "Images list is not empty in OnResume")

            binding?.emptyLayout?.visibility = View.GONE
            binding?.recyclerView?.visibility = View.VISIBLE
            // No per-item diff is computed, so the whole grid is rebound with the current history
            // list.
            adapter?.let {
                it.imageList = images
                it.notifyDataSetChanged()
            }


        }
    }

    override fun onPause() {
        super.onPause()
        Log.d("DATABASE_IMAGE_TEST", "OnPause is called")
    }

    /**
     * Views, listeners and the RecyclerView are each set up in their own try block, so one failure
     * is logged and the others still run.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize views
        try {
            binding?.let { safeBinding ->
                safeBinding.createWorkBtn?.let { btn ->
                    ScaleAnimator(btn, 0.9f, 100)
                }
                
                safeBinding.noWorkImg?.let { img ->
                    ScaleAnimator(img, 0.93f, 400)
                }

                safeBinding.createWorkBtn?.let {
                    AnimationUtils2.animateView(it, 330L)
                }
                
                safeBinding.titleView?.isSelected = true
            }
        } catch (e: Exception) {
            Log.e("SavedScreenFragment", "Error initializing views:"+ e.message, e)
        }

        // Initialize click listeners
        try {
            binding?.let { safeBinding ->
                safeBinding.createWorkBtn?.let { btn ->
                    val callback = PremiumCallback(this, PremiumCallback.ROLE_SHOW_AD)
                    btn.setOnClickListener(DebouncedClickListener(500, callback))
                }
            }
        } catch (e: Exception) {
            Log.e("SavedScreenFragment", "Error initializing click listeners:"+ e.message, e)
        }

        // Initialize RecyclerView
        try {
            binding?.recyclerView?.layoutManager = StaggeredGridLayoutManager(
                /* spanCount */ 2,
                StaggeredGridLayoutManager.VERTICAL
            )
            // Image clicks use the ROLE_SHARE_URI callback, while the create button uses
            // ROLE_SHOW_AD.
            val imageClickCallback = PremiumCallback(this, PremiumCallback.ROLE_SHARE_URI)
            val overlayCallback = ActionHandler(this,1)
            val adapterInit = ImageListAdapter(ImageState.history, imageClickCallback, overlayCallback)
            adapter = adapterInit
            binding?.recyclerView?.adapter = adapterInit
            binding?.recyclerView?.setHasFixedSize(false)
            Log.d("TEST_IMG_ISSUE", "RecyclerView initialized successfully.")
        } catch (e: Exception) {
            Log.d("TEST_IMG_ISSUE", "Error initializing RecyclerView: ${e.message}", e)
        }


        // lifecycleScope belongs to the fragment, not its view, so this collector runs until the
        // fragment itself is destroyed.
        lifecycleScope.launch {
            collectSharedFlowCoroutine(this@SavedImagesFragment)
        }

    }

    companion object {
        /**
         * Must be called from a coroutine. Decoding runs on the caller's dispatcher, compositing
         * on Default and the file write on IO, and each call writes a new cache file.
         */
        suspend fun createShareUri(imageUri: Uri, fragment: SavedImagesFragment):
                Uri {

            // Decode the selected image into a bitmap
            val imageBitmap = try {
                val inputStream =
                    fragment.requireContext().contentResolver.openInputStream(imageUri)
                // use closes the stream even when decoding throws; a null stream or undecodable
                // data yields a null bitmap.
                inputStream?.use { BitmapFactory.decodeStream(it) }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            // A null bitmap here makes the non-null assertion below throw NullPointerException out
            // of createShareUri.
            ImageState.scaledBitmap = imageBitmap

            // The watermark is rendered once and cached, so later calls reuse it.
            if(ImageState.originalBitmap ==null){
                ImageState.originalBitmap = ImageUtils.renderWatermark(fragment.requireContext())
            }

                // Composite the watermark onto the selected image
                val scaled = ImageState.scaledBitmap!!
                val watermark = ImageState.originalBitmap!!
                val watermarkedBitmap = withContext(Dispatchers.Default) {

                    // Canvas only draws into a mutable bitmap, so a mutable ARGB_8888 copy is made
                    // and the decoded bitmap is left unchanged.
                    val compositeBitmap = scaled.copy(Bitmap.Config.ARGB_8888, true)
                    // Places the watermark 20 px from the right and bottom edges; for example, a
                    // 1080x1920 image with a 200x80 watermark gets left 860 and top 1820.
                    Canvas(compositeBitmap).drawBitmap(
                        watermark,
                        (compositeBitmap.width - watermark.width - 20).toFloat(),
                        (compositeBitmap.height - watermark.height - 20).toFloat(),
                        null
                    )

                    compositeBitmap
                }
                ImageState.previewBitmap = watermarkedBitmap

            Log.e("BITMAP_TESS","Watermark Bitmap: ${ImageState.previewBitmap}")

            // Save the composited image to a unique temporary file
            val uniqueFileName =
                "shared_watermark_image_${System.currentTimeMillis()}.png"
            // The millisecond timestamp gives each call its own file name.
            val finalFile = File(fragment.context?.cacheDir, uniqueFileName)
            var preBitmap: Bitmap? = null

            withContext(Dispatchers.IO) {
                try {
                    // use closes the stream after compress; PNG is lossless, so the quality value
                    // 100 has no effect.
                    FileOutputStream(finalFile).use { fos ->
                        preBitmap = ImageState.previewBitmap
                        preBitmap?.compress(Bitmap.CompressFormat.PNG, 100, fos)
                    }
                } catch (e: IOException) {
                    // The error is only printed, and the URI below is still returned for whatever
                    // the file holds.
                    e.printStackTrace()
                }
            }


            // The authority is the package name plus ".provider"; getUriForFile throws
            // IllegalArgumentException if no provider with that authority covers the cache file.
            return FileProvider.getUriForFile(
                fragment.requireContext(), "${fragment.context?.packageName}"  +
                        ".provider", finalFile
            )
        }

        fun showProgress(fragment: SavedImagesFragment, message: String) {
            // Not cancelable, so it stays up until code calls dismiss on progressDialog.
            fragment.progressDialog = ProgressDialog(fragment.context).apply {
                setMessage(message)
                setCancelable(false)
                show()
            }
        }


        fun runOnActivityThread(fragment: SavedImagesFragment) {
            // Does nothing when the fragment is detached; otherwise runOnUiThread runs
            // ActivityRunnable at once if already on the main thread, or posts it there.
            fragment.activity?.let { act ->
                try {
                    act.runOnUiThread(ActivityRunnable(act))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    }


}
