/*
 * Names the face screen's view contract; it adds nothing to BaseActivityView.
 */
package com.branedex.dadaodriver.main.face;

import com.branedex.common.ui.baseview.BaseActivityView;

public interface FaceView extends BaseActivityView {
}
