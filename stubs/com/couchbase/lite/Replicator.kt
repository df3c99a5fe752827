// Stands in for Couchbase Lite's replicator. No sync server is rebuilt and this opens no network
// connection: start() reports CONNECTING, then OFFLINE with an error, as a replicator does when
// its server cannot be reached; stop() reports STOPPED. Listeners run on a background thread.
package com.couchbase.lite

import java.net.URI
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

/**
 * Replicator imitates Couchbase Lite replication: each status it reports carries progress 0 of 0,
 * whereas Couchbase Lite reports document counts as replication goes on. All of its replicators
 * share one daemon thread for delivering changes to listeners.
 */
interface Endpoint

class URLEndpoint(val url: URI) : Endpoint

interface Authenticator

class BasicAuthenticator(val username: String, val password: CharArray) : Authenticator

enum class ReplicatorType { PUSH_AND_PULL, PUSH, PULL }

enum class ReplicatorActivityLevel { STOPPED, OFFLINE, CONNECTING, IDLE, BUSY }

class CollectionConfiguration(val collection: Collection) {
    companion object {
        @JvmStatic
        fun fromCollections(collections: Iterable<Collection>): Set<CollectionConfiguration> =
            collections.map { CollectionConfiguration(it) }.toSet()
    }
}

class ReplicatorConfiguration(
    val collections: Set<CollectionConfiguration>,
    val target: Endpoint,
    val type: ReplicatorType,
    val continuous: Boolean,
    val authenticator: Authenticator?
)

object ReplicatorConfigurationFactory

fun ReplicatorConfigurationFactory.newConfig(
    collections: Set<CollectionConfiguration>,
    target: Endpoint,
    type: ReplicatorType,
    continuous: Boolean,
    authenticator: Authenticator?
) = ReplicatorConfiguration(collections, target, type, continuous, authenticator)

class ReplicatorProgress(val completed: Long, val total: Long)

class ReplicatorStatus(
    val activityLevel: ReplicatorActivityLevel,
    val progress: ReplicatorProgress,
    val error: CouchbaseLiteException?
)

class ReplicatorChange(val status: ReplicatorStatus)

class Replicator(val config: ReplicatorConfiguration) {
    private val listeners = CopyOnWriteArrayList<(ReplicatorChange) -> Unit>()

    fun addChangeListener(listener: (ReplicatorChange) -> Unit): ListenerToken {
        listeners.add(listener)
        return ListenerToken { listeners.remove(listener) }
    }

    fun start() {
        report(ReplicatorActivityLevel.CONNECTING, null)
        val url = (config.target as? URLEndpoint)?.url
        report(ReplicatorActivityLevel.OFFLINE, CouchbaseLiteException("Sync server unreachable: $url"))
    }

    fun stop() = report(ReplicatorActivityLevel.STOPPED, null)

    private fun report(level: ReplicatorActivityLevel, error: CouchbaseLiteException?) {
        val change = ReplicatorChange(ReplicatorStatus(level, ReplicatorProgress(0, 0), error))
        notifier.execute { listeners.forEach { it(change) } }
    }

    private companion object {
        val notifier = Executors.newSingleThreadExecutor { r -> Thread(r, "cbl-replicator").apply { isDaemon = true } }
    }
}
