/*
 * Adjusts a dialog after its views exist. It left-aligns the message once the message wraps past
 * three lines, and it hides the buttons when neither button has text. It then syncs the dividers
 * and the button bar to which buttons are visible. apply() reads the texts from the builder and
 * the views from the popup's root view. updateDividers() runs last so that it sees the button
 * visibility that apply() has just settled.
 */
package app.popup.dialog.feature;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.popup.DialogIds;
import app.popup.dialog.DialogPopup;

public class ContentStyle implements DialogStyle {
  /**
   * Shows the vertical divider only when both buttons are VISIBLE. It hides the horizontal divider
   * and the whole button bar only when both buttons are GONE, so an INVISIBLE button still keeps
   * them shown. Nothing changes if the layout lacks either button or the button bar.
   */
  private void updateDividers(DialogPopup popup) {
    View root = popup.getRootView();
    View positiveBtn = root.findViewById(DialogIds.positive);
    View negativeBtn = root.findViewById(DialogIds.negative);
    ViewGroup buttonContainer = root.findViewById(DialogIds.button);

    if (positiveBtn == null || negativeBtn == null || buttonContainer == null) {
      return;
    }

    View verticalDivider = buttonContainer.findViewById(DialogIds.vertical_divider);
    if (verticalDivider != null) {
      if (positiveBtn.getVisibility() == View.VISIBLE
          && negativeBtn.getVisibility() == View.VISIBLE) {
        verticalDivider.setVisibility(View.VISIBLE);
      } else {
        verticalDivider.setVisibility(View.GONE);
      }
    }

    View horizontalDivider = buttonContainer.findViewById(DialogIds.horizontal_divider);
    if (horizontalDivider != null) {
      if (positiveBtn.getVisibility() == View.GONE
          && negativeBtn.getVisibility() == View.GONE) {
        horizontalDivider.setVisibility(View.GONE);
      } else {
        horizontalDivider.setVisibility(View.VISIBLE);
      }
    }

    if (positiveBtn.getVisibility() == View.GONE && negativeBtn.getVisibility() == View.GONE) {
      buttonContainer.setVisibility(View.GONE);
    }
  }

  @Override
  public void apply(@NonNull DialogPopup popup) {
    final TextView contentView = popup.getRootView().findViewById(DialogIds.content);
    if (contentView != null) {
      // Line count is only known after layout, so the check waits for the next global layout and
      // then unregisters itself so it runs once. For example, four lines switch the gravity, while
      // three lines keep the layout's own gravity.
      contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
          contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
          if (contentView.getLineCount() > 3) {
            // 修改文本的对齐方式
            contentView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
          }
        }
      });
    }

    DialogPopup.Builder builder = popup.getBuilder();
    // TextUtils.isEmpty treats null and "" alike, so a builder that never set either button text
    // also hides the buttons.
    if (TextUtils.isEmpty(builder.getPositiveText())
        && TextUtils.isEmpty(builder.getNegativeText())) {
      popup.setButtonsVisible(false);
    }

    updateDividers(popup);
  }
}
