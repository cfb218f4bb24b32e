/*
 * Holds the screen's binding and view and collects every Rx subscription started through add. add
 * runs the work on the io scheduler and delivers results on the main thread. unBind, called from
 * BaseActivity.onDestroy, unsubscribes them all at once.
 */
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

/** Base of the view models: the screen's binding, view, and subscriptions. */
public abstract class BaseViewModel<B extends ViewDataBinding, V extends BaseActivityView> {

    private static final long CLICK_INTERVAL = 1000;

    private final B mBinding;
    private final V mView;
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();
    /**
     * Starts one interval in the past, so the first isClicked call gives now + 1000 >= 1000 and
     * returns false.
     */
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

    public <T> void add(Observable<T> observable, Subscriber<T> subscriber) {
        addSubscription(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    protected void addSubscription(Subscription subscription) {
        mSubscriptions.add(subscription);
    }

    /** True when called again within a second. */
    public boolean isClicked() {
        long now = SystemClock.elapsedRealtime();
        // Every call resets the time, rejected or not: taps at 0, 600 and 1200 ms return false,
        // true, true, since each gap of 600 is under 1000.
        boolean clicked = now - mLastClickTime < CLICK_INTERVAL;
        mLastClickTime = now;
        return clicked;
    }

    public void unBind() {
        // Once the composite is unsubscribed, any subscription added to it later is unsubscribed
        // at once, so add has no lasting effect after unBind.
        mSubscriptions.unsubscribe();
    }
}
