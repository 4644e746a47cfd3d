/*
 * Builds and runs a configurable dialog: the Builder collects texts, icon, input settings, list
 * adapter, selection state, listeners and extra DialogStyle objects, and its a() wraps it in a
 * DialogPopup. When x runs, the bind methods fill whichever title, content, detail, button, icon,
 * input and recycler views the layout provides, each skipping views that are absent, and then
 * every added DialogStyle is applied in insertion order. Button taps come back through onClick,
 * which reads the same Builder to call listeners, report single-choice, multi-select and input
 * results, and optionally follow with i(4) or e(3). The keyboard listener registered in bindInput
 * is unregistered in w.
 */
package app.popup.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.popup.DialogIds;
import app.popup.dialog.feature.DialogStyle;

import com.kwai.library.widget.compatimageview.CompatImageView;
import com.kwai.library.widget.popup.common.PopupInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * <p>
 * Dialog基类，使用Builder构建，整合了列表视图、输入框、标题栏、按钮等<br/>
 * 默认使用{@link LegacyDialogPresets}中的显示与隐藏动画效果.<br/>
 * </p>
 */
public class DialogPopup extends com.kwai.library.widget.popup.common.g implements View.OnClickListener {

    /**
     * Set by bindInput and left null when k yields no input view; w relies on that null to skip
     * the keyboard teardown.
     */
    protected EditText inputView;
    /**
     * Created in bindInput and handed to f_2.a; w passes this same instance to f_2.b, so it must
     * not be replaced between the two calls.
     */
    private com.kwai.library.widget.popup.common.f_2.b keyboardListener;

    protected DialogPopup(DialogPopup.Builder builder) {
        super(builder);
    }

    /**
     * A zero id means the corner was never set on the Builder; returning 0 avoids looking up
     * resource id 0, which Android resources reject.
     */
    private float resolveDimen(@DimenRes int resId) {
        if (resId == 0) {
            return 0;
        }
        return e.getResources().getDimension(resId);
    }

    /**
     * Builder text wins; otherwise each button keeps whatever text the layout gave it and is
     * hidden when that is empty. The click listener is attached only to visible buttons, so a
     * hidden one never reaches onClick. Example: positiveText null and empty layout text give GONE
     * and no listener.
     */
    private void bindButtons() {
        Builder builder = getBuilder();
        final TextView positiveView = (TextView) k(DialogIds.positive);
        if (positiveView != null) {
            if (!TextUtils.isEmpty(builder.getPositiveText())) {
                positiveView.setText(builder.getPositiveText());
                positiveView.setVisibility(View.VISIBLE);
            } else {
                positiveView.setVisibility(TextUtils.isEmpty(positiveView.getText()) ? View.GONE : View.VISIBLE);
            }
            if (positiveView.getVisibility() == View.VISIBLE) {
                positiveView.setOnClickListener(this);
            }
        }

        final TextView negativeView = (TextView) k(DialogIds.negative);
        if (negativeView != null) {
            if (!TextUtils.isEmpty(builder.getNegativeText())) {
                negativeView.setText(builder.getNegativeText());
                negativeView.setVisibility(View.VISIBLE);
            } else {
                negativeView.setVisibility(TextUtils.isEmpty(negativeView.getText()) ? View.GONE : View.VISIBLE);
            }
            if (negativeView.getVisibility() == View.VISIBLE) {
                negativeView.setOnClickListener(this);
            }
        }

        // The close view gets the listener whenever it exists, with no text or visibility rule.
        View closeView = k(DialogIds.close);
        if (closeView != null) {
            closeView.setOnClickListener(this);
        }
    }

