package com.branedex.dadaodriver.main.addrselector.address;

import com.branedex.common.ui.baseview.BaseActivityView;

/**
 * What the view model reads from the address screen's start.
 */
public interface ChooseAddressActivityView extends BaseActivityView {

    /**
     * City code the search starts in. It is also looked up in the city table for the shown name.
     */
    String getAdCode();

    /**
     * May be null: then nothing is searched until the driver types.
     */
    String getKeyword();
}
