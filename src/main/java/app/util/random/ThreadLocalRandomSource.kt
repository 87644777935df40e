/*
 * Returns the calling thread's ThreadLocalRandom instance on every call to a().
 */
package app.util.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : c7.a_2() {
    override fun a(): Random = ThreadLocalRandom.current()
}
