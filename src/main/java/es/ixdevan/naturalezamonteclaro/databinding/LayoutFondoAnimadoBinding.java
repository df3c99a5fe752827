/*
 * Gives typed access to the three background icons of the animated-background layout. The inflate
 * overloads inflate the layout detached and hand the root to bind. bind looks up the icons in the
 * order 1, 2, 3 and builds the binding only if all three exist, casting the root to FrameLayout
 * last.
 */
package es.ixdevan.naturalezamonteclaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.ixdevan.naturalezamonteclaro.R;

/**
 * Holds the three floating icons of the layout_fondo_animado layout, which the screens include as
 * their animated background. The root must be a FrameLayout.
 */
public final class LayoutFondoAnimadoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bgIcon1;

  @NonNull
  public final ImageView bgIcon2;

  @NonNull
  public final ImageView bgIcon3;

  private LayoutFondoAnimadoBinding(@NonNull FrameLayout rootView, @NonNull ImageView bgIcon1,
      @NonNull ImageView bgIcon2, @NonNull ImageView bgIcon3) {
    this.rootView = rootView;
    this.bgIcon1 = bgIcon1;
    this.bgIcon2 = bgIcon2;
    this.bgIcon3 = bgIcon3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFondoAnimadoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFondoAnimadoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflated FrameLayout is the return value, so bind receives the right root;
    // attaching to the parent is done separately afterwards.
    View root = inflater.inflate(R.layout.layout_fondo_animado, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFondoAnimadoBinding bind(@NonNull View rootView) {
    // Holds the id being searched. When a lookup returns null, the break leaves the block with id
    // still naming that view, so if only the first icon exists, the error names bg_icon_2.
    int id;
    missingId: {
      id = R.id.bg_icon_1;
      ImageView bgIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (bgIcon1 == null) {
        break missingId;
      }

      id = R.id.bg_icon_2;
      ImageView bgIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (bgIcon2 == null) {
        break missingId;
      }

      id = R.id.bg_icon_3;
      ImageView bgIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (bgIcon3 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new LayoutFondoAnimadoBinding((FrameLayout) rootView, bgIcon1, bgIcon2, bgIcon3);
    }
    // Reached only through a break, so a missing icon surfaces as a NullPointerException that
    // names its resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
