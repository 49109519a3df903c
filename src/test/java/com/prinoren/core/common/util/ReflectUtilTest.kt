/*
 * Checks ReflectUtil's four lookups against small fixture classes declared in this file: creating
 * from a no-argument constructor, fetching a Kotlin object, getting a singleton through a static
 * getter, a companion property or an object, and calling a method with arguments matched by
 * parameter name. Each test names its class by the full name built from pkg, so the fixtures must
 * stay in this package.
 */
package com.prinoren.core.common.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.assertThrows
import org.junit.Test

class Plain {
    fun greet() = "hello"
    fun join(first: String, second: Int) = "$first-$second"
}

/**
 * Has no no-argument constructor, so the test expects createInstanceOfClass to reject it with
 * IllegalArgumentException.
 */
class NeedsArgument(val name: String)

object Single

class WithStaticGetter {
    companion object {
        private val shared = WithStaticGetter()

        @JvmStatic
        fun getShared() = shared
    }
}

class WithCompanion {
    companion object {
        val instance = WithCompanion()
    }
}

class ReflectUtilTest {
    private val pkg = "com.prinoren.core.common.util"

    @Test
    fun createInstanceOfClassNeedsANoArgumentConstructor() {
        assertTrue(ReflectUtil.createInstanceOfClass<Plain>("$pkg.Plain") is Plain)
        assertThrows(IllegalArgumentException::class.java) {
            ReflectUtil.createInstanceOfClass<NeedsArgument>("$pkg.NeedsArgument")
        }
    }

    @Test
    fun getInstanceOfObjectReturnsTheObjectAndThrowsForAPlainClass() {
        assertSame(Single, ReflectUtil.getInstanceOfObject<Single>("$pkg.Single"))
        // A plain class has no object instance, and the test pins that case as a
        // NullPointerException rather than a null result.
        assertThrows(NullPointerException::class.java) { ReflectUtil.getInstanceOfObject<Plain>("$pkg.Plain") }
    }

    @Test
    fun getClassInstanceTriesStaticGetterCompanionPropertyThenObject() {
        assertSame(WithStaticGetter.getShared(),
            ReflectUtil.getClassInstance<WithStaticGetter>("$pkg.WithStaticGetter", "shared"))
        assertSame(WithCompanion.instance, ReflectUtil.getClassInstance<WithCompanion>("$pkg.WithCompanion"))
        assertSame(Single, ReflectUtil.getClassInstance<Single>("$pkg.Single"))
        // An empty name is expected to fail with StringIndexOutOfBoundsException instead of
        // falling back to the object instance.
        assertThrows(StringIndexOutOfBoundsException::class.java) {
            ReflectUtil.getClassInstance<Single>("$pkg.Single", "")
        }
    }

    @Test
    fun runMethodCallsByArgumentNameAndGivesNullWhenNothingMatches() {
        val plain = Plain()
        assertEquals("hello", ReflectUtil.runMethod(plain, "greet"))
        // The map lists second before first, yet the expected "a-2" shows the values are matched
        // to join's parameters by name, not by map order.
        assertEquals("a-2", ReflectUtil.runMethod(plain, "join", mapOf("second" to 2, "first" to "a")))
        // A name that join lacks ("third") gives null, the same result as a method that does not
        // exist.
        assertNull(ReflectUtil.runMethod(plain, "join", mapOf("first" to "a", "third" to 2)))
        assertNull(ReflectUtil.runMethod(plain, "missing"))
    }
}
