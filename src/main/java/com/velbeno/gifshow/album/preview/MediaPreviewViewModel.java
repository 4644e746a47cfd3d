package com.velbeno.gifshow.album.preview;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.velbeno.gifshow.album.vm.viewdata.MediaItem;
import com.velbeno.gifshow.base.livedata.ListLiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The full-screen preview's state: the previewed media, the page shown, and which of them are
 * picked, in the order they were picked (an item's selectIndex is its place in that order).
 */
public class MediaPreviewViewModel extends ViewModel {
    private final ListLiveData<MediaPreviewInfo> previewMediaList = new ListLiveData<>();
    private final MutableLiveData<Integer> currentIndexLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> closeLiveData = new MutableLiveData<>();

    public MediaPreviewViewModel(List<MediaPreviewInfo> items, int startIndex) {
        previewMediaList.setItems(items);
        currentIndexLiveData.setValue(items.isEmpty() ? 0 : Math.max(0, Math.min(startIndex, items.size() - 1)));
    }

    public ListLiveData<MediaPreviewInfo> getPreviewMediaList() {
        return previewMediaList;
    }

    public MutableLiveData<Integer> getCurrentIndexLiveData() {
        return currentIndexLiveData;
    }

    /** Set when the user asks to leave the preview; the value says whether to animate out. */
    public MutableLiveData<Boolean> getCloseLiveData() {
        return closeLiveData;
    }

    public int getCurrentMediaIndex() {
        Integer index = currentIndexLiveData.getValue();
        return index == null ? 0 : index;
    }

    /** Moves to page index; an index outside the list is ignored. */
    public void updateCurrentMedia(int index) {
        if (index >= 0 && index < previewMediaList.size() && index != getCurrentMediaIndex()) {
            currentIndexLiveData.setValue(index);
        }
    }

    @Nullable
    public MediaPreviewInfo getCurrentMedia() {
        int index = getCurrentMediaIndex();
        return index < previewMediaList.size() ? previewMediaList.getItem(index) : null;
    }

    public boolean isCurrentMediaSelected() {
        MediaPreviewInfo current = getCurrentMedia();
        return current != null && current.isSelected();
    }

    /** The current item's place in the picked order (0 for the first picked), or -1. */
    public int getCurrentMediaSelectIndex() {
        MediaPreviewInfo current = getCurrentMedia();
        return current == null ? -1 : current.getSelectIndex();
    }

    /** Picks the current item as the last one, or unpicks it and moves up those picked after it. */
    public void selectOrUnSelect() {
        MediaPreviewInfo current = getCurrentMedia();
        if (current == null) return;
        List<MediaPreviewInfo> items = previewMediaList.getList();
        if (current.isSelected()) {
            int removed = current.getSelectIndex();
            current.unSelect();
            for (MediaPreviewInfo info : items) {
                if (info.getSelectIndex() > removed) info.decreaseSelectIndex();
            }
        } else {
            int count = 0;
            for (MediaPreviewInfo info : items) {
                if (info.isSelected()) count++;
            }
            current.select(count + 1);
        }
        previewMediaList.update(getCurrentMediaIndex());
    }

    /** The picked media, in the order they were picked. */
    public List<MediaItem> getSelectedMediaList() {
        List<MediaPreviewInfo> picked = new ArrayList<>();
        for (MediaPreviewInfo info : previewMediaList.getList()) {
            if (info.isSelected()) picked.add(info);
        }
        Collections.sort(picked, (a, b) -> Integer.compare(a.getSelectIndex(), b.getSelectIndex()));
        List<MediaItem> media = new ArrayList<>();
        for (MediaPreviewInfo info : picked) media.add(info.getMedia());
        return media;
    }

    public void onClickToClose(boolean animate) {
        closeLiveData.setValue(animate);
    }
}
