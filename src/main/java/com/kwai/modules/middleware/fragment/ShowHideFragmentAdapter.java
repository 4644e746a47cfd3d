/*
 * Supplies ViewPager pages as fragments that are added once and afterwards only shown or hidden,
 * so pages that leave the pager's range keep their instance instead of being removed. Each
 * fragment is tagged from the container id and getItemId, and instantiateItem uses that tag to
 * find it again. Every change between startUpdate and finishUpdate goes into one shared
 * transaction, which finishUpdate commits immediately. setPrimaryItem tracks the current page and
 * moves menu visibility, plus either the user-visible hint or the maximum lifecycle state, from
 * the old primary fragment to the new one.
 */
package com.kwai.modules.middleware.fragment;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.PagerAdapter;

// Pager adapter that shows and hides its fragments instead of removing them.
public abstract class ShowHideFragmentAdapter extends PagerAdapter {
    private FragmentManager fragmentManager;
    /**
     * Opened lazily by whichever callback first needs it, and set back to null after finishUpdate
     * commits it.
     */
    private FragmentTransaction transaction;

    /**
     * The page last passed to setPrimaryItem, or null after destroyItem hides it.
     */
    private Fragment primaryFragment;

    // 1: only the primary fragment is resumed, the others are capped at STARTED
    private int mode;

    public ShowHideFragmentAdapter(@NonNull FragmentManager fm) {
        fragmentManager = fm;
    }

    /**
     * Return the Fragment associated with a specified position.
     */
    @NonNull
    public abstract Fragment getItem(int position);

    /**
     * Return a unique identifier for the item at the given position.
     *
     * <p>The default implementation returns the given position.
     * Subclasses should override this method if the positions of items can change.</p>
     *
     * @param position Position within this adapter
     * @return Unique identifier for the item at position
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * The tag ties a fragment to both the pager view id and the item id; for example, view id 7
     * and item id 2 give "android:switcher:7:2".
     */
    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        // Tags embed the container id, so a pager without an id could not find its fragments
        // again.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this
                    + " requires a view id");
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }

        final long itemId = getItemId(position);
        // Do we already have this fragment?
        String name = makeFragmentName(container.getId(), itemId);
        Fragment fragment = fragmentManager.findFragmentByTag(name);
        // An existing fragment, possibly hidden by destroyItem, is shown again rather than
        // recreated; getItem is called only when no fragment has the tag.
        if (fragment != null) {
            transaction.show(fragment);
        } else {
            fragment = getItem(position);
            transaction.add(container.getId(), fragment,
                    makeFragmentName(container.getId(), itemId));
        }

        // Every non-primary page starts without a menu and with either a STARTED cap or a false
        // visibility hint; setPrimaryItem raises these for the current page.
        if (fragment != primaryFragment) {
            fragment.setMenuVisibility(false);
            if (mode == 1) {
                transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
            } else {
                fragment.setUserVisibleHint(false);
            }
        }

        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment) object;

        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }

        if (fragment == primaryFragment) {
            primaryFragment = null;
        }

        // Hiding keeps the fragment in the manager, so the tag lookup in instantiateItem can find
        // it later.
        transaction.hide(fragment);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position,
                               @NonNull Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != primaryFragment) {
            if (primaryFragment != null) {
                primaryFragment.setMenuVisibility(false);
                if (mode == 1) {
                    if (transaction == null) {
                        transaction = fragmentManager.beginTransaction();
                    }
                    transaction.setMaxLifecycle(primaryFragment, Lifecycle.State.STARTED);
                } else {
                    primaryFragment.setUserVisibleHint(false);
                }
            }

            fragment.setMenuVisibility(true);
            if (mode == 1) {
                if (transaction == null) {
                    transaction = fragmentManager.beginTransaction();
                }
                transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
            } else {
                fragment.setUserVisibleHint(true);
            }

            primaryFragment = fragment;
        }
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        if (transaction != null) {
            // Committing synchronously applies the whole batch before this call returns, even
            // after state was saved.
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
    }

    @Override
    @Nullable
    public Parcelable saveState() {
        // No state is saved, so restoreState has nothing to read and does nothing.
        return null;
    }

    @Override
    public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {
    }
}
