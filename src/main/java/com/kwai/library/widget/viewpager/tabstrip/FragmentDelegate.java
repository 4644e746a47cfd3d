/*
 * Describes one page for FragmentAdapter: its tab, the fragment class to instantiate and the
 * arguments given to it. The adapter reads args only when delegates are appended, so a later
 * setArgs is not seen. It calls onFragmentCreated, a no-op here, whenever it hands out the page's
 * fragment.
 */
package com.kwai.library.widget.viewpager.tabstrip;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class FragmentDelegate<T extends Fragment> {
  private PagerSlidingTabStrip.Tab mTab;
  private Class<T> mFragmentClass;
  private Bundle mArgs;

  public FragmentDelegate() {
  }

  public FragmentDelegate(PagerSlidingTabStrip.Tab tab, Class<T> fragmentClass, Bundle args) {
    this.mTab = tab;
    this.mFragmentClass = fragmentClass;
    this.mArgs = args;
  }

  public Bundle getArgs() {
    return mArgs;
  }

  public Class<T> getFragmentClass() {
    return mFragmentClass;
  }

  public PagerSlidingTabStrip.Tab getTab() {
    return mTab;
  }

  public void setArgs(Bundle args) {
    this.mArgs = args;
  }

  public void setTab(PagerSlidingTabStrip.Tab tab) {
    this.mTab = tab;
  }

  public void onFragmentCreated(int pos, T fragment) {
  }
}
