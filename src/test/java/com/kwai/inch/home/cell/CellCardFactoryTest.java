/*
 * Checks the home card parts under a plain Application. CellCardViewFactory picks a card class
 * from the filter's name. HomeFilterStyler sets the foot buttons' pro tag from the filter's fee
 * and the title arrows from the position and the card page. BGCarouselAnimateView steps past a
 * path that fails to decode, and ExpandLottieView keeps a single layer view when given a
 * composition twice. The filter helper builds minimal models whose anim resource path is the cache
 * directory.
 */
package com.kwai.inch.home.cell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarotro.inch.R;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.kwai.component.combined.lottie.BGCarouselAnimateView;
import com.kwai.component.combined.lottie.ExpandLottieView;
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

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Each filter on the home pager gets the card its name calls for, built around that filter;
 * the foot buttons show the pro tag for a paid filter the user cannot use, and the title arrows
 * only where there is a previous or next filter. The lottie cards' parts: the background
 * carousel goes on past an image that fails to load, and a lottie view given a new composition
 * shows only the new one's layers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the manifest's InchApplication is not in the build yet
public class CellCardFactoryTest {

    private static FilterModel filter(String name) {
        // Only the name changes between the models this helper builds; the anim resource path is
        // set to the cache directory, which exists, so every card gets a real directory path.
        FilterModel model = new FilterModel("", name, null, "0", null, null, 1, 0, 0);
        model.setAnimResourcePath(RuntimeEnvironment.getApplication().getCacheDir().getPath());
        return model;
    }

    @Test
    public void cardFollowsTheFilterName() {
        Context context = RuntimeEnvironment.getApplication();
        // The bitmap cache pool is sized 2 and goes to the factory; the test checks only the cards
        // that come back.
        CellCardViewFactory factory = new CellCardViewFactory(new PrimitiveBitmapCachePool(2));

        FilterModel jessie = filter("Jessie");
        CellCard card = factory.createCard(context, jessie);
        assertEquals(JessieCellCard.class, card.getClass());
        assertSame(jessie, card.getFilter());
        // Finding R.id.text2 in the card view shows that the card inflated its own layout.
        TextView title = card.getCardView().findViewById(R.id.text2);
        assertNotNull("the card's own layout is built", title);

        // "NightFall" maps to SnowSceneCellCard, and a name the factory does not know, such as
        // "Unknown", falls back to EmptyCellCard.
        assertEquals(SnowSceneCellCard.class, factory.createCard(context, filter("NightFall")).getClass());
        assertEquals(EmptyCellCard.class, factory.createCard(context, filter("Unknown")).getClass());
    }

    @Test
    public void footButtonsTagPaidFiltersAndArrowsFollowThePosition() {
        Context context = RuntimeEnvironment.getApplication();
        AutoTextView title = new AutoTextView(context, null);
        HomeFootBtnLayout foot = new HomeFootBtnLayout(context, null);
        HomeFilterStyler styler = new HomeFilterStyler(title, foot);

        // This model differs from the free one in price, fee type and seventh argument;
        // updateFootButtons must show the right pro tag for it and hide the tag again for the free
        // filter.
        FilterModel paid = new FilterModel("", "Jessie", "Jessie", "1800", null, FeeType.PAY_SINGLE, 0, 0, 0);
        styler.updateFootButtons(paid, 0.2f);
        assertEquals(View.VISIBLE, foot.rightProTagView.getVisibility());

        FilterModel free = new FilterModel("", "Quiet", "Quiet", "0", null, FeeType.FREE, 1, 0, 0);
        styler.updateFootButtons(free, 0.2f);
        assertEquals(View.GONE, foot.rightProTagView.getVisibility());

        // With 3 and position 0, the previous arrow (child 1) is invisible and the next arrow
        // (child 2) visible; at position 1 on the CAPTURE card the next arrow is hidden even
        // though a later filter exists.
        styler.bindFilter(3, 0, free, CardPage.HOME);
        assertEquals("Quiet", title.mid.getText().toString());
        assertEquals(View.INVISIBLE, title.getChildAt(1).getVisibility()); // no previous filter
        assertEquals(View.VISIBLE, title.getChildAt(2).getVisibility());
        styler.bindFilter(3, 1, free, CardPage.CAPTURE);
        assertEquals(View.INVISIBLE, title.getChildAt(2).getVisibility()); // arrows only on the home card
    }

    private static String png(File dir, String name) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 4x4 ARGB bitmap compressed as PNG gives the carousel a small file that it can
            // decode.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void lottieCarouselPassesOverAnImageThatFailsToLoad() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File dir = activity.getCacheDir();
        String first = png(dir, "a.png");
        String third = png(dir, "c.png");
        BGCarouselAnimateView carousel = new BGCarouselAnimateView(activity);
        activity.setContentView(carousel);
        // The overridden execute runs each task on the calling thread, so every decode is done
        // before the looper moves on and the step order is fixed.
        carousel.setExecutor(new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>()) {
            @Override
            public void execute(Runnable task) {
                task.run(); // decodes at once, on this thread
            }
        });
        // The middle path names a file that was never written, so decoding it fails; the carousel
        // must go on to c.png.
        carousel.createBackgroundViews(new ArrayList<>(Arrays.asList(first, new File(dir, "missing.png").getPath(), third)), null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12)); // two 5 s steps and a fade

        // Child 1 is the carousel's second image view, and its tag holds the path it shows; after
        // the steps it must hold the third path and have a drawable.
        ImageView second = (ImageView) carousel.getChildAt(1);
        assertEquals("the step after the missing image shows the next one", third, second.getTag());
        assertNotNull(second.getDrawable());
    }

    @Test
    public void lottieCarouselGivenNewPathsKeepsOnlyItsTwoViews() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BGCarouselAnimateView carousel = new BGCarouselAnimateView(activity);
        // A new path list given through setPathList after createBackgroundViews must not add
        // views, so the carousel still has exactly two children.
        carousel.createBackgroundViews(new ArrayList<>(Arrays.asList(png(activity.getCacheDir(), "a.png"))), null);
        carousel.setPathList(new ArrayList<>(Arrays.asList(png(activity.getCacheDir(), "b.png"))));
        assertEquals(2, carousel.getChildCount());
    }

    @Test
    public void lottieViewGivenANewCompositionDropsTheOldLayers() {
        // The inline JSON describes one empty layer, 60 frames at 30 fps on a 100x100 canvas;
        // getValue reads the parsed composition out of the sync result.
        LottieComposition composition = LottieCompositionFactory.fromJsonStringSync(
                "{\"v\":\"5.5.2\",\"fr\":30,\"ip\":0,\"op\":60,\"w\":100,\"h\":100,\"layers\":["
                        + "{\"ty\":4,\"nm\":\"shape\",\"ind\":1,\"ip\":0,\"op\":60,\"st\":0,\"ks\":{},\"shapes\":[]}]}",
                null).getValue();
        ExpandLottieView view = new ExpandLottieView(RuntimeEnvironment.getApplication());
        view.setScaleType(ImageView.ScaleType.FIT_CENTER); // as the combined view sets it first
        // Setting the same composition a second time still leaves one child, and that child is the
        // first entry of getLottieViewList, so the old layer views are not kept beside the new
        // ones.
        view.setComposition(composition);
        assertEquals(1, view.getChildCount());
        view.setComposition(composition);
        assertEquals(1, view.getChildCount());
        assertSame(view.getChildAt(0), view.getLottieViewList().get(0));
    }
}
