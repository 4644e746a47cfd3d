/*
 * Hosts one Fragment per ViewPager page, supplied by the subclass through getItem and getItemTag.
 * ViewPager calls instantiateItem and destroyItem between startUpdate and finishUpdate, and both
 * share one lazily begun FragmentTransaction. finishUpdate commits that transaction and executes
 * it at once, so the added fragments' views exist for isViewFromObject. setPrimaryItem tracks the
 * page in focus and turns its menu visibility and user-visible hint on, while newly added pages
 * start with them off. Because getItemPosition always answers POSITION_NONE, every data change
 * rebuilds all pages.
 */
package com.kwai.component.clip.viewpager;

import android.annotation.SuppressLint;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

public abstract class BaseFragmentPagerAdapter extends PagerAdapter {

  protected String instanceTag = BaseFragmentPagerAdapter.this.getClass().getSimpleName() + hashCode();
  protected final FragmentManager fragmentManager;

  /**
   * Holds the add and remove operations of the current ViewPager update pass; it is null between
   * passes.
   */
  private FragmentTransaction currentTransaction = null;
  /**
   * The fragment last passed to setPrimaryItem, which is the only one left with its menu and
   * user-visible hint turned on.
   */
  private Fragment currentPrimaryFragment = null;


  public BaseFragmentPagerAdapter(FragmentManager fm) {
    fragmentManager = fm;
  }

  /**
   * Return the Fragment associated with a specified position.
   */
  public abstract Fragment getItem(int position);

  @Override
  public void startUpdate(@NonNull ViewGroup container) {
  }

  @Override
  @SuppressLint("CommitTransaction")
  public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    if (currentTransaction == null) {
      currentTransaction = fragmentManager.beginTransaction();
    }

    // Only Fragment instances are removed; anything else, such as a null page object from getItem,
    // is ignored.
    if (object != null && object instanceof Fragment) {
      currentTransaction.remove((Fragment) object);
    }
  }

  @Override
  public void finishUpdate(@NonNull ViewGroup container) {
    try {
      if (currentTransaction != null) {
        // State loss is tolerated, so an update pass after onSaveInstanceState does not throw. The
        // pending transactions are then executed immediately so the fragments' views exist as soon
        // as the pass ends. Any exception here is swallowed.
        currentTransaction.commitAllowingStateLoss();
        currentTransaction = null;
        fragmentManager.executePendingTransactions();
      }
    } catch (Exception e) {
    }
  }

  /**
   * Return the tag used when adding the fragment at the given position; an empty tag adds it without one.
   *
   * @param position Position within this adapter
   * @return Tag for the item at position
   */
  protected abstract String getItemTag(int position);

  @Override
  @SuppressLint("CommitTransaction")
  public Object instantiateItem(@NonNull ViewGroup container, int position) {
    if (currentTransaction == null) {
      currentTransaction = fragmentManager.beginTransaction();
    }

    Fragment fragment = getItem(position);
    if (fragment != null) {
      String fragmentTag = getItemTag(position);
      if (!TextUtils.isEmpty(fragmentTag)) {
        // Fragments are placed into the pager by its view id, so the container must have one.
        currentTransaction.add(container.getId(), fragment, fragmentTag);
      } else {
        currentTransaction.add(container.getId(), fragment);
      }
      // A page added while another page is primary starts with its menu and visible hint off.
      // setPrimaryItem turns them on when that page becomes current.
      if (fragment != currentPrimaryFragment) {
        fragment.setMenuVisibility(false);
        fragment.setUserVisibleHint(false);
      }
    }

    // When getItem returns null, null is returned as the page object and nothing is added.
    return fragment;
  }

  @Override
  public boolean isViewFromObject(View view, @NonNull Object object) {
    // Matches a page only once its fragment has created a view, which the immediate execution in
    // finishUpdate brings about.
    return object != null && (object instanceof Fragment) && ((Fragment) object).getView() == view;
  }

  @Override
  public int getItemPosition(@NonNull Object object) {
    // Every page is reported as gone on notifyDataSetChanged, so ViewPager destroys each fragment
    // and asks getItem for a new one.
    return POSITION_NONE;
  }

  @Override
  public void restoreState(Parcelable state, ClassLoader loader) {
  }

  @Override
  public Parcelable saveState() {
    // No adapter state is kept across save and restore, and restoreState above ignores its input.
    return null;
  }

  @Override
  public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    Fragment fragment = ((Fragment) object);
    // Acts only when focus moves to a different object, so repeated calls for the same page change
    // nothing.
    if (fragment != currentPrimaryFragment) {
      if (currentPrimaryFragment != null) {
        currentPrimaryFragment.setMenuVisibility(false);
        currentPrimaryFragment.setUserVisibleHint(false);
      }

      if (fragment != null) {
        fragment.setMenuVisibility(true);
        fragment.setUserVisibleHint(true);
      }

      currentPrimaryFragment = fragment;
    }
  }
}
