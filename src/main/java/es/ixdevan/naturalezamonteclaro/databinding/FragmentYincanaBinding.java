/*
 * Gives typed access to the views of the yincana start screen laid out in
 * R.layout.fragment_yincana. inflate builds the tree and passes its root to bind. bind checks nine
 * required children by ID in a fixed order and binds the included background layout through its
 * own binding class. It constructs the object only when all nine are present; a missing view makes
 * it throw, so no instance holds a null field.
 */
package es.ixdevan.naturalezamonteclaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;

import es.ixdevan.naturalezamonteclaro.R;

public final class FragmentYincanaBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind requires the inflated root to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton botonVolverMenu;

  @NonNull
  public final MaterialButton btnStartYincana;

  @NonNull
  public final MaterialCardView cardInicioYincana;

  @NonNull
  public final TextView descripcionYincana;

  @NonNull
  public final AutoCompleteTextView dropdownYincanas;

  /**
   * Holds the binding of the included background layout, built from the view with ID
   * fondo_animado, rather than that view itself.
   */
  @NonNull
  public final LayoutFondoAnimadoBinding fondoAnimado;

  @NonNull
  public final ImageView iconYincanaHeader;

  @NonNull
  public final TextInputLayout menuYincanaInputLayout;

  @NonNull
  public final TextView tituloYincana;

  /**
   * Reachable only from bind, which supplies each argument after checking that it is non-null.
   */
  private FragmentYincanaBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton botonVolverMenu, @NonNull MaterialButton btnStartYincana,
      @NonNull MaterialCardView cardInicioYincana, @NonNull TextView descripcionYincana,
      @NonNull AutoCompleteTextView dropdownYincanas,
      @NonNull LayoutFondoAnimadoBinding fondoAnimado, @NonNull ImageView iconYincanaHeader,
      @NonNull TextInputLayout menuYincanaInputLayout, @NonNull TextView tituloYincana) {
    this.rootView = rootView;
    this.botonVolverMenu = botonVolverMenu;
    this.btnStartYincana = btnStartYincana;
    this.cardInicioYincana = cardInicioYincana;
    this.descripcionYincana = descripcionYincana;
    this.dropdownYincanas = dropdownYincanas;
    this.fondoAnimado = fondoAnimado;
    this.iconYincanaHeader = iconYincanaHeader;
    this.menuYincanaInputLayout = menuYincanaInputLayout;
    this.tituloYincana = tituloYincana;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentYincanaBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and no attachment; the root then has no parent to derive layout
    // parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentYincanaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root; if it were true,
    // bind would receive the parent instead.
    View root = inflater.inflate(R.layout.fragment_yincana, parent, false);
    // Requires a non-null parent; a null one here makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentYincanaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so on any break it names the view that was not found; a
    // normal exit returns from inside the block.
    missingId: {
      // Checks stop at the first miss. With both btn_start_yincana and titulo_yincana absent, only
      // btn_start_yincana appears in the message.
      id = R.id.boton_volver_menu;
      MaterialButton botonVolverMenu = ViewBindings.findChildViewById(rootView, id);
      if (botonVolverMenu == null) {
        break missingId;
      }

      id = R.id.btn_start_yincana;
      MaterialButton btnStartYincana = ViewBindings.findChildViewById(rootView, id);
      if (btnStartYincana == null) {
        break missingId;
      }

      id = R.id.card_inicio_yincana;
      MaterialCardView cardInicioYincana = ViewBindings.findChildViewById(rootView, id);
      if (cardInicioYincana == null) {
        break missingId;
      }

      id = R.id.descripcion_yincana;
      TextView descripcionYincana = ViewBindings.findChildViewById(rootView, id);
      if (descripcionYincana == null) {
        break missingId;
      }

      id = R.id.dropdown_yincanas;
      AutoCompleteTextView dropdownYincanas = ViewBindings.findChildViewById(rootView, id);
      if (dropdownYincanas == null) {
        break missingId;
      }

      id = R.id.fondo_animado;
      // Taken as a plain View because it is the root of an included layout that gets its own
      // binding on the next line.
      View fondoAnimado = ViewBindings.findChildViewById(rootView, id);
      if (fondoAnimado == null) {
        break missingId;
      }
      LayoutFondoAnimadoBinding binding_fondoAnimado = LayoutFondoAnimadoBinding.bind(fondoAnimado);

      id = R.id.icon_yincana_header;
      ImageView iconYincanaHeader = ViewBindings.findChildViewById(rootView, id);
      if (iconYincanaHeader == null) {
        break missingId;
      }

      id = R.id.menu_yincana_input_layout;
      TextInputLayout menuYincanaInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuYincanaInputLayout == null) {
        break missingId;
      }

      id = R.id.titulo_yincana;
      TextView tituloYincana = ViewBindings.findChildViewById(rootView, id);
      if (tituloYincana == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the bound root is not a ConstraintLayout, even
      // when every child was found.
      return new FragmentYincanaBinding((ConstraintLayout) rootView, botonVolverMenu, btnStartYincana,
          cardInicioYincana, descripcionYincana, dropdownYincanas, binding_fondoAnimado,
          iconYincanaHeader, menuYincanaInputLayout, tituloYincana);
    }
    // The message carries the full resource name, e.g.
    // "es.ixdevan.naturalezamonteclaro:id/titulo_yincana".
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here catches a layout without a required ID when the binding is made, instead of on
    // the first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
