/*
 * Holds static helpers with no shared state. Task builders and waiters rest on CompletableTask,
 * listeners and TaskExecutors. Type-substitution helpers route each argument and parameter pair
 * through guardReference. There are also an annotation proxy factory, a database builder that
 * rejects blank names, and int-array and color conversions. The blocking waits must run off the
 * main and handler threads, and they register listeners before waiting.
 */
package app.navigation

import com.google.android.gms.internal.measurement.Q_2
import android.content.Context
import annotations.AnnotationValues
import captured.Lazy
import captured.WrappedFlow
import captured.Wrapper
import collections.IntArrayView
import continuations.ListContinuation
import database.AppState
import descriptors.Owner
import listeners.LatchListener
import locking.LazyValue
import locking.LockFree
import media.FormatException
import properties.PropertyRef
import providers.Guard
import proxies.AnnotationHandler
import reflection.AnnotationMethods
import runners.CallableRunnable
import support.Lazies
import tasks.CompletableTask
import tasks.CountListener
import tasks.Task
import tasks.TaskExecutors
import tuples.Tuple
import types.CombinedArrays
import types.Locked
import types.Scheduler
import types.Source
import types.Substitution
import types.Target
import java.lang.reflect.Proxy
import java.util.Arrays
import java.util.Collections
import java.util.Objects
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Library copies (Play services Tasks, kotlin-reflect, Room and other internals) that were merged
 * into AppHelpers' companion. Nothing in the app calls them; they stay out of the build.
 */
internal object AppHelpersLibraryCopies {

        @JvmStatic
        fun combineArrays(substitution: Substitution): Substitution {
            // Only a CombinedArrays has its arguments rewritten; any other substitution is wrapped
            // whole in a WrappedFlow with the flag true.
            when (substitution) {
                is CombinedArrays -> {
                    val arguments = substitution.arguments
                    val parameters = substitution.parameters
                    // Only the first min pairs are kept: 3 arguments and 2 parameters give 2
                    // pairs, and the third argument is dropped.
                    val min = Math.min(arguments.size, parameters.size)
                    val pairs = ArrayList<Tuple>(min)
                    for (i in 0 until min) {
                        pairs.add(Tuple(arguments[i], parameters[i]))
                    }
                    val guarded = ArrayList<Source>(pairs.size)
                    // Each argument is cast to Source and each parameter to Owner?; an element of
                    // another type fails the cast.
                    for (pair in pairs) guarded.add(
                        guardReference(
                            pair.first as Source,
                            pair.second as Owner?
                        )
                    )
                    val guardedArray = guarded.toTypedArray()
                    // The result keeps the full parameters array next to the guarded arguments,
                    // with the flag true.
                    return CombinedArrays(parameters, guardedArray, true)
                }
                else -> return WrappedFlow(substitution, true)
            }
        }

        @JvmStatic
        fun createAnnotationInstance(
            annotationClass: Class<*>,
            values: Map<*, *>,
            methods: List<*>,
        ): Any {
            // Both lazies go to the handler unevaluated, so their work runs only if the handler
            // asks for their values.
            val mapLazy = Lazies.create(AnnotationMethods(values, 3))
            val classLazy = Lazies.create(AnnotationValues(13, annotationClass, values))
            // The proxy is defined in the annotation class's own loader and implements only that
            // interface; every call on the returned instance goes to AnnotationHandler.
            val instance = Proxy.newProxyInstance(
                annotationClass.classLoader,
                arrayOf(annotationClass),
                AnnotationHandler(annotationClass, values, classLazy, mapLazy, methods)
            )
            return instance
        }

        @JvmStatic
        fun guardReference(
            projection: Source,
            parameter: Owner?,
        ): Source {
            // A null parameter, or a projection whose variance() is 1, is returned unchanged.
            if (parameter != null && projection.variance() != 1) {
                if (parameter.variance() == projection.variance()) {
                    val target: Target
                    // When both variances match, a star projection becomes a Target over
                    // Locked(LockFree.NO_LOCKS, Guard), and any other projection becomes a Target
                    // over its type().
                    if (projection.isStar()) {
                        val noLocks = LockFree.NO_LOCKS
                        val guard = Guard(projection, 7)
                        val locked = Locked(noLocks, guard)
                        target = Target(locked)
                    } else {
                        val type = projection.type()
                        target = Target(type)
                    }
                    return target
                } else {
                    // Differing variances give a Target over a Lazy built from the projection, a
                    // Wrapper of it, false and Scheduler.DEFAULT.
                    val wrapper = Wrapper(projection)
                    val scheduler = Scheduler.DEFAULT
                    val lazyValue = Lazy(projection, wrapper, false, scheduler)
                    return Target(lazyValue)
                }
            }
            return projection
        }

