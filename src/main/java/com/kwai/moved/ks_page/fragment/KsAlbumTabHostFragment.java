/*
 * Hosts a ViewPager of child fragments behind a tab strip, and subclasses supply the tabs through
 * getTabFragmentDelegates. onViewCreated wires the pager, adapter and strip, picks the first tab
 * from the arguments or from the initial id or position, and routes page events through
 * mOnPageChangeListener. That listener tells PageSelectable children when they gain or lose
 * selection and forwards events to an optional delegate. The current index is saved and reselected
 * on restore. Lookups by id or position, argument passing and refresh forwarding all use the
 * FragmentAdapter created in onViewCreated.
 */
package com.kwai.moved.ks_page.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.kwai.library.widget.viewpager.tabstrip.FragmentAdapter;
import com.kwai.library.widget.viewpager.tabstrip.FragmentDelegate;
import com.kwai.library.widget.viewpager.tabstrip.PagerSlidingTabStrip;
import com.velbeno.gifshow.album.AlbumViewIds;
import com.velbeno.gifshow.base.fragment.AlbumBaseFragment;

import java.util.ArrayList;
import java.util.List;

public abstract class KsAlbumTabHostFragment extends AlbumBaseFragment implements Refreshable {

    public static final String LAST_SELECTED_ITEM_POS = "last_selected_item_pos";
    public static final String KEY_LAYOUT_ID = "key_layout_resource_id";
    public static final String KEY_TAB_INDEX = "key_tab_index";
    /*初始打开的tab index*/
    protected int mInitTabPosition = -1;
    /*初始打开的tab page 的id*/
    public String mInitTabId = null;
    /**
     * Index of the page last announced as selected; selectPosition uses it to find the page to
     * unselect and then updates it.
     */
    protected int mCurrentFragmentIndex;
    protected View mContentView;
    protected PagerSlidingTabStrip mTabStrip;
    protected FragmentAdapter mPagerAdapter;
    protected ViewPager mViewPager;
    /**
     * Optional outside listener that receives every pager event forwarded by
     * mOnPageChangeListener.
     */
    ViewPager.OnPageChangeListener mDelegateOnPageChangeListener;
    protected ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        // Within one gesture, these flags track whether scrolling happened and whether a new page
        // was picked; both reset when the pager goes idle in lazy mode.
        private boolean hasScrolled;
        private boolean hasSelected;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (mDelegateOnPageChangeListener != null) {
                mDelegateOnPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
            hasScrolled = true;
        }

