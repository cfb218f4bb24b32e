package com.branedex.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

/**
 * Shared base of the hand-written bindings (the data-binding compiler is not used): the views are
 * looked up in the constructor, the variable setters wire clicks, and these helpers keep views and
 * observable fields in step as the layouts' expressions did.
 */
public abstract class BaseBinding extends ViewDataBinding {

    protected BaseBinding(DataBindingComponent component, View root) {
        // No observable local fields are registered. The helpers below attach callbacks to the
        // fields directly.
        super(component, root, 0);
        // Tags the root with this binding, so the binding can be looked up from the view.
        setRootTag(root);
    }

    /** Shows the field's text in the view now and on every change. */
    protected static void bindText(TextView view, ObservableField<?> field) {
        Runnable show = () -> {
            Object value = field.get();
            String text = value == null ? "" : String.valueOf(value);
            // Equal text is skipped. Otherwise setText would fire the two-way watcher, which would
            // set the field again, and the cursor would jump.
            if (!TextUtils.equals(text, view.getText())) {
                view.setText(text);
            }
        };
        show.run();
        field.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // A field may change on any thread, but views are touched only on the main thread.
                // A posted update reads the field when it runs, so it shows the latest value.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    show.run();
                } else {
                    new Handler(Looper.getMainLooper()).post(show);
                }
            }
        });
    }

    /** As {@link #bindText}, and what is typed goes back into the field. */
    protected static void bindTextTwoWay(TextView view, ObservableField<String> field) {
        bindText(view, field);
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This check stops the round trip in which a change from the field would be
                // written back into it.
                if (!TextUtils.equals(s, field.get())) {
                    field.set(s.toString());
                }
            }
        });
    }

    /** Keeps a check box and the field in step both ways. */
    protected static void bindChecked(CompoundButton view, ObservableBoolean field) {
        view.setChecked(field.get());
        field.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Unlike bindText, this runs on the caller's thread, so set the field only on the
                // main thread. The comparison stops the loop from field to view and back to field.
                if (view.isChecked() != field.get()) {
                    view.setChecked(field.get());
                }
            }
        });
        // The listener is added after the first setChecked, so the initial value does not write
        // back.
        view.setOnCheckedChangeListener((button, checked) -> field.set(checked));
    }

    /** Shows the view while the field is true. */
    protected static void bindVisible(View view, ObservableBoolean field) {
        // False means GONE, so the hidden view takes no space.
        view.setVisibility(field.get() ? View.VISIBLE : View.GONE);
        field.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Runs on the caller's thread, so set the field only on the main thread.
                view.setVisibility(field.get() ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * These bindings have no variables, no dirty flags and nothing pending, so these overrides do
     * nothing. setVariable returning false means the id is not handled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
