/*
 * Binds the search screen's layout to typed fields so callers reach its views without repeated ID
 * lookups. Callers get an instance from inflate, which builds the tree from
 * R.layout.fragment_search and hands its root to bind, or they call bind on a tree they already
 * have. bind looks up each required child by ID in a fixed order and wraps the included background
 * layout in its own binding. Only when every child is present does it build the object; if any is
 * absent it throws instead of returning a partial binding.
 */
package es.ixdevan.naturalezamonteclaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import es.ixdevan.naturalezamonteclaro.R;

/**
 * Holds references only and adds no behavior to the views, so listeners and state are set on the
 * fields by the caller.
 */
public final class FragmentSearchBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; typed as ConstraintLayout because bind casts the
   * inflated root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton botonVolverMenu;

  @NonNull
  public final MaterialButton btnCargarMas;

  @NonNull
  public final MaterialCardView cardFiltros;

  @NonNull
  public final ChipGroup chipGroupTipo;

  @NonNull
  public final Chip chipTipoAnimal;

  @NonNull
  public final Chip chipTipoPlanta;

  @NonNull
  public final Chip chipTipoTodos;

  @NonNull
  public final NestedScrollView contentScrollView;

  @NonNull
  public final AutoCompleteTextView dropdownCategoria;

  @NonNull
  public final LinearLayout emptyStateView;

  /**
   * A nested binding, not a view: the included background layout's own children are reached
   * through it, and it is built from the view found under fondo_animado.
   */
  @NonNull
  public final LayoutFondoAnimadoBinding fondoAnimado;

  @NonNull
  public final ImageView iconoHeader;

  @NonNull
  public final TextInputEditText inputBusqueda;

  @NonNull
  public final TextInputLayout layoutDropdownCategoria;

  @NonNull
  public final RecyclerView recyclerViewSpecies;

  @NonNull
  public final TextView subtituloHeader;

  @NonNull
  public final TextView tituloHeader;

  private FragmentSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton botonVolverMenu, @NonNull MaterialButton btnCargarMas,
      @NonNull MaterialCardView cardFiltros, @NonNull ChipGroup chipGroupTipo,
      @NonNull Chip chipTipoAnimal, @NonNull Chip chipTipoPlanta, @NonNull Chip chipTipoTodos,
      @NonNull NestedScrollView contentScrollView, @NonNull AutoCompleteTextView dropdownCategoria,
      @NonNull LinearLayout emptyStateView, @NonNull LayoutFondoAnimadoBinding fondoAnimado,
      @NonNull ImageView iconoHeader, @NonNull TextInputEditText inputBusqueda,
      @NonNull TextInputLayout layoutDropdownCategoria, @NonNull RecyclerView recyclerViewSpecies,
      @NonNull TextView subtituloHeader, @NonNull TextView tituloHeader) {
    this.rootView = rootView;
    this.botonVolverMenu = botonVolverMenu;
    this.btnCargarMas = btnCargarMas;
    this.cardFiltros = cardFiltros;
    this.chipGroupTipo = chipGroupTipo;
    this.chipTipoAnimal = chipTipoAnimal;
    this.chipTipoPlanta = chipTipoPlanta;
    this.chipTipoTodos = chipTipoTodos;
    this.contentScrollView = contentScrollView;
    this.dropdownCategoria = dropdownCategoria;
    this.emptyStateView = emptyStateView;
    this.fondoAnimado = fondoAnimado;
    this.iconoHeader = iconoHeader;
    this.inputBusqueda = inputBusqueda;
    this.layoutDropdownCategoria = layoutDropdownCategoria;
    this.recyclerViewSpecies = recyclerViewSpecies;
    this.subtituloHeader = subtituloHeader;
    this.tituloHeader = tituloHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater has no container to build layout parameters from, so the root
    // gets none from its layout_ attributes in the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attachment is always false here and done by hand below, so bind sees the inflated root
    // rather than the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the ID that failed.
    // Reaching the code after the block therefore always means a required view is missing; success
    // returns from inside.
    missingId: {
      // Lookups run in this order and stop at the first miss. If btn_cargar_mas and titulo_header
      // were both absent, id would be R.id.btn_cargar_mas at the break, and only that view would
      // be reported.
      id = R.id.boton_volver_menu;
      MaterialButton botonVolverMenu = ViewBindings.findChildViewById(rootView, id);
      if (botonVolverMenu == null) {
        break missingId;
      }

      id = R.id.btn_cargar_mas;
      MaterialButton btnCargarMas = ViewBindings.findChildViewById(rootView, id);
      if (btnCargarMas == null) {
        break missingId;
      }

      id = R.id.card_filtros;
      MaterialCardView cardFiltros = ViewBindings.findChildViewById(rootView, id);
      if (cardFiltros == null) {
        break missingId;
      }

      id = R.id.chip_group_tipo;
      ChipGroup chipGroupTipo = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupTipo == null) {
        break missingId;
      }

      id = R.id.chip_tipo_animal;
      Chip chipTipoAnimal = ViewBindings.findChildViewById(rootView, id);
      if (chipTipoAnimal == null) {
        break missingId;
      }

      id = R.id.chip_tipo_planta;
      Chip chipTipoPlanta = ViewBindings.findChildViewById(rootView, id);
      if (chipTipoPlanta == null) {
        break missingId;
      }

      id = R.id.chip_tipo_todos;
      Chip chipTipoTodos = ViewBindings.findChildViewById(rootView, id);
      if (chipTipoTodos == null) {
        break missingId;
      }

      id = R.id.content_scroll_view;
      NestedScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.dropdown_categoria;
      AutoCompleteTextView dropdownCategoria = ViewBindings.findChildViewById(rootView, id);
      if (dropdownCategoria == null) {
        break missingId;
      }

      id = R.id.empty_state_view;
      LinearLayout emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.fondo_animado;
      // Found as a plain View because it is the root of an included layout, which is typed through
      // its own binding rather than as a widget.
      View fondoAnimado = ViewBindings.findChildViewById(rootView, id);
      if (fondoAnimado == null) {
        break missingId;
      }
      // The included tree is bound here, and this nested binding, not the raw view, is what the
      // constructor receives.
      LayoutFondoAnimadoBinding binding_fondoAnimado = LayoutFondoAnimadoBinding.bind(fondoAnimado);

      id = R.id.icono_header;
      ImageView iconoHeader = ViewBindings.findChildViewById(rootView, id);
      if (iconoHeader == null) {
        break missingId;
      }

      id = R.id.input_busqueda;
      TextInputEditText inputBusqueda = ViewBindings.findChildViewById(rootView, id);
      if (inputBusqueda == null) {
        break missingId;
      }

      id = R.id.layout_dropdown_categoria;
      TextInputLayout layoutDropdownCategoria = ViewBindings.findChildViewById(rootView, id);
      if (layoutDropdownCategoria == null) {
        break missingId;
      }

      id = R.id.recycler_view_species;
      RecyclerView recyclerViewSpecies = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSpecies == null) {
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

      // rootView must be a ConstraintLayout; otherwise this cast throws ClassCastException even
      // though every lookup succeeded.
      return new FragmentSearchBinding((ConstraintLayout) rootView, botonVolverMenu, btnCargarMas,
          cardFiltros, chipGroupTipo, chipTipoAnimal, chipTipoPlanta, chipTipoTodos,
          contentScrollView, dropdownCategoria, emptyStateView, binding_fondoAnimado, iconoHeader,
          inputBusqueda, layoutDropdownCategoria, recyclerViewSpecies, subtituloHeader,
          tituloHeader);
    }
    // getResourceName gives the full name, e.g.
    // "es.ixdevan.naturalezamonteclaro:id/boton_volver_menu", so the message says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a layout that lost a required ID fails where the
    // binding is created, not later at the first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
