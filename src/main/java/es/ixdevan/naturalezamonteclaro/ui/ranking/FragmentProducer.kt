package es.ixdevan.naturalezamonteclaro.ui.ranking

import androidx.fragment.app.Fragment

/**
 * Devuelve el propio fragmento como propietario del ViewModel resuelto por Koin.
 */
class FragmentProducer(
    private val fragment: Fragment,
) : Function0<Fragment> {
    /**
     * Returns the same fragment on every call, so that fragment's ViewModelStore owns the model.
     */
    override fun invoke(): Fragment = fragment
}
