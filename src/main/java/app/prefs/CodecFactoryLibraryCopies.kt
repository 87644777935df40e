/*
 * Implements many library interfaces in one open class, and most methods stand alone. The DRM and
 * extractor methods either throw, do nothing or return a fixed value. construct() picks a
 * collection by kind. createAdapter uses the companion's createCodec, then configures and starts
 * the codec before wrapping it. getLocalVersion and getRemoteVersion forward to ModuleLoader, so
 * an instance can itself be the ModuleVersions passed to selectModule. The only state is kind,
 * which never changes after construction.
 */
package app.prefs

import adapters.SyncCodecAdapter

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.media.MediaCodec
import android.media.MediaDrmException
import android.os.Parcel
import android.text.Spannable

import api.ApiClient

import appset.AppSetCallback
import appset.AppSetClient
import appset.AppSetConfig
import appset.AppSetParcels
import appset.AppSetServiceProxy

import calls.RemoteInvocation

import codec.CodecAdapter
import codec.CodecAdapterFactory
import codec.CodecConfiguration

import com.google.firebase.components.ComponentRegistrar

import common.CommonUtils

import components.ComponentFactoryWrapper
import components.RegisteredComponent

import crypto.CryptoSettings

import drm.LicenseRequest
import drm.MediaDrmBridge
import drm.ProvisioningRequest

import drmevents.DrmEventListener

import extractor.ExtractorSink
import extractor.SeekIndex
import extractor.TrackSink

import functional.Transform

import functions.FunctionKind
import functions.KindAndArity

import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.TreeMap
import java.util.TreeSet

import json.InstanceFactory

import modules.ModuleLoader
import modules.ModuleVersionPolicy
import modules.ModuleVersions

import names.QualifiedName

import params.ListItem

import pool.PoolResetter

import selection.ModuleSelection

import supply.EmptyValue
import supply.ValueSupplier

import tasks.TaskSource

import util.Tracing

/**
 * Library copies (ExoPlayer DRM/codec/extractor stubs, Play services AppSet and Dynamite, Gson
 * constructors, Glide pool, Firebase registrars, kotlin-reflect) that R8 merged with the app's
 * preferences holder CodecFactory. The app part stays in CodecFactory.kt; these can't compile
 * against the served libraries and nothing calls them.
 *
 * The secondary constructor fixes kind at 21, so construct() on such an instance builds a TreeMap.
 */
