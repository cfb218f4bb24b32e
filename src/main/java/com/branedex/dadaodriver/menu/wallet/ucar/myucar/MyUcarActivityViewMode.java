/*
 * Fills the screen with monthly figures. init binds itself to the layout, writes the current time
 * into tvTime and calls load. load fetches a MyUcarBean and, for each of six figures, formats a
 * string resource with the value and stores a SpannableString in an ObservableField that the
 * layout reads through data binding. getSpanText styles only the part of the text that holds the
 * value.
 */
package com.branedex.dadaodriver.menu.wallet.ucar.myucar;

import android.databinding.ObservableField;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.blankj.utilcode.util.TimeUtils;
import com.branedex.common.http.Result;
import com.branedex.common.ui.baseviewmodel.BaseViewModel;
import com.branedex.common.utils.ResUtils;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.databinding.ActivityMyUcarBinding;
import com.branedex.dadaodriver.http.RetrofitRequest;
import com.branedex.dadaodriver.menu.wallet.ucar.myucar.bean.MyUcarBean;

import java.text.SimpleDateFormat;

/**
 * <pre>
 *     desc   : 我的城际拼车ViewMode
 * </pre>
 */
public class MyUcarActivityViewMode extends BaseViewModel<ActivityMyUcarBinding, MyUcarActivityView> {
    /**
     * Each field stays unset until load gets a successful response whose data is non-null.
     */
    public ObservableField<SpannableString> myNumsThisMonth=new ObservableField<>();

    public ObservableField<SpannableString> myIncomeLastMonth=new ObservableField<>();

    public ObservableField<SpannableString>allMoneyThisMonth=new ObservableField<>();

    public ObservableField<SpannableString>numsThisMonth=new ObservableField<>();

    public ObservableField<SpannableString>allMoneyLastMonth=new ObservableField<>();

    public ObservableField<SpannableString>numsLastMonth=new ObservableField<>();

    public MyUcarActivityViewMode(ActivityMyUcarBinding mBinding, MyUcarActivityView mView) {
        super(mBinding, mView);
    }

    @Override
    protected void init() {
        getmBinding().setViewModel(this);

        // The time uses the pattern "yyyy 年 MM 月 dd 日 HH 时", is inserted into tip_my_ucar_time,
        // and is set once, not refreshed.
        getmBinding().tvTime.setText(String.format(ResUtils.getString(R.string.tip_my_ucar_time),
                TimeUtils.millis2String(System.currentTimeMillis(), new SimpleDateFormat("yyyy 年 MM 月 dd 日 HH 时"))));
        load();
    }

    private void load(){
        RetrofitRequest.getInstance().getUcarInfo(this, new RetrofitRequest.ResultListener<MyUcarBean>() {
            @Override
            public void onSuccess(Result<MyUcarBean> result) {
                MyUcarBean bean=result.getData();
                if(bean!=null){
                    // Each call passes the offset where the value sits in the formatted text. The
                    // first figure is enlarged to 40 dip, last-month income is only coloured from
                    // index 9, and the other four use 16 dip in the title colour.
                    myNumsThisMonth.set(getSpanText(String.format(ResUtils.getString(R.string.tip_my_month_order),bean.getMyNumsThisMonth()),
                            String.valueOf(bean.getMyNumsThisMonth()),0,ResUtils.getColor(R.color.color_main_page),40));
                    myIncomeLastMonth.set(getSpanText(String.format(ResUtils.getString(R.string.tip_my_last_month_income),bean.getMyIncomeLastMonth()),
                            String.valueOf(bean.getMyIncomeLastMonth()),9,ResUtils.getColor(R.color.color_main_page),0));
                    allMoneyThisMonth.set(getSpanText(String.format(ResUtils.getString(R.string.tip_ucar_month_member),bean.getAllMoneyThisMonth()),
                            String.valueOf(bean.getAllMoneyThisMonth()),0,ResUtils.getColor(R.color.color_title),16));
                    numsThisMonth.set(getSpanText(String.format(ResUtils.getString(R.string.tip_ucar_month_order),bean.getNumsThisMonth()),
                            String.valueOf(bean.getNumsThisMonth()),0,ResUtils.getColor(R.color.color_title),16));
                    allMoneyLastMonth.set(getSpanText(String.format(ResUtils.getString(R.string.tip_last_month_member),bean.getAllMoneyLastMonth()),
                            String.valueOf(bean.getAllMoneyLastMonth()),0,ResUtils.getColor(R.color.color_title),16));
                    numsLastMonth.set(getSpanText(String.format(ResUtils.getString(R.string.tip_last_month_order),bean.getNumsLastMonth()),
                            String.valueOf(bean.getNumsLastMonth()),0,ResUtils.getColor(R.color.color_title),16));
                }
            }
        });
    }


    /**
     * Styles allText from start for text.length() characters; for example, text "12" with start 0
     * covers indices 0 to 2. A textsize of 0 skips the size span so only the colour applies. start
     * plus the length must not exceed allText's length, or setSpan throws.
     */
    public SpannableString getSpanText(String allText,String text,int start,int textColor,int textsize){
        SpannableString span=new SpannableString(allText);
        //指定大小
        if(textsize!=0){
            // The true flag makes the size dip rather than pixels.
            span.setSpan(new AbsoluteSizeSpan(textsize,true),start,start+text.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        //设置前景色
        span.setSpan(new ForegroundColorSpan(textColor),start,start+text.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return span;
    }
}