        @JvmStatic
        fun buildDatabase(
            context: Context,
            klass: Class<*>,
            name: String?,
        ): AppState {
            // A null, empty or whitespace-only name throws IllegalArgumentException with this
            // message before any AppState is built.
            require(!name.isNullOrBlank()) {
                "Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder"
            }
            return AppState(context, klass, name)
        }

        @JvmStatic
        fun failedTask(e: Exception?): CompletableTask {
            // The returned task already holds e as its failure.
            val task = CompletableTask()
            task.setException(e)
            return task
        }

        @JvmStatic
        fun completedTask(obj: Any?): CompletableTask {
            // The returned task already holds obj as its result; both whenAll helpers use this for
            // their empty cases.
            val task = CompletableTask()
            task.setResult(obj)
            return task
        }

        @JvmStatic
        fun whenAllList(list: List<Task?>?): CompletableTask {
            // A null or empty list yields a task already completed with a null result.
            return if (list == null || list.isEmpty()) completedTask(null) else {
                val iterator = list.iterator()
                // Every entry is checked before any listener is added, so a null anywhere throws
                // NullPointerException and no listener is attached.
                while (iterator.hasNext()) {
                    if (iterator.next() == null) throw java.lang.NullPointerException("null tasks are not accepted")
                }
                val task = CompletableTask()
                // One CountListener, given the list size and the output task, hears the success,
                // failure and cancellation of every input.
                val countListener = CountListener(list.size, task)
                for (next in list) {
                    val executor = TaskExecutors.IMMEDIATE
                    next!!.addOnSuccessListener(executor, countListener)
                    next.addOnFailureListener(executor, countListener)
                    next.addOnCanceledListener(executor, countListener)
                }
                task
            }
        }

        @JvmStatic
        fun whenAllArray(vararg taskArr: Task?): CompletableTask {
            // No tasks gives a task already completed with an empty list, not null as in
            // whenAllList.
            if (taskArr.isEmpty()) return completedTask(Collections.emptyList<Any>())
            val collection: Collection<Task?> = Arrays.asList(*taskArr)
            val executor = TaskExecutors.MAIN
            return if (!collection.isEmpty()) {
                val list = collection as List<Task?>
                // whenAllList's task is continued with ListContinuation over the same list on
                // TaskExecutors.MAIN, and the caller gets the continuation's task.
                whenAllList(list).continueWith(executor, ListContinuation(list, 12))
            } else {
                completedTask(Collections.emptyList<Any>())
            }
        }

        @Throws(java.util.concurrent.ExecutionException::class)
        @JvmStatic
        fun getTaskResult(task: Task): Any? {
            // Success returns the result. Otherwise a canceled task throws CancellationException,
            // and any other outcome throws ExecutionException wrapping getException(). A task that
            // is not successful must be a CompletableTask, or the cast fails.
            if (task.isSuccessful()) return task.getResult()
            if ((task as CompletableTask).canceled) throw java.util.concurrent.CancellationException("Task is already canceled")
            throw java.util.concurrent.ExecutionException(task.getException())
        }

        @Throws(InterruptedException::class, java.util.concurrent.ExecutionException::class)
        @JvmStatic
        fun awaitTask(task: Task?): Any? {
            // These checks come first, so a call on the main or handler thread, or with a null
            // task, fails before anything blocks.
            Checks.notOnMainThread("Must not be called on the main application thread")
            Checks.notOnHandlerThread()
            Checks.notNull("Task must not be null", task)
            // A task that is already complete is answered without a latch.
            if (task!!.isComplete()) return getTaskResult(task)
            val latchListener = LatchListener(10)
            val executor = TaskExecutors.IMMEDIATE
            // All three outcomes are listened for before await, so a completion between the check
            // above and the wait still releases the latch.
            task.addOnSuccessListener(executor, latchListener)
            task.addOnFailureListener(executor, latchListener)
            task.addOnCanceledListener(executor, latchListener)
            (latchListener.latch as CountDownLatch).await()
            // Once the latch opens, getTaskResult returns or throws exactly as for a task that was
            // already complete.
            return getTaskResult(task)
        }

