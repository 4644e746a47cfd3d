package com.kwai.inch.widget;

import android.view.MotionEvent;
import android.view.View;

import com.kwai.inch.home.CardPage;

/** A card of the home screen that VerticalSlideLayout slides in and out. */
public interface CardPageSlideView {

    /** Layout flags VerticalSlideLayout keeps on the card (1 = open). */
    int getMFlags();

    void setMFlags(int flags);

    void setVisible(boolean visible);

    CardPage getCardPage();

    /** The card that slides together with this one, if any. */
    CardPageSlideView getLinkedView();

    void setLinkedView(CardPageSlideView view);

    View getContentView();

    int getExactlyHeight();

    boolean isDisallowSlide();

    boolean dispatchTouchEvent(MotionEvent event);

    void requestDisallowInterceptTouchEvent(boolean disallowIntercept);
}