        @Override
        public void onPageSelected(int position) {
            hasSelected = true;
            // Selection is announced at once unless lazy mode is on and a scroll has happened, in
            // which case it waits for the idle state. In non-lazy mode it always runs here.
            if (!hasScrolled || !isLazySelected()) {
                selectPosition(position);
            }
            if (mDelegateOnPageChangeListener != null) {
                mDelegateOnPageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Lazy-mode trace: a swipe sets hasScrolled, onPageSelected sets hasSelected and
            // defers, and on SCROLL_STATE_IDLE selectPosition runs once for the page the pager
            // settled on, after which both flags clear.
            if (isLazySelected()) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    if (hasSelected && hasScrolled) {
                        selectPosition(getCurrentItem());
                    }
                    hasScrolled = false;
                    hasSelected = false;
                } else if (state == ViewPager.SCROLL_STATE_SETTLING) {
                    // A settling fling counts as scrolling, so its selection is deferred as well.
                    hasScrolled = true;
                }
            }
            if (mDelegateOnPageChangeListener != null) {
                mDelegateOnPageChangeListener.onPageScrollStateChanged(state);
            }
        }
    };

    private int getInitTabIndex() {
        // Falls back to the first tab when there is no id, no adapter yet, or an id that maps to a
        // negative position.
        if (getInitTabId() == null || mPagerAdapter == null) {
            return 0;
        }

        int pos = getTabPosition(getInitTabId());
        return pos < 0 ? 0 : pos;
    }

    /**
     * 切换选中的tab，并通知前后两个页面
     */
    private void selectPosition(int position) {

        if (mPagerAdapter == null) {
            return;
        }
        // The outgoing page is notified only when the position really changes and the page is
        // visible, while the incoming page is notified even when the same position is reselected.
        // Example: going from index 0 to 2 calls onPageUnSelect on page 0 and onPageSelect on page
        // 2, then stores 2.
        Fragment lastFragment = mPagerAdapter.getFragment(mCurrentFragmentIndex);
        if (position != mCurrentFragmentIndex) {
            if (lastFragment instanceof PageSelectable) {
                if (lastFragment.isVisible()) {
                    ((PageSelectable) lastFragment).onPageUnSelect();
                }
            }
        }

        Fragment selectedFragment = mPagerAdapter.getFragment(position);
        if (selectedFragment instanceof PageSelectable) {
            if (selectedFragment.isVisible()) {
                ((PageSelectable) selectedFragment).onPageSelect();
            }
        }

        if (mCurrentFragmentIndex != position) {
            mCurrentFragmentIndex = (position);
        }
    }

    public void appendFragment(List<FragmentDelegate> fragmentDelegates) {
        // Needs onViewCreated to have run, since the adapter and strip are created there; the
        // strip is refreshed so the new tabs appear.
        mPagerAdapter.appendFragments(fragmentDelegates);
        mTabStrip.notifyDataSetChanged();
    }

    public List<Fragment> getAliveFragments() {
        List<Fragment> result = new ArrayList<>();
        if (mViewPager == null || mPagerAdapter == null) {
            return result;
        }

        // Collects the current page, then alternates right and left neighbours out to the
        // offscreen limit, skipping positions out of range. With limit 2, current 1 and 4 pages,
        // the order is 1, 2, 0, 3.
        int offsetCount = mViewPager.getOffscreenPageLimit();
        int currentPosition = mViewPager.getCurrentItem();
        Fragment currentFragment = getFragment(currentPosition);
        result.add(currentFragment);
        for (int i = 1; i <= offsetCount; i++) {
            int rightPosition = currentPosition + i;
            if (rightPosition < mPagerAdapter.getCount()) {
                result.add(getFragment(rightPosition));
            }
            int leftPosition = currentPosition - i;
            if (leftPosition >= 0) {
                result.add(getFragment(leftPosition));
            }
        }

        return result;
    }

    @Override
    public boolean allowPullToRefresh() {
        return true;
    }

    public boolean showRefreshAfterCache() {
        return false;
    }

    public View getContentView() {
        return mContentView;
    }

    public Fragment getCurrentFragment() {
        return getFragment(getCurrentItem());
    }

    public int getCurrentItem() {
        // Before the pager exists, reports the tab that would be chosen first.
        return mViewPager != null ? mViewPager.getCurrentItem() : getInitTabIndex();
    }

    public Fragment getFragment(int pos) {
        return mPagerAdapter == null ? null : mPagerAdapter.getFragment(pos);
    }

    /**
     * 如果用户需要指定 initId 则重写此方法
     */
    protected String getDefaultInitTabId() {
        return "";
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the visible index so onViewStateRestored can reselect it.
        int lastItem = getCurrentItem();
        outState.putInt(LAST_SELECTED_ITEM_POS, lastItem);
        super.onSaveInstanceState(outState);
    }

    public String getInitTabId() {
        if (!TextUtils.isEmpty(mInitTabId)) {
            return mInitTabId;
        }

        // Precedence: an explicit id first, then the id found at mInitTabPosition through the
        // adapter, then the subclass default.
        return mInitTabPosition >= 0 ? getTabId(mInitTabPosition) : getDefaultInitTabId();
    }

    @Nullable
    protected PagerSlidingTabStrip.Tab getTab(int pos) {
        if (mPagerAdapter == null) {
            return null;
        }

        return mPagerAdapter.getTab(pos);
    }

    protected String getTabId(int position) {
        return mPagerAdapter == null ? null : mPagerAdapter.getTabIdByPosition(position);
    }

    protected int getTabPosition(String id) {
        // Unlike getTabId, this assumes the adapter exists.
        return mPagerAdapter.getTabPositionById(id);
    }

    public PagerSlidingTabStrip getTabStrip() {
        return mTabStrip;
    }

    public abstract List<FragmentDelegate> getTabFragmentDelegates();

    public ViewPager getViewPager() {
        return mViewPager;
    }

    protected int getViewPagerId() {
        return AlbumViewIds.view_pager;
    }

    public void initPagerAdapter() {
        mPagerAdapter = new FragmentAdapter(getActivity(), getChildFragmentManager());
    }

    public boolean isDefaultFragment(Fragment fragment) {
        // Compares by reference with the fragment at the initial tab index.
        return mPagerAdapter.getFragment(getInitTabIndex()) == fragment;
    }

    protected boolean isLazySelected() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = super.onCreateView(inflater, container, savedInstanceState);
        return mContentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTabStrip = view.findViewById(AlbumViewIds.tabs);
        mViewPager = view.findViewById(getViewPagerId());
        // A new adapter is created on each view creation and set on the pager before its fragment
        // list is filled.
        initPagerAdapter();
        List<FragmentDelegate> fragments = getTabFragmentDelegates();
        mViewPager.setAdapter(mPagerAdapter);
        if (fragments != null && !fragments.isEmpty()) {
            mPagerAdapter.setFragments(fragments);
            mPagerAdapter.notifyDataSetChanged();
            // Seeding the index with the initial tab gives selectPosition the right page to
            // unselect on the first change.
            mCurrentFragmentIndex = getInitTabIndex();

            // A LAST_SELECTED_ITEM_POS argument overrides the initial tab, and mCurrentFragmentIndex
            // follows it.
            if (getArguments() != null && getArguments().containsKey(LAST_SELECTED_ITEM_POS)) {
                mCurrentFragmentIndex = getArguments().getInt(LAST_SELECTED_ITEM_POS);
                mViewPager.setCurrentItem(mCurrentFragmentIndex, false);
            } else {
                mViewPager.setCurrentItem(mCurrentFragmentIndex, false);
            }
        }
        // The strip is bound after the current item is set, and page events reach
        // mOnPageChangeListener through the strip's setOnPageChangeListener.
        mTabStrip.setViewPager(mViewPager);
        mTabStrip.setOnPageChangeListener(mOnPageChangeListener);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // -1 marks a missing saved index. Otherwise the tab is reselected before super is
            // called, with the saved bundle as that tab's arguments when
            // needPassSavedInstanceStateToChildFragment allows it.
            int lastTabIndex = savedInstanceState.getInt(LAST_SELECTED_ITEM_POS, -1);
            if (lastTabIndex != -1) {
                Bundle args = needPassSavedInstanceStateToChildFragment() ? savedInstanceState : null;
                selectTab(lastTabIndex, args);
            }
        }

        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * 恢复选中的tab时，是否将 savedInstanceState 作为参数传给子 Fragment，默认传递
     *
     * @return 是否传递
     */
    protected boolean needPassSavedInstanceStateToChildFragment() {
        return true;
    }

    @Override
    public void refresh() {
        Fragment curFragment = getCurrentFragment();
        // Only Refreshable pages receive the call; other pages are ignored.
        if (curFragment instanceof Refreshable) {
            ((Refreshable) curFragment).refresh();
        }
    }

    public void selectTab(int pos, Bundle args) {
        selectTab(pos, args, false);
    }

    public void selectTabWithIdAndPosition(String id, int position, Bundle args) {
        // The id wins when it is non-empty; a negative position with no id does nothing.
        if (!TextUtils.isEmpty(id)) {
            selectTab(id, args);
        } else if (position >= 0) {
            selectTab(position, args);
        }
    }

    public void selectTabWithoutNotify(int pos) {
        // Moves the pager without smooth scrolling and without changing any tab arguments.
        mViewPager.setCurrentItem(pos, false);
    }

    public void setFragments(List<FragmentDelegate> fragments) {
        mPagerAdapter.setFragments(fragments);
        mTabStrip.notifyDataSetChanged();
    }

    public void setInitTabId(String initTabId) {
        mInitTabId = initTabId;
    }

    public void setInitTabPosition(int initTabPosition) {
        mInitTabPosition = initTabPosition;
    }

    public void setInitTabWithIdAndPosition(String id, int position) {
        // Must be called before onViewCreated to affect the first tab; an empty id with a negative
        // position leaves both fields unchanged.
        if (!TextUtils.isEmpty(id)) {
            setInitTabId(id);
        } else if (position >= 0) {
            setInitTabPosition(position);
        }
    }

    protected void setOffScreenPageLimit(int limit) {
        mViewPager.setOffscreenPageLimit(limit);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        mDelegateOnPageChangeListener = onPageChangeListener;
    }

    public void setTabArgs(int index, Bundle args) {
        mPagerAdapter.setFragmentArgs(index, args);
    }

    public void selectTab(int pos, Bundle args, boolean smoothScroll) {
        // Arguments go to the adapter before the pager moves, so they are in place when the page
        // change is dispatched.
        mPagerAdapter.setFragmentArgs(pos, args);
        mViewPager.setCurrentItem(pos, smoothScroll);
    }

    public void selectTabWithoutNotify(String id) {
        selectTabWithoutNotify(mPagerAdapter.getTabPositionById(id));
    }

    public void setTabArgs(String id, Bundle args) {
        int index = mPagerAdapter.getTabPositionById(id);
        // Unknown ids give a negative index and are ignored.
        if (index >= 0)
            mPagerAdapter.setFragmentArgs(index, args);
    }

    public void selectTab(String id, Bundle args) {
        if (mPagerAdapter == null)
            return;

        // Does nothing without an adapter or when the id maps to a negative position.
        if (mPagerAdapter.getTabPositionById(id) >= 0)
            selectTab(mPagerAdapter.getTabPositionById(id), args);
    }
}
