/*
 * Makes each of the three show variants first remove this bottom sheet, so a fragment that is
 * still attached is taken out before the superclass adds it again, instead of being added twice.
 */
package com.kwai.modules.middleware.fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class SafeBottomSheetFragment extends BottomSheetDialogFragment {
    @Override
    public int show(@NonNull FragmentTransaction transaction, @Nullable String tag) {
        // The remove is placed in the caller's transaction ahead of the add made by super.show, so
        // both are committed together.
        transaction.remove(this);
        return super.show(transaction, tag);
    }

    @Override
    public void showNow(@NonNull FragmentManager manager, @Nullable String tag) {
        manager.beginTransaction().remove(this).commitNow();
        super.showNow(manager, tag);
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        manager.beginTransaction().remove(this).commit();
        super.show(manager, tag);
    }
}