    /**
     * Same rule as the buttons: Builder text replaces the layout text, otherwise the view shows
     * only if the layout already has text.
     */
    private void bindContent() {
        final TextView contentView = (TextView) k(DialogIds.content);
        if (contentView == null) {
            return;
        }
        Builder builder = getBuilder();
        if (!TextUtils.isEmpty(builder.getContentText())) {
            contentView.setText(builder.getContentText());
            // LinkMovementMethod makes link spans in the text respond to taps; it is set only when
            // the Builder supplies the content.
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
            contentView.setVisibility(View.VISIBLE);
        } else {
            contentView.setVisibility(TextUtils.isEmpty(contentView.getText()) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Mirrors bindContent for the detail view, without link handling.
     */
    private void bindDetail() {
        final TextView detailView = (TextView) k(DialogIds.detail);
        if (detailView == null) {
            return;
        }
        Builder builder = getBuilder();
        if (!TextUtils.isEmpty(builder.detailText)) {
            detailView.setText(builder.detailText);
            detailView.setVisibility(View.VISIBLE);
        } else {
            detailView.setVisibility(TextUtils.isEmpty(detailView.getText()) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Only a CompatImageView is configured; any other view found under DialogIds.icon is left
     * exactly as the layout made it.
     */
    private void bindIcon() {
        View iconView = k(DialogIds.icon);
        if (iconView == null) {
            return;
        }
        if (iconView instanceof CompatImageView) {
            CompatImageView compatIconView = (CompatImageView) iconView;
            Builder builder = getBuilder();

            // Each corner resolves on its own, so corners never set on the Builder get radius 0
            // through resolveDimen.
            compatIconView.setCompatRoundRadius(resolveDimen(builder.cornerRadiusTopLeft), resolveDimen(builder.cornerRadiusTopRight),
                    resolveDimen(builder.cornerRadiusBottomRight), resolveDimen(builder.cornerRadiusBottomLeft));

            // A drawable takes precedence over a Uri; with neither, visibility follows whether the
            // layout already put an image there.
            if (builder.iconDrawable != null) {
                compatIconView.setCompatImageDrawable(builder.iconDrawable);
                compatIconView.setVisibility(View.VISIBLE);
            } else if (builder.iconUri != null) {
                compatIconView.setCompatImageUri(builder.iconUri);
                compatIconView.setVisibility(View.VISIBLE);
            } else {
                compatIconView.setVisibility(compatIconView.getDrawable() == null ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * Configures the optional input field, keeps the positive button's enabled state in step with
     * its text, and registers a keyboard listener that shifts e by the height change it reports.
     */
    private void bindInput() {
        inputView = (EditText) k(DialogIds.input);
        if (inputView == null) {
            return;
        }
        Builder builder = getBuilder();
        if (!TextUtils.isEmpty(builder.inputHint)) {
            inputView.setHint(builder.inputHint);
        }

        if (!TextUtils.isEmpty(builder.inputText)) {
            inputView.setText(builder.inputText);
            // Places the cursor after the preset text instead of at its start.
            inputView.setSelection(builder.inputText.length());
        }
        // The Builder defaults maxLines to 1, so the field is single-line unless a subclass
        // changes it.
        inputView.setMaxLines(builder.maxLines);
        // -1 is the Builder's default and leaves the layout's own input type in place.
        if (builder.inputType != -1) {
            inputView.setInputType(builder.inputType);
            // 密码类输入（可见密码除外）隐藏输入内容
            if ((builder.inputType & 0x0FF0) != 0x0090 && (builder.inputType & 0x80) == 0x80) {
                inputView.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }
        // The initial check runs only when a length limit is set; otherwise the enabled state is
        // first updated on the first edit.
        if (builder.minInputLength > 0 || builder.maxInputLength > 0) {
            updatePositiveEnabled(inputView.getText());
        }
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit after registration; the preset text set above came before the
                // watcher was added, so only the explicit check above covers it.
                updatePositiveEnabled(s);
                // With notifyTextChange set, textChangeListener is called on each edit and must be
                // non-null; onClick then skips its one-time report on positive.
                if (builder.notifyTextChange) {
                    builder.textChangeListener.onTextChanged(DialogPopup.this, inputView, s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        keyboardListener = new com.kwai.library.widget.popup.common.f_2.b() {
            @Override
            public void a(int heightDifference) {
                // a resets e's vertical offset to zero.
                DialogPopup.this.e.setTranslationY(0);
            }

            @Override
            public void b(int heightDifference) {
                // b raises e by half of heightDifference; for 600 the offset becomes -(600 >> 1) =
                // -300.
                DialogPopup.this.e.setTranslationY(-(heightDifference >> 1));
            }
        };

        // Undone in w, which passes this same listener to f_2.b.
        com.kwai.library.widget.popup.common.f_2.a(l().getWindow(), keyboardListener);

        com.kwai.library.widget.popup.common.k.s(inputView);
    }


    /**
     * Installs the layout manager and adapter, then scrolls once to the chosen item after the
     * first layout pass.
     */
    private void bindRecycler() {
        final RecyclerView recyclerView = (RecyclerView) k(DialogIds.recycler_view);
        if (recyclerView == null) {
            return;
        }
        Builder builder = getBuilder();
        if (builder.layoutManager != null) {
            recyclerView.setLayoutManager(builder.layoutManager);
        } else {
            // 如果没有指定layoutManager就创建一个LinearLayoutManager
            recyclerView.setLayoutManager(builder.layoutManager = new LinearLayoutManager(l()));
        }

        // Sorting ascending makes index 0 the smallest selected position, which the scroll
        // fallback relies on.
        Collections.sort(builder.getSelectedPositions());

        recyclerView.setAdapter(builder.adapter);

        // 布局完成后滚动到选中位置
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so the scroll happens on the first layout pass only, not on
                // every later one.
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // A selectedPosition of 0 or more wins; otherwise the smallest multi-selected
                // position is used; otherwise nothing scrolls. Example: selectedPosition -1 with
                // selectedPositions [5, 2], sorted to [2, 5], scrolls to 2.
                int selectedPos = builder.getSelectedPosition();
                if (selectedPos <= -1) {
                    if (builder.getSelectedPositions().size() > 0) {
                        selectedPos = builder.getSelectedPositions().get(0);
                    } else {
                        selectedPos = -1;
                    }
                }
                if (selectedPos < 0) {
                    return;
                }
                final int target = selectedPos;
                // Posting defers the scroll until after the current layout pass has finished.
                recyclerView.post(() -> builder.layoutManager.scrollToPosition(target));
            }
        });
    }

    /**
     * Same text rule as bindContent, applied to the title view.
     */
    private void bindTitle() {
        final TextView contentView = (TextView) k(DialogIds.title);
        if (contentView == null) {
            return;
        }
        Builder builder = getBuilder();
        if (!TextUtils.isEmpty(builder.titleText)) {
            contentView.setText(builder.titleText);
            contentView.setVisibility(View.VISIBLE);
        } else {
            contentView.setVisibility(TextUtils.isEmpty(contentView.getText()) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Checks run in order and the first failing one disables the button. Example with
     * minInputLength 3 and maxInputLength 10: "ab" fails the minimum, eleven characters fail the
     * maximum, "abc" enables it. A limit of 0 or less counts as no limit.
     */
    private void updatePositiveEnabled(CharSequence s) {
        TextView positiveView = (TextView) k(DialogIds.positive);
        if (positiveView == null) {
            return;
        }
        Builder builder = getBuilder();
        if (TextUtils.isEmpty(s) && !builder.allowEmptyInput) {
            positiveView.setEnabled(false);
            return;
        }
        // Empty text always fails a positive minimum, even when allowEmptyInput is true.
        if (builder.minInputLength > 0 && (TextUtils.isEmpty(s) || s.length() < builder.minInputLength)) {
            positiveView.setEnabled(false);
            return;
        }
        // Empty text skips the maximum check, so it can never fail here.
        if (builder.maxInputLength > 0 && !TextUtils.isEmpty(s)) {
            if (s.length() > builder.maxInputLength) {
                positiveView.setEnabled(false);
                return;
            }
        }
        positiveView.setEnabled(true);
    }

    /**
     * Reports the current input only when both a listener and an input view exist.
     */
    private void notifyInputChanged() {
        TextChangeListener textChangeListener = getBuilder().textChangeListener;
        if (textChangeListener != null) {
            if (inputView != null) {
                textChangeListener.onTextChanged(this, inputView, inputView.getText());
            }
        }
    }

    /**
     * Sorts in place before reporting, so the listener receives ascending positions and the
     * Builder's list stays sorted afterwards.
     */
    private void notifyMultiSelected() {
        Builder builder = getBuilder();
        if (builder.getMultiSelectListener() == null) {
            return;
        }
        Collections.sort(builder.getSelectedPositions());
        builder.getMultiSelectListener().onMultiSelected(this, builder.getSelectedPositions());
    }

    /**
     * Reports the Builder's selectedPosition as it stands; from the positive button the view
     * argument is null.
     */
    private void notifyItemClicked(@Nullable View targetView) {
        Builder builder = getBuilder();
        ItemClickListener clickListener = builder.getItemClickListener();
        if (clickListener == null) {
            return;
        }
        clickListener.onItemClick(this, targetView, builder.getSelectedPosition());
    }

    /**
     * Runs the keyboard teardown only when bindInput found an input view, unregistering the
     * listener and passing the input's window token to k.m.
     */
    @Override
    protected void w(@Nullable Bundle savedInstanceState) {
        if (inputView != null) {
            com.kwai.library.widget.popup.common.f_2.b(l().getWindow(), keyboardListener);
            com.kwai.library.widget.popup.common.k.m(inputView.getWindowToken());
        }
    }

    /**
     * Every built-in binder runs first; the DialogStyle objects run last, in the order they were
     * added, so they see and can change what the binders set.
     */
    @Override
    protected void x(@Nullable Bundle savedInstanceState) {
        bindTitle();
        bindContent();
        bindDetail();
        bindButtons();
        bindIcon();
        bindInput();
        bindRecycler();

        List<DialogStyle> dialogStyles = getBuilder().customViews;
        for (DialogStyle style : dialogStyles) {
            style.apply(this);
        }
    }

    /**
     * Every bind and notify method reads its settings through this cast of a.
     */
    @NonNull
    public DialogPopup.Builder getBuilder() {
        return (DialogPopup.Builder) a;
    }

    /**
     * Final so subclasses cannot change the dispatch; only the positive, negative and close ids
     * are handled and any other view is ignored.
     */
    @Override
    public final void onClick(View targetView) {
        Builder builder = getBuilder();
        final int id = targetView.getId();
        if (id == DialogIds.positive) {
            // On positive the order is: button listener, single-choice report, multi-select
            // report, one-time input report, then i(4) if dismissOnClick; each report can be
            // switched off on the Builder.
            ButtonClickListener buttonClickListener = builder.positiveClickListener;
            if (buttonClickListener != null) {
                buttonClickListener.onClick(this, targetView);
            }
            // 执行单选
            if (!builder.suppressItemClick) {
                notifyItemClicked(null);
            }
            // 执行多选
            if (!builder.suppressMultiSelect) {
                notifyMultiSelected();
            }
            // 未实时通知输入变化时，在确认时通知一次
            if (!builder.notifyTextChange) {
                notifyInputChanged();
            }
            if (builder.dismissOnClick) {
                i(4);
            }
        } else if (id == DialogIds.negative) {
            // Negative and close each call their own listener and then e(3) when dismissOnClick,
            // whereas positive uses i(4).
            ButtonClickListener buttonClickListener = builder.negativeClickListener;
            if (buttonClickListener != null) {
                buttonClickListener.onClick(this, targetView);
            }
            if (builder.dismissOnClick) {
                e(3);
            }
        } else if (id == DialogIds.close) {
            ButtonClickListener buttonClickListener = builder.closeClickListener;
            if (buttonClickListener != null) {
                buttonClickListener.onClick(this, targetView);
            }
            if (builder.dismissOnClick) {
                e(3);
            }
        }
    }

    /**
     * Holds every setting read by the bind methods and onClick; protected fields without setters
     * here can only be set by subclasses or code in this package.
     */
    public static class Builder extends com.kwai.library.widget.popup.common.g.d_2 {

        protected List<CharSequence> choices;
        protected CharSequence titleText;
        protected CharSequence contentText;
        protected CharSequence detailText;
        protected CharSequence negativeText;
        /**
         * Defaults to true, so each button tap is followed by i(4) or e(3) unless turned off.
         */
        protected boolean dismissOnClick = true;
        protected Uri iconUri;
        protected Drawable iconDrawable;
        /**
         * Dimension resource ids for the icon's corners; 0 means unset and resolves to radius 0.
         */
        protected @DimenRes
        int cornerRadiusTopLeft;
        protected @DimenRes
        int cornerRadiusTopRight;
        protected @DimenRes
        int cornerRadiusBottomRight;
        protected @DimenRes
        int cornerRadiusBottomLeft;
        /**
         * Set by a(), holding the last dialog built from this Builder.
         */
        protected DialogPopup dialog;
        /**
         * Applied in insertion order at the end of x.
         */
        protected List<DialogStyle> customViews = new ArrayList<>();
        // input
        protected CharSequence inputHint;
        protected CharSequence inputText;
        /**
         * -1 is a sentinel that leaves the layout's input type unchanged.
         */
        protected int inputType = -1;
        /**
         * This and maxInputLength disable their check when 0 or less; see updatePositiveEnabled.
         */
        protected int minInputLength;
        protected int maxInputLength;
        protected int maxLines = 1;
        /**
         * When false, empty input disables the positive button, but only once
         * updatePositiveEnabled has run.
         */
        protected boolean allowEmptyInput = true;
        protected boolean notifyTextChange;
        protected TextChangeListener textChangeListener;
        protected int layoutRes;
        // item click
        protected int selectedPosition = -1;
        /**
         * Sorted in place by bindRecycler and again before each multi-select report.
         */
        protected List<Integer> selectedPositions = new ArrayList<>();
        /**
         * Filled with a LinearLayoutManager by bindRecycler when left null.
         */
        protected RecyclerView.LayoutManager layoutManager;
        protected RecyclerView.Adapter adapter;
        protected ItemClickListener itemClickListener;
        protected ItemClickListener itemLongClickListener;
        /**
         * This and suppressMultiSelect turn off the single-choice and multi-select reports on
         * positive, respectively.
         */
        protected boolean suppressItemClick;
        protected boolean suppressMultiSelect;
        protected MultiSelectListener multiSelectListener;
        protected ButtonClickListener positiveClickListener;
        protected ButtonClickListener negativeClickListener;
        protected ButtonClickListener closeClickListener;
        protected CharSequence positiveText;

        public Builder(@NonNull Activity context) {
            super(context);
            ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
            n = "popup_type_dialog";
            o = PopupInterface.Excluded.SAME_TYPE;
            // 半透明黑色背景
            l = new ColorDrawable(Integer.MIN_VALUE);
            // s takes the show animation and t the hide animation from LegacyDialogPresets.
            s = LegacyDialogPresets.createShowAnimator();
            t = LegacyDialogPresets.createHideAnimator();
        }

        /**
         * <p>设置Title对话框标题，可通过{@link DialogIds#title}获得</p>
         */
        public <T extends Builder> T setTitleRes(@StringRes int textRes) {
            setTitleText(a.getText(textRes));
            // The unchecked cast lets a subclass builder keep chaining its own methods; a wrong T
            // only fails where the caller assigns the result.
            return (T) this;
        }

        public <T extends Builder> T setTitleText(@NonNull CharSequence titleText) {
            this.titleText = titleText;
            return (T) this;
        }

        /**
         * * <p>设置Content大文本对话框内容，可通过{@link DialogIds#content}获得</p>
         */
        public <T extends Builder> T setContentText(@NonNull CharSequence contentText) {
            this.contentText = contentText;
            return (T) this;
        }

        /**
         * <p>设置Positive确定按钮文字，可通过{@link DialogIds#positive}获得</p>
         */
        public <T extends Builder> T setPositiveTextRes(@StringRes int textRes) {
            setPositiveText(a.getText(textRes));
            return (T) this;
        }

        public <T extends Builder> T setPositiveText(@NonNull CharSequence positiveText) {
            this.positiveText = positiveText;
            return (T) this;
        }

        /**
         * <p>设置Negative取消按钮文字，可通过{@link DialogIds#negative}获得</p>
         */
        public <T extends Builder> T setNegativeTextRes(@StringRes int textRes) {
            setNegativeText(a.getText(textRes));
            return (T) this;
        }

        public <T extends Builder> T setNegativeText(@NonNull CharSequence negativeText) {
            this.negativeText = negativeText;
            return (T) this;
        }

        /**
         * Values below 0 mean no single selection for the scroll in bindRecycler.
         */
        public <T extends Builder> T setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
            return (T) this;
        }

        public <T extends Builder> T setPositiveClickListener(@NonNull ButtonClickListener positiveClickListener) {
            this.positiveClickListener = positiveClickListener;
            return (T) this;
        }

        /**
         * Styles run after all built-in binding, in the order they are added.
         */
        public <T extends Builder> T addCustomView(@NonNull DialogStyle customView) {
            customViews.add(customView);
            return (T) this;
        }

        public RecyclerView.Adapter getAdapter() {
            return adapter;
        }


        public CharSequence getContentText() {
            return contentText;
        }

        public DialogPopup getDialog() {
            return dialog;
        }

        public ItemClickListener getItemClickListener() {
            return itemClickListener;
        }

        public MultiSelectListener getMultiSelectListener() {
            return multiSelectListener;
        }

        public int getLayoutRes() {
            return layoutRes;
        }

        public List<CharSequence> getChoices() {
            return choices;
        }

        public ItemClickListener getItemLongClickListener() {
            return itemLongClickListener;
        }

        public CharSequence getNegativeText() {
            return negativeText;
        }

        public CharSequence getPositiveText() {
            return positiveText;
        }


        public int getSelectedPosition() {
            return selectedPosition;
        }

        /**
         * Returns the Builder's own list, so changes made through it are what the dialog later
         * sorts and reports.
         */
        public List<Integer> getSelectedPositions() {
            return selectedPositions;
        }

        public boolean isSuppressMultiSelect() {
            return suppressMultiSelect;
        }

        /**
         * Each call creates a new DialogPopup and replaces dialog, so getDialog returns the most
         * recent one.
         */
        @Override
        public DialogPopup a() {
            dialog = new DialogPopup(this);
            return dialog;
        }

    }

}
