/*
 * Binds the adapter_wireless_send layout: an ImageView and three TextViews, tvName, tvProgress and
 * tvSize, under a ConstraintLayout root. Unlike the apk, file and audio item bindings, it has no
 * ivSelect view. Every instance comes from bind, which looks up all four ids in order and returns
 * only when none is null; otherwise it throws a NullPointerException with the missing resource
 * name.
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

public final class AdapterWirelessSendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvSize;

  private AdapterWirelessSendBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvName, @NonNull TextView tvProgress, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
    this.tvProgress = tvProgress;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterWirelessSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterWirelessSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; attachment is a separate addView step, so bind
    // always receives the inflated root itself.
    View root = inflater.inflate(R.layout.adapter_wireless_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterWirelessSendBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order ivIcon, tvName, tvProgress, tvSize decides which id is reported when
    // several are absent.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvSize;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the cast requires a ConstraintLayout root.
      return new AdapterWirelessSendBinding((ConstraintLayout) rootView, ivIcon, tvName, tvProgress,
          tvSize);
    }
    // id still holds the failed lookup's id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
