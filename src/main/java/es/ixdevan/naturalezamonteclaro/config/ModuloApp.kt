/*
 * Builds the Koin dependency graph for the app: a Gson instance that handles java.time.Instant
 * through its own adapter, the database, sync and image managers, the repositories, and the
 * ViewModels. Singles are created once on first request and shared by everything that injects
 * them. Each get() is resolved by the type expected at that argument position, so the order of
 * declarations does not matter.
 */
package es.ixdevan.naturalezamonteclaro.config

import com.google.gson.GsonBuilder
import es.ixdevan.naturalezamonteclaro.db.EspecieRepository
import es.ixdevan.naturalezamonteclaro.db.EspecieRepositoryImpl
import es.ixdevan.naturalezamonteclaro.db.PartidaGincanaRepository
import es.ixdevan.naturalezamonteclaro.db.PartidaGincanaRepositoryImpl
import es.ixdevan.naturalezamonteclaro.db.PreguntaQuizRepository
import es.ixdevan.naturalezamonteclaro.db.PreguntaQuizRepositoryImpl
import es.ixdevan.naturalezamonteclaro.db.UsuarioRepository
import es.ixdevan.naturalezamonteclaro.db.UsuarioRepositoryImpl
import es.ixdevan.naturalezamonteclaro.db.ZonaRepository
import es.ixdevan.naturalezamonteclaro.db.ZonaRepositoryImpl
import es.ixdevan.naturalezamonteclaro.ui.MainViewModel
import es.ixdevan.naturalezamonteclaro.ui.busqueda.SearchViewModel
import es.ixdevan.naturalezamonteclaro.ui.detalles.DetailsViewModel
import es.ixdevan.naturalezamonteclaro.ui.favoritos.FavoritesViewModel
import es.ixdevan.naturalezamonteclaro.ui.mapa.MapViewModel
import es.ixdevan.naturalezamonteclaro.ui.quiz.QuizViewModel
import es.ixdevan.naturalezamonteclaro.ui.ranking.RankingViewModel
import es.ixdevan.naturalezamonteclaro.ui.yincana.YincanaJuegoViewModel
import es.ixdevan.naturalezamonteclaro.ui.yincana.YincanaViewModel
import es.ixdevan.naturalezamonteclaro.utils.AdaptadorTipoInstant
import es.ixdevan.naturalezamonteclaro.utils.GestorImagenes
import java.time.Instant
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Must be loaded into Koin before any injection happens, or every lookup fails.
 */
val moduloApp =
    module {
        // Gson
        single { GsonBuilder().registerTypeAdapter(Instant::class.java, AdaptadorTipoInstant()).create() }

        // Gestión de datos
        single { ManagerDB(androidContext()) }
        single { ManagerSync(get()) }
        single { GestorImagenes(androidContext()) }

        // Singles (repositorios)
        single<EspecieRepository> { EspecieRepositoryImpl(get(), get(), get()) }
        // Each single<Interface> binds only the interface type, so consumers must ask for
        // ZonaRepository and the like; asking for the Impl class directly would not resolve.
        single<ZonaRepository> { ZonaRepositoryImpl(get(), get(), get()) }
        single<UsuarioRepository> { UsuarioRepositoryImpl(get(), get()) }
        single<PreguntaQuizRepository> { PreguntaQuizRepositoryImpl(get(), get(), get()) }
        single<PartidaGincanaRepository> { PartidaGincanaRepositoryImpl(get(), get()) }

        // factory (ViewModels)
        factory { SearchViewModel(get()) }
        // Each factory builds a new ViewModel on every request, so any state shared between
        // screens must live in the singles above.
        factory { DetailsViewModel(get()) }
        factory { FavoritesViewModel(get()) }
        factory { MapViewModel(get()) }
        factory { QuizViewModel(get(), get()) }
        factory { RankingViewModel(get()) }
        factory { YincanaViewModel(get()) }
        factory { YincanaJuegoViewModel(get()) }
        factory { MainViewModel(get()) }
    }
