/*
 * Supplies fragments to a ViewPager from a list of delegates, each naming a fragment class, its
 * arguments and a tab. Pages are built in instantiateItem and torn down in destroyItem, and those
 * adds and removes are batched into one transaction that finishUpdate commits. Live fragments,
 * saved states of destroyed pages and per-page arguments are kept in sparse arrays keyed by
 * position, so a page recreated later gets its state and latest arguments back. setFragments
 * clears all of them, and getItemPosition then reports the old fragments as gone.
 */
package com.kwai.library.widget.viewpager.tabstrip;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentAdapter extends PagerAdapter implements PagerSlidingTabStrip.Tab.TabProvider {

  private final List<FragmentDelegate> mDelegates = new ArrayList<>();
  private final FragmentManager mFragmentManager;
  private FragmentTransaction mCurTransaction = null;
  /**
   * Live fragments by position; getItemPosition treats any fragment not in here as removed.
   */
  private SparseArray<Fragment> mFragments = new SparseArray<>();
  /**
   * Instance states of pages destroyed while still recorded here, restored when that position is
   * instantiated again.
   */
  private SparseArray<Fragment.SavedState> mSavedStates = new SparseArray<>();
  private SparseArray<Bundle> mFragmentArgs = new SparseArray<>();
  private final Context mContext;
  private int mCurrentIndex;
  private static final String KEY_STATE = "states";
  private static final String KEY_PREFIX_FRAGMENT = "f";
  private Fragment mCurrentPrimaryItem = null;

  public FragmentAdapter(Context context, FragmentManager fragmentManager) {
    mFragmentManager = fragmentManager;
    mContext = context;
  }

  private Fragment newItem(int position) {
    Class<?> clz = mDelegates.get(position).getFragmentClass();
    // Builds a fresh fragment of the delegate's class with the arguments stored for the position,
    // which setFragmentArgs may have merged into.
    Fragment fragment = Fragment.instantiate(mContext, clz.getName(),
        mFragmentArgs.get(position));
    return fragment;
  }

  public void appendFragment(FragmentDelegate delegate) {

    List<FragmentDelegate> delegates = new ArrayList<>();
    delegates.add(delegate);
    appendFragments(delegates);
  }

  public void appendFragments(List<FragmentDelegate> delegates) {
    if (delegates == null) {
      throw new RuntimeException(
          "delegates should not be null for setFragments()");
    }
    int originSize = mDelegates.size();
    int newSize = originSize + delegates.size();
    // Arguments are keyed by final position, e.g. appending 3 delegates to 2 existing ones stores
    // arguments at positions 2, 3 and 4.
    for (int i = originSize; i < newSize; i++) {
      FragmentDelegate taskDataDelegate = delegates.get(i - originSize);
      mFragmentArgs.put(i, taskDataDelegate.getArgs());
    }
    mDelegates.addAll(delegates);

    this.notifyDataSetChanged();
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    Fragment fragment = (Fragment) object;
    if (mCurTransaction == null) {
      mCurTransaction = mFragmentManager.beginTransaction();
    }
    // State is saved only when this fragment is still the one recorded for the position; after
    // setFragments it is not, so it is removed without keeping state.
    if (mFragments.get(position) == fragment) {
      //save fragment's state
      Fragment.SavedState savedState =
          mFragmentManager.saveFragmentInstanceState(fragment);
      mSavedStates.put(position, savedState);
      //remove fragment
      mFragments.remove(position);
    }
    mCurTransaction.remove(fragment);
  }

  @Override
  public void finishUpdate(ViewGroup container) {
    // Commits the batch built by instantiateItem and destroyItem, allowing state loss so it can
    // run after the host has saved state, then executes it at once; an IllegalStateException from
    // that step is printed, not thrown.
    if (mCurTransaction != null) {
      mCurTransaction.commitAllowingStateLoss();
      mCurTransaction = null;
      try {
        mFragmentManager.executePendingTransactions();
      } catch (IllegalStateException e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public int getCount() {
    return mDelegates.size();
  }

  public Fragment getCurrentFragment() {
    return mCurrentPrimaryItem;
  }

  public int getCurrentIndex() {
    return mCurrentIndex;
  }

  public Fragment getFragment(int position) {
    return mFragments.get(position);
  }

  @Override
  public PagerSlidingTabStrip.Tab getTab(int mCurrentItem) {
    // Returns null for an empty list or an index outside 0..size-1.
    if (mDelegates.isEmpty()) {
      return null;
    }
    if (mCurrentItem < 0 || mCurrentItem >= mDelegates.size()) {
      return null;
    }
    return mDelegates.get(mCurrentItem).getTab();
  }

  public String getTabIdByPosition(int position) {
    PagerSlidingTabStrip.Tab tab = getTab(position);
    if (tab == null || tab.getId() == null) {
      return "";
    }
    return tab.getId();
  }

  public int getTabPositionById(String id) {
    int tabPosition = -1;
    // Returns -1 for an empty id or when nothing matches; the first delegate whose tab id equals
    // id wins.
    if (mDelegates == null || TextUtils.isEmpty(id)) {
      return tabPosition;
    }
    for (int i = 0; i < mDelegates.size(); i++) {
      FragmentDelegate delegate = mDelegates.get(i);
      if (delegate != null) {
        if (delegate.getTab() != null && id.equals(delegate.getTab().getId())) {
          tabPosition = i;
          break;
        }
      }
    }
    return tabPosition;
  }

  @Override
  public boolean isViewFromObject(View view, Object o) {
    return ((Fragment) o).getView() == view;
  }

  public void setFragmentArgs(int position, Bundle args) {
    if (args == null) {
      return;
    }
    // New arguments are merged into any existing bundle, with new keys overwriting old ones, so
    // earlier keys survive.
    Bundle oldBundle = mFragmentArgs.get(position);
    if (oldBundle != null) {
      oldBundle.putAll(args);
      args = oldBundle;
    }
    mFragmentArgs.put(position, args);

    Fragment fragment = getFragment(position);
    // A live fragment is not recreated; it learns of the merged bundle only if it implements
    // FragmentArgsListener.
    if (fragment instanceof FragmentArgsListener) {
      ((FragmentArgsListener) fragment).onArgsChanged(args);
    }
  }

  public void setFragments(List<FragmentDelegate> delegates) {
    // Delegates, fragments, saved states and args are all cleared. Old live fragments are removed
    // when the pager destroys them.
    mDelegates.clear();
    mFragments.clear();
    mSavedStates.clear();
    mFragmentArgs.clear();
    appendFragments(delegates);
  }

  @Override
  public int getItemPosition(Object object) {
    // Returning POSITION_NONE makes the pager destroy fragments dropped by setFragments.
    if (mFragments.indexOfValue((Fragment) object) < 0) {
      return POSITION_NONE;
    }
    return POSITION_UNCHANGED;
  }

  @Override
  public void setPrimaryItem(ViewGroup container, int position, Object object) {
    Fragment fragment = (Fragment) object;
    // Moves the menu and user-visible flags from the old primary fragment to the new one and
    // records its position for getCurrentIndex.
    if (fragment != mCurrentPrimaryItem) {
      if (mCurrentPrimaryItem != null) {
        mCurrentPrimaryItem.setMenuVisibility(false);
        mCurrentPrimaryItem.setUserVisibleHint(false);
      }
      if (fragment != null) {
        fragment.setMenuVisibility(true);
        fragment.setUserVisibleHint(true);
      }
      mCurrentPrimaryItem = fragment;
      mCurrentIndex = position;
    }
  }

  @Override
  public void startUpdate(ViewGroup container) {
  }

  @Override
  public Fragment instantiateItem(ViewGroup container, int position) {
    // If we already have this item instantiated, there is nothing to do.

    Fragment fragment = mFragments.get(position);
    // An existing fragment is reported to its delegate again, so onFragmentCreated may run more
    // than once for the same fragment.
    if (fragment != null) {
      mDelegates.get(position).onFragmentCreated(position, fragment);
      return fragment;
    }

    if (mCurTransaction == null) {
      mCurTransaction = mFragmentManager.beginTransaction();
    }
    fragment = newItem(position);
    mDelegates.get(position).onFragmentCreated(position, fragment);

    // State saved by destroyItem for this position is applied before the fragment is added.
    Fragment.SavedState fss = mSavedStates.get(position);
    if (fss != null) {
      fragment.setInitialSavedState(fss);
    }
    // Non primary pages are not visible.
    fragment.setMenuVisibility(false);
    fragment.setUserVisibleHint(false);
    mFragments.put(position, fragment);
    // Added to the pager's own container id; the add is committed only in finishUpdate.
    mCurTransaction.add(container.getId(), fragment);

    return fragment;
  }

  @Override
  public Parcelable saveState() {
    // No adapter state is saved, so restoreState has nothing to read.
    return null;
  }

  @Override
  public void restoreState(Parcelable state, ClassLoader loader) {
  }

  public PagerSlidingTabStrip.Tab getTab(String tabKey) {
    if (TextUtils.isEmpty(tabKey)) {
      return null;
    }

    for (FragmentDelegate delegate : mDelegates) {
      if (delegate != null) {
        if (delegate.getTab() != null && tabKey.equals(delegate.getTab().getId())) {
          return delegate.getTab();
        }
      }
    }

    return null;
  }

  public interface FragmentArgsListener {

    void onArgsChanged(Bundle bundle);
  }
}
