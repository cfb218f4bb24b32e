/*
 * Holds the nickname field of the profile edit screen and routes the save button, found by id at
 * bind time, to the view model's saveClick.
 */
package com.branedex.dadaodriver.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.EditText;

import com.branedex.common.databinding.BaseBinding;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.menu.person.edit.PersonEditActivityViewMode;

public class ActivityPersonEditBinding extends BaseBinding {
    public final EditText edtNickname;

    public ActivityPersonEditBinding(DataBindingComponent component, View root) {
        super(component, root);
        // This binding does not pass the typed text along, because saveClick takes no arguments.
        edtNickname = root.findViewById(R.id.edt_nickname);
    }

    public void setViewmode(PersonEditActivityViewMode viewmode) {
        getRoot().findViewById(R.id.btn_save).setOnClickListener(v -> viewmode.saveClick());
    }
}
