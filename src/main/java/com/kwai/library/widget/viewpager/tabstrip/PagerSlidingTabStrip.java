package com.kwai.library.widget.viewpager.tabstrip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/** The tab strip over a pager; a Tab is one page's title view. Only the members the code calls. */
public class PagerSlidingTabStrip extends HorizontalScrollView {

  public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /** One tab: its id and the view that shows it; a click on the view goes to the tab's listener. */
  public static class Tab {
    private final String mId;
    private final View mView;

    public Tab(String id, View view) {
      mId = id;
      mView = view;
    }

    public String getId() {
      return mId;
    }

    public void setTabClickListener(View.OnClickListener listener) {
      if (mView != null) {
        mView.setOnClickListener(listener);
      }
    }

    /** Gives the tab of each page. */
    public interface TabProvider {
      Tab getTab(int position);
    }
  }
}
