/*
 * View contract for the identification screen, adding nothing to BaseActivityView.
 */
package com.branedex.dadaodriver.menu.person.identification;

import com.branedex.common.ui.baseview.BaseActivityView;

public interface CertificateActivityView extends BaseActivityView {

}
