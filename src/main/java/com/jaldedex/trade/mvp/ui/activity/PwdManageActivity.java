/*
 * Manages the login password and the trade password. The login row always opens
 * InputAccountActivity with mode 3. The trade row opens mode 2 when UserSession says a trade
 * password exists; otherwise it opens a dialog that takes six digits twice and sends them to the
 * presenter. firstPassword holds the first entry between text-change events and is cleared by the
 * close button and on dismiss. Account-status and set-password responses update the UserSession
 * flags and the trade row's label.
 */
package com.jaldedex.trade.mvp.ui.activity;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldedex.trade.R;
import com.jaldedex.trade.databinding.PwdManageBinding;
import com.jaldedex.trade.dialog.ConfigurableDialog;
import com.jaldedex.trade.presenter.PwdManagePresenter;
import com.jaldedex.trade.session.UserSession;
import com.jaldedex.trade.mvp.entity.AccountStatusEntity;
import com.jaldedex.trade.mvp.entity.BaseEntity;
import com.jaldedex.trade.util.Utils;
import com.jaldedex.trade.util.netlistener.utils.NetWorkUtils;
import com.jaldedex.trade.widget.SeparatedEditText;
import com.module.common.util.ToastUtils;
import com.module.mvp.factory.RequiresPresenter;

@RequiresPresenter(PwdManagePresenter.class)
public class PwdManageActivity extends BaseMvpActivity<PwdManagePresenter, PwdManageBinding> implements View.OnClickListener {

    /**
     * Created once and reused for every later show.
     */
    private ConfigurableDialog dialog;
    /**
     * Empty means the dialog is waiting for the first entry; otherwise it holds the entry to
     * confirm.
     */
    private String firstPassword;

    /**
     * Resets to the first-entry stage and clears the digits before closing the dialog.
     */
    private void clearPassword(SeparatedEditText sep, View view) {
        firstPassword = "";
        sep.clearText();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void setupPwdDialog(View view, ConfigurableDialog dialog) {
        TextView titleTv = view.findViewById(R.id.title_tv);
        titleTv.setText(R.string.s_pl_set_trade_pwd);
        SeparatedEditText separatedEditText = view.findViewById(R.id.separatedEditText);
        view.findViewById(R.id.close_iv).setOnClickListener(v -> clearPassword(separatedEditText, v));
        separatedEditText.setTextChangedListener(new SeparatedEditText.TextChangedListener() {
            @Override
            public void onTextChanged(CharSequence text) {
                if (TextUtils.isEmpty(text.toString())) return;
                // Only a full six-character entry is checked; shorter input is ignored.
                if (text.length() != 6) return;
                if (TextUtils.isEmpty(firstPassword)) {
                    // A first entry rejected by Utils.isOrdered or Utils.isSameSymbol is cleared,
                    // and the dialog stays in the first stage.
                    if (Utils.isOrdered(text.toString())) {
                        ToastUtils.showSingleToast(getString(R.string.s_trade_pw_rule1));
                        separatedEditText.clearText();
                        return;
                    }
                    if (Utils.isSameSymbol(text.toString())) {
                        ToastUtils.showSingleToast(getString(R.string.s_trade_pw_rule2));
                        separatedEditText.clearText();
                        return;
                    }
                    // Example: entering 135790 stores it and switches the title to the confirm
                    // text. Entering 135790 again sends it to setTradePwd, while 135791 shows a
                    // mismatch toast and clears the field, but keeps the stored first entry so
                    // only the confirmation is retried.
                    firstPassword = text.toString();
                    titleTv.setText(R.string.s_make_sure_trade_pwd);
                    separatedEditText.clearText();
                } else {
                    if (firstPassword.equals(text.toString())) {
                        getPresenter().setTradePwd(firstPassword);
                    } else {
                        ToastUtils.showSingleToast(R.string.s_two_trade_pwd_inconsistent);
                        separatedEditText.clearText();
                    }
                }
            }

            @Override
            public void onTextChanging(CharSequence changeText) {
            }
        });
    }

    /**
     * Dismissing the dialog in any way means the next show starts from the first entry.
     */
    private void onPwdDialogDismiss(ConfigurableDialog dialog) {
        firstPassword = "";
    }

    @Override
    protected void loadData() {
        if (!NetWorkUtils.isNetWorkAvailable()) {
            ToastUtils.showSingleToast(getString(R.string.s_network_interruption));
            return;
        }
        if (UserSession.isLoggedIn()) {
            getPresenter().queryAccountStatus();
        }
        statusView.showContent();
        setToolbar();
    }

    /**
     * The binder and dismiss listener are reset on each call; show2 runs only when the fragment is
     * not already added, so a repeat tap does not add it twice.
     */
    public void showSetPwdDialog() {
        if (dialog == null) {
            dialog = ConfigurableDialog.create(getSupportFragmentManager());
        }
        dialog.setViewBinder((view, dialog) -> {
            setupPwdDialog(view, dialog);
        }).setDismissListener(dialog -> {
            onPwdDialogDismiss(dialog);
        }).setGravity(Gravity.CENTER).setCancelOutside(false).setLayoutRes(R.layout.dialog_set_trade_pwd).setHeightScale(0.85f).setDimAmount(0.5f).setTag("SetTradePwdDialog").setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlphaDialog);

        if (dialog != null) {
            if (!dialog.isAdded()) {
                dialog.show2();
            }
        }
    }

