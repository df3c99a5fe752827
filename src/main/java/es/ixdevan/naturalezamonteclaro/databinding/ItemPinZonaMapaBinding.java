/*
 * Binds the map pin item, R.layout.item_pin_zona_mapa, whose root is a MaterialCardView holding an
 * icon. inflate builds the tree and bind requires the icono_pin child before creating the object,
 * throwing otherwise.
 */
package es.ixdevan.naturalezamonteclaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import es.ixdevan.naturalezamonteclaro.R;

public final class ItemPinZonaMapaBinding implements ViewBinding {
  /**
   * Typed MaterialCardView, not ConstraintLayout, so getRoot returns the card itself and the cast
   * in bind requires that type.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView iconoPin;

  /**
   * Reached only through bind, once iconoPin is known to be non-null.
   */
  private ItemPinZonaMapaBinding(@NonNull MaterialCardView rootView, @NonNull ImageView iconoPin) {
    this.rootView = rootView;
    this.iconoPin = iconoPin;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPinZonaMapaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPinZonaMapaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the card as the returned root; attaching is done afterwards, so bind searches
    // the card's children.
    View root = inflater.inflate(R.layout.item_pin_zona_mapa, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPinZonaMapaBinding bind(@NonNull View rootView) {
    int id;
    // The only lookup; leaving the block means icono_pin is missing and id names it.
    missingId: {
      id = R.id.icono_pin;
      ImageView iconoPin = ViewBindings.findChildViewById(rootView, id);
      if (iconoPin == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView makes this cast throw ClassCastException.
      return new ItemPinZonaMapaBinding((MaterialCardView) rootView, iconoPin);
    }
    // Message gives the full name, e.g. "es.ixdevan.naturalezamonteclaro:id/icono_pin".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
