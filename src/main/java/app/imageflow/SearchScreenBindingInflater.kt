/*
 * Builds a SearchScreenBinding by inflating the search screen layout and resolving each required
 * child view by id. Every lookup goes through ViewFinder.findChildViewById and fails fast through
 * missingId when the view is absent, so a binding is returned only once every listed view exists.
 * The native ad area is bound separately with NativeAdBinding and passed in as a nested binding.
 */
package app.imageflow

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.example.aifaceswap.R
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import app.databinding.NativeAdBinding
import app.databinding.SearchScreenBinding
import app.views.ViewFinder

object SearchScreenBindingInflater : (LayoutInflater) -> SearchScreenBinding {


    override fun invoke(inflater: LayoutInflater): SearchScreenBinding {
        // The layout is inflated with no parent and attachToRoot false, so the caller must attach
        // the returned root itself, and the root's layout params are not resolved against a
        // parent.
        val root = inflater.inflate(R.layout.activity_search_screen, null, false)

        // Fails with the resource name of a required view that is absent from the layout
        fun missingId(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // The cast as X? covers only absence. A view present under this id but of another class
        // throws ClassCastException, while a missing one reaches missingId and throws
        // NullPointerException naming the id's resource.
        val adContainerCard = ViewFinder.findChildViewById<View>(root, R.id.adContainerCard) as MaterialCardView?
            ?: missingId(R.id.adContainerCard)
        val adGroup = ViewFinder.findChildViewById<View>(root, R.id.adGroup) as LinearLayout?
            ?: missingId(R.id.adGroup)
        val customadView = ViewFinder.findChildViewById<View>(root, R.id.customadView)
            ?: missingId(R.id.customadView)
        // The custom ad view is found as a plain View and handed to NativeAdBinding.bind, so its
        // inner views are resolved there rather than in this function.
        val customNativeAdLayout = NativeAdBinding.bind(customadView)
        val frameLoader = ViewFinder.findChildViewById<View>(root, R.id.frameLoader) as LinearLayout?
            ?: missingId(R.id.frameLoader)
        val imgCancel = ViewFinder.findChildViewById<View>(root, R.id.imgCancel) as MaterialTextView?
            ?: missingId(R.id.imgCancel)
        val noInternet = ViewFinder.findChildViewById<View>(root, R.id.noInternet) as AppCompatImageView?
            ?: missingId(R.id.noInternet)
        val noLoadLin = ViewFinder.findChildViewById<View>(root, R.id.noLoadLin) as LinearLayout?
            ?: missingId(R.id.noLoadLin)
        val ivLoading = ViewFinder.findChildViewById<View>(root, R.id.ivLoading) as LottieAnimationView?
            ?: missingId(R.id.ivLoading)
        val noTxt = ViewFinder.findChildViewById<View>(root, R.id.noTxt) as MaterialTextView?
            ?: missingId(R.id.noTxt)
        val nsLayout = ViewFinder.findChildViewById<View>(root, R.id.nsLayout) as ConstraintLayout?
            ?: missingId(R.id.nsLayout)
        val btnSearch = ViewFinder.findChildViewById<View>(root, R.id.btnSearch) as MaterialCardView?
            ?: missingId(R.id.btnSearch)
        val close = ViewFinder.findChildViewById<View>(root, R.id.close) as AppCompatImageView?
            ?: missingId(R.id.close)
        val etSearch = ViewFinder.findChildViewById<View>(root, R.id.etSearch) as EditText?
            ?: missingId(R.id.etSearch)
        val linSearchlayout = ViewFinder.findChildViewById<View>(root, R.id.linSearchlayout) as LinearLayout?
            ?: missingId(R.id.linSearchlayout)
        val recyclerView = ViewFinder.findChildViewById<View>(root, R.id.recyclerView) as RecyclerView?
            ?: missingId(R.id.recyclerView)
        // The root is cast to ConstraintLayout, so the layout's top element must be one. The
        // arguments follow the positional order of the SearchScreenBinding constructor.
        return SearchScreenBinding(
            root as ConstraintLayout,
            adContainerCard,
            customNativeAdLayout,
            adGroup,
            btnSearch,
            close,
            noInternet,
            noTxt,
            noLoadLin,
            ivLoading,
            etSearch,
            recyclerView
        )
    }
}