        @Throws(
            InterruptedException::class,
            java.util.concurrent.ExecutionException::class,
            java.util.concurrent.TimeoutException::class
        )
        @JvmStatic
        fun awaitTaskTimeout(task: CompletableTask?, timeout: Long, timeUnit: TimeUnit?): Any? {
            Checks.notOnMainThread("Must not be called on the main application thread")
            Checks.notOnHandlerThread()
            Checks.notNull("Task must not be null", task)
            Checks.notNull("TimeUnit must not be null", timeUnit)
            // As in awaitTask, a complete task returns at once; otherwise the same three listeners
            // go on before waiting.
            if (task!!.isComplete()) return getTaskResult(task)
            val latchListener = LatchListener(10)
            val executor = TaskExecutors.IMMEDIATE
            task.addOnSuccessListener(executor, latchListener)
            task.addOnFailureListener(executor, latchListener)
            task.addOnCanceledListener(executor, latchListener)
            // await returns false when the timeout passes first, and that becomes
            // TimeoutException; for example, 5 with SECONDS waits at most five seconds.
            return if ((latchListener.latch as CountDownLatch).await(
                    timeout,
                    timeUnit!!
                )
            ) getTaskResult(task) else throw TimeoutException("Timed out waiting for Task")
        }

        @JvmStatic
        fun callAsync(executor: Executor?, callable: Callable<*>?): CompletableTask {
            Checks.notNull("Executor must not be null", executor)
            val task = CompletableTask()
            // The task is returned at once; CallableRunnable, given the task and the callable,
            // runs later on the executor.
            executor!!.execute(CallableRunnable(15, task, callable))
            return task
        }

        @Throws(FormatException::class)
        @JvmStatic
        fun checkState(message: String, condition: Boolean) {
            // A false condition throws FormatException built from null and the message; a true
            // condition returns quietly.
            if (!condition) throw FormatException.create(null, message)
        }

        @JvmStatic
        fun invokeBlock(value: LazyValue, property: PropertyRef): Any? {
            // The result is whatever value.invoke() returns.
            return value.invoke()
        }

        @JvmStatic
        fun toIntArray(collection: Collection<*>): IntArray {
            // An IntArrayView is copied over its window: start 2 and end 5 give the three ints at
            // indices 2 to 4.
            if (collection is IntArrayView) {
                val view = collection as IntArrayView
                return Arrays.copyOfRange(
                    view.array,
                    view.start,
                    view.end
                )
            } else {
                // Other collections are copied to an array first. Each element must then be a
                // non-null Number, and toInt truncates it, so 2.9 becomes 2.
                val array = collection.toTypedArray<Any?>()
                val destination = IntArray(array.size)
                run {
                    var index = 0
                    while (index < destination.size) {
                        val element = array[index]
                        Objects.requireNonNull(element as Number)
                        destination[index] = (element as Number).toInt()
                        ++index
                    }
                }
                return destination
            }
        }
        @JvmStatic
        fun blendColors(
            startColor: Int,
            fraction: Float,
            endColor: Int,
        ): Int {
            // Equal colors return startColor as is, skipping all conversions.
            if (startColor == endColor) {
                return startColor
            } else {
                // Channels are unpacked from 0xAARRGGBB and scaled to 0..1, so 0x80FF0000 gives
                // alpha 128/255 ≈ 0.502 and red 1.0. Red, green and blue go through srgbToLinear;
                // alpha does not.
                val startAlpha = (startColor shr 24 and 255).toFloat() / 255f
                val startRed = srgbToLinear((startColor shr 16 and 255).toFloat() / 255f)
                val startGreen = srgbToLinear((startColor shr 8 and 255).toFloat() / 255f)
                val startBlue = srgbToLinear((startColor and 255).toFloat() / 255f)
                val endRed = srgbToLinear((endColor shr 16 and 255).toFloat() / 255f)
                val endGreen = srgbToLinear((endColor shr 8 and 255).toFloat() / 255f)
                val endBlue = srgbToLinear((endColor and 255).toFloat() / 255f)
                // Each channel goes through Q_2.h with the end value, the start value, fraction
                // and the start value again.
                val alpha = Q_2.h((endColor shr 24 and 255).toFloat() / 255f, startAlpha, fraction, startAlpha)
                val red = Q_2.h(endRed, startRed, fraction, startRed)
                val green = Q_2.h(endGreen, startGreen, fraction, startGreen)
                val blue = Q_2.h(endBlue, startBlue, fraction, startBlue)
                val srgbRed = linearToSrgb(red)
                val srgbGreen = linearToSrgb(green)
                // Color channels go back through linearToSrgb, then all four are scaled by 255,
                // rounded and repacked as alpha<<24 | red<<16 | green<<8 | blue.
                return Math.round(alpha * 255.0f) shl 24 or (Math.round(
                    (srgbRed * 255.0f).toFloat()
                ) shl 16) or (Math.round((srgbGreen * 255.0f).toFloat()) shl 8) or Math.round(
                    (linearToSrgb(blue) * 255.0f).toFloat()
                )
            }
        }
}
