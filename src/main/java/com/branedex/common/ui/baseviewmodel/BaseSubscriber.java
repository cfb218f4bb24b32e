/*
 * Closes the progress dialog on every answer and every error, then routes the outcome. A Result
 * with code 401 calls noAuth and skips onSuccess, any other value goes to onSuccess, and errors
 * become a tip.
 */
package com.branedex.common.ui.baseviewmodel;

import com.branedex.common.R;
import com.branedex.common.http.Result;
import com.branedex.common.ui.baseview.BaseActivityView;
import com.branedex.common.utils.ResUtils;

import java.io.IOException;

import rx.Subscriber;

/** Hides the waiting dialog; a 401 answer goes to noAuth(), failures to a tip. */
public abstract class BaseSubscriber<T, V extends BaseActivityView> extends Subscriber<T> {

    private static final int CODE_NO_AUTH = 401;

    private final V mView;

    public BaseSubscriber(V view) {
        mView = view;
    }

    @Override
    public void onNext(T t) {
        mView.showProgress(false, 0);
        // Only Result values are checked, so other codes, such as a refusal, still reach
        // onSuccess, which must read the code itself.
        if (t instanceof Result && ((Result) t).getCode() == CODE_NO_AUTH) {
            mView.noAuth();
            return;
        }
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        mView.showProgress(false, 0);
        // Network failures arrive as IOException and get a fixed text, while other errors show
        // their own message, which may be null.
        if (e instanceof IOException) {
            mView.showTip(ResUtils.getString(R.string.common_net_error));
        } else {
            mView.showTip(e.getMessage());
        }
    }

    @Override
    public void onCompleted() {
    }

    protected abstract void onSuccess(T t);
}
