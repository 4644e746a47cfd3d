package app.popup.dialog;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import java.util.List;

/**
 * 多选监听器，在点击确定按钮时回调
 */
public interface MultiSelectListener {

    /**
     * <p>多选结果回调</p>
     *
     * @param dialog           被选中的对话框
     * @param sortedPositions 所有选中的列表中下标，升序排列
     */
    void onMultiSelected(@NonNull DialogPopup dialog, @IntRange(from = 0) @NonNull List<Integer> sortedPositions);

}
