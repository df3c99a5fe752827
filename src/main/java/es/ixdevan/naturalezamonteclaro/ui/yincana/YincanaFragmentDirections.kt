/*
 * Builds the NavDirections that lead from this screen to the game screen. A private data class
 * wraps the partida id and names the navigation action.
 */
package es.ixdevan.naturalezamonteclaro.ui.yincana

import android.os.Bundle
import androidx.navigation.NavDirections
import es.ixdevan.naturalezamonteclaro.R

class YincanaFragmentDirections private constructor() {
    private data class ActionYincanaFragmentToYincanaJuegoFragment(val partidaId: String) : NavDirections {
        override val actionId: Int = R.id.action_yincanaFragment_to_yincanaJuegoFragment
        /**
         * A new Bundle with the id under "partidaId" is built on each read.
         */
        override val arguments: Bundle
            get() = Bundle().apply { putString("partidaId", partidaId) }
    }

    companion object {
        fun actionYincanaFragmentToYincanaJuegoFragment(partidaId: String): NavDirections = ActionYincanaFragmentToYincanaJuegoFragment(partidaId)
    }
}
