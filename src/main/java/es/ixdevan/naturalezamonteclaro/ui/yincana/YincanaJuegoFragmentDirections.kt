package es.ixdevan.naturalezamonteclaro.ui.yincana

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import es.ixdevan.naturalezamonteclaro.R

/*
 * Permite navegar desde el juego de vuelta al menú principal.
 */
class YincanaJuegoFragmentDirections private constructor() {
    companion object {
        /**
         * This action carries no arguments, so only the action id is passed.
         */
        fun actionYincanaJuegoFragmentToMainMenuFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_yincanaJuegoFragment_to_mainMenuFragment)
    }
}
