package es.ixdevan.naturalezamonteclaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import es.ixdevan.naturalezamonteclaro.R;

/**
 * Binding for R.layout.item_yincana_exploradora, the instructions card of the yincana game. No
 * child is looked up, so it holds only the root, which must be a MaterialCardView.
 */
public final class ItemYincanaExploradoraBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  private ItemYincanaExploradoraBinding(@NonNull MaterialCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemYincanaExploradoraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemYincanaExploradoraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_yincana_exploradora, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemYincanaExploradoraBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the root is not a MaterialCardView.
    return new ItemYincanaExploradoraBinding((MaterialCardView) rootView);
  }
}
