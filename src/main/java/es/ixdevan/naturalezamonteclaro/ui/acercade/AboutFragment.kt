package es.ixdevan.naturalezamonteclaro.ui.acercade

import androidx.fragment.app.Fragment
import es.ixdevan.naturalezamonteclaro.R

/**
 * Pantalla "Acerca de", abierta desde la tarjeta del menú principal: solo muestra su layout.
 */
class AboutFragment : Fragment(R.layout.fragment_about)
