/*
 * Lets the view model reach the screen's footer binding, its list adapter and the dispatch line
 * passed at launch, as ToStartActivity supplies them.
 */
package com.branedex.dadaodriver.main.cjzx.tostart;

import com.branedex.common.ui.baseview.BaseListMoreActivityView;
import com.branedex.dadaodriver.databinding.ActivityToStartFootBinding;
import com.branedex.dadaodriver.main.bean.LineDispatchBean;

public interface ToStartView extends BaseListMoreActivityView{

    ActivityToStartFootBinding getFootBinding();

    ItemCJLineAdapter getAdapter();

    LineDispatchBean getLineDispatchBean();

}
