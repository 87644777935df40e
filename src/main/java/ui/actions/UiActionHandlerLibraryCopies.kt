/*
 * Resolver steps for descriptors built over Java reflection, plus one step that completes a
 * listenable future from a Deferred. Each step takes untyped p1, receiver and payload and casts
 * them to the types it needs, so arguments of the wrong kind fail with a ClassCastException at the
 * cast. The class lookups go from a name or a request through the resolver's components (class
 * finder, binary class finder, deserializer, synthetic parts provider) to a class descriptor or
 * null. The qualifier and annotation steps answer type-enhancement questions, and the enum step
 * builds entry descriptors from a deserialized index.
 */
package ui.actions

import annotations.AnnotationDescriptor
import annotationutil.AnnotationArguments
import annotationutil.QualifierApplicabilityType
import builtins.BuiltinAnnotationNames
import builtins.KotlinBuiltIns
import classloading.ReflectKotlinClassFactory
import common.EnumEntryIndex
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
import lazyresolve.LazyFunction
import lazyresolve.LazyResolverContext
import lazyresolve.ResolverComponents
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
import types.KotlinType

/**
 * Library copies that R8 merged into UiActionHandler: modes 0-5 are kotlin-reflect internals (lazy
 * Java class and package scopes, indexed type qualifiers, a type-use annotation filter, enum entry
 * descriptors) and the former else mode is androidx Deferred.asListenableFuture completion. Moved
 * out unchanged; nothing in the app calls them, and kotlin-reflect is not a dependency of the app.
 */
internal object UiActionHandlerLibraryCopies {

    /** The former secondary constructor of UiActionHandler, used only by mode 1. */
    class NestedClassesArgs {
        val mode: Int
        val receiver: Any?
        val payload: Any?

        constructor(payload: JavaClassMemberScope, receiver: LazyResolverContext) {
            // The scope goes into payload and the context into receiver, the same slots from which
            // nestedClassByName reads them.
            mode = 1
            this.payload = payload
            this.receiver = receiver
        }
    }

    /**
     * Gives a one-element list holding the property when its own name is the requested accessor
     * name. Otherwise it gives every method of that name, the scope's declared ones followed by
     * its inherited ones, joined into one list.
     */
    fun propertyAccessorMethods(p1: Any?, receiver: Any?, payload: Any?): Any? = run {
            val accessorName = p1 as Name
            val property = receiver as PropertyDescriptorImpl
            if (property.name == accessorName) {
                listOf(property)
            } else {
                val scope = payload as JavaClassMemberScope
                scope.declaredMethodsNamed(accessorName) + scope.inheritedMethodsNamed(accessorName)
            }
    }

