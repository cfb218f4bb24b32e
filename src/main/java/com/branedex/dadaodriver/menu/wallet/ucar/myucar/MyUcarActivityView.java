package com.branedex.dadaodriver.menu.wallet.ucar.myucar;

import com.branedex.common.ui.baseview.BaseActivityView;

/**
 * <pre>
 *     desc   : 我的城际拼车View
 * </pre>
 */
public interface MyUcarActivityView extends BaseActivityView {
}
