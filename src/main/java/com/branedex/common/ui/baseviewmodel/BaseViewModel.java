package com.branedex.common.ui.baseviewmodel;

import android.databinding.ViewDataBinding;
import android.os.SystemClock;

import com.branedex.common.ui.baseview.BaseActivityView;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the view models: holds the screen's binding and view, and the subscriptions that end
 * with the screen.
 */
public abstract class BaseViewModel<B extends ViewDataBinding, V extends BaseActivityView> {

    private static final long CLICK_INTERVAL = 1000;

    private final B mBinding;
    private final V mView;
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();
    private long mLastClickTime = -CLICK_INTERVAL;

    public BaseViewModel(B binding, V view) {
        mBinding = binding;
        mView = view;
    }

    protected abstract void init();

    public B getmBinding() {
        return mBinding;
    }

    public V getmView() {
        return mView;
    }

    /**
     * Runs the request on the io thread, answers on the main thread, and cancels it on unBind.
     */
    public <T> void add(Observable<T> observable, Subscriber<T> subscriber) {
        addSubscription(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    protected void addSubscription(Subscription subscription) {
        mSubscriptions.add(subscription);
    }

    /**
     * Double-tap guard: true when called again within a second of the previous call.
     */
    public boolean isClicked() {
        long now = SystemClock.elapsedRealtime();
        boolean clicked = now - mLastClickTime < CLICK_INTERVAL;
        mLastClickTime = now;
        return clicked;
    }

    /**
     * Cancels the running subscriptions; called when the screen is destroyed.
     */
    public void unBind() {
        mSubscriptions.unsubscribe();
    }
}
