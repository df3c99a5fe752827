/*
 * Offers one factory per menu destination. Each factory wraps a navigation action id in
 * ActionOnlyNavDirections, giving callers a NavDirections without arguments.
 */
package es.ixdevan.naturalezamonteclaro.ui.menu

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import es.ixdevan.naturalezamonteclaro.R

class MainMenuFragmentDirections private constructor() {
  /**
   * There are seven factories, matching the seven action ids that MainMenuFragment passes straight
   * to navigate rather than through these factories.
   */
  public companion object {
    /**
     * Each call builds a new NavDirections whose arguments Bundle is empty.
     */
    public  fun actionMainMenuFragmentToSearchFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainMenuFragment_to_searchFragment)

    public  fun actionMainMenuFragmentToMapFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainMenuFragment_to_mapFragment)

    public  fun actionMainMenuFragmentToQuizFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainMenuFragment_to_quizFragment)

    public  fun actionMainMenuFragmentToRankingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainMenuFragment_to_rankingFragment)

    public  fun actionMainMenuFragmentToFavoritesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainMenuFragment_to_favoritesFragment)

    public  fun actionMainMenuFragmentToAboutFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainMenuFragment_to_aboutFragment)

    public  fun actionMainMenuFragmentToYincanaFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainMenuFragment_to_yincanaFragment)
  }
}
