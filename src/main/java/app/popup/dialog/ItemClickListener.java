package app.popup.dialog;

import android.view.View;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * <p>单选监听器，在点击某一选项是回调</p>
 */
public interface ItemClickListener {

    /**
     * <p>可在选择某一Item时进行回调</p>
     *
     * @param dialog   被选中的对话框
     * @param itemView 被点击的列表Item
     * @param position 被点击的Item的位置
     */
    void onItemClick(@NonNull DialogPopup dialog, @Nullable View itemView, @IntRange(from = 0) int position);

}
