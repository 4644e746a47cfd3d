/*
 * Shows a progress dialog that holds a spinning arc bar, an optional text label and an optional
 * action button. Callers can set the message, the cancel and dismiss listeners and the
 * touch-outside flag before or after the dialog is shown. onCreateDialog builds the dialog with
 * the stored flag, and onCreateView inflates the layout and lets setupViews fill it from the
 * stored fields. onDestroyView stops the bar's animation. The cancel listener is held weakly and
 * the dismiss listener strongly.
 */
package com.kwai.moved.ks_page.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.AlbumKwaiDialogFragment;

import com.velbeno.gifshow.album.AlbumDimenRes;
import com.velbeno.gifshow.album.AlbumLayoutRes;
import com.velbeno.gifshow.album.AlbumStyleRes;
import com.velbeno.gifshow.album.AlbumViewIds;
import com.velbeno.utility.Log;

import java.lang.ref.WeakReference;

public class AttrAnimProgressFragment extends AlbumKwaiDialogFragment implements View.OnClickListener {
    /**
     * Weak reference, so a cancel listener that nothing else holds strongly may be collected and
     * then silently skipped in onCancel; callers must keep their own reference.
     */
    private WeakReference<DialogInterface.OnCancelListener> cancelListenerRef;
    private CharSequence message;
    /**
     * A non-zero resource id takes precedence over message when the label is filled; zero means
     * the plain text is used.
     */
    private int messageResId;
    private TextView labelView;
    private CharSequence buttonText;
    /**
     * Same precedence as messageResId: a non-zero id wins over buttonText.
     */
    private int buttonResId;
    private Button actionButton;
    private View.OnClickListener buttonClickListener;
    private KsAlbumAttrAnimProgressBar progressBar;
    private boolean canceledOnTouchOutside;
    private DialogInterface.OnDismissListener dismissListener;
    /**
     * Kept from onCreateDialog so setCanceledOnTouchOutside2 can update a dialog that already
     * exists; null until then.
     */
    private Dialog dialog;

    public AttrAnimProgressFragment() {
        // Cancelable by default, so a back press cancels the dialog and reaches onCancel.
        setCancelable(true);
    }

    @Override
    public void dismiss() {
        // Any throwable from the normal dismiss is caught. A second try with
        // dismissAllowingStateLoss swallows its own exception, and the first error is only logged
        // at debug level, so callers never see a failure.
        try {
            super.dismiss();
        } catch (Throwable ignored) {
            try {
                super.dismissAllowingStateLoss();
            } catch (Exception e) {
                //ignore
            }
            Log.d("@", "Fail dismiss", ignored);
        }
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // The referent may already be cleared, in which case get() returns null and the callback
        // is skipped.
        DialogInterface.OnCancelListener listener = null;
        if (cancelListenerRef != null) {
            listener = cancelListenerRef.get();
        }
        if (listener != null) {
            listener.onCancel(dialog);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // setStyle must run before super.onCreateDialog, which builds the dialog from the style
        // and theme in effect at that moment.
        setStyle(STYLE_NO_TITLE, AlbumStyleRes.Theme_Dialog_Progress);
        dialog = super.onCreateDialog(savedInstanceState);
        // Applies whatever setCanceledOnTouchOutside2 stored before the dialog existed.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AlbumLayoutRes.ksa_progress_origin_style_dialog, container, false);
        setupViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Stops the animator before the view goes away and drops the bar; setupViews assigns a
        // fresh bar whenever a new view is created.
        progressBar.cancelAnimation();
        progressBar = null;
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                // A zero dim amount leaves the content behind the dialog undimmed; this runs after
                // super.onStart, when getDialog() and its window are available.
                params.dimAmount = 0.0F;
                window.setAttributes(params);
            }
        }
    }

    @Override
    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        // A null listener clears the reference instead of wrapping null.
        cancelListenerRef = (listener == null) ? null : new WeakReference<>(listener);
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    protected void setupViews(View view) {
        progressBar = view.findViewById(AlbumViewIds.progress);
        // setRunning(true) starts the bar's endless animation the first time; a later call with
        // true only resets colors and angle.
        progressBar.setRunning(true);
        progressBar.setVisibility(View.VISIBLE);
        labelView = view.findViewById(AlbumViewIds.label);
        // The resource id wins when it is non-zero; otherwise the plain text is shown, which may
        // be null.
        if (messageResId == 0) {
            labelView.setText(message);
        } else {
            labelView.setText(messageResId);
        }
        // The label is hidden only when both sources are empty.
        if (TextUtils.isEmpty(message) && messageResId == 0) {
            labelView.setVisibility(View.GONE);
        }
        actionButton = view.findViewById(AlbumViewIds.button);
        // The button id is optional in the layout, so every button step is guarded by a null
        // check.
        if (actionButton != null) {
            actionButton.setOnClickListener(buttonClickListener);
            // With no text and no resource id the button is hidden. Otherwise it is shown and
            // filled using the same resource-over-text precedence as the label.
            if (TextUtils.isEmpty(buttonText) && buttonResId == 0) {
                actionButton.setVisibility(View.GONE);
            } else {
                actionButton.setVisibility(View.VISIBLE);
                if (buttonResId == 0) {
                    actionButton.setText(buttonText);
                } else {
                    actionButton.setText(buttonResId);
                }
            }
        }
        // A visible button gets the minimum square from ksa_dimen_140dp, otherwise from
        // ksa_dimen_120dp, both read as pixel sizes.
        if (actionButton != null && actionButton.getVisibility() == View.VISIBLE) {
            view.setMinimumWidth(getResources().getDimensionPixelSize(AlbumDimenRes.ksa_dimen_140dp));
            view.setMinimumHeight(getResources().getDimensionPixelSize(AlbumDimenRes.ksa_dimen_140dp));
        } else {
            view.setMinimumWidth(getResources().getDimensionPixelSize(AlbumDimenRes.ksa_dimen_120dp));
            view.setMinimumHeight(getResources().getDimensionPixelSize(AlbumDimenRes.ksa_dimen_120dp));
        }
    }

    public void setCanceledOnTouchOutside2(boolean canceledOnTouchOutside) {
        // Stored for onCreateDialog, and also pushed to the dialog at once when it already exists.
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        }
    }

    public AttrAnimProgressFragment setMessage(CharSequence message) {
        this.message = message;
        // Clearing the resource id lets this text win the precedence in setupViews. An existing
        // label is updated live, and the fragment is returned for chaining.
        messageResId = 0;
        if (labelView != null) {
            labelView.setText(message);
        }
        return this;
    }
}
