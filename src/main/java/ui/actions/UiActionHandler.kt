package ui.actions

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.viewModelScope
import annotations.AnnotationDescriptor
import annotationutil.AnnotationArguments
import annotationutil.QualifierApplicabilityType
import app.ads.AdSettings
import app.ads.BillingHelper
import app.ads.InterstitialAdController
import app.ads.NativeAdPreloader
import app.databinding.GeneratorViewBinding
import app.databinding.PrivacyScreenBinding
import app.galberio.SubmitInferenceCoroutine
import app.galberio.ui.PremiumFragment
import app.selvadex.GenerationStatus
import app.selvadex.ImageState
import app.selvadex.ToastRunnable
import app.gallery.GalleryViewHolder
import app.gallery.ImagePickerAdapter
import app.gallery.SelectionAdapter
import app.gallery.TemplateAdapter
import app.gallery.TemplateViewHolder
import app.imageflow.ImageGeneratorClickListener
import app.imageflow.MandatoryAdCallback
import app.imageflow.OptionalAdCallback
import app.prefs.CodecFactory
import builtins.BuiltinAnnotationNames
import builtins.KotlinBuiltIns
import callbacks.TemplateClickAdCallback
import classloading.ReflectKotlinClassFactory
import com.example.aifaceswap.R
import com.example.aifaceswap.activities.ImageGeneratorScreen
import com.example.aifaceswap.activities.PrivacyScreen
import com.example.aifaceswap.activities.SearchScreen
import com.example.aifaceswap.api.instance.EnhancerRetrofitClient
import com.example.aifaceswap.api.instance.RetrofitClient
import com.example.aifaceswap.models.Category
import com.example.aifaceswap.models.Template
import com.google.android.material.card.MaterialCardView
import common.EnumEntryIndex
import common.TaggedCallback
import descriptorimpl.EnumEntryClassDescriptor
import descriptorimpl.PropertyDescriptorImpl
import descriptors.ClassDescriptor
import descriptors.SourceElement
import deserialization.DeserializationComponents
import deserialized.DeserializedAnnotations
import deserialized.DeserializedClassDescriptor
import enhancement.JavaTypeQualifiers
import enhancement.TypeComponent
import enhancement.TypeEnhancementContext
import enhancement.TypeEnhancementInfo
import futures.FutureCompleter
import futures.SettableResult
import header.KotlinClassHeaderKind
import helpers.Helpers
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import lazyresolve.LazyFunction
import lazyresolve.LazyResolverContext
import lazyresolve.ResolverComponents
import merged.TargetedAction
import metadata.JvmMetadataVersion
import names.ClassId
import names.Name
import proto.ProtoEnumEntry
import reflectjava.ReflectClassIds
import reflectjava.ReflectJavaClass
import reflectjava.ReflectJavaField
import reflectkotlin.ReflectKotlinClass
import resolveutil.DescriptorClassIds
import results.TaggedValue
import storage.LockBasedLazyValue
import storage.LockBasedStorageManager
import synthetic.SyntheticJavaPartsProvider
import tasks.TaggedRunnable
import types.KotlinType

// Runs one of several callbacks, selected by mode.
class UiActionHandler : (Any?) -> Any? {
    /**
     * Selects the branch in invoke. receiver and payload are cast there, so wrong types fail only
     * when invoked, not on construction.
     */
    val mode: Int
    val receiver: Any?
    val payload: Any?

    constructor(mode: Int, receiver: Any?, payload: Any?) {
        this.mode = mode
        this.receiver = receiver
        this.payload = payload
    }

