package com.branedex.dadaodriver.message.bean;

import com.branedex.common.http.ParamNames;
import com.branedex.common.ui.bean.BaseBean;

/** A message to the driver; the server marks it read once listed. */
public class MessageBean extends BaseBean {

    @ParamNames("id")
    private int id;
    @ParamNames("title")
    private String title;
    @ParamNames("content")
    private String content;
    @ParamNames("createTime")
    private long createTime;
    @ParamNames("read")
    private boolean read;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public boolean isRead() {
        return read;
    }
}
