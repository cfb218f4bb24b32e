/*
 * Drives the login entry screen. nextClick checks the agreement box and the phone number, then
 * asks the server whether the account exists. Existing users go to LoginActivity; new users pass
 * an image captcha dialog and an SMS code request before reaching RegisterVerifyActivity. init
 * binds this model to the layout and registers Messenger tokens that let later screens close this
 * one. setText builds the clickable agreement text, and registerClick opens registration.
 */
package com.branedex.dadaodriver.login;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;
import com.kelin.mvvmlight.messenger.Messenger;
import com.branedex.common.http.Result;
import com.branedex.common.ui.baseviewmodel.BaseViewModel;
import com.branedex.common.ui.web.WebviewActivity;
import com.branedex.common.ui.widget.dialog.CustomDialog;
import com.branedex.common.utils.ResUtils;
import com.branedex.common.utils.StringUtils;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.databinding.ActivityLoginMainBinding;
import com.branedex.dadaodriver.http.RetrofitRequest;
import com.branedex.dadaodriver.login.login.LoginActivity;
import com.branedex.dadaodriver.login.register.RegisterPhoneActivity;
import com.branedex.dadaodriver.login.register.verify.RegisterVerifyActivity;

public class LoginMainActivityViewModel extends BaseViewModel<ActivityLoginMainBinding, LoginMainActivityView> {

    public LoginMainActivityViewModel(ActivityLoginMainBinding mBinding, LoginMainActivityView mView) {
        super(mBinding, mView);
    }

    @Override
    protected void init() {
        getmBinding().setViewmode(this);
        // Each of the three tokens finishes the host activity when a message with it is sent;
        // LoginMainActivity.onDestroy removes them.
        Messenger.getDefault().register(getmView().getmActivity(), "1", () -> {
            getmView().getmActivity().finish();
        });
        Messenger.getDefault().register(getmView().getmActivity(), "2", () -> {
            getmView().getmActivity().finish();
        });
        Messenger.getDefault().register(getmView().getmActivity(), "5", () -> {
            getmView().getmActivity().finish();
        });
    }

    public void nextClick() {

        // The agreement must be ticked before any request is sent.
        if (!getmBinding().checkbox.isChecked()) {
            getmView().showTip(getmView().getmActivity().getString(R.string.please_agree_protocol));
            return;
        }
        KeyboardUtils.hideSoftInput(getmBinding().loginPhone);
        final String phone = getmBinding().loginPhone.getText().toString();

        // An invalid number only gets a tip; nothing is sent to the server.
        if (StringUtils.isMobileNumber(phone)) {
            RetrofitRequest.getInstance().existAccount(this, phone, new RetrofitRequest.ResultListener<Boolean>() {
                @Override
                public void onSuccess(Result<Boolean> result) {
                    boolean data = result.getData();
                    // false means the number has no account, so the registration path starts with
                    // an image captcha.
                    if (!data) {
                        RetrofitRequest.getInstance().getGraphVerifyCode(LoginMainActivityViewModel.this, phone, new RetrofitRequest.ResultListener<byte[]>() {
                            @Override
                            public void onSuccess(Result<byte[]> result) {

                                byte[] graphByte = result.getData();
                                CustomDialog dialog = new CustomDialog(getmView().getmActivity());
                                dialog.showGraphVerifyDialog("", graphByte, new CustomDialog.OnClickVerifyListener() {
                                    @Override
                                    public void onOK(View dialogView, String t) {
                                        // Empty input shows a tip and leaves the dialog open for
                                        // another try.
                                        if (com.blankj.utilcode.util.StringUtils.isEmpty(t)) {
                                            getmView().showTip(ResUtils.getString(R.string.tip_dialog_verify_input));
                                            return;
                                        }
                                        // Sends the phone and the typed captcha; only on success
                                        // is the dialog closed and the verify screen opened with
                                        // 1, the phone and an empty string.
                                        RetrofitRequest.getInstance().getSmsCaptcha(LoginMainActivityViewModel.this, phone, t, new RetrofitRequest.ResultListener() {
                                            @Override
                                            public void onSuccess(Result result) {
                                                dialog.dismiss();
                                                RegisterVerifyActivity.start(getmView().getmActivity(),
                                                        1, phone, "");
                                            }
                                        });
                                    }

                                    @Override
                                    public void onCancel(View dialogView) {

                                    }

                                    @Override
                                    public void onRefresh(View dialogView) {
                                        // Fetches a new image for the same phone and swaps it into
                                        // the dialog that is still open.
                                        RetrofitRequest.getInstance().getGraphVerifyCode(LoginMainActivityViewModel.this, phone, new RetrofitRequest.ResultListener<byte[]>() {
                                            @Override
                                            public void onSuccess(Result<byte[]> result) {
                                                byte[] graphByte = result.getData();
                                                dialog.refreshGraphVerifyDialog(graphByte);
                                            }
                                        });

                                    }
                                });
                            }
                        });
                    } else {
                        // Existing accounts go straight to LoginActivity with the phone number.
                        LoginActivity.start(getmView().getmActivity(), phone);
                    }
                }
            });

        } else {
            getmView().showTip(getmView().getmActivity().getString(R.string.please_input_right_number));
        }
    }

    public SpannableString setText(String text) {
        SpannableString spannableString = new SpannableString(text);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        getmBinding().protocol.setMovementMethod(LinkMovementMethod.getInstance());//增加点击
        // The span covers index 2 to the end, so the first two characters stay plain; for a
        // 10-character text, characters 2 to 9 are clickable. The text needs at least two
        // characters.
        spannableString.setSpan(new TextClick(), 2, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        return spannableString;
    }

    /**
     * The link span opens the provisions web page and draws the text underlined in the main page
     * color.
     */
    private class TextClick extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            WebviewActivity.start(getmView().getmActivity(), "https://taxi-operator.example/operate/h5/provision/19");
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ResUtils.getColor(R.color.color_main_page));
            ds.setUnderlineText(true);
        }
    }

    /**
     * 注册点击
     */
    public void registerClick() {
        // Opens the phone-entry registration screen with the same 1 that the flow above passes to
        // RegisterVerifyActivity.
        RegisterPhoneActivity.start(getmView().getmActivity(), 1);
    }
}
