/*
 * Provides the show and hide animations that DialogPopup.Builder installs by default, plus two
 * helpers that add styles and a layout-based view creator to a builder and then build it. Each
 * animation factory returns a lambda that animates the container and its parent together and
 * attaches the callback when one is given; the hide animation is the reverse of the show one but
 * shorter.
 */
package app.popup.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import app.popup.DialogLayouts;
import app.popup.dialog.feature.ContentStyle;
import app.popup.dialog.feature.TitlePaddingStyle;

import com.kwai.library.widget.popup.common.PopupInterface;

/**
 * <p>LegacyDialogPresets已标记为@Deprecated，请勿使用</p>
 */
@Deprecated
public class LegacyDialogPresets {

    /**
     * <p>配合DialogPopup使用的动画效果</p>
     */
    @NonNull
    public static PopupInterface.b createShowAnimator() {
        // Over 300 ms the container goes from transparent at 80% scale to opaque at full size
        // while its parent fades in; the parent must be a View or the cast fails.
        return (container, callback) -> {
            ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(container, View.ALPHA, 0.0f, 1.0f);
            ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(container, View.SCALE_X, 0.8f, 1.0f);
            ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(container, View.SCALE_Y, 0.8f, 1.0f);
            ObjectAnimator translucentAnim = ObjectAnimator.ofFloat((View) container.getParent(), View.ALPHA, 0.0f, 1.0f);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(alphaAnim, scaleXAnim, scaleYAnim, translucentAnim);
            animatorSet.setDuration(300);
            animatorSet.setInterpolator(new DecelerateInterpolator(1.5f));
            if (callback != null) {
                animatorSet.addListener(callback);
            }
            animatorSet.start();
        };
    }

    /**
     * <p>配合DialogPopup使用的动画效果</p>
     */
    @NonNull
    public static PopupInterface.b createHideAnimator() {
        // Reverses the show animation in 240 ms: the container fades and shrinks to 80% while the
        // parent fades out.
        return (container, callback) -> {
            ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(container, View.ALPHA, 1.0f, 0.0f);
            ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(container, View.SCALE_X, 1.0f, 0.8f);
            ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(container, View.SCALE_Y, 1.0f, 0.8f);
            ObjectAnimator translucentAnim = ObjectAnimator.ofFloat((View) container.getParent(), View.ALPHA, 1.0f, 0.0f);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(alphaAnim, scaleXAnim, scaleYAnim, translucentAnim);
            animatorSet.setDuration(240);
            animatorSet.setInterpolator(new DecelerateInterpolator(1.5f));
            if (callback != null) {
                animatorSet.addListener(callback);
            }
            animatorSet.start();
        };
    }

    /**
     * <p>按给出布局及配置构建Dialog</p>
     */
    public static DialogPopup buildWithLayout(@NonNull DialogPopup.Builder builder, @LayoutRes int layoutId) {
        // ContentStyle is appended after any styles already added, then c() builds the popup and
        // the result is cast to DialogPopup.
        builder.addCustomView(new ContentStyle());
        builder.b(new LayoutViewCreator(layoutId));
        return (DialogPopup) builder.c();
    }

    /**
     * <p>按默认布局创建的Dialog</p>
     */
    @NonNull
    public static DialogPopup buildSimple(@NonNull DialogPopup.Builder builder) {
        // TitlePaddingStyle goes in before ContentStyle, giving the same style order as
        // DialogDefaults.
        builder.addCustomView(new TitlePaddingStyle());
        return buildWithLayout(builder, DialogLayouts.dialog_layout_simple);
    }

}
