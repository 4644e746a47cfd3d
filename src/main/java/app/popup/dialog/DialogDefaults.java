/*
 * Adds the title-padding and content styles, in that order, and passes an e_2 built from the
 * simple dialog layout to b, returning the same builder for further chaining.
 */
package app.popup.dialog;

import androidx.annotation.NonNull;

import app.popup.DialogLayouts;
import app.popup.dialog.feature.ContentStyle;
import app.popup.dialog.feature.TitlePaddingStyle;

import com.kwai.library.widget.popup.common.PopupInterface;

public class DialogDefaults {

    @NonNull
    public static <T extends DialogPopup.Builder> T applyDefaults(@NonNull T builder) {
        builder.addCustomView(new TitlePaddingStyle());
        builder.addCustomView(new ContentStyle());
        builder.b(new PopupInterface.e_2((DialogLayouts.dialog_layout_simple)));
        return builder;
    }

}
