/*
 * Builds the navigation request from the search screen to the details screen, carrying the chosen
 * species string as its only argument.
 */
package es.ixdevan.naturalezamonteclaro.ui.busqueda

import android.os.Bundle
import androidx.navigation.NavDirections
import es.ixdevan.naturalezamonteclaro.R

class SearchFragmentDirections private constructor() {
  private data class ActionSearchFragmentToDetailsFragment(
    public val especie: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_searchFragment_to_detailsFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // A new Bundle is built on every read of arguments, and the destination receives the value
        // under the key "especie".
        result.putString("especie", this.especie)
        return result
      }
  }

  public companion object {
    public fun actionSearchFragmentToDetailsFragment(especie: String): NavDirections =
        ActionSearchFragmentToDetailsFragment(especie)
  }
}
