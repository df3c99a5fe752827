/*
 * Exposes the views of the yincana game layout, R.layout.fragment_yincana_juego, as typed fields.
 * inflate creates the tree and hands its root to bind. bind requires eight children by ID, in a
 * fixed order, and turns the instructions overlay into an ItemYincanaExploradoraBinding before
 * building the object. If any child is missing, bind throws rather than returning a binding with
 * gaps.
 */
package es.ixdevan.naturalezamonteclaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import es.ixdevan.naturalezamonteclaro.R;

public final class FragmentYincanaJuegoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton botonPalabra;

  @NonNull
  public final MaterialButton botonVolverMenu;

  @NonNull
  public final FrameLayout containerInstrucciones;

  /**
   * A second ConstraintLayout inside the root, separate from rootView; only rootView is what
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout contenedorMapa;

  @NonNull
  public final ImageView imagenMapaJuego;

  /**
   * A nested binding for the overlay's included layout, so the overlay's own children are reached
   * through this field rather than by lookups here.
   */
  @NonNull
  public final ItemYincanaExploradoraBinding overlayInstrucciones;

  @NonNull
  public final ScrollView scrollMapa;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewClickDismiss;

  /**
   * Private; bind is the only caller and passes nothing it has not checked for null.
   */
  private FragmentYincanaJuegoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton botonPalabra, @NonNull MaterialButton botonVolverMenu,
      @NonNull FrameLayout containerInstrucciones, @NonNull ConstraintLayout contenedorMapa,
      @NonNull ImageView imagenMapaJuego, @NonNull ItemYincanaExploradoraBinding overlayInstrucciones,
      @NonNull ScrollView scrollMapa, @NonNull View viewClickDismiss) {
    this.rootView = rootView;
    this.botonPalabra = botonPalabra;
    this.botonVolverMenu = botonVolverMenu;
    this.containerInstrucciones = containerInstrucciones;
    this.contenedorMapa = contenedorMapa;
    this.imagenMapaJuego = imagenMapaJuego;
    this.overlayInstrucciones = overlayInstrucciones;
    this.scrollMapa = scrollMapa;
    this.viewClickDismiss = viewClickDismiss;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentYincanaJuegoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentYincanaJuegoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout's own root as the return value, which bind needs to search and cast;
    // attachment, if asked for, happens next.
    View root = inflater.inflate(R.layout.fragment_yincana_juego, parent, false);
    // parent must not be null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentYincanaJuegoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break leaves id at the ID that was not found, and the code after the block turns it
    // into a resource name.
    missingId: {
      id = R.id.boton_palabra;
      MaterialButton botonPalabra = ViewBindings.findChildViewById(rootView, id);
      if (botonPalabra == null) {
        break missingId;
      }

      id = R.id.boton_volver_menu;
      MaterialButton botonVolverMenu = ViewBindings.findChildViewById(rootView, id);
      if (botonVolverMenu == null) {
        break missingId;
      }

      id = R.id.container_instrucciones;
      FrameLayout containerInstrucciones = ViewBindings.findChildViewById(rootView, id);
      if (containerInstrucciones == null) {
        break missingId;
      }

      id = R.id.contenedor_mapa;
      ConstraintLayout contenedorMapa = ViewBindings.findChildViewById(rootView, id);
      if (contenedorMapa == null) {
        break missingId;
      }

      id = R.id.imagen_mapa_juego;
      ImageView imagenMapaJuego = ViewBindings.findChildViewById(rootView, id);
      if (imagenMapaJuego == null) {
        break missingId;
      }

      id = R.id.overlay_instrucciones;
      // Looked up as a View since it is the included overlay's root; ItemYincanaExploradoraBinding
      // binds it on the next line.
      View overlayInstrucciones = ViewBindings.findChildViewById(rootView, id);
      if (overlayInstrucciones == null) {
        break missingId;
      }
      ItemYincanaExploradoraBinding binding_overlayInstrucciones = ItemYincanaExploradoraBinding.bind(overlayInstrucciones);

      id = R.id.scroll_mapa;
      ScrollView scrollMapa = ViewBindings.findChildViewById(rootView, id);
      if (scrollMapa == null) {
        break missingId;
      }

      id = R.id.view_click_dismiss;
      View viewClickDismiss = ViewBindings.findChildViewById(rootView, id);
      if (viewClickDismiss == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentYincanaJuegoBinding((ConstraintLayout) rootView, botonPalabra,
          botonVolverMenu, containerInstrucciones, contenedorMapa, imagenMapaJuego,
          binding_overlayInstrucciones, scrollMapa, viewClickDismiss);
    }
    // Reports the full name, e.g. "es.ixdevan.naturalezamonteclaro:id/scroll_mapa".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown at bind time, so a missing required view is reported once and by name instead of
    // surfacing later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
