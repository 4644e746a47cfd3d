/*
 * Applies the same remove-then-show pattern to an AppCompat dialog: every show path removes this
 * fragment before the superclass adds it.
 */
package com.kwai.modules.middleware.fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class SafeDialogFragment extends AppCompatDialogFragment {
    @Override
    public int show(@NonNull FragmentTransaction transaction, @Nullable String tag) {
        transaction.remove(this);
        return super.show(transaction, tag);
    }

    @Override
    public void showNow(@NonNull FragmentManager manager, @Nullable String tag) {
        // commitNow applies the removal synchronously, before super.showNow commits its add.
        manager.beginTransaction().remove(this).commitNow();
        super.showNow(manager, tag);
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // The asynchronous removal is queued ahead of the transaction that super.show commits, so
        // it executes first.
        manager.beginTransaction().remove(this).commit();
        super.show(manager, tag);
    }
}
