package com.branedex.dadaodriver.menu.wallet.recharge;

import com.branedex.common.ui.baseview.BaseActivityView;

/**
 * <pre>
 *     desc   : 充值界面
 * </pre>
 */
public interface RechargeActivityView extends BaseActivityView {
}
