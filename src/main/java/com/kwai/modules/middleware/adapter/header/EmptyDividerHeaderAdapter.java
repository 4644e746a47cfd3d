/*
 * Variant of the divider-providing header adapter that hides the divider at every position.
 */
package com.kwai.modules.middleware.adapter.header;

import androidx.recyclerview.widget.RecyclerView;

public class EmptyDividerHeaderAdapter extends BaseListHeaderAdapter {

  public EmptyDividerHeaderAdapter(RecyclerView.Adapter wrapped) {
    super(wrapped);
  }

  @Override
  public boolean shouldHideDivider(int position, RecyclerView parent) { //隐藏分割线
    return true;
  }
}
