/*
 * A dialog with three buttons whose choice is passed to the caller. setCallBack must be called
 * before the dialog is shown for a choice to reach anyone. Without a callback every button only
 * closes the dialog. The dialog object can be kept and shown again, because the callback stays set
 * between showings.
 */
package com.renteno.app.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renteno.app.R;

/**
 * Lets the user choose between camera and photo gallery. Each button tells the CallBack method of
 * the same name and closes the dialog.
 */
public class DialogCameraGalleryOption extends BaseDialogFragment {

    private CallBack callBack;

    /**
     * Fragments need an empty public constructor so the framework can recreate them.
     */
    public DialogCameraGalleryOption() {
    }

    public interface CallBack {
        void onClickCamera();

        void onClickPhotoGallery();

        void onClickCancel();
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clearing the window background leaves only the inflated layout visible, without the
        // default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_camera_gallery_option, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.btnCamera)
    public void onClickCamera() {
        // The null check means a click still closes the dialog when no callback was registered.
        if (callBack != null) {
            callBack.onClickCamera();
        }
        dismiss();
    }

    @OnClick(R.id.btnPhotoGallery)
    public void onClickPhotoGallery() {
        if (callBack != null) {
            callBack.onClickPhotoGallery();
        }
        dismiss();
    }

    @OnClick(R.id.btnCancel)
    public void onClickCancel() {
        if (callBack != null) {
            callBack.onClickCancel();
        }
        dismiss();
    }
}
