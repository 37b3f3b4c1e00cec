/*
 * Builds the app's prompt dialogs in MyDialogStyle. getTiShiDialog inflates the generic prompt
 * layout, hands its binding to getNewTiShiDialog and wires both buttons through dismissThen, so
 * every click closes the dialog before the caller's listener runs. getDownTiShiDialog builds the
 * update-file prompt by hand and routes its three buttons to an IDownLoadListener in the same
 * order.
 */
package com.alnenex.app.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.alnenex.app.R;
import com.alnenex.app.databinding.DialogTishiLayoutBinding;
import com.alnenex.app.listener.IDownLoadListener;

/**
 * Dialogs are returned not yet shown.
 */
public class DialogUtil {

    /**
     * Wraps the binding's view; the caller wires its buttons.
     */
    public static Dialog getNewTiShiDialog(ViewDataBinding binding) {
        // The root must not already be in a parent, or setContentView throws.
        Dialog dialog = new Dialog(binding.getRoot().getContext(), R.style.MyDialogStyle);
        dialog.setContentView(binding.getRoot());
        return dialog;
    }

    /**
     * A confirm dialog: either button dismisses it, then runs its listener (cancel may be null).
     */
    public static Dialog getTiShiDialog(Context context, String msg, final View.OnClickListener sure, final View.OnClickListener cancel) {
        DialogTishiLayoutBinding binding = DialogTishiLayoutBinding.inflate(LayoutInflater.from(context));
        final Dialog dialog = getNewTiShiDialog(binding);
        binding.warnContentTv.setText(msg);
        // Dismissing comes first, so the listener runs with the dialog already closed and can show
        // another one.
        binding.warnSureBt.setOnClickListener(dismissThen(dialog, sure));
        binding.warnCancleBt.setOnClickListener(dismissThen(dialog, cancel));
        return dialog;
    }

    /**
     * Offered when the update file is already on disk: send it, download it again, or cancel.
     */
    public static Dialog getDownTiShiDialog(Context context, final IDownLoadListener listener, int msgId) {
        // Inflated with no parent, so the layout_width and layout_height of the layout's root are
        // ignored.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_down_tishi, null);
        final Dialog dialog = new Dialog(context, R.style.MyDialogStyle);
        dialog.setContentView(view);
        ((TextView) view.findViewById(R.id.tv_msg)).setText(msgId);
        view.findViewById(R.id.tv_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike dismissThen, there is no null check here: a null listener makes the click
                // throw after dismissing.
                dialog.dismiss();
                listener.update();
            }
        });
        view.findViewById(R.id.tv_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.download();
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.cancel();
            }
        });
        return dialog;
    }

    /**
     * The clicked view is passed on unchanged, so the listener can tell which button was pressed.
     */
    private static View.OnClickListener dismissThen(final Dialog dialog, final View.OnClickListener listener) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        };
    }
}
