// Stand-in for Android-PickerView's CustomListener (com.contrarywind:Android-PickerView), which is not served.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Receives the inflated custom layout once, to wire its buttons. */
public interface CustomListener {
    void customLayout(View v);
}
