/*
 * Exercises three Couchbase Lite classes directly, without any screen. It checks the default
 * domains of a log sink, the equality rules of CloseStatus and the message kept by
 * ConflictResolutionException.
 */
package es.ixdevan.naturalezamonteclaro

import com.couchbase.lite.LogDomain
import com.couchbase.lite.LogLevel
import com.couchbase.lite.internal.replicator.ConflictResolutionException
import com.couchbase.lite.internal.sockets.CloseStatus
import com.couchbase.lite.logging.BaseLogSink
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

/** Job 13: las clases de la librería que trae el primer commit. */
class LibreriaCouchbaseTest : PruebaApp() {

    @Test
    fun baseLogSinkSinDominiosLosTomaTodos() {
        // No domains are passed, so the sink is expected to cover every LogDomain value.
        val todos = object : BaseLogSink(LogLevel.INFO) {}
        assertEquals(LogLevel.INFO, todos.level)
        assertEquals(LogDomain.values().toSet(), todos.domains)

        val algunos = object : BaseLogSink(LogLevel.ERROR, LogDomain.QUERY, LogDomain.NETWORK) {}
        assertEquals(setOf(LogDomain.QUERY, LogDomain.NETWORK), algunos.domains)
    }

    @Test
    fun closeStatusComparaDominioCodigoYMensaje() {
        // The two-argument constructor sets domain 0, so it equals the three-argument form with
        // domain 0 and has the same hash.
        val estado = CloseStatus(1000, "fin")
        assertEquals(0, estado.domain)
        assertEquals(CloseStatus(0, 1000, "fin"), estado)
        assertEquals(CloseStatus(0, 1000, "fin").hashCode(), estado.hashCode())
        assertEquals(CloseStatus(2, 1, null), CloseStatus(2, 1, null))
        // Each instance differs from estado in exactly one field (domain, code or message,
        // including a null message), so each one must compare unequal.
        listOf(CloseStatus(1, 1000, "fin"), CloseStatus(1001, "fin"), CloseStatus(1000, "otro"), CloseStatus(1000, null))
            .forEach { assertNotEquals(estado, it) }
    }

    @Test
    fun conflictResolutionExceptionConservaSuMensaje() {
        val error: Exception = ConflictResolutionException("revisión en conflicto")
        assertEquals("revisión en conflicto", error.message)
    }
}
