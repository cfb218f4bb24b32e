/*
 * Builds AlertDialogs for a picture captcha, a warning with a coloured OK, and a plain confirm,
 * reporting clicks through the nested listeners. The instance keeps only the last dialog shown in
 * mDialog, which dismiss() closes, and the last captcha image view, which
 * refreshGraphVerifyDialog() repaints; one instance therefore serves one dialog at a time. Buttons
 * are created with null listeners, and their handlers are set after show(). getButton returns null
 * until the dialog is shown, and a handler set this way keeps a click from closing the dialog by
 * itself.
 */
package com.branedex.common.ui.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.branedex.common.R;

/** Picture captcha, warning and confirm dialogs. */
public class CustomDialog {

    private final Context mContext;
    private AlertDialog mDialog;
    /**
     * Captcha image of the last captcha dialog; null until showGraphVerifyDialog() runs.
     */
    private ImageView mGraphView;

    public CustomDialog(Context context) {
        mContext = context;
    }

    /** OK keeps it open; the listener dismisses it when the code is accepted. */
    public void showGraphVerifyDialog(String title, byte[] graph, OnClickVerifyListener listener) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.common_dialog_graph_verify, null);
        mGraphView = view.findViewById(R.id.verify_image);
        EditText input = view.findViewById(R.id.verify_input);
        refreshGraphVerifyDialog(graph);
        // Tapping the image and tapping the refresh view both call onRefresh; a new picture can
        // then be shown through refreshGraphVerifyDialog().
        View.OnClickListener refresh = listener::onRefresh;
        mGraphView.setOnClickListener(refresh);
        view.findViewById(R.id.verify_refresh).setOnClickListener(refresh);
        mDialog = new AlertDialog.Builder(mContext)
                .setTitle(TextUtils.isEmpty(title) ? mContext.getString(R.string.common_verify_title) : title)
                .setView(view)
                .setNegativeButton(R.string.common_cancel, null)
                .setPositiveButton(R.string.common_ok, null)
                .create();
        mDialog.show();
        mDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v ->
                listener.onOK(v, input.getText().toString().trim()));
        mDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(v -> {
            // Cancel closes the dialog before telling the listener.
            mDialog.dismiss();
            listener.onCancel(v);
        });
    }

    public void refreshGraphVerifyDialog(byte[] graph) {
        // Does nothing before a captcha dialog exists, or for null bytes; bytes that do not decode
        // give a null bitmap, which clears the image.
        if (mGraphView != null && graph != null) {
            mGraphView.setImageBitmap(BitmapFactory.decodeByteArray(graph, 0, graph.length));
        }
    }

    public void showWarningSpanDialog(int iconResId, String title, CharSequence content, boolean cancelable,
                                      String cancelText, String okText, int okTextColor, OnClickListener listener) {
        show(iconResId, title, content, cancelable, cancelText, okText, listener);
        // The button exists only after show(), so the colour is set afterwards.
        mDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(okTextColor);
    }

    /** 0 leaves out the content or the icon. */
    public void ShowConfirmDialog(int titleResId, int contentResId, int iconResId, boolean cancelable,
                                  OnClickListener listener) {
        // Title and content come from string resources, while the cancel and OK texts are the
        // common ones.
        show(iconResId, mContext.getString(titleResId),
                contentResId == 0 ? null : mContext.getString(contentResId), cancelable,
                mContext.getString(R.string.common_cancel), mContext.getString(R.string.common_ok), listener);
    }

    private void show(int iconResId, String title, CharSequence content, boolean cancelable,
                      String cancelText, String okText, OnClickListener listener) {
        // The cancelable flag only affects the back key and touches outside the dialog; both
        // buttons close the dialog either way.
        mDialog = new AlertDialog.Builder(mContext)
                .setIcon(iconResId)
                .setTitle(title)
                .setMessage(content)
                .setCancelable(cancelable)
                .setNegativeButton(cancelText, null)
                .setPositiveButton(okText, null)
                .create();
        mDialog.show();
        mDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            mDialog.dismiss();
            listener.onOK(v);
        });
        mDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(v -> {
            mDialog.dismiss();
            listener.onCancel(v);
        });
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public interface OnClickListener {
        void onOK(View view);

        void onCancel(View view);
    }

    public interface OnClickVerifyListener {
        void onOK(View view, String code);

        void onCancel(View view);

        void onRefresh(View view);
    }
}
