package com.kwai.library.widget.viewpager.tabstrip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/** The tab strip over a pager; a Tab is one page's title view. Only the members the code calls. */
public class PagerSlidingTabStrip extends HorizontalScrollView {

  private final LinearLayout mTabsContainer;
  private ViewPager mPager;

  public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
    super(context, attrs);
    mTabsContainer = new LinearLayout(context);
    addView(mTabsContainer);
  }

  public void setViewPager(ViewPager pager) {
    mPager = pager;
    notifyDataSetChanged();
  }

  public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
    if (mPager != null) {
      mPager.addOnPageChangeListener(listener);
    }
  }

  /** Lays out again the tab view of every page; a click on one goes to its listener, then to its page. */
  public void notifyDataSetChanged() {
    mTabsContainer.removeAllViews();
    if (mPager == null || !(mPager.getAdapter() instanceof Tab.TabProvider)) {
      return;
    }
    Tab.TabProvider provider = (Tab.TabProvider) mPager.getAdapter();
    for (int i = 0; i < mPager.getAdapter().getCount(); i++) {
      Tab tab = provider.getTab(i);
      if (tab == null || tab.mView == null) {
        continue;
      }
      if (tab.mView.getParent() instanceof ViewGroup) {
        ((ViewGroup) tab.mView.getParent()).removeView(tab.mView);
      }
      final int position = i;
      tab.mView.setOnClickListener(v -> {
        if (tab.mClickListener != null) {
          tab.mClickListener.onClick(v);
        }
        mPager.setCurrentItem(position);
      });
      mTabsContainer.addView(tab.mView);
    }
  }

  /** One tab: its id, the view that shows it, and what a click on it does before its page shows. */
  public static class Tab {
    private final String mId;
    private final View mView;
    private View.OnClickListener mClickListener;

    public Tab(String id, View view) {
      mId = id;
      mView = view;
    }

    public String getId() {
      return mId;
    }

    public void setTabClickListener(View.OnClickListener listener) {
      mClickListener = listener;
    }

    /** Gives the tab of each page. */
    public interface TabProvider {
      Tab getTab(int position);
    }
  }
}
