/*
 * Binds login_layout: the close button and the login button by id, the agreement line by its
 * binding tag, and the included include_login_input as its own binding. The view model is handed
 * on to the included form, and a click on the login button asks it to log in.
 */
package com.kwai.inch.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drarotro.inch.R;
import com.kwai.inch.generated.callback.ViewClickCallback;
import com.kwai.inch.login.SignInViewModel;

public class LoginLayoutBindingImpl extends LoginLayoutBinding implements ViewClickCallback.ClickHandler {

    /**
     * Five slots; slot 0, the root, contains include_login_input, which goes to slot 2 as its own
     * binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"include_login_input"}, new int[] {2},
                new int[] {R.layout.include_login_input});
        // close_btn and login_btn take slots 1 and 3, leaving slot 2 for the include and slot 4
        // for the tagged text.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_btn, 1);
        sViewsWithIds.put(R.id.login_btn, 3);
    }

    /**
     * One listener is built in the constructor and set on the login button; it passes source id 1
     * back to notifyClick.
     */
    @NonNull
    private final View.OnClickListener loginClick;
    /**
     * Bit 0x1 marks a new view model and bit 0x2 a full rebind.
     */
    private long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;

    public LoginLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LoginLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order: the agreement text (slot 4), the close
        // button (1), the login button (3), then the include (2).
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (IncludeLoginInputBinding) bindings[2]
            );
        this.agreementText.setTag(null);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        loginClick = new ViewClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, which drops a pending 0x1; the view model still reaches the
            // form, because executeBindings pushes it whenever either bit in 0x3 is set.
            mDirtyFlags = 0x2L;
        }
        // The include rebinds fully too, so a full invalidate reaches both layouts.
        loginInputLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Bindings are pending if either this binding or the included form still has work.
        return loginInputLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is accepted as long as the value is null or a SignInViewModel; any other
        // value returns false and changes nothing.
        if (variable == null || variable instanceof SignInViewModel) {
            setViewModel((SignInViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SignInViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so changes made while this pass
            // runs set fresh bits for the next pass.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // 0x1: a new view model, 0x2: the first pass
            loginInputLayout.setSignInViewModel(mViewModel);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            loginBtn.setOnClickListener(loginClick);
        }
        // Runs the include's own pending bindings in this same pass, after the include has
        // received the view model.
        executeBindingsOn(loginInputLayout);
    }

    @Override
    public void notifyClick(int sourceId, View view) {
        // The view model is read once into a local; a click before any view model is set does
        // nothing.
        SignInViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.login();
        }
    }
}
