/*
 * Supplies shared behaviour for the app's dialog fragments: a title-less AppCompat dialog whose
 * content view is wrapped in a common frame layout, optional dismiss and cancel callbacks, and a
 * screen-width helper. The fragment is retained across configuration changes, yet when it is
 * recreated with saved state it dismisses itself in onCreate. Cancels travel from the inner
 * dialog's own cancel listener into onDialogCanceled, while dismissals arrive through onDismiss,
 * and both forward to whichever listener is set at that moment. Outside-touch cancelling must be
 * configured before the dialog is created.
 */
package com.renteno.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.renteno.app.R;

@SuppressWarnings("unused")
public class BaseDialogFragment extends DialogFragment {
    private Dialog pDialog;
    private IOnDialogDismissListener mDialogDismissListener = null;
    private IOnDialogCancelListener mDialogCancelListener = null;
    /**
     * Read once in onCreateDialog, so changing it after the dialog exists has no effect.
     */
    private boolean mCancelOnTouchOutside = true;

    public void setDialogDismissListener(IOnDialogDismissListener dialogDismissListener) {
        mDialogDismissListener = dialogDismissListener;
    }

    public void setDialogCancelListener(IOnDialogCancelListener dialogCancelListenerListener) {
        mDialogCancelListener = dialogCancelListenerListener;
    }

    public void setCancelOnTOuchOutside(boolean cancelOnTouchOutside) {
        mCancelOnTouchOutside = cancelOnTouchOutside;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Super runs first so the fragment's own dismissal handling happens before the listener is
        // told.
        super.onDismiss(dialog);
        if (mDialogDismissListener != null)
            mDialogDismissListener.onDialogDismissed();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (mDialogCancelListener != null)
            mDialogCancelListener.onDialogCanceled(this);
    }

    /**
     * Entry point used by CustomDialog.onCancel, giving the inner class the same forwarding as the
     * fragment's onCancel.
     */
    private void onDialogCanceled() {
        if (mDialogCancelListener != null)
            mDialogCancelListener.onDialogCanceled(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so the instance is kept when the activity is recreated.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
        // A non-null bundle means the fragment is being restored, and it closes itself instead of
        // showing again.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Needs an attached activity; the theme comes from the fragment's style settings.
        AppCompatDialog dialog = new CustomDialog(getActivity(), getTheme());
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(mCancelOnTouchOutside);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onDestroyView() {
        // For a retained fragment, clearing the dismiss message keeps view teardown during
        // recreation from sending it.
        if (getDialog() != null && getRetainInstance())
            getDialog().setDismissMessage(null);
        super.onDestroyView();
    }

    private class CustomDialog extends AppCompatDialog implements DialogInterface.OnCancelListener {
        public CustomDialog(Context context, int theme) {
            super(context, theme);
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Registering itself routes each cancel, such as a back press or outside touch, to
            // onCancel below.
            setOnCancelListener(this);
        }

        @Override
        public void setContentView(View view) {
            // Only the View overload is wrapped: the given view is added into vgContent inside the
            // shared frame layout, and that frame becomes the real content.
            View root = getLayoutInflater().inflate(R.layout.fragment_base_dialog, null);
            ViewGroup vgContent = root.findViewById(R.id.vgContent);
            vgContent.addView(view);
            super.setContentView(root);
        }

        @Override
        public void onCancel(DialogInterface dialogInterface) {
            onDialogCanceled();
        }
    }
    public int getScreenWidth() {
        Point size;
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int width;
        // Display.getSize exists from API 13, so older devices fall back to getWidth; an attached
        // activity is required.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2)
        {
            size = new Point();
            wm.getDefaultDisplay().getSize(size);
            width = size.x;
        }
        else
        {
            width = wm.getDefaultDisplay().getWidth(); // deprecated
        }
        return width;
    }
    public interface IOnDialogDismissListener {
        void onDialogDismissed();
    }

    public interface IOnDialogCancelListener {
        /**
         * Receives the fragment itself so the caller can tell which dialog was cancelled.
         */
        void onDialogCanceled(DialogFragment dialog);
    }
}
