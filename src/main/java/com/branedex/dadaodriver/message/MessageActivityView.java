package com.branedex.dadaodriver.message;

import com.branedex.common.ui.baseview.BaseActivityView;

public interface MessageActivityView extends BaseActivityView {
}
