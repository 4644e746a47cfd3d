/*
 * Keeps the login input form's views and a SignInViewModel in step in both directions. Setting the
 * model, or a property change the model reports, sets bits in mDirtyFlags. A later executeBindings
 * pass clears those bits and updates only the views whose mask includes one of them. The first
 * pass also attaches two text watchers, an editor-action listener and a click listener. These
 * route through numbered callbacks into the notify* methods, each of which calls the model current
 * at that moment. The two inverse listeners write edited text back through setPhoneNumber and
 * setPhoneCode.
 */
package com.kwai.inch.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drarotro.inch.R;

public class IncludeLoginInputBindingImpl extends IncludeLoginInputBinding implements com.kwai.inch.generated.callback.ViewClickCallback.ClickHandler, com.kwai.inch.generated.callback.EditorActionCallback.EditorActionHandler, com.kwai.inch.generated.callback.OnTextChanged.OnTextChangedHandler, com.kwai.inch.generated.callback.AfterTextChanged.AfterTextChangedHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // R.id.photoLayout has an id but no binding expression, so mapBindings finds it by id and
        // puts it into slot 6. The constructor passes that slot on as the LinearLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.photoLayout, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;
    @Nullable
    private final android.view.View.OnClickListener clickCallback;
    @Nullable
    private final android.widget.TextView.OnEditorActionListener editorActionCallback;
    @Nullable
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged accountTextChangedCallback;
    @Nullable
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged passwordTextChangedCallback;
    @Nullable
    private final androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged accountAfterTextChangedCallback;
    @Nullable
    private final androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged passwordAfterTextChangedCallback;

    public IncludeLoginInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the layout once and returns seven view slots, 0 to 6. The private
        // constructor then picks each view out by its index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private IncludeLoginInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots. Slot 0 holds the SignInViewModel registered in
        // setSignInViewModel, and onFieldChange receives that slot number as localFieldId.
        super(bindingComponent, root, 1
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // mapBindings found these views through their tags. Each tag is cleared once the view is
        // held in a field.
        this.etPhoneNumber.setTag(null);
        this.etCode.setTag(null);
        this.inputPhotoLayout.setTag(null);
        this.inputCodeLayout.setTag(null);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.sendCode.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new com.kwai.inch.generated.callback.ViewClickCallback(this, 6);
        // Each callback carries a source id that comes back as sourceId in a notify* method. The
        // ids are: 6 for the sendCode click, 4 for the etPhoneNumber editor action, 5 and 3 for
        // the etPhoneNumber watcher's per-change and after-change events, and 2 and 1 for the same
        // events on etCode.
        editorActionCallback = new com.kwai.inch.generated.callback.EditorActionCallback(this, 4);
        accountTextChangedCallback = new com.kwai.inch.generated.callback.OnTextChanged(this, 5);
        passwordTextChangedCallback = new com.kwai.inch.generated.callback.OnTextChanged(this, 2);
        accountAfterTextChangedCallback = new com.kwai.inch.generated.callback.AfterTextChanged(this, 3);
        passwordAfterTextChangedCallback = new com.kwai.inch.generated.callback.AfterTextChanged(this, 1);
        // By this point the field initializers have run: mDirtyFlags holds all ones and both
        // inverse listeners exist. This call replaces the flags with the initial-bind bit and
        // schedules the first pass, which attaches those listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR. 0x8 is part of every mask in
                // executeBindings, so this one bit already makes every view update, and any other
                // pending bits would add nothing.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter call or model notification until executeBindings next
            // clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 12 is the variable id of the SignInViewModel. Any other id leaves the binding untouched
        // and returns false, so the caller can tell the variable was not applied.
        if (12 == variableId) {
            setSignInViewModel((com.kwai.inch.login.SignInViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSignInViewModel(@Nullable com.kwai.inch.login.SignInViewModel SignInViewModel) {
        // Moves observation from the previous model to this one in slot 0. Only the current
        // model's property notifications then reach onFieldChange.
        updateRegistration(0, SignInViewModel);
        this.mSignInViewModel = SignInViewModel;
        synchronized(this) {
            // Bit 0x1 is in every read mask, so a new model re-reads all four values on the next
            // pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        // Schedules executeBindings rather than running it here, so the views change later and not
        // before this method returns.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists. A change from any other slot returns false, which asks for no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((com.kwai.inch.login.SignInViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChanged(com.kwai.inch.login.SignInViewModel ViewModel, int fieldId) {
        // Property id 0 means all properties changed, so it raises the same bit as a new model.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Any other property id is ignored and asks for no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change that arrives while the pass
        // runs therefore sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelVerificationCode = null;
        java.lang.String viewModelPassword = null;
        // The model is read once, so every value in this pass comes from the same object even if a
        // new model is set meanwhile.
        com.kwai.inch.login.SignInViewModel viewModel = mSignInViewModel;
        java.lang.String viewModelPhoneNumber = null;
        java.lang.String viewModelPhoneCode = null;

        // 0xf covers all four flag bits. The inner masks decide which getters are called, and with
        // no model each value stays null.
        if ((dirtyFlags & 0xfL) != 0) {


                if ((dirtyFlags & 0xdL) != 0) {
                        viewModelPassword = ((viewModel != null) ? viewModel.getPassword() : null);
                }
                // Mask 0x9 contains no property bit. Phone code and phone number are re-read only
                // for a new model, an all-properties notification or the initial bind, never for a
                // single-property notification.
                if ((dirtyFlags & 0x9L) != 0) {
                        viewModelPhoneCode = ((viewModel != null) ? viewModel.getPhoneCode() : null);
                        viewModelPhoneNumber = ((viewModel != null) ? viewModel.getPhoneNumber() : null);
                }
                if ((dirtyFlags & 0xbL) != 0) {
                        viewModelVerificationCode = ((viewModel != null) ? viewModel.getVerificationCode() : null);
                }
        }
        // Listeners are attached only on the initial bind. They read mSignInViewModel when they fire, so
        // replacing the model later needs no re-attach.
        if ((dirtyFlags & 0x8L) != 0) {

            this.etPhoneNumber.setOnEditorActionListener(editorActionCallback);
            // The watcher also carries the inverse listener, so user edits are written back to the
            // model: etPhoneNumberandroidTextAttrChanged for the account field,
            // etCodeandroidTextAttrChanged for the password field.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhoneNumber, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, accountTextChangedCallback, accountAfterTextChangedCallback, etPhoneNumberandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, passwordTextChangedCallback, passwordAfterTextChangedCallback, etCodeandroidTextAttrChanged);
            this.sendCode.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when it already shows the same
            // characters. Pushing back text the user just typed therefore does not reset the
            // field, and a null value clears it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhoneNumber, viewModelPhoneNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCode, viewModelPhoneCode);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Each error is bound under its own mask. inputPhotoLayout gets what getPassword
            // returns, and inputCodeLayout below gets getVerificationCode.
            com.kwai.inch.utils.InputErrorBindingAdapter.bindInputError(this.inputPhotoLayout, viewModelPassword);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            com.kwai.inch.utils.InputErrorBindingAdapter.bindInputError(this.inputCodeLayout, viewModelVerificationCode);
        }
    }
    // callback impls
    @Override
    public final void notifyAfterTextChanged(int sourceId, android.text.Editable editable) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Id 1 is etCode's after-change callback and id 3 is etPhoneNumber's; any other id is
        // ignored. The model is read when the event fires, and with no model the edit is not
        // reported.
        switch(sourceId) {
            case 1: {
                // viewModel
                com.kwai.inch.login.SignInViewModel viewModel = mSignInViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onPhoneCodeChanged(editable);
                }
                break;
            }
            case 3: {
                // viewModel
                com.kwai.inch.login.SignInViewModel viewModel = mSignInViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onPhoneNumberChanged(editable);
                }
                break;
            }
        }
    }
    @Override
    public final void notifyTextChanged(int sourceId , java.lang.CharSequence text, int start, int before, int count) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Id 2 is etCode's per-change callback and id 5 is etPhoneNumber's. text is the field's
        // whole content after the change; start, before and count describe the edited range and
        // are not passed on.
        switch(sourceId) {
            case 2: {
                // viewModel
                com.kwai.inch.login.SignInViewModel viewModel = mSignInViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onVerificationCodeChanged(text);
                }
                break;
            }
            case 5: {
                // viewModel
                com.kwai.inch.login.SignInViewModel viewModel = mSignInViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onPasswordChanged(text);
                }
                break;
            }
        }
    }
    @Override
    public final void notifyClick(int sourceId, android.view.View view) {
        // localize variables for thread safety
        // viewModel
        com.kwai.inch.login.SignInViewModel viewModel = mSignInViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // There is one click source (id 6, sendCode), so sourceId is not checked. Without a
        // model the click does nothing.
        if (viewModelJavaLangObjectNull) {


            viewModel.sendSmsCode();
        }
    }
    /**
     * Only etPhoneNumber has this listener (id 4), so sourceId and view are not checked.
     */
    @Override
    public final boolean notifyEditorAction(int sourceId , android.widget.TextView view, int actionId, android.view.KeyEvent event) {
        // localize variables for thread safety
        // viewModel
        com.kwai.inch.login.SignInViewModel viewModel = mSignInViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.onEditorAction(actionId, event)
        boolean viewModelUCallbackArg1CallbackArg2 = false;


        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModelUCallbackArg1CallbackArg2 = viewModel.onEditorAction(actionId, event);
            // The model's result goes back to the TextView. True consumes the action; false, which
            // is also returned when no model is set, lets the view handle the action itself.
            return viewModelUCallbackArg1CallbackArg2;
        }
        return false;
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etPhoneNumberandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs after each change to etPhoneNumber, through the watcher attached on the initial
            // bind. getTextString turns the view's Editable into a String for setPhoneNumber.
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPhoneNumber);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.kwai.inch.login.SignInViewModel viewModel = mSignInViewModel;



            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setPhoneNumber(text);
            }
        }
    };
    private androidx.databinding.InverseBindingListener etCodeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Does the same for etCode, whose text goes to setPhoneCode. With no model set, the
            // edit stays only in the view.
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCode);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.kwai.inch.login.SignInViewModel viewModel = mSignInViewModel;



            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setPhoneCode(text);
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel field 9
        flag 2 (0x4L): viewModel field 2
        flag 3 (0x8L): initial bind
    flag mapping end*/
}
