/*
 * Gives typed access to the audio-list layout, a ConstraintLayout root containing the RecyclerView
 * rvAudio. Both inflate overloads end in bind, which performs the only view lookup. A binding
 * exists only when rvAudio was found, so holders can use the field without null checks.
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

public final class FragmentWirelessAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvAudio;

  private FragmentWirelessAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvAudio) {
    this.rootView = rootView;
    this.rvAudio = rvAudio;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWirelessAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWirelessAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached even when attachToParent is true, so parent then only
    // shapes layout params. The explicit addView does the attaching and throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_wireless_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWirelessAudioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvAudio;
      // Searches the root's descendants for the id; null means the inflated tree lacks rvAudio.
      RecyclerView rvAudio = ViewBindings.findChildViewById(rootView, id);
      if (rvAudio == null) {
        break missingId;
      }

      return new FragmentWirelessAudioBinding((ConstraintLayout) rootView, rvAudio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
