/*
 * Holds the views of the file-list layout: its ConstraintLayout root and the RecyclerView rvFile.
 * Construction goes through bind, reached directly or via inflate. bind resolves rvFile once and
 * throws a NullPointerException naming the id when the view cannot be found.
 */
package com.evraria.module_wireless_ransmission.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evraria.module_wireless_ransmission.R;

public final class FragmentWirelessFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvFile;

  private FragmentWirelessFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvFile) {
    this.rootView = rootView;
    this.rvFile = rvFile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWirelessFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflation without a parent: the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWirelessFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wireless_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWirelessFileBinding bind(@NonNull View rootView) {
    int id;
    // The break skips the return, leaving id at the view that was not found for the message below.
    missingId: {
      id = R.id.rvFile;
      RecyclerView rvFile = ViewBindings.findChildViewById(rootView, id);
      if (rvFile == null) {
        break missingId;
      }

      return new FragmentWirelessFileBinding((ConstraintLayout) rootView, rvFile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, in the package:type/entry form that
    // getResourceName returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
