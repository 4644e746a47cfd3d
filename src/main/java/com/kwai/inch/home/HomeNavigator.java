/*
 * Navigation contract for opening child card fragments and showing card pages.
 */
package com.kwai.inch.home;

public interface HomeNavigator {

    void openChildCard(ChildCardFragment fragment);

    void showCardPage(CardPage page, boolean enabled);

}
