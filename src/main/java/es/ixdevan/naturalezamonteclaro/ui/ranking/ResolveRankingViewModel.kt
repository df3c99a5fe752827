/*
 * Resolves a RankingViewModel through Koin whenever invoked: it takes the ViewModelStore from the
 * owner producer and creation extras from the given producer or the fragment's defaults, then
 * resolves with the fragment's Koin scope.
 */
package es.ixdevan.naturalezamonteclaro.ui.ranking

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

/**
 * Resuelve el [RankingViewModel] con el scope de Koin del fragmento.
 */
class ResolveRankingViewModel(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<ViewModel> {
    @Suppress("DEPRECATION")
    override fun invoke(): ViewModel {
        // The owner producer runs on every call, so the store belongs to whatever owner it returns
        // then.
        val viewModelStore = ownerProducer().viewModelStore
        // A null extrasProducer falls back to the fragment's default creation extras.
        return resolveViewModel(
            RankingViewModel::class,
            viewModelStore,
            extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters,
        )
    }
}
