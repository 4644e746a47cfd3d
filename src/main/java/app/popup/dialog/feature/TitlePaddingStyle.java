/*
 * Sets the title's bottom padding from the dialog's content. It uses zero when there is no content
 * text, and a dimension resource when the title spans more than one line. Otherwise the layout's
 * own padding stays. Left, top and right padding are always kept as they are.
 */
package app.popup.dialog.feature;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.popup.DialogDimens;
import app.popup.DialogIds;
import app.popup.dialog.DialogPopup;

import com.kwai.library.widget.popup.common.PopupUtils;

public class TitlePaddingStyle implements DialogStyle {
  @Override
  public void apply(@NonNull DialogPopup popup) {
    View root = popup.getRootView();
    TextView titleView = root.findViewById(DialogIds.title);
    if (titleView == null) {
      return;
    }
    DialogPopup.Builder builder = popup.getBuilder();
    if (TextUtils.isEmpty(builder.getContentText())) {
      titleView.setPadding(titleView.getPaddingLeft(), titleView.getPaddingTop(),
          titleView.getPaddingRight(), 0);
    } else {
      // getLineCount reads the current text layout and returns 0 before the title has been laid
      // out, so the multi-line padding only applies if layout already happened.
      int titleLines = titleView.getLineCount();
      if (titleLines > 1) {
        // 修改标题部分的底部 padding
        titleView.setPadding(titleView.getPaddingLeft(), titleView.getPaddingTop(),
            titleView.getPaddingRight(),
            PopupUtils.getDimensionPixelSize(DialogDimens.dialog_title_multi_line_padding_bottom));
      }
    }
  }
}
