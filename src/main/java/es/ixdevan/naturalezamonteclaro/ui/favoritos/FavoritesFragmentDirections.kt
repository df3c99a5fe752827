/*
 * Builds the navigation directions that leave the favorites screen. A companion factory returns
 * either an action-only direction to search, or a data class that carries the species string and
 * puts it into a Bundle under "especie".
 */
package es.ixdevan.naturalezamonteclaro.ui.favoritos

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import es.ixdevan.naturalezamonteclaro.R

/**
 * The private constructor prevents instances, so the companion functions are the only entry
 * points.
 */
public class FavoritesFragmentDirections private constructor() {
  private data class ActionFavoritesFragmentToDetailsFragment(
    public val especie: String,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_favoritesFragment_to_detailsFragment

    public override val arguments: Bundle
      get() {
        // A new Bundle is built on every read, so no two callers share one instance.
        val result = Bundle()
        result.putString("especie", this.especie)
        return result
      }
  }

  public companion object {
    public fun actionFavoritesFragmentToSearchFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_favoritesFragment_to_searchFragment)

    public fun actionFavoritesFragmentToDetailsFragment(especie: String): NavDirections =
        ActionFavoritesFragmentToDetailsFragment(especie)
  }
}
