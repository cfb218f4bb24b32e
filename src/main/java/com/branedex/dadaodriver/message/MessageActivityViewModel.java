package com.branedex.dadaodriver.message;

import com.branedex.common.ui.baseviewmodel.BaseViewModel;
import com.branedex.common.utils.ResUtils;
import com.branedex.common.utils.StringUtils;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.databinding.ActivityListBinding;
import com.branedex.dadaodriver.http.RetrofitRequest;
import com.branedex.dadaodriver.menu.adapter.TextRowAdapter;
import com.branedex.dadaodriver.message.bean.MessageBean;

/**
 * The driver's messages; the server marks them read as it hands them out.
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
        RetrofitRequest.getInstance().getMessages(this, adapter.showIn(getmBinding().rvList, getmView()));
    }
}