    /**
     * Tries three sources in order: real nested classes, then generated ones, then enum entries. A
     * name found in none of them gives null.
     */
    fun nestedClassByName(p1: Any?, receiver: Any?, payload: Any?): Any? = run {
            val name = p1 as Name
            val scope = payload as JavaClassMemberScope
            // The nested class names are a lazy value; invoking it gives the name set that is
            // checked here.
            val isNestedClass = (scope.nestedClassNames.invoke() as Set<*>).contains(name)
            val context = receiver as LazyResolverContext
            val owner = scope.ownerDescriptor
            if (isNestedClass) {
                val classFinder = (context.components as ResolverComponents).classFinder
                // The !! throws a NullPointerException if the owner has no class id.
                val nestedClassId = DescriptorClassIds.classIdOf(owner)!!.nested(name)
                val packageFqName = nestedClassId.packageFqName
                // Nesting levels become '$'-separated binary names. For example, relative name
                // Outer.Inner in package a.b gives a.b.Outer$Inner. In the root package the prefix
                // is dropped, giving Outer$Inner.
                val relativeName = nestedClassId.relativeClassName.asString().replace('.', '$')
                val className = if (!packageFqName.isRoot) packageFqName.asString() + "." + relativeName else relativeName
                val loadedClass = com.bumptech.glide.d_2.t(classFinder.target as ClassLoader, className)
                // When this is null, the lookup gives null and does not fall through to the
                // generated or enum cases.
                val javaClass = if (loadedClass != null) ReflectJavaClass(loadedClass) else null
                if (javaClass != null) {
                    JavaClassDescriptor(context, owner, javaClass, null)
                } else {
                    null
                }
            } else if ((scope.generatedNestedClassNames.invoke() as Set<*>).contains(name)) {
                // buildList collects whatever the provider adds to the list passed to it as this.
                val generated = buildList<ClassDescriptor> {
                    ((context.components as ResolverComponents).syntheticPartsProvider as SyntheticJavaPartsProvider)
                        .generateNestedClass(context, owner, name, this)
                }
                // Two or more generated classes with one name count as a broken state and throw;
                // none gives null.
                when (generated.size) {
                    0 -> null
                    1 -> generated.single()
                    else -> throw IllegalStateException("Multiple classes with same name are generated: $generated")
                }
            } else {
                val enumField = (scope.enumEntryIndex.invoke() as Map<*, *>)[name] as ReflectJavaField?
                if (enumField != null) {
                    val storageManager = (context.components as ResolverComponents).storageManager
                    // The enum member names are held in a lazy value tied to the storage manager
                    // and built from the scope.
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

    /**
     * Resolves a class in a Java package, first as a Kotlin binary class and then, if that finds
     * nothing, as a plain Java class. The Kotlin class header decides between a deserialized
     * descriptor and null, and a Java class must sit directly in the scope's package.
     */
    fun packageClassByRequest(p1: Any?, receiver: Any?, payload: Any?): Any? = run {
            val request = p1 as FindClassRequest
            val packageScope = receiver as JavaPackageScope
            val requestClassId = ClassId(packageScope.ownerDescriptor.fqName, request.name)
            val context = payload as LazyResolverContext
            val scopeContext = packageScope.context
            var javaClass = request.javaClass
            // When the request carries a Java class, the Kotlin class is built from the class
            // named by its fq name. Without one, the binary finder looks the class up by class id
            // and metadata version.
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
                // The result starts as not found; only a Kotlin class with a readable header
                // changes it.
                var lookupResult: com.bumptech.glide.c_2 = ClassLookupNotFound
                if (kotlinClass != null) {
                    // Only CLASS headers are deserialized. Any other header kind is marked
                    // synthetic and gives null, with no Java fallback.
                    if (kotlinClass.classHeader.kind == KotlinClassHeaderKind.CLASS) {
                        val resolver = (scopeContext.components as ResolverComponents).deserializedResolver
                        val classData = resolver.readClassData(kotlinClass)
                        // When class data is missing, the result stays not found, so the Java
                        // fallback below still runs.
                        val descriptor = if (classData == null) {
                            null
                        } else {
                            val components = resolver.components
                            val classId = ReflectClassIds.classIdOf(kotlinClass.klass)
                            components.classDeserializer.deserializeClass(classId, classData)
                        }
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
                    // A request that named no Java class gets one here from its class id, with the
                    // binary name built the same way as in nestedClassByName.
                    if (javaClass == null) {
                        val classFinder = (context.components as ResolverComponents).classFinder
                        val packageFqName = requestClassId.packageFqName
                        val relativeName = requestClassId.relativeClassName.asString().replace('.', '$')
                        val className = if (!packageFqName.isRoot) packageFqName.asString() + "." + relativeName else relativeName
                        val loadedClass = com.bumptech.glide.d_2.t(classFinder.target as ClassLoader, className)
                        javaClass = if (loadedClass != null) ReflectJavaClass(loadedClass) else null
                    }
                    val javaClassFqName = javaClass?.fqName
                    // The Java class must sit directly in this package. For a.b.C, the parent a.b
                    // must equal the scope's fq name, and a root fq name is refused.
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
                // Nested and local Kotlin classes get no answer at package level.
                null
            }
    }

    /**
     * The info map's entry for the index wins. Otherwise the array entry is used, and an index
     * below 0 or at least the array size gives NONE. For an array of 3, index 2 gives its last
     * element and index 3 gives NONE.
     */
    fun indexedQualifiers(p1: Any?, receiver: Any?, payload: Any?): Any? = run {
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

    /**
     * Gives true for Java annotations marked type-use, and for any Java annotation while type
     * parameter bounds are being enhanced. Otherwise it gives true only when the type's classifier
     * is a primitive built-in and the annotation's target argument lists TYPE; a null type or a
     * non-primitive classifier gives false.
     */
    fun isTypeUseAnnotation(p1: Any?, receiver: Any?, payload: Any?): Any? = run {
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

    /**
     * Builds an enum entry descriptor only for names present in the index; other names give null.
     * The entry's annotations are read lazily from its proto entry, and the descriptor has no
     * source element.
     */
    fun enumEntryByName(p1: Any?, receiver: Any?, payload: Any?): Any? = run {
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

    /**
     * Passes a finished Deferred's outcome to the completer's future. A cancellation cancels the
     * future, any other failure sets it as the exception, and a null cause sets the completed
     * value.
     */
    fun completeListenableFuture(p1: Any?, receiver: Any?, payload: Any?): Any? = run {
            // The former else mode: receiver must be a FutureCompleter and p1 the failure cause or
            // null.
            val cause = p1 as Throwable?
            val completer = receiver as FutureCompleter
            if (cause != null) {
                if (cause is CancellationException) {
                    // attemptedSetting is set before the future is touched, whether or not the
                    // future accepts the outcome.
                    completer.attemptedSetting = true
                    val future = completer.future
                    if (future != null && (future.delegate as SettableResult).cancel(true)) {
                        // Once the future takes the outcome, the completer drops its tag and both
                        // future references. If the call returns false, they are kept.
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
                // With no cause, the Deferred is read as completed; getCompleted throws if it has
                // not completed yet.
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
