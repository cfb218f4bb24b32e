package com.branedex.dadaodriver.menu.setting.carmanager;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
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
 * The driver's cars on the car manager screen, loaded each time the screen shows (so a car added
 * or edited meanwhile appears); a tap edits the car, a long press deletes it after asking.
 */
public class CarListView extends RecyclerView {
    private final TextRowAdapter<CarInfoBean> mAdapter = new TextRowAdapter<>(car ->
            car.getPlateNo() + "\n" + car.getBrandName() + " " + car.getModelName());
    private boolean mHidden;

    public CarListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(car -> AddCarActivity.start(activity(), car));
        mAdapter.setOnItemLongClickListener(car -> new AlertDialog.Builder(context)
                .setMessage(R.string.tip_delete_car)
                .setNegativeButton(R.string.tip_cancel, null)
                .setPositiveButton(R.string.tip_delete, (dialog, which) -> delete(car))
                .show());
    }

    private CarManagerActivity activity() {
        return (CarManagerActivity) getContext();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        load();
    }

    /** Back on the screen after another one covered it: the cars may have changed. */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility != VISIBLE) {
            mHidden = true;
        } else if (mHidden) {
            mHidden = false;
            load();
        }
    }

    private void load() {
        RetrofitRequest.getInstance().getCarList(activity().getmViewModel(), new RetrofitRequest.ResultListener<List<CarInfoBean>>() {
            @Override
            public void onSuccess(Result<List<CarInfoBean>> result) {
                mAdapter.setData(result.getData());
            }
        });
    }

    private void delete(CarInfoBean car) {
        RetrofitRequest.getInstance().deleteCar(activity().getmViewModel(), car.getId(), new RetrofitRequest.ResultListener<Result>() {
            @Override
            public void onSuccess(Result<Result> result) {
                activity().showDeleteTip();
                load();
            }
        });
    }
}
