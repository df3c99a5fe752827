/*
 * Binds the dialog_crear_perfil layout to typed public fields: a LinearLayout root holding three
 * TextInputLayout views, three TextInputEditText views and a RecyclerView. inflate builds the tree
 * and calls bind. bind resolves all seven children by id before creating the binding, so no field
 * is ever null in a returned instance.
 */
package es.ixdevan.naturalezamonteclaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import es.ixdevan.naturalezamonteclaro.R;

public final class DialogCrearPerfilBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The TextInputLayout fields and the TextInputEditText fields are separate lookups. The code
   * does not check that an edit text sits inside a given layout, only that each id exists under
   * the root.
   */
  @NonNull
  public final TextInputLayout inputLayoutNombre;

  @NonNull
  public final TextInputLayout inputLayoutPass;

  @NonNull
  public final TextInputLayout inputLayoutPassConfirm;

  @NonNull
  public final TextInputEditText inputNombre;

  @NonNull
  public final TextInputEditText inputPass;

  @NonNull
  public final TextInputEditText inputPassConfirm;

  @NonNull
  public final RecyclerView recyclerAvatares;

  private DialogCrearPerfilBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout inputLayoutNombre, @NonNull TextInputLayout inputLayoutPass,
      @NonNull TextInputLayout inputLayoutPassConfirm, @NonNull TextInputEditText inputNombre,
      @NonNull TextInputEditText inputPass, @NonNull TextInputEditText inputPassConfirm,
      @NonNull RecyclerView recyclerAvatares) {
    this.rootView = rootView;
    this.inputLayoutNombre = inputLayoutNombre;
    this.inputLayoutPass = inputLayoutPass;
    this.inputLayoutPassConfirm = inputLayoutPassConfirm;
    this.inputNombre = inputNombre;
    this.inputPass = inputPass;
    this.inputPassConfirm = inputPassConfirm;
    this.recyclerAvatares = recyclerAvatares;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCrearPerfilBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCrearPerfilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets parent's LayoutParams apply to the
    // LinearLayout root without adding it. The view is added afterwards only when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_crear_perfil, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCrearPerfilBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The seven lookups run in order, and reaching the constructor means all succeeded. If
      // input_pass is absent, inputLayoutNombre, inputLayoutPass, inputLayoutPassConfirm and
      // inputNombre are found first, then control breaks with id = R.id.input_pass.
      // input_pass_confirm and recycler_avatares are never checked, so only input_pass is
      // reported.
      id = R.id.input_layout_nombre;
      TextInputLayout inputLayoutNombre = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutNombre == null) {
        break missingId;
      }

      id = R.id.input_layout_pass;
      TextInputLayout inputLayoutPass = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPass == null) {
        break missingId;
      }

      id = R.id.input_layout_pass_confirm;
      TextInputLayout inputLayoutPassConfirm = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPassConfirm == null) {
        break missingId;
      }

      id = R.id.input_nombre;
      TextInputEditText inputNombre = ViewBindings.findChildViewById(rootView, id);
      if (inputNombre == null) {
        break missingId;
      }

      id = R.id.input_pass;
      TextInputEditText inputPass = ViewBindings.findChildViewById(rootView, id);
      if (inputPass == null) {
        break missingId;
      }

      id = R.id.input_pass_confirm;
      TextInputEditText inputPassConfirm = ViewBindings.findChildViewById(rootView, id);
      if (inputPassConfirm == null) {
        break missingId;
      }

      id = R.id.recycler_avatares;
      RecyclerView recyclerAvatares = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAvatares == null) {
        break missingId;
      }

      // A top view other than LinearLayout makes this cast throw ClassCastException.
      return new DialogCrearPerfilBinding((LinearLayout) rootView, inputLayoutNombre,
          inputLayoutPass, inputLayoutPassConfirm, inputNombre, inputPass, inputPassConfirm,
          recyclerAvatares);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
