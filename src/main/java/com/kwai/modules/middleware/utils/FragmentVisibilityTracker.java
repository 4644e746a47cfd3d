/*
 * Calls StringUtils.record with the tag when the fragment resumes. It calls it again at stop if
 * the tracker is still marked resumed and not yet stopped. Both calls happen only while the
 * fragment has an activity. The owner must forward its lifecycle callbacks. The paused flag also
 * takes its first value from the constructor.
 */
package com.kwai.modules.middleware.utils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.kwai.common.lang.StringUtils;

public final class FragmentVisibilityTracker {
  private final String tag;
  private Fragment fragment;
  private boolean paused = false;
  private boolean resumed = false;

  public FragmentVisibilityTracker(Fragment fragment, boolean paused, @Nullable String tag) {
    this.paused = paused;
    this.tag = tag;
    this.fragment = fragment;
  }

  public void onPause() {
    this.resumed = false;
  }


  public void onResume() {
    this.resumed = true;
    FragmentActivity activity = fragment.getActivity();
    if (activity != null) {
      StringUtils.record(tag);
    }
  }

  public void onStart() {
    this.paused = false;
  }


  public void onStop() {
    // If onPause was forwarded before this, resumed is false and nothing is recorded. The paused
    // flag keeps a repeated onStop from recording twice.
    if (this.resumed && !paused) {
      FragmentActivity activity = fragment.getActivity();
      if (activity != null) {
        StringUtils.record(tag);
      }
    }
    this.paused = true;
  }
}
