package com.branedex.dadaodriver.message;

import android.support.v7.widget.LinearLayoutManager;

import com.branedex.common.http.Result;
import com.branedex.common.ui.baseviewmodel.BaseViewModel;
import com.branedex.common.utils.ResUtils;
import com.branedex.common.utils.StringUtils;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.databinding.ActivityListBinding;
import com.branedex.dadaodriver.http.RetrofitRequest;
import com.branedex.dadaodriver.menu.adapter.TextRowAdapter;
import com.branedex.dadaodriver.message.bean.MessageBean;

import java.util.List;

/**
 * The driver's messages; the server marks them read as it hands them out, so the ones shown as
 * unread here are read from now on.
 */
public class MessageActivityViewModel extends BaseViewModel<ActivityListBinding, MessageActivityView> {

    public MessageActivityViewModel(ActivityListBinding binding, MessageActivityView view) {
        super(binding, view);
    }

    @Override
    protected void init() {
        TextRowAdapter<MessageBean> adapter = new TextRowAdapter<>(bean ->
                (bean.isRead() ? "" : ResUtils.getString(R.string.tip_message_unread)) + bean.getTitle() + "\n"
                        + bean.getContent() + "\n" + StringUtils.millis2StringFormat(bean.getCreateTime(), "yyyy-MM-dd HH:mm"));
        getmBinding().rvList.setLayoutManager(new LinearLayoutManager(getmView().getmActivity()));
        getmBinding().rvList.setAdapter(adapter);
        RetrofitRequest.getInstance().getMessages(this, new RetrofitRequest.ResultListener<List<MessageBean>>() {
            @Override
            public void onSuccess(Result<List<MessageBean>> result) {
                adapter.setData(result.getData());
                getmView().showContent(adapter.getItemCount() == 0 ? 3 : 1);
            }
        });
    }
}
