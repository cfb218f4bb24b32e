/*
 * Finds eleven views of the settings screen, ten rows and a logout button; setViewmode routes nine
 * of them to one view-model handler each.
 */
package com.branedex.dadaodriver.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;

import com.branedex.common.databinding.BaseBinding;
import com.branedex.common.ui.widget.text.SuperTextView;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.menu.setting.SettingActivityViewMode;

public class ActivitySettingBinding extends BaseBinding {
    /**
     * tvRealtimeRoad and tvVoicePrompt get no listener in setViewmode, so any handling of those
     * two rows has to be attached by the code that holds this binding.
     */
    public final SuperTextView tvRealtimeRoad;
    public final SuperTextView tvVoicePrompt;
    public final SuperTextView tvAccountSafe;
    public final SuperTextView tvCarManager;
    public final SuperTextView tvApplyRoute;
    public final SuperTextView tvValuationRule;
    public final SuperTextView tvLawProvision;
    public final SuperTextView tvVersionUpdate;
    public final SuperTextView tvAboutUs;
    public final SuperTextView tvAboutAccount;
    public final Button btnLoginOut;

    /**
     * All eleven lookups run once here; an id absent from the layout leaves its final field null
     * for the life of the binding.
     */
    public ActivitySettingBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvRealtimeRoad = root.findViewById(R.id.tv_realtime_road);
        tvVoicePrompt = root.findViewById(R.id.tv_voice_prompt);
        tvAccountSafe = root.findViewById(R.id.tv_account_safe);
        tvCarManager = root.findViewById(R.id.tv_car_manager);
        tvApplyRoute = root.findViewById(R.id.tv_apply_route);
        tvValuationRule = root.findViewById(R.id.tv_valuation_rule);
        tvLawProvision = root.findViewById(R.id.tv_law_provision);
        tvVersionUpdate = root.findViewById(R.id.tv_version_update);
        tvAboutUs = root.findViewById(R.id.tv_about_us);
        tvAboutAccount = root.findViewById(R.id.tv_about_account);
        btnLoginOut = root.findViewById(R.id.btn_login_out);
    }

    /**
     * Each lambda only captures viewmode, so nothing of the model is read until a row is tapped; a
     * second call swaps all nine listeners for ones bound to the newer model.
     */
    public void setViewmode(SettingActivityViewMode viewmode) {
        tvAccountSafe.setOnClickListener(v -> viewmode.accountsafeClick());
        tvCarManager.setOnClickListener(v -> viewmode.carmanagerClick());
        tvApplyRoute.setOnClickListener(v -> viewmode.applyrouteClick());
        tvValuationRule.setOnClickListener(v -> viewmode.valuationruleClick());
        tvLawProvision.setOnClickListener(v -> viewmode.lawprovisionClick());
        tvVersionUpdate.setOnClickListener(v -> viewmode.versionupdateClick());
        tvAboutUs.setOnClickListener(v -> viewmode.aboutusClick());
        tvAboutAccount.setOnClickListener(v -> viewmode.aboutAccountClick());
        // The logout button is the only Button among the wired views; the rest are SuperTextView
        // rows.
        btnLoginOut.setOnClickListener(v -> viewmode.loginoutClick());
    }
}
