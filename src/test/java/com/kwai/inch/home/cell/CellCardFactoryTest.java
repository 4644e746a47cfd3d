package com.kwai.inch.home.cell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.drarotro.inch.R;
import com.kwai.inch.home.CardPage;
import com.kwai.inch.home.HomeFilterStyler;
import com.kwai.inch.home.PrimitiveBitmapCachePool;
import com.kwai.inch.home.cell.card.EmptyCellCard;
import com.kwai.inch.home.cell.card.JessieCellCard;
import com.kwai.inch.home.cell.card.SnowSceneCellCard;
import com.kwai.inch.model.FeeType;
import com.kwai.inch.model.FilterModel;
import com.kwai.inch.widget.AutoTextView;
import com.kwai.inch.widget.HomeFootBtnLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Each filter on the home pager gets the card its name calls for, built around that filter;
 * the foot buttons show the pro tag for a paid filter the user cannot use, and the title arrows
 * only where there is a previous or next filter.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the manifest's InchApplication is not in the build yet
public class CellCardFactoryTest {

    private static FilterModel filter(String name) {
        FilterModel model = new FilterModel("", name, null, "0", null, null, 1, 0, 0);
        model.setAnimResourcePath(RuntimeEnvironment.getApplication().getCacheDir().getPath());
        return model;
    }

    @Test
    public void cardFollowsTheFilterName() {
        Context context = RuntimeEnvironment.getApplication();
        CellCardViewFactory factory = new CellCardViewFactory(new PrimitiveBitmapCachePool(2));

        FilterModel jessie = filter("Jessie");
        CellCard card = factory.createCard(context, jessie);
        assertEquals(JessieCellCard.class, card.getClass());
        assertSame(jessie, card.getFilter());
        TextView title = card.getCardView().findViewById(R.id.text2);
        assertNotNull("the card's own layout is built", title);

        assertEquals(SnowSceneCellCard.class, factory.createCard(context, filter("NightFall")).getClass());
        assertEquals(EmptyCellCard.class, factory.createCard(context, filter("Unknown")).getClass());
    }

    @Test
    public void footButtonsTagPaidFiltersAndArrowsFollowThePosition() {
        Context context = RuntimeEnvironment.getApplication();
        AutoTextView title = new AutoTextView(context, null);
        HomeFootBtnLayout foot = new HomeFootBtnLayout(context, null);
        HomeFilterStyler styler = new HomeFilterStyler(title, foot);

        FilterModel paid = new FilterModel("", "Jessie", "Jessie", "1800", null, FeeType.PAY_SINGLE, 0, 0, 0);
        styler.updateFootButtons(paid, 0.2f);
        assertEquals(View.VISIBLE, foot.rightProTagView.getVisibility());

        FilterModel free = new FilterModel("", "Quiet", "Quiet", "0", null, FeeType.FREE, 1, 0, 0);
        styler.updateFootButtons(free, 0.2f);
        assertEquals(View.GONE, foot.rightProTagView.getVisibility());

        styler.bindFilter(3, 0, free, CardPage.HOME);
        assertEquals("Quiet", title.mid.getText().toString());
        assertEquals(View.INVISIBLE, title.getChildAt(1).getVisibility()); // no previous filter
        assertEquals(View.VISIBLE, title.getChildAt(2).getVisibility());
        styler.bindFilter(3, 1, free, CardPage.CAPTURE);
        assertEquals(View.INVISIBLE, title.getChildAt(2).getVisibility()); // arrows only on the home card
    }
}
