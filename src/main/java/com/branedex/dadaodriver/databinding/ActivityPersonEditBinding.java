package com.branedex.dadaodriver.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.branedex.common.databinding.BaseBinding;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.menu.person.edit.PersonEditActivityViewMode;

/**
 * Binding of activity_person_edit: the nickname and the save button.
 */
public class ActivityPersonEditBinding extends BaseBinding {
    public final EditText edtNickname;
    public final Button btnSave;
    private PersonEditActivityViewMode mViewmode;

    public ActivityPersonEditBinding(DataBindingComponent component, View root) {
        super(component, root);
        edtNickname = root.findViewById(R.id.edt_nickname);
        btnSave = root.findViewById(R.id.btn_save);
    }

    public void setViewmode(PersonEditActivityViewMode viewmode) {
        mViewmode = viewmode;
        btnSave.setOnClickListener(v -> viewmode.saveClick());
    }
}