open class CodecFactoryLibraryCopies(val kind: Int) : PackageHelper, MediaDrmBridge, ExtractorSink, Transform, PoolResetter, CodecAdapterFactory,
        ModuleVersions,
        ModuleVersionPolicy,
        RemoteInvocation,
        ValueSupplier,
        InstanceFactory {

    /**
     * The config argument is never read, so every instance built this way behaves the same.
     */
    constructor(config: AppSetConfig) : this(21)

    /**
     * This method throws IllegalStateException on every call, as do the other key, provisioning
     * and crypto-config methods below. No DRM flow can get past them.
     */
    override fun restoreKeys(bs: ByteArray?, bs1: ByteArray?) {
        throw IllegalStateException()
    }

    /**
     * Does nothing with value, because the instance holds no resettable state beyond kind.
     */
    override fun reset(value: Any?) {
    }

    /**
     * client must be an AppSetClient whose service is an AppSetServiceProxy, or the cast throws
     * ClassCastException. The request parcel is written by hand: the interface token, an int, an
     * object header opened and closed with nothing in between, then the callback binder that wraps
     * taskSource.
     */
    override fun accept(client: ApiClient?, taskSource: TaskSource?) {
        val service = ((client as AppSetClient).service as AppSetServiceProxy)
        val callback = AppSetCallback(taskSource)
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService")
        val flag = AppSetParcels.flag
        parcel.writeInt(1)
        CommonUtils.finishObjectHeader(parcel, CommonUtils.beginObjectHeader(parcel, 20293))
        parcel.writeStrongBinder(callback)
        val reply = Parcel.obtain()
        try {
            // Flags 0 make transact wait for the reply. readException then rethrows any exception
            // the remote side wrote into that reply.
            service.remote.transact(1, parcel, reply, 0)
            reply.readException()
        } finally {
            // Both parcels are recycled in finally, so they go back to the pool even when transact
            // or readException throws.
            parcel.recycle()
            reply.recycle()
        }
    }

    override fun queryKeyStatus(bytes: ByteArray?): Map<*, *> {
        throw IllegalStateException()
    }

    override fun setOnEventListener(listener: DrmEventListener?) {
    }

    /**
     * Each call returns a new EmptyValue rather than a shared one.
     */
    override fun get(): Any {
        return EmptyValue()
    }

    override fun getLocalVersion(context: Context?, s: String?): Int {
        return ModuleLoader.getLocalVersion(context, s)
    }

    override fun getRemoteVersion(context: Context?, s: String?, z: Boolean): Int {
        return ModuleLoader.getRemoteVersion(context, s, z)
    }

    override fun release() {}

    override fun closeSession(sessionId: ByteArray?) {
    }

    /**
     * Opening a session always fails, with the checked MediaDrmException declared here.
     */
    @Throws(MediaDrmException::class)
    override fun openSession(): ByteArray {
        throw MediaDrmException("Attempting to open a session using a dummy ExoMediaDrm.")
    }

    /**
     * kind 24 gives a TreeSet and 25 an ArrayList. Any other value, including the 21 set by the
     * secondary constructor, gives a TreeMap. Each call returns a new, empty collection.
     */
    override fun construct(): Any {
        // kind selects which collection this factory builds
        return when (kind) {
            24 -> TreeSet<Any>()
            25 -> ArrayList<Any>()
            else -> TreeMap<Any, Any>()
        }
    }

    override fun requiresSecureDecoder(str: String?, bArr: ByteArray?): Boolean {
        throw IllegalStateException()
    }

    override fun provideProvisionResponse(bArr: ByteArray?) {
        throw IllegalStateException()
    }

    override fun getProvisionRequest(): ProvisioningRequest {
        throw IllegalStateException()
    }

    override fun provideKeyResponse(scope: ByteArray?, response: ByteArray?): ByteArray {
        throw IllegalStateException()
    }

    override fun getKeyRequest(scope: ByteArray?, schemeData: List<Any?>?, keyType: Int, optionalParameters: HashMap<Any?, Any?>?): LicenseRequest {
        throw IllegalStateException()
    }

    override fun getCryptoType(): Int {
        return 1
    }

    override fun createCryptoConfig(sessionId: ByteArray?): CryptoSettings {
        throw IllegalStateException()
    }

    /**
     * This extractor method, like endTracks and seekMap, throws UnsupportedOperationException.
     */
    override fun track(id: Int, type: Int): TrackSink {
        throw UnsupportedOperationException()
    }

    override fun endTracks() {
        throw UnsupportedOperationException()
    }

    @Throws(IOException::class)
    override fun createAdapter(configuration: CodecConfiguration?): CodecAdapter {
        // codec is declared outside try so the catch blocks can release a codec that was created
        // but then failed to configure or start. If createCodec throws, or configuration is null
        // and !! throws, codec is still null and nothing is released. Both caught exception kinds
        // are rethrown unchanged.
        var codec: MediaCodec? = null
        try {
            codec = createCodec(configuration!!)
            Tracing.beginSection("configureCodec")
            codec.configure(configuration.mediaFormat, configuration.surface, configuration.crypto, 0)
            Tracing.endSection()
            Tracing.beginSection("startCodec")
            codec.start()
            Tracing.endSection()
            // The started codec passes to the returned SyncCodecAdapter; this method keeps no
            // reference to it.
            return SyncCodecAdapter(codec)
        } catch (e: IOException) {
            codec?.release()
            throw e
        } catch (e: RuntimeException) {
            codec?.release()
            throw e
        }
    }

    override fun seekMap(seekIndex: SeekIndex?) {
        throw UnsupportedOperationException()
    }

    /**
     * versions must not be null, or !! throws. Examples of the choice: local 0 and remote 0 give
     * 0; local 5 and remote 3 give -1; equal nonzero versions also give -1; local 0 and remote 3,
     * or local 2 and remote 4, leave it at 1.
     */
    override fun selectModule(context: Context?, s: String?, versions: ModuleVersions?): ModuleSelection {
        val result = ModuleSelection()
        result.localVersion = versions!!.getLocalVersion(context, s)
        var i = 1
        // the remote version is only forced when no local module exists
        val remoteVersion = versions.getRemoteVersion(context, s, result.localVersion == 0)
        result.remoteVersion = remoteVersion
        val localVersion = result.localVersion
        if (localVersion == 0 && remoteVersion == 0) {
            i = 0
        } else {
            if (localVersion >= remoteVersion) {
                i = -1
            }
        }
        result.choice = i
        return result
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(packageManager: PackageManager, packageName: String): Array<Signature?>? {
        // getPackageInfo throws NameNotFoundException for a package that isn't installed. The
        // returned signatures array may be null.
        return packageManager.getPackageInfo(
                packageName,
                PackageManager.GET_SIGNATURES
        ).signatures
    }

    /**
     * Returns false for every input, null included.
     */
    fun shouldProcess(spannable: Spannable?): Boolean {
        return false
    }

    /**
     * Keeps the registrar's order. Components with a null name are added unchanged. Each named one
     * is rebuilt as a RegisteredComponent with the same interfaces, dependencies, instantiation,
     * type and events, but with a ComponentFactoryWrapper around the original as its factory.
     */
    fun wrapComponents(registrar: ComponentRegistrar): List<Any> {
        val list = ArrayList<Any>()
        for (original in registrar.components) {
            var component = original
            val name = component.name
            if (name != null) {
                val factory = ComponentFactoryWrapper(16, name, component)
                val type = component.type
                val publishedEvents = component.publishedEvents
                val providedInterfaces = component.providedInterfaces
                val dependencies = component.dependencies
                val instantiation = component.instantiation
                component = RegisteredComponent(name, providedInterfaces, dependencies, instantiation, type, factory, publishedEvents)
            }
            list.add(component)
        }
        return list
    }

    companion object {
        @JvmStatic
        fun parseSuffixedPackage(s: String, packageFqName: QualifiedName): KindAndArity? {
            // The first FunctionKind, in values() order, whose package equals packageFqName and
            // whose prefix starts s wins. The match is case-sensitive. For a prefix P, "P12" gives
            // arity 12, while "P" alone or "P1a" gives null.
            val kind = FunctionKind.values().firstOrNull { enumData ->
                enumData.packageFqName == packageFqName && s.startsWith(enumData.classNamePrefix, false)
            } ?: return null
            val suffix = s.substring(kind.classNamePrefix.length)
            if (suffix.isEmpty()) {
                return null
            }
            // the suffix must consist of decimal digits only
            var arity = 0
            for (ch in suffix) {
                // Subtracting '0' yields an Int, so characters below '0' become negative and those
                // above '9' reach 10 or more. Both are rejected. A suffix of more than nine digits
                // can exceed Int range and wrap.
                val digit = ch - '0'
                if (digit < 0 || digit >= 10) {
                    return null
                }
                arity = arity * 10 + digit
            }
            return KindAndArity(kind, arity)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun createCodec(configuration: CodecConfiguration): MediaCodec {
            // codecInfo must be set, or !! throws. createByCodecName throws IOException when no
            // codec by that name can be created.
            val name: String = configuration.codecInfo!!.name
            Tracing.beginSection("createCodec:$name")
            val codec: MediaCodec = MediaCodec.createByCodecName(name)
            Tracing.endSection()
            return codec
        }
    }

    /**
     * A null or empty list gives null. Otherwise the result is the first element's value(). A null
     * first element throws NullPointerException, and a non-List argument throws
     * ClassCastException.
     */
    override fun apply(obj: Any?): Any? {
        val list: List<ListItem?>? = obj as List<ListItem?>?
        if (list != null && list.size > 0) {
            return list[0]!!.value()
        }
        return null
    }
}
