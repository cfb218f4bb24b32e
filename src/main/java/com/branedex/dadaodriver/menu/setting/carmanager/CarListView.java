/*
 * A RecyclerView that runs its own car list. It builds a TextRowAdapter showing the plate, brand
 * and model, attaches it, and keeps the adapter's result listener for every reload. It must sit
 * inside a CarManagerActivity, because the constructor casts the context and all requests go
 * through that activity's view model. The list reloads when the view is attached, when it becomes
 * visible again after being hidden, and after each successful delete.
 */
package com.branedex.dadaodriver.menu.setting.carmanager;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.branedex.common.http.Result;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.http.RetrofitRequest;
import com.branedex.dadaodriver.menu.adapter.TextRowAdapter;
import com.branedex.dadaodriver.menu.setting.carmanager.addcar.AddCarActivity;
import com.branedex.dadaodriver.menu.setting.carmanager.bean.CarInfoBean;

import java.util.List;

/**
 * The driver's cars, loaded each time the screen shows; a tap edits a car, a long press deletes it.
 */
public class CarListView extends RecyclerView {
    /**
     * For example, plate P, brand B and model M give "P\nB M".
     */
    private final TextRowAdapter<CarInfoBean> mAdapter = new TextRowAdapter<>(car ->
            car.getPlateNo() + "\n" + car.getBrandName() + " " + car.getModelName());
    /**
     * One listener is reused for every load, so each reply replaces all rows.
     */
    private final RetrofitRequest.ResultListener<List<CarInfoBean>> mLoaded;
    private final CarManagerActivity mActivity;
    private boolean mHidden;

    public CarListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The cast throws ClassCastException if the view is inflated in any other activity.
        mActivity = (CarManagerActivity) context;
        // No empty page: it would hide the add button too.
        mLoaded = mAdapter.showIn(this, null);
        mAdapter.setOnItemClickListener(car -> AddCarActivity.start(mActivity, car));
        mAdapter.setOnItemLongClickListener(car -> new AlertDialog.Builder(context)
                .setMessage(R.string.tip_delete_car)
                .setNegativeButton(R.string.common_cancel, null)
                .setPositiveButton(R.string.tip_delete, (dialog, which) -> delete(car))
                .show());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaching to the window triggers the first load.
        load();
    }

    /** Back from another screen (add or edit): the cars may have changed. */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // A reload happens only when a visible state follows a hidden one, so the first time the
        // view shows it does not repeat the load from onAttachedToWindow.
        if (visibility != VISIBLE) {
            mHidden = true;
        } else if (mHidden) {
            mHidden = false;
            load();
        }
    }

    private void load() {
        RetrofitRequest.getInstance().getCarList(mActivity.getmViewModel(), mLoaded);
    }

    private void delete(CarInfoBean car) {
        // After a delete, a tip is shown and the list reloads from the server; no row is removed
        // locally.
        RetrofitRequest.getInstance().deleteCar(mActivity.getmViewModel(), car.getId(), new RetrofitRequest.ResultListener<Result>() {
            @Override
            public void onSuccess(Result<Result> result) {
                mActivity.showDeleteTip();
                load();
            }
        });
    }
}
