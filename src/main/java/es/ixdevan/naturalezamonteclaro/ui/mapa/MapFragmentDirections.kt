/*
 * Builds the navigation action from the map to the details screen, which carries one species
 * string under the Bundle key "especie".
 */
package es.ixdevan.naturalezamonteclaro.ui.mapa

import android.os.Bundle
import androidx.navigation.NavDirections
import es.ixdevan.naturalezamonteclaro.R

class MapFragmentDirections private constructor() {
  private data class ActionMapFragmentToDetailsFragment(
    public val especie: String,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_mapFragment_to_detailsFragment

    public override val arguments: Bundle
      get() {
        // A new Bundle is built on each read, so no two callers share one.
        val result = Bundle()
        result.putString("especie", this.especie)
        return result
      }
  }

  public companion object {
    public  fun actionMapFragmentToDetailsFragment(especie: String): NavDirections =
        ActionMapFragmentToDetailsFragment(especie)
  }
}