    /**
     * On failure UserSession.hasTradePassword is set false and the dialog stays open. On success
     * the returned string is stored as UserSession.tradeToken, the label changes and the dialog
     * closes.
     */
    public void onSetPwdResult(BaseEntity<String> data) {
        if (data == null) {
            return;
        }
        if (!"1".equals(data.getStatus())) {
            ToastUtils.showSingleToast(data.getMessage());
            UserSession.hasTradePassword = false;
            return;
        } else {
            UserSession.hasTradePassword = true;
            UserSession.tradeToken = data.getData();
        }
        ToastUtils.showSingleToast(getString(R.string.s_set_trade_pwd_success));
        mBinding.pwdTitleTv.setText(R.string.s_trade_pwd_found);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Only a non-null payload with status "1" updates UserSession and the trade row label.
     */
    public void onAccountStatus(AccountStatusEntity response) {
        if (response == null || response.getData() == null) {
            return;
        }
        if (!"1".equals(response.getStatus())) {
            return;
        }
        UserSession.updateAccountStatus(response.getData());
        if (UserSession.hasTradePassword) {
            mBinding.pwdTitleTv.setText(R.string.s_trade_pwd_found);
        } else {
            mBinding.pwdTitleTv.setText(R.string.s_trade_pwd_set);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The status is queried here and again in loadData, so the label is also refreshed after a
        // retry.
        if (UserSession.isLoggedIn()) {
            getPresenter().queryAccountStatus();
        }
        mBinding.loginPwdRl.setOnClickListener(this);
        mBinding.tradePwdRl.setOnClickListener(this);
        statusView = mBinding.multipleStatusView;
        if (!NetWorkUtils.isNetWorkAvailable()) {
            statusView.setOnRetryClickListener(retryListener);
            statusView.showError(R.layout.loading_net_error_view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pwd_manage;
    }

    @Override
    protected Toolbar setToolbar() {
        TextView titleMzTv = mBinding.layoutToolbar.titleTv;
        titleMzTv.setText(getString(NetWorkUtils.isNetWorkAvailable() ? R.string.s_pwd_manage : R.string.s_network_interruption));
        mBinding.layoutToolbar.toolbar.setNavigationIcon(R.mipmap.icon_back);
        return mBinding.layoutToolbar.toolbar;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_pwd_rl:
                InputAccountActivity.start(mContext, 3);
                break;
            case R.id.trade_pwd_rl:
                // If requireLogin returns true, nothing more happens for the trade row.
                if (UserSession.requireLogin(mContext)) return;
                if (UserSession.hasTradePassword) {
                    InputAccountActivity.start(mContext, 2);
                } else {
                    showSetPwdDialog();
                }
                break;
        }
    }
}
