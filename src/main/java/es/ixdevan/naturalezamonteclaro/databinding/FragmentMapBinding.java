/*
 * Binds the fragment_map layout to typed fields, two of which are nested bindings:
 * ItemZonaCardBinding for card_detalle_zona and LayoutFondoAnimadoBinding for fondo_animado. One
 * field uses the app's own ZoomLayout class. inflate creates the layout and calls bind, which
 * looks up each id in a fixed order and either returns a complete binding or throws a
 * NullPointerException naming the first id that is absent.
 */
package es.ixdevan.naturalezamonteclaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import es.ixdevan.naturalezamonteclaro.R;
import es.ixdevan.naturalezamonteclaro.ui.utils.ZoomLayout;

public final class FragmentMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton botonVolverMenu;

  /**
   * Holds a nested ItemZonaCardBinding rather than a view, so the detail card's inner views are
   * reached through this field.
   */
  @NonNull
  public final ItemZonaCardBinding cardDetalleZona;

  @NonNull
  public final MaterialCardView cardMapa;

  /**
   * Typed as the app's ZoomLayout, so the view with id contenedorZoom must be that class or a
   * subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final ZoomLayout contenedorZoom;

  @NonNull
  public final LayoutFondoAnimadoBinding fondoAnimado;

  @NonNull
  public final ImageView iconoHeader;

  @NonNull
  public final ImageView imagenMapa;

  @NonNull
  public final TextView mapaTextoAyuda;

  /**
   * Typed as ConstraintLayout rather than View, so callers can use its layout API without a cast.
   */
  @NonNull
  public final ConstraintLayout pinesZonas;

  @NonNull
  public final TextView subtituloHeader;

  @NonNull
  public final TextView tituloHeader;

  private FragmentMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton botonVolverMenu, @NonNull ItemZonaCardBinding cardDetalleZona,
      @NonNull MaterialCardView cardMapa, @NonNull ZoomLayout contenedorZoom,
      @NonNull LayoutFondoAnimadoBinding fondoAnimado, @NonNull ImageView iconoHeader,
      @NonNull ImageView imagenMapa, @NonNull TextView mapaTextoAyuda,
      @NonNull ConstraintLayout pinesZonas, @NonNull TextView subtituloHeader,
      @NonNull TextView tituloHeader) {
    this.rootView = rootView;
    this.botonVolverMenu = botonVolverMenu;
    this.cardDetalleZona = cardDetalleZona;
    this.cardMapa = cardMapa;
    this.contenedorZoom = contenedorZoom;
    this.fondoAnimado = fondoAnimado;
    this.iconoHeader = iconoHeader;
    this.imagenMapa = imagenMapa;
    this.mapaTextoAyuda = mapaTextoAyuda;
    this.pinesZonas = pinesZonas;
    this.subtituloHeader = subtituloHeader;
    this.tituloHeader = tituloHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned view is the layout root and not the parent;
    // attaching is done by hand right after, which needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress, so a break leaves it set to the missing view's id. A
    // missing button, for example, reports es.ixdevan.naturalezamonteclaro:id/boton_volver_menu.
    missingId: {
      id = R.id.boton_volver_menu;
      MaterialButton botonVolverMenu = ViewBindings.findChildViewById(rootView, id);
      if (botonVolverMenu == null) {
        break missingId;
      }

      id = R.id.card_detalle_zona;
      View cardDetalleZona = ViewBindings.findChildViewById(rootView, id);
      if (cardDetalleZona == null) {
        break missingId;
      }
      // The nested card is bound right after its null check, so a failure inside
      // ItemZonaCardBinding.bind surfaces before card_mapa is even looked up.
      ItemZonaCardBinding binding_cardDetalleZona = ItemZonaCardBinding.bind(cardDetalleZona);

      id = R.id.card_mapa;
      MaterialCardView cardMapa = ViewBindings.findChildViewById(rootView, id);
      if (cardMapa == null) {
        break missingId;
      }

      // This id is camel case, unlike the snake-case ids around it, so the constant reads
      // R.id.contenedorZoom and the field name matches the id exactly; renaming the id in the
      // layout means changing this reference.
      id = R.id.contenedorZoom;
      ZoomLayout contenedorZoom = ViewBindings.findChildViewById(rootView, id);
      if (contenedorZoom == null) {
        break missingId;
      }

      id = R.id.fondo_animado;
      View fondoAnimado = ViewBindings.findChildViewById(rootView, id);
      if (fondoAnimado == null) {
        break missingId;
      }
      LayoutFondoAnimadoBinding binding_fondoAnimado = LayoutFondoAnimadoBinding.bind(fondoAnimado);

      id = R.id.icono_header;
      ImageView iconoHeader = ViewBindings.findChildViewById(rootView, id);
      if (iconoHeader == null) {
        break missingId;
      }

      id = R.id.imagen_mapa;
      ImageView imagenMapa = ViewBindings.findChildViewById(rootView, id);
      if (imagenMapa == null) {
        break missingId;
      }

      id = R.id.mapa_texto_ayuda;
      TextView mapaTextoAyuda = ViewBindings.findChildViewById(rootView, id);
      if (mapaTextoAyuda == null) {
        break missingId;
      }

      id = R.id.pines_zonas;
      ConstraintLayout pinesZonas = ViewBindings.findChildViewById(rootView, id);
      if (pinesZonas == null) {
        break missingId;
      }

      id = R.id.subtitulo_header;
      TextView subtituloHeader = ViewBindings.findChildViewById(rootView, id);
      if (subtituloHeader == null) {
        break missingId;
      }

      id = R.id.titulo_header;
      TextView tituloHeader = ViewBindings.findChildViewById(rootView, id);
      if (tituloHeader == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root class throws
      // ClassCastException here even after every child view was found.
      return new FragmentMapBinding((ConstraintLayout) rootView, botonVolverMenu,
          binding_cardDetalleZona, cardMapa, contenedorZoom, binding_fondoAnimado, iconoHeader,
          imagenMapa, mapaTextoAyuda, pinesZonas, subtituloHeader, tituloHeader);
    }
    // Reached only through a break, so id still holds the first missing view's id; getResourceName
    // turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
