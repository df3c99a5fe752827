/*
 * Gives callers typed access to the zone card's five child views. Both inflate overloads build the
 * layout and pass its root to bind. bind looks up every child by id and, only when all five are
 * found, casts the root and creates the binding. If any child is missing, it throws with the
 * resource name of the first id that failed.
 */
package es.ixdevan.naturalezamonteclaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import es.ixdevan.naturalezamonteclaro.R;

/**
 * Holds the views of the item_zona_card layout: the zone's icon, name and description, the
 * container the 360 panorama is drawn into, and the exit button. The root must be a
 * MaterialCardView.
 */
public final class ItemZonaCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton botonSalir;

  @NonNull
  public final TextView descripcionZona;

  @NonNull
  public final ImageView iconoZona;

  @NonNull
  public final TextView nombreZona;

  @NonNull
  public final FrameLayout panelVista360;

  private ItemZonaCardBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton botonSalir, @NonNull TextView descripcionZona,
      @NonNull ImageView iconoZona, @NonNull TextView nombreZona,
      @NonNull FrameLayout panelVista360) {
    this.rootView = rootView;
    this.botonSalir = botonSalir;
    this.descripcionZona = descripcionZona;
    this.iconoZona = iconoZona;
    this.nombreZona = nombreZona;
    this.panelVista360 = panelVista360;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemZonaCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZonaCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated card itself rather than the parent, which is
    // what bind needs. Attaching, when asked, is done by hand just after.
    View root = inflater.inflate(R.layout.item_zona_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZonaCardBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed. The lookups run in a fixed order and stop at the first null, so only one
    // missing view is ever reported.
    int id;
    missingId: {
      id = R.id.boton_salir;
      MaterialButton botonSalir = ViewBindings.findChildViewById(rootView, id);
      if (botonSalir == null) {
        break missingId;
      }

      id = R.id.descripcion_zona;
      TextView descripcionZona = ViewBindings.findChildViewById(rootView, id);
      if (descripcionZona == null) {
        break missingId;
      }

      id = R.id.icono_zona;
      ImageView iconoZona = ViewBindings.findChildViewById(rootView, id);
      if (iconoZona == null) {
        break missingId;
      }

      id = R.id.nombre_zona;
      TextView nombreZona = ViewBindings.findChildViewById(rootView, id);
      if (nombreZona == null) {
        break missingId;
      }

      // The panel is the last child looked up, so a card lacking both the button and the panel
      // reports only boton_salir.
      id = R.id.panel_vista360;
      FrameLayout panelVista360 = ViewBindings.findChildViewById(rootView, id);
      if (panelVista360 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a MaterialCardView.
      return new ItemZonaCardBinding((MaterialCardView) rootView, botonSalir, descripcionZona,
          iconoZona, nombreZona, panelVista360);
    }
    // getResourceName turns the numeric id into its package:type/name form, so a missing panel
    // gives a message ending in id/panel_vista360.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
