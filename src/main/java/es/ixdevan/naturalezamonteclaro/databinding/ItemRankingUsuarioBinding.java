/*
 * Binds one row of item_ranking_usuario. inflate inflates the row without attaching and adds it to
 * the parent when asked. bind then looks up the name, position and points texts under the root
 * before building the binding, and reports the first absent id by resource name in a
 * NullPointerException.
 */
package es.ixdevan.naturalezamonteclaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import es.ixdevan.naturalezamonteclaro.R;

/**
 * Holds the views of one row of the general ranking: position, name and points. The root must
 * be a MaterialCardView.
 */
public final class ItemRankingUsuarioBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView rankingNombre;

  @NonNull
  public final TextView rankingPosicion;

  @NonNull
  public final TextView rankingPuntos;

  private ItemRankingUsuarioBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView rankingNombre, @NonNull TextView rankingPosicion,
      @NonNull TextView rankingPuntos) {
    this.rootView = rootView;
    this.rankingNombre = rankingNombre;
    this.rankingPosicion = rankingPosicion;
    this.rankingPuntos = rankingPuntos;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankingUsuarioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankingUsuarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the card itself, which is what bind must receive; the
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_ranking_usuario, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankingUsuarioBinding bind(@NonNull View rootView) {
    // Records the id being looked up, so the exception below can name the view that was missing.
    int id;
    missingId: {
      // Lookups go name, position, points, so when several are absent ranking_nombre is reported
      // first.
      id = R.id.ranking_nombre;
      TextView rankingNombre = ViewBindings.findChildViewById(rootView, id);
      if (rankingNombre == null) {
        break missingId;
      }

      id = R.id.ranking_posicion;
      TextView rankingPosicion = ViewBindings.findChildViewById(rootView, id);
      if (rankingPosicion == null) {
        break missingId;
      }

      id = R.id.ranking_puntos;
      TextView rankingPuntos = ViewBindings.findChildViewById(rootView, id);
      if (rankingPuntos == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a MaterialCardView.
      return new ItemRankingUsuarioBinding((MaterialCardView) rootView, rankingNombre,
          rankingPosicion, rankingPuntos);
    }
    // Example: a missing points text gives "es.ixdevan.naturalezamonteclaro:id/ranking_puntos".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
