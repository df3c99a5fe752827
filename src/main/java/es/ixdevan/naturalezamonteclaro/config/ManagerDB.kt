/*
 * Opens the local Couchbase Lite database and gets seven named collections inside one private
 * scope, exposing each as a read-only property for the repositories and the sync manager.
 * Construction order matters: the library is initialised first, then the database is opened, then
 * the collections are set up, all within the constructor.
 */
package es.ixdevan.naturalezamonteclaro.config

import android.content.Context
import com.couchbase.lite.Collection
import com.couchbase.lite.CouchbaseLite
import com.couchbase.lite.Database
import com.couchbase.lite.DatabaseConfiguration

class ManagerDB(context: Context) {

    private val dbName = "naturaliaMonteclaro"
    private val scopeName = "naturaliamonteclarobbdd"

    /**
     * Kotlin runs initialisers in declaration order, so this block must stay above the database
     * property, because the library has to be initialised before any Database is opened.
     */
    init {
        CouchbaseLite.init(context)
    }

    val database: Database = Database(dbName, DatabaseConfiguration())

    lateinit var coleccionEspecie: Collection
        private set
    lateinit var coleccionUsuario: Collection
        private set
    lateinit var coleccionZona: Collection
        private set
    lateinit var coleccionPreguntaQuiz: Collection
        private set
    lateinit var coleccionPartidaGincana: Collection
        private set
    lateinit var coleccionEspecieFavorita: Collection
        private set
    lateinit var coleccionSesion: Collection
        private set

    /**
     * This block sits below the database property so that setupCollections finds it already
     * assigned; moving it higher would read database before it is set.
     */
    init {
        setupCollections()
    }

    private fun setupCollections() {
        coleccionEspecie = database.createCollection(COL_ESPECIE, scopeName)
        coleccionUsuario = database.createCollection(COL_USUARIO, scopeName)
        coleccionZona = database.createCollection(COL_ZONA, scopeName)
        coleccionPreguntaQuiz = database.createCollection(COL_PREGUNTA, scopeName)
        coleccionPartidaGincana = database.createCollection(COL_PARTIDA, scopeName)
        coleccionEspecieFavorita = database.createCollection(COL_ESPECIE_FAVORITA, scopeName)
        coleccionSesion = database.createCollection(COL_SESION, scopeName)
    }

    /**
     * These collection names are shared with code outside this class, while the scope name stays
     * private here.
     */
    companion object {
        const val COL_ESPECIE = "Especie"
        const val COL_USUARIO = "Usuario"
        const val COL_ZONA = "Zona"
        const val COL_PREGUNTA = "PreguntaQuiz"
        const val COL_PARTIDA = "PartidaGincana"
        const val COL_ESPECIE_FAVORITA = "EspecieFavorita"
        const val COL_SESION = "Sesion"
    }
}
