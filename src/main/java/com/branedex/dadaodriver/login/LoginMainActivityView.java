/*
 * Marker interface that adds nothing to BaseActivityView; it types the view given to
 * LoginMainActivityViewModel.
 */
package com.branedex.dadaodriver.login;

import com.branedex.common.ui.baseview.BaseActivityView;

public interface LoginMainActivityView extends BaseActivityView {
}
