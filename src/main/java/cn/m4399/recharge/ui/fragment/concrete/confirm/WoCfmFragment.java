/*
 * Drives the SMS-captcha confirm page of a recharge: the user types an 11-digit phone number,
 * requests a captcha, enters it, and submits it for verification. initData builds the pay info and
 * a ConfirmPresenter for this pay type and attaches this fragment as its view. onCreateView
 * inflates the layout and wires the widgets. The presenter then reports back through the
 * CaptchaCallback and ConfirmView methods, which toast messages, dismiss the progress dialog and
 * enable or disable inputs. The phone number is saved to PhoneStorage after a first verification
 * attempt, and initViews reads it back to prefill the field next time.
 */
package cn.m4399.recharge.ui.fragment.concrete.confirm;

import sdk.pay.core.mvp.presenter.factory.PresenterFactory;
import sdk.pay.core.mvp.presenter.confirm.ConfirmPresenter;
import sdk.pay.core.data.PayInfoFactory;
import sdk.pay.core.data.PhoneManager;
import sdk.pay.core.data.PhoneStorage;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.m4399.operate.util.ToastUtil;
import cn.m4399.recharge.model.RechargeOrder;
import cn.m4399.recharge.model.callback.CaptchaCallback;
import cn.m4399.recharge.ui.fragment.abs.BaseFragment;
import cn.m4399.recharge.ui.fragment.abs.TypeFragment;
import cn.m4399.recharge.ui.widget.FtnnProgressDialog;
import cn.m4399.recharge.ui.widget.TimedEnabledButton;

public class WoCfmFragment extends TypeFragment implements ConfirmView, CaptchaCallback {
    private ConfirmPresenter presenter;
    private EditText phoneInput;
    private Button captchaButton;
    /**
     * Starts disabled and is enabled only while the captcha field has text, or after verify
     * failure code 6.
     */
    private TimedEnabledButton payButton;
    private EditText captchaInput;
    /**
     * Created lazily by showValidatingDialog and reused afterwards.
     */
    private FtnnProgressDialog progressDialog;

