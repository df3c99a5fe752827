/*
 * Adapts the sync manager's state for the activity. The running flag and the last error pass
 * through unchanged, while both progress flows are converted to Int and shared in viewModelScope.
 */
package es.ixdevan.naturalezamonteclaro.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.couchbase.lite.CouchbaseLiteException
import es.ixdevan.naturalezamonteclaro.config.ManagerSync
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Expone a MainActivity el estado de la sincronización de [ManagerSync]; el progreso va como Int
 * para la barra de progreso.
 */
class MainViewModel(managerSync: ManagerSync) : ViewModel() {

    val enSync: StateFlow<Boolean> = managerSync.estaSincronizando

    val errorSync: StateFlow<CouchbaseLiteException?> = managerSync.error

    /**
     * Eagerly keeps the mapping collected for the ViewModel's whole life. The initial value is the
     * source's current value, converted the same way, so readers see real progress before the
     * first emission.
     */
    val progresoActual: StateFlow<Int> = managerSync.progresoActual
        .map { it.toInt() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, managerSync.progresoActual.value.toInt())

    val progresoTotal: StateFlow<Int> = managerSync.progresoTotal
        .map { it.toInt() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, managerSync.progresoTotal.value.toInt())
}
