/*
 * Binds the three child views of the adapter_wirdless_local_video layout, two ImageViews and a
 * TextView, to final fields beside its ConstraintLayout root. The inflate methods build the view
 * tree and hand it to bind, which verifies each id before the private constructor runs.
 */
package com.evraria.module_wireless_ransmission.databinding;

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

import com.evraria.module_wireless_ransmission.R;

public final class AdapterWirdlessLocalVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvTime;

  private AdapterWirdlessLocalVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAlbum, @NonNull ImageView ivSelect, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivAlbum = ivAlbum;
    this.ivSelect = ivSelect;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterWirdlessLocalVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterWirdlessLocalVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root directly; the parent, when given, only provides layout
    // params. addView runs afterwards only if attachToParent is set, and it then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.adapter_wirdless_local_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterWirdlessLocalVideoBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in the order ivAlbum, ivSelect, tvTime; the first null breaks out with id
    // still set to that view's id.
    missingId: {
      id = R.id.ivAlbum;
      ImageView ivAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The unchecked cast requires the inflated root to be a ConstraintLayout.
      return new AdapterWirdlessLocalVideoBinding((ConstraintLayout) rootView, ivAlbum, ivSelect,
          tvTime);
    }
    // getResourceName turns the failed id into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