    /**
     * Fixes mode 1, so payload must be the member scope and receiver the resolver context.
     */
    constructor(payload: JavaClassMemberScope, receiver: LazyResolverContext) {
        mode = 1
        this.payload = payload
        this.receiver = receiver
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(p1: Any?): Any? = when (mode) {
        0 -> {
            // If the property itself has the name, only the property is returned. Otherwise
            // declared methods come before inherited ones, with duplicates kept.
            val accessorName = p1 as Name
            val property = receiver as PropertyDescriptorImpl
            if (property.name == accessorName) {
                listOf(property)
            } else {
                val scope = payload as JavaClassMemberScope
                scope.declaredMethodsNamed(accessorName) + scope.inheritedMethodsNamed(accessorName)
            }
        }
        // Checks run in a fixed order: real nested classes, then generated nested classes, then
        // enum entries. The first match wins and null means none matched.
        1 -> {
            val name = p1 as Name
            val scope = payload as JavaClassMemberScope
            val isNestedClass = (scope.nestedClassNames.invoke() as Set<*>).contains(name)
            val context = receiver as LazyResolverContext
            val owner = scope.ownerDescriptor
            if (isNestedClass) {
                val classFinder = (context.components as ResolverComponents).classFinder
                // Throws if the owner has no class id.
                val nestedClassId = DescriptorClassIds.classIdOf(owner)!!.nested(name)
                val packageFqName = nestedClassId.packageFqName
                // This builds the JVM binary name: Inner nested in Outer in package a.b becomes
                // "a.b.Outer$Inner", and in the root package just "Outer$Inner".
                val relativeName = nestedClassId.relativeClassName.asString().replace('.', '$')
                val className = if (!packageFqName.isRoot) packageFqName.asString() + "." + relativeName else relativeName
                val loadedClass = com.bumptech.glide.d_2.t(classFinder.target as ClassLoader, className)
                val javaClass = if (loadedClass != null) ReflectJavaClass(loadedClass) else null
                if (javaClass != null) {
                    JavaClassDescriptor(context, owner, javaClass, null)
                } else {
                    null
                }
            } else if ((scope.generatedNestedClassNames.invoke() as Set<*>).contains(name)) {
                val generated = buildList<ClassDescriptor> {
                    ((context.components as ResolverComponents).syntheticPartsProvider as SyntheticJavaPartsProvider)
                        .generateNestedClass(context, owner, name, this)
                }
                // Zero generated classes gives null and exactly one is returned. Several with the
                // same name is an error.
                when (generated.size) {
                    0 -> null
                    1 -> generated.single()
                    else -> throw IllegalStateException("Multiple classes with same name are generated: $generated")
                }
            } else {
                val enumField = (scope.enumEntryIndex.invoke() as Map<*, *>)[name] as ReflectJavaField?
                if (enumField != null) {
                    val storageManager = (context.components as ResolverComponents).storageManager
                    val enumMemberNames = LockBasedLazyValue(storageManager as LockBasedStorageManager, ScopeLambda(scope, 2))
                    val components = context.components as ResolverComponents
                    val annotations = Helpers.resolveAnnotations(context, enumField)
                    val source = components.sourceElementFactory.source(enumField)
                    EnumEntryClassDescriptor.create(components.storageManager, scope.ownerDescriptor, name, enumMemberNames, annotations, source)
                } else {
                    null
                }
            }
        }
        // A request carrying a Java class is loaded by that class's name. Without one, the Kotlin
        // class is searched by the id built from the package and request name.
        2 -> {
            val request = p1 as FindClassRequest
            val packageScope = receiver as JavaPackageScope
            val requestClassId = ClassId(packageScope.ownerDescriptor.fqName, request.name)
            val context = payload as LazyResolverContext
            val scopeContext = packageScope.context
            var javaClass = request.javaClass
            val kotlinClassResult: TaggedValue? = if (javaClass != null) {
                val binaryClassFinder = (context.components as ResolverComponents).binaryClassFinder
                val loadedClass = com.bumptech.glide.d_2.t(binaryClassFinder.loader as ClassLoader, javaClass.fqName.asString())
                if (loadedClass != null) {
                    val reflectClass = ReflectKotlinClassFactory.create(loadedClass)
                    if (reflectClass != null) TaggedValue(reflectClass, 11) else null
                } else {
                    null
                }
            } else {
                val binaryClassFinder = (context.components as ResolverComponents).binaryClassFinder
                binaryClassFinder.findKotlinClass(requestClassId, JvmMetadataVersion.INSTANCE)
            }
            val kotlinClass = if (kotlinClassResult != null) kotlinClassResult.value as ReflectKotlinClass? else null
            val kotlinClassId = if (kotlinClass != null) ReflectClassIds.classIdOf(kotlinClass.klass) else null
            // Only top-level, non-local classes are looked up here
            if (kotlinClassId == null || kotlinClassId.relativeClassName.parent().isRoot && !kotlinClassId.isLocal) {
                var lookupResult: com.bumptech.glide.c_2 = ClassLookupNotFound
                if (kotlinClass != null) {
                    // Only headers of kind CLASS are deserialized. Any other kind marks the result
                    // synthetic and returns null, with no fallback to a Java class.
                    if (kotlinClass.classHeader.kind == KotlinClassHeaderKind.CLASS) {
                        val resolver = (scopeContext.components as ResolverComponents).deserializedResolver
                        val classData = resolver.readClassData(kotlinClass)
                        val descriptor = if (classData == null) {
                            null
                        } else {
                            val components = resolver.components
                            val classId = ReflectClassIds.classIdOf(kotlinClass.klass)
                            components.classDeserializer.deserializeClass(classId, classData)
                        }
                        // An unreadable class or a failed deserialization leaves the result as not
                        // found, which falls through to the Java lookup below.
                        if (descriptor != null) {
                            lookupResult = ClassLookupFound(descriptor)
                        }
                    } else {
                        lookupResult = ClassLookupSynthetic
                    }
                }
                if (lookupResult is ClassLookupFound) {
                    lookupResult.descriptor
                } else if (lookupResult is ClassLookupSynthetic) {
                    null
                } else if (lookupResult is ClassLookupNotFound) {
                    // Reuses the request's Java class when one was given, and loads by name only
                    // otherwise.
                    if (javaClass == null) {
                        val classFinder = (context.components as ResolverComponents).classFinder
                        val packageFqName = requestClassId.packageFqName
                        val relativeName = requestClassId.relativeClassName.asString().replace('.', '$')
                        val className = if (!packageFqName.isRoot) packageFqName.asString() + "." + relativeName else relativeName
                        val loadedClass = com.bumptech.glide.d_2.t(classFinder.target as ClassLoader, className)
                        javaClass = if (loadedClass != null) ReflectJavaClass(loadedClass) else null
                    }
                    val javaClassFqName = javaClass?.fqName
                    // Only a class whose parent name equals this package's name is accepted, so a
                    // nested class or a class from another package gives null, as does a class
                    // with a root name.
                    if (javaClass != null && javaClassFqName != null && !javaClassFqName.isRoot &&
                        javaClassFqName.parent() == packageScope.ownerDescriptor.fqName
                    ) {
                        JavaClassDescriptor(context, packageScope.ownerDescriptor, javaClass, null)
                    } else {
                        null
                    }
                } else {
                    throw NoWhenBranchMatchedException()
                }
            } else {
                null
            }
        }
        // A map entry for the index wins. Otherwise an index outside the array gives NONE: with
        // two qualifiers, index 2 or -1 gives NONE.
        3 -> {
            val index = (p1 as Number).toInt()
            val info = receiver as TypeEnhancementInfo?
            val fromMap = info?.map?.get(index) as JavaTypeQualifiers?
            if (fromMap != null) {
                fromMap
            } else {
                val qualifiers = payload as Array<JavaTypeQualifiers>
                if (index >= 0 && index <= qualifiers.size - 1) qualifiers[index] else JavaTypeQualifiers.NONE
            }
        }
        // Any Java annotation counts when it is type-use or the context is type-parameter bounds.
        // Otherwise it counts only on a primitive type whose annotation @Target lists TYPE, and a
        // null type gives false.
        4 -> {
            val type = (payload as TypeComponent).type
            val enhancement = receiver as TypeEnhancementContext
            val annotation = p1 as AnnotationDescriptor
            if (annotation is JavaAnnotationDescriptor &&
                (annotation.isTypeUse || enhancement.applicabilityType == QualifierApplicabilityType.TYPE_PARAMETER_BOUNDS)
            ) {
                true
            } else if (type != null) {
                val classifier = (type as KotlinType).constructor.declarationDescriptor
                if (classifier != null && KotlinBuiltIns.primitiveTypeOf(classifier) != null) {
                    val target = AnnotationArguments.findArgument(annotation, BuiltinAnnotationNames.targetAnnotation)
                    target != null && AnnotationArguments.enumEntryNames(target, false).contains("TYPE")
                } else {
                    false
                }
            } else {
                false
            }
        }
        // An unknown name gives null. The entry's annotations are built through LazyFunction, and
        // the descriptor has no source element.
        5 -> {
            val name = p1 as Name
            val index = receiver as EnumEntryIndex
            val entry = (index.entriesByName as LinkedHashMap<*, *>)[name] as ProtoEnumEntry?
            if (entry != null) {
                val classDescriptor = payload as DeserializedClassDescriptor
                EnumEntryClassDescriptor.create(
                    (classDescriptor.context.components as DeserializationComponents).storageManager,
                    classDescriptor,
                    name,
                    index.enumMemberNames as LockBasedLazyValue,
                    DeserializedAnnotations(
                        (classDescriptor.context.components as DeserializationComponents).storageManager,
                        LazyFunction(7, classDescriptor, entry)
                    ),
                    SourceElement.NO_SOURCE
                )
            } else {
                null
            }
        }
        6 -> {
            val it = p1 as View
            val screen = receiver as ImageGeneratorScreen
            if (screen.isPremium) {
                if (GenerationStatus.isEnabled.value as Boolean) {
                    // With no free generations left and neither a subscription nor a purchase, the
                    // purchase dialog replaces generation.
                    if (AdSettings.freeGenerationsLeft() == 0 && !BillingHelper.isSubscribed && !BillingHelper.isPurchased) {
                        showGenerateDialog(screen)
                    } else {
                        val viewModel = screen.viewModel
                        if (viewModel != null) {
                            // Both values are forced before the in-progress check, so a missing
                            // template URL or source path throws even when the request would be
                            // skipped.
                            val templateUrl = ImageState.lowImageUrl!!
                            val imagePath = ImageState.sourceImagePath!!
                            // The flag is set before the launch, so a second tap while it is true
                            // only logs.
                            if (viewModel.isRequestInProgress) {
                                Log.d("inferImage", "A request is already in progress. Skipping this request.")
                            } else {
                                viewModel.isRequestInProgress = true
                                if (viewModel.apiService == null) {
                                    // A failure building a service is swallowed and the field
                                    // stays null, and the coroutine is launched anyway.
                                    try {
                                        viewModel.apiService = RetrofitClient.createApiService(screen)
                                    } catch (e: Exception) {
                                    }
                                }
                                if (viewModel.enhancerService == null) {
                                    try {
                                        viewModel.enhancerService = EnhancerRetrofitClient.createApiService(screen)
                                    } catch (e: Exception) {
                                    }
                                }
                                viewModel.viewModelScope.launch(
                                    block = SubmitInferenceCoroutine(viewModel, null, templateUrl, imagePath)
                                )
                            }
                        }
                        // This ad step runs whether or not a request was submitted above,
                        // including when viewModel is null.
                        val context: Context = screen
                        // Existing preferences are kept, and they are loaded only when missing.
                        if (CodecFactory.instance == null || CodecFactory.preferences == null) {
                            val factory = CodecFactory(18)
                            if (CodecFactory.preferences == null) {
                                CodecFactory.preferences = context.getSharedPreferences(context.getString(R.string.prefs_name), 0)
                            }
                            CodecFactory.instance = factory
                        }
                        // A missing "must_ad" key reads as true, so the mandatory ad is shown
                        // unless false was stored.
                        val mustShowAd = CodecFactory.instance != null &&
                            CodecFactory.preferences!!.getBoolean("must_ad", true)
                        if (mustShowAd) {
                            val adController = InterstitialAdController.instance
                                ?: InterstitialAdController().also { InterstitialAdController.instance = it }
                            adController.showAd(screen, true, MandatoryAdCallback(screen, 0))
                        } else {
                            val adController = InterstitialAdController.instance
                                ?: InterstitialAdController().also { InterstitialAdController.instance = it }
                            adController.showAd(screen, false, OptionalAdCallback(screen, 0))
                        }
                    }
                } else {
                    Helpers.showDisabledNotice(screen)
                }
            } else {
                // A non-premium screen only gets haptic feedback and a toast, and nothing is
                // generated.
                val binding = payload as GeneratorViewBinding
                binding.generateImgBtn.performHapticFeedback(1, 2)
                val toastMessage = screen.getString(R.string.show_toast_error_premium)
                try {
                    // A failure posting the toast is printed, not rethrown.
                    screen.runOnUiThread(ToastRunnable(screen, toastMessage, 1))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            Unit
        }
        7 -> {
            val view = p1 as View
            val binding = receiver as PrivacyScreenBinding
            val isChecked = binding.checkBox.isChecked
            val screen = payload as PrivacyScreen
            if (isChecked) {
                AdSettings.logEvent(screen, "privacy_btn_pressed")
                // The accepted flag is written only when CodecFactory.instance already exists,
                // since this branch never creates it.
                if (CodecFactory.instance != null) {
                    CodecFactory.preferences!!.edit().putBoolean("setPrivacyAccepted", true).apply()
                }
                val adController = InterstitialAdController.instance
                    ?: InterstitialAdController().also { InterstitialAdController.instance = it }
                // The ad is always shown as mandatory here, without reading "must_ad".
                adController.showAd(screen, true, TargetedAction(screen, 13))
            } else {
                view.performHapticFeedback(1, 2)
                val toastMessage = screen.getString(R.string.privacy_send_toast)
                try {
                    screen.runOnUiThread(ToastRunnable(screen, toastMessage, 1))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            Unit
        }
        8 -> {
            val dialog = p1 as ArrayList<*>
            val name = payload as String
            val screen: Activity = receiver as SearchScreen
            screen.runOnUiThread(TaggedRunnable(screen, name, dialog, 6))
            Unit
        }
        9 -> {
            val it = p1 as View
            val owner = receiver as GalleryViewHolder
            val currentPosition = owner.c()
            // NO_POSITION is ignored, and so are positions above 2. Each callback is optional.
            if (currentPosition != androidx.recyclerview.widget.RecyclerView.NO_POSITION) {
                val adapter = payload as SelectionAdapter
                when (currentPosition) {
                    0 -> {
                        adapter.onFirstItemClick?.invoke()
                    }
                    1 -> {
                        adapter.onSecondItemClick?.invoke()
                    }
                    2 -> {
                        adapter.onThirdItemClick?.invoke()
                    }
                }
            }
            Unit
        }
        10 -> {
            val item = p1 as View
            val callback = (receiver as ImagePickerAdapter).onImageClick
            // A null Uri throws before the callback runs.
            val uri = payload as Uri?
            callback(uri!!)
            Unit
        }
        11 -> {
            val binding = p1 as View
            val adapter = receiver as TemplateAdapter
            val currentList = adapter.templates
            val holder = payload as TemplateViewHolder
            // The list index must be in range or this throws before any state changes.
            Log.e("Template:", (currentList[holder.c()] as Template).get_id())
            val position = holder.c()
            val templateDialog = adapter.templates[position] as Template
            val selectedPosition = holder.c()
            val currentFragment = adapter.listener as PremiumFragment
            run {
                // The cached native ad is dropped when the user has paid, native ads are off, or
                // the device is offline. A preload starts only when none is cached.
                if (!BillingHelper.isSubscribed && !BillingHelper.isPurchased && AdSettings.showNativeAds) {
                    val context: Context? = currentFragment.mainActivity()
                    if (context != null) {
                        // With no activity the connectivity check is skipped, and the preload
                        // below is skipped too.
                        val connectivityManager =
                            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        @Suppress("DEPRECATION")
                        val activeNetworkInfo = connectivityManager.activeNetworkInfo
                        if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting) {
                            NativeAdPreloader.nativeAd = null
                            return@run
                        }
                    }
                    if (NativeAdPreloader.nativeAd == null) {
                        val activity = currentFragment.mainActivity()
                        if (activity != null) {
                            NativeAdPreloader.load(activity)
                        }
                    }
                } else {
                    NativeAdPreloader.nativeAd = null
                }
            }

            // The view model's list is replaced by the adapter's templates, and nothing happens if
            // there is no view model.
            currentFragment.viewModel?.templates?.clear()
            currentFragment.viewModel?.templates?.addAll(adapter.templates)
            // Selection state is written before the ad, and lastResult is cleared.
            ImageState.selectedPosition = selectedPosition
            ImageState.lastResult = null
            ImageState.templateId = templateDialog.get_id()
            ImageState.lowImageUrl = templateDialog.getLow_img_url()
            // requireActivity throws if the fragment is detached, and this runs before the
            // mainActivity null check below.
            val ctx = currentFragment.requireActivity()
            AdSettings.logEvent(ctx, "template_" + templateDialog.getTemplate_category() + "_clicked")

            val naviRef = currentFragment.mainActivity()

            val result: Unit? = if (naviRef != null) {
                val context: Context = currentFragment.requireActivity()
                if (CodecFactory.instance == null || CodecFactory.preferences == null) {
                    val factory = CodecFactory(18)
                    if (CodecFactory.preferences == null) {
                        CodecFactory.preferences = context.getSharedPreferences(context.getString(R.string.prefs_name), 0)
                    }
                    CodecFactory.instance = factory
                }
                val mustShowAd = CodecFactory.instance != null &&
                    CodecFactory.preferences!!.getBoolean("must_ad", true)
                if (mustShowAd) {
                    val adController = InterstitialAdController.instance
                        ?: InterstitialAdController().also { InterstitialAdController.instance = it }
                    adController.showAd(naviRef, true, TemplateClickAdCallback(naviRef, currentFragment))
                } else {
                    val adController = InterstitialAdController.instance
                        ?: InterstitialAdController().also { InterstitialAdController.instance = it }
                    adController.showAd(naviRef, false, TaggedCallback(26, naviRef, currentFragment))
                }
                Unit
            } else {
                null
            }
            // A null mainActivity shows the receiving-error toast instead of an ad.
            if (result == null) {
                currentFragment.showToast(
                    currentFragment.getString(R.string.show_toast_error_receiving)
                )
            }
            Unit
        }
        12 -> {
            val dialog = p1 as ArrayList<*>
            val fragment = receiver as PremiumFragment
            val activity = fragment.requireActivity()
            val adapter = payload as Category
            activity.runOnUiThread(TaggedRunnable(dialog, fragment, adapter, 11))
            Unit
        }
        else -> {
            // Any mode outside 0 to 12 lands here, so receiver must be a FutureCompleter and p1
            // the failure cause or null.
            val cause = p1 as Throwable?
            val completer = receiver as FutureCompleter
            if (cause != null) {
                // A CancellationException cancels the future, any other cause sets it as the
                // exception, and null passes on the Deferred's value.
                if (cause is CancellationException) {
                    completer.attemptedSetting = true
                    val future = completer.future
                    // attemptedSetting is set in every case, but the completer's fields are
                    // cleared only when cancel, setException or set returns true.
                    if (future != null && (future.delegate as SettableResult).cancel(true)) {
                        completer.tag = null
                        completer.future = null
                        completer.cancellationFuture = null
                    }
                } else {
                    completer.attemptedSetting = true
                    val future = completer.future
                    if (future != null && (future.delegate as SettableResult).setException(cause)) {
                        completer.tag = null
                        completer.future = null
                        completer.cancellationFuture = null
                    }
                }
            } else {
                // getCompleted throws unless the Deferred has already finished, so this branch
                // must only run after completion.
                val completed = (payload as Deferred<*>).getCompleted()
                completer.attemptedSetting = true
                val future = completer.future
                if (future != null && (future.delegate as SettableResult).set(completed)) {
                    completer.tag = null
                    completer.future = null
                    completer.cancellationFuture = null
                }
            }
            Unit
        }
    }

    /**
     * Any exception while building or showing the dialog is swallowed, and no dialog appears.
     */
    private fun showGenerateDialog(screen: ImageGeneratorScreen) {
        try {
            val builder = AlertDialog.Builder(screen)
            val inflater = LayoutInflater.from(screen)
            val dialogAlertBox = inflater.inflate(R.layout.dialog_generate_image, null)
            if (dialogAlertBox.parent != null) {
                (dialogAlertBox.parent as ViewGroup).removeAllViews()
            }

            val images5D = dialogAlertBox.findViewById<MaterialCardView>(R.id.card5Images)
            val images10D = dialogAlertBox.findViewById<MaterialCardView>(R.id.card10Images)
            val val5D = dialogAlertBox.findViewById<TextView>(R.id.textView_5Images)
            val val10D = dialogAlertBox.findViewById<TextView>(R.id.textView10Images)

            val imagesVal5D = BillingHelper.imageCount
            val imagesVal10D = ImageGeneratorScreen.formatDoubledNumber(BillingHelper.imageCount)
            val images = screen.getString(R.string.images)
            val5D?.let {
                it.text = "$imagesVal5D$images"
            }
            val10D?.let {
                it.text = "$imagesVal10D$images"
            }

            val10D?.let {
                // Only the card10Images text is struck through.
                it.paintFlags = it.paintFlags.or(Paint.STRIKE_THRU_TEXT_FLAG)
            }

            // card10Images gets listener mode 0 and card5Images gets mode 1.
            images10D?.setOnClickListener(ImageGeneratorClickListener(screen, 0))

            images5D?.setOnClickListener(ImageGeneratorClickListener(screen, 1))

            builder.setView(dialogAlertBox)
            val dialog = builder.create()
            // The dialog is kept on the screen, and the calls below go through that reference.
            screen.purchaseDialog = dialog

            // Back dismisses the dialog, but a touch outside it does not.
            dialog?.setCancelable(true)
            screen.purchaseDialog?.setCanceledOnTouchOutside(false)
            screen.purchaseDialog?.show()
            screen.purchaseDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        } catch (e: Exception) {}
    }
}
