/*
 * Binds the fragment_wirdless_contacts layout, exposing a RecyclerView, the module's own SideBar
 * view and a TextView under a ConstraintLayout root. The inflate overloads produce the tree and
 * bind resolves the three ids, so callers reach the views through fields rather than repeated
 * lookups.
 */
package com.evraria.module_wireless_ransmission.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evraria.module_wireless_ransmission.R;
import com.evraria.module_wireless_ransmission.view.SideBar;

public final class FragmentWirdlessContactsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvNumber;

  /**
   * The type is SideBar from this module's view package, so the layout must declare that class
   * under this id.
   */
  @NonNull
  public final SideBar slide;

  @NonNull
  public final TextView tvDialog;

  private FragmentWirdlessContactsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvNumber, @NonNull SideBar slide, @NonNull TextView tvDialog) {
    this.rootView = rootView;
    this.rvNumber = rvNumber;
    this.slide = slide;
    this.tvDialog = tvDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWirdlessContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWirdlessContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null for addView. The inflater itself never
    // attaches, which keeps the inflated root as the value that gets bound.
    View root = inflater.inflate(R.layout.fragment_wirdless_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWirdlessContactsBinding bind(@NonNull View rootView) {
    int id;
    // Checks run rvNumber, slide, tvDialog; a null result for any of them breaks out with id left
    // on that view.
    missingId: {
      id = R.id.rvNumber;
      RecyclerView rvNumber = ViewBindings.findChildViewById(rootView, id);
      if (rvNumber == null) {
        break missingId;
      }

      id = R.id.slide;
      SideBar slide = ViewBindings.findChildViewById(rootView, id);
      if (slide == null) {
        break missingId;
      }

      id = R.id.tvDialog;
      TextView tvDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvDialog == null) {
        break missingId;
      }

      return new FragmentWirdlessContactsBinding((ConstraintLayout) rootView, rvNumber, slide,
          tvDialog);
    }
    // getResourceName makes the error show the id's resource name rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
