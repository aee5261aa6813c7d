/*
 * Binds the adapter_file_recevier layout to typed fields: an icon and two text views, a name and a
 * size. inflate creates the view tree and bind checks each child, so every field of an instance is
 * non-null. The root is a ConstraintLayout.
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

@SuppressWarnings("unchecked")
final public class AdapterFileRecevierBinding implements ViewBinding {
  /**
   * bind casts the layout's top view to ConstraintLayout, so the XML root must match.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvApkName;

  @NonNull
  public final TextView tvApkSize;

  private AdapterFileRecevierBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull TextView tvApkName, @NonNull TextView tvApkSize) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvApkName = tvApkName;
    this.tvApkSize = tvApkSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFileRecevierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFileRecevierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added, so root stays the layout's top view. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.adapter_file_recevier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFileRecevierBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break names the first missing child. If tvApkName is
    // missing, tvApkSize is not searched.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvApkName;
      TextView tvApkName = ViewBindings.findChildViewById(rootView, id);
      if (tvApkName == null) {
        break missingId;
      }

      id = R.id.tvApkSize;
      TextView tvApkSize = ViewBindings.findChildViewById(rootView, id);
      if (tvApkSize == null) {
        break missingId;
      }

      // Reached only when ivIcon, tvApkName and tvApkSize were all found.
      return new AdapterFileRecevierBinding((ConstraintLayout) rootView, ivIcon, tvApkName,
          tvApkSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
