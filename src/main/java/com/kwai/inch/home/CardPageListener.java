/*
 * Callback contract for card page changes, page enable toggles and child card fragments being
 * attached.
 */
package com.kwai.inch.home;

public interface CardPageListener {
  void onPageChanged(CardPage page, int pos, boolean isLast);

  void onPageToggled(CardPage page, boolean bEnable);

  void onChildAttached(ChildCardFragment cardFragment);
}