    private void initViews() {
        phoneInput = (EditText) findView("edt_tel");
        captchaButton = (Button) findView("btn_get_captcha");
        // The typed number is stored in PhoneManager before the request, so the presenter reads it
        // from there and not from the view.
        captchaButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String phone = phoneInput.getEditableText().toString();
                PhoneManager.getInstance().setPhone(phone);
                presenter.requestCaptcha(order, WoCfmFragment.this);
            }
        });
        // The stored number is set before the watcher below is attached, so it skips the length
        // check and enables the captcha button whenever it is non-empty.
        String phone = PhoneStorage.loadPhone();
        if (!TextUtils.isEmpty(phone)) {
            phoneInput.setText(phone);
            phoneInput.setSelection(phone.length());
            captchaButton.setEnabled(true);
        }

        if (phoneInput != null) {
            phoneInput.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable edit) {
                    if (null != captchaButton) {
                        // Exactly 11 characters enables the captcha button. Typing a 12th
                        // character at the end puts the cursor at 12, so delete(11, 12) removes
                        // that character and the length drops back to 11.
                        if (edit.length() == 11)
                            captchaButton.setEnabled(true);
                        else if (edit.length() > 11) {
                            int index = phoneInput.getSelectionStart();
                            edit.delete(index - 1, index);
                            Toast.makeText(getActivity(), BaseFragment.getString("m4399_rec_sms_tel_num_over_length"), Toast.LENGTH_SHORT).show();
                        } else {
                            captchaButton.setEnabled(false);
                        }
                    }
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
        }

        payButton = (TimedEnabledButton) findView("goto_pay");
        payButton.setEnabledState(false);

        // captchaInput must already be found here; onCreateView looks it up before calling
        // initViewsAndListeners.
        captchaInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                if (null != payButton) {
                    if (s.length() > 0)
                        payButton.setEnabledState(true);
                    else
                        payButton.setEnabledState(false);
                }
            }
        });
    }

    private void initBackText() {
        TextView backText = (TextView) findView("back_text");
        if (null != backText) {
            backText.setText(BaseFragment.getString("m4399_rec_previous_step"));
        }
    }

    @Override
    protected void initData() {
        payType = getPayType();
        payInfo = PayInfoFactory.create(payType);
        presenterObject = PresenterFactory.create(getActivity(), payType);
        presenter = (ConfirmPresenter) presenterObject;
        presenter.attachView(this);
        // Money and subject come from the fragment arguments. Any exception, such as a
        // NullPointerException when there are no arguments, is swallowed, and the order keeps its
        // cloned values.
        orderId = payInfo.config.orderId;
        order = RechargeOrder.getInstance().clone();
        try {
            // update order
            String money = getArguments().getString("money");
            order.setMoney(money);
            String subject = getArguments().getString("subject");
            order.setSubject(subject);
        } catch (Exception e) {
            // ignore
        }
    }

    @Override
    protected void initViewsAndListeners() {
        // initViews runs last, after the shared title, content, common and bottom views are set
        // up.
        initBackText();
        initTitleBar();
        initContentViews();
        initCommonViews();
        initBottomBar();
        initViews();
    }

    @Override
    protected void submitCaptcha() {
        if (null != presenter) {
            // No token means no captcha has been issued yet, so nothing is sent for verification.
            if (null == presenter.getCaptchaToken()) {
                ToastUtil.show(getActivity(), BaseFragment.getString("m4399_rec_sms_worn_get_catcha"));
                return;
            }
            String verifyCode = captchaInput.getEditableText().toString();
            presenter.verifyCaptcha(verifyCode);
            showValidatingDialog();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On re-creation the inflated view is reused, so listeners are not added twice.
        if (isViewInflated()) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        rootView = inflater.inflate(BaseFragment.getLayoutId("m4399_rec_page_confirm_sms_captcha"), container, false);
        captchaInput = (EditText) findView("edt_captcha");

        initViewsAndListeners();

        return rootView;
    }

    public void showValidatingDialog() {
        if (null == progressDialog) {
            progressDialog = FtnnProgressDialog.create(getActivity(), BaseFragment.getString("m4399_rec_sms_on_validate_captcha"));
        } else {
            // A dialog that already exists is only given its message again and shown.
            progressDialog.setMessage(BaseFragment.getString("m4399_rec_sms_on_validate_captcha"));
            progressDialog.show();
        }
    }

    @Override
    public void onCaptchaSendFailed(boolean firstTry, String message) {
        ToastUtil.show(getActivity(), message);
        // Both the phone field and the captcha button are disabled, so the user cannot request
        // again from this page.
        captchaButton.setEnabled(false);
        phoneInput.setEnabled(false);
        if (null != progressDialog) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void startFragmentForResult(BaseFragment fragment, int requestCode) {
        fragmentStarter.start(fragment, requestCode);
    }

    @Override
    public void onVerifyFailed(boolean firstTry, int code, String message) {
        if (null != progressDialog) {
            progressDialog.dismiss();
        }
        ToastUtil.show(getActivity(), message);
        // Code 5 clears the captcha field, which also disables the pay button through its watcher.
        // Code 6 re-enables the pay button, and every other code is handed back to the presenter.
        if (code == 5)
            captchaInput.setText("");
        else if (code == 6) {
            ToastUtil.show(getActivity(), message);
            payButton.setEnabledState(true);
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        } else {
            presenter.handleVerifyFailed(firstTry, code, message);
        }
        // The phone is saved on a first try whatever the code was, so initViews prefills it next
        // time.
        if (firstTry)
            PhoneStorage.savePhone(phoneInput.getEditableText().toString());
    }

    @Override
    public void startFragment(BaseFragment fragment, int requestCode) {
        // Both start methods pass the request code through to fragmentStarter unchanged.
        fragmentStarter.start(fragment, requestCode);
    }
}
