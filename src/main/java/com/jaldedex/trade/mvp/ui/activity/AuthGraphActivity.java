/*
 * Runs the signing step: the user ticks the risk and statement boxes, declares related persons and
 * American status, draws a handwritten signature, then submits. The boolean flags and
 * signaturePath are the shared state. Each toggle updates its flag and icon and then calls
 * refreshSubmitState, which greys out or lights up the submit button, while the ok_sb click
 * repeats the same checks with a toast for each. User details from the presenter are needed only
 * to build the risk disclosure link. A successful upload opens AuthResultActivity and closes both
 * AuthUploadCardActivity and this page; leaving while the upload page is not in the stack goes
 * through a confirmation dialog.
 */
package com.jaldedex.trade.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldedex.trade.App;
import com.jaldedex.trade.R;
import com.jaldedex.trade.api2.AppSessionManager;
import com.jaldedex.trade.config.WebUrls;
import com.jaldedex.trade.databinding.AuthGraphBinding;
import com.jaldedex.trade.dialog.ConfigurableDialog;
import com.jaldedex.trade.presenter.AuthSignaturePresenter;
import com.jaldedex.trade.session.UserSession;
import com.jaldedex.trade.mvp.entity.BaseEntity;
import com.jaldedex.trade.mvp.entity.UserDetailInfoEntity;
import com.jaldedex.trade.util.DateUtil;
import com.jaldedex.trade.util.MyBase64;
import com.jaldedex.trade.util.netlistener.utils.NetWorkUtils;
import com.module.common.util.ToastUtils;
import com.module.mvp.factory.RequiresPresenter;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

@RequiresPresenter(AuthSignaturePresenter.class)
public class AuthGraphActivity extends BaseMvpActivity<AuthSignaturePresenter, AuthGraphBinding> implements View.OnClickListener {


    /**
     * Starts false and is toggled only by risk_tv; it must be true before a signature can be drawn
     * or the form submitted.
     */
    private boolean riskChecked = false;  // 是否同意了风险
    private String signaturePath;   // 签名图片路径
    /**
     * Starts true, so the statement box begins ticked and the other conditions are what keep
     * submit disabled at first.
     */
    private boolean statementChecked = true;// 声明用户是否同意了
    private boolean hasRelatives = false;  // 是否有关联人
    /**
     * Defaults to false; true blocks submission both in refreshSubmitState and on ok_sb.
     */
    private boolean americanChecked ;  //是否是美国人

    /**
     * Null until onUserDetailLoaded receives a status "1" response; the risk_rl click depends on
     * it.
     */
    private UserDetailInfoEntity.Data  userDetail;

    /**
     * Refuse path: dismisses the dialog first, then finishes this activity.
     */
    private void closeAndExit(ConfigurableDialog dialog, View view) {
        dialog.dismiss();
        finish();
    }

    private void bindExitDialog(ConfigurableDialog dialog, View view, ConfigurableDialog configurableDialog) {

        TextView titleTv = ((TextView) view.findViewById(R.id.title_tv));
        titleTv.setText(R.string.s_sure_to_stop_last_auth);

        TextView contentTv = ((TextView) view.findViewById(R.id.content_tv));
        contentTv.setText(R.string.s_remind_to_auth);
        contentTv.setGravity(Gravity.CENTER);

        TextView topTextView = ((TextView) view.findViewById(R.id.ok_tv));
        topTextView.setText(getString(R.string.s_continue_auth));

        TextView bootTextView = ((TextView) view.findViewById(R.id.cancel_tv));  //取消
        bootTextView.setText(getString(R.string.s_refuse));

        // Continue only closes the dialog and leaves the user on this page.
        topTextView.setOnClickListener(v -> {
            dialog.dismiss();
        });

        bootTextView.setOnClickListener(v -> closeAndExit(dialog, v));

    }

    private void showExitDialog() {

        ConfigurableDialog dialog = ConfigurableDialog.create(getSupportFragmentManager());

        // The binder receives the inflated view when the dialog is shown and wires its texts and
        // buttons through bindExitDialog.
        dialog.setViewBinder((view, shownDialog) -> bindExitDialog(dialog, view, shownDialog))
                .setGravity(Gravity.CENTER)
                .setCancelOutside(false)   //点击空白处是否取消
                .setLayoutRes(R.layout.dialog_new_ok_cancel)  //设置自定义的布局
                .setHeightScale(0.7f)  //设置对话框屏幕的高度百分比
                .setDimAmount(0.5f)  //设置表示对话框后的屏幕透明度
                .setTag("CommonDialog")
                .show2()
                .setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlphaDialog);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth_graph;
    }


    @Override
    protected void loadData() {
        if(!NetWorkUtils.isNetWorkAvailable()){
            ToastUtils.showSingleToast(getString(R.string.s_network_interruption));
            return;
        }

        getPresenter().loadUserInfo();

        mStatusView.showLoading();


        setToolbar();
    }

    // 检查是否可以提交
    public void refreshSubmitState() {

        // Submit is enabled only when risk and statement are ticked, American is not, a name is
        // entered if hasRelatives is true, and a signature path exists. Example: risk and
        // statement ticked, American false, hasRelatives false and a signature drawn give an
        // enabled button; switching hasRelatives to true with an empty name turns it grey again.
        if (
                !riskChecked || !statementChecked || americanChecked
                        || (hasRelatives && TextUtils.isEmpty(mBinding.relativesNameEt.getText().toString()))
                        || TextUtils.isEmpty(signaturePath)
        ) {
            mBinding.okSb.setEnabled(false);  //提交按钮颜色变灰色
            mBinding.okSb.setShapeSolidColor(getAppColor(R.color.C17)).setUseShape();
        } else {
            mBinding.okSb.setEnabled(true);  //提交按钮颜色变亮
            mBinding.okSb.setShapeSolidColor(getAppColor(R.color.C1)).setUseShape();
        }
    }



    public  void  onAuthSubmitted(BaseEntity<Object> response){

        if(response==null){
            return;
        }

        if(!"1".equals(response.getStatus())){
            // On failure the form stays filled, so the user can submit again.
            showToast(response.getMessage());

            return;
        }

        // The upload page is finished through the app-wide activity list, so neither earlier page
        // stays beneath the result page.
        startActivity(new Intent(mContext, AuthResultActivity.class));
        App.getInstance2().finishActivity(AuthUploadCardActivity.class);
        finish();

    }


    public void onUserDetailLoaded(UserDetailInfoEntity response) {
        // showContent runs first, so the loading view clears even on a null or failed response.
        mStatusView.showContent();
        if(response==null){
            return;
        }

        if(!"1".equals(response.getStatus())){

            return;
        }

        userDetail = response.getData();

    }



    @Override
    protected void initView(Bundle savedInstanceState) {
        mStatusView = mBinding.multipleStatusView;  //网络异常时候的工具类
        mBinding.signLayout.setOnClickListener(this);

        mBinding.relativesNoTv.setOnClickListener(this);  //无关联人

        mBinding.relativesYesTv.setOnClickListener(this);

        // 美国人
        mBinding.americanTv.setOnClickListener(this);

        mBinding.riskTv.setOnClickListener(this);     //风险

        mBinding.mineTv.setOnClickListener(this);

        // The date is taken once, when the view is built, and is not refreshed later.
        mBinding.dateTimeTv.setText(DateUtil.getCurDateStr("yyyy-MM-dd"));

        mBinding.okSb.setOnClickListener(this);
        // 风险披露
        mBinding.riskRl.setOnClickListener(this);

        mBinding.agreementRl.setOnClickListener(this);   //用户协议

        // 税务表格
        mBinding.formRl.setOnClickListener(this);
        mBinding.signIv.setOnClickListener(this);
        mBinding.relativesNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // 因关联人姓名触发的检查提交
                if (hasRelatives) refreshSubmitState();
            }
        });


        // Offline shows the retry view; otherwise user details are requested at once, so the risk
        // link can be built without an extra tap.
        if (!NetWorkUtils.isNetWorkAvailable()) {   //断网后
            mStatusView.setOnRetryClickListener(mRetryClickListener);
            mStatusView.showError(R.layout.loading_net_error_view, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }else{
            getPresenter().loadUserInfo();

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1001 matches the request code used when the sign click opens
        // HandwrittenSignatureActivity.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            signaturePath = data.getStringExtra("path");

            // 降低采样，避免Bitmap内存溢出
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPurgeable = true;
            // inSampleSize 2 halves each side, so a 1000x800 signature decodes as 500x400, a
            // quarter of the pixels; only the preview is scaled, while the file at signaturePath
            // is sent whole.
            options.inSampleSize = 2;
            Bitmap bitMap = BitmapFactory.decodeFile(signaturePath, options);

            mBinding.signIv.setImageBitmap(bitMap);
            mBinding.signIv.setVisibility(View.VISIBLE);

            // The placeholder layout is hidden and the image takes its place; tapping the image
            // opens the signature screen again.
            mBinding.signLayout.setVisibility(View.GONE);
            refreshSubmitState();  //检查是否可以提交
        }
    }

    @Override
    public void onBackPressedSupport() {

        // When the upload page is not in the stack, back would leave the flow, so the user is
        // asked first.
        if (!App.getInstance2().isHaveActivity(AuthUploadCardActivity.class)) {
            showExitDialog();
            return;
        }

        super.onBackPressedSupport();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.risk_rl:

                // Without user details the link cannot be built, so details are requested and this
                // tap does nothing more; the user must tap again once they arrive.
                if (userDetail == null) {
                    getPresenter().loadUserInfo(); /*获取个人信息*/
                    return;
                }

                Map<String, Object> params = new HashMap<>();

                params.put("name", userDetail.getName());
                params.put("sfzzmnum", userDetail.getIdCardNo());

                // The token is added only for a logged-in user; name, id number and client IP are
                // always sent.
                if(UserSession.isLoggedIn()){

                    params.put("userToken", UserSession.userToken);
                }
                params.put("ip", AppSessionManager.getClientIp());
                String paramsUrl = WebUrls.riskDisclosureUrl + WebUrls.buildQueryString(params);
                WebActivity.startWebActivity(mContext, paramsUrl, "");
                // No flag changes here, so this call only re-applies the current submit state.
                refreshSubmitState();
                break;

            case R.id.agreement_rl:


                // Both PDF entries pass a display name and a URL to the reader screen under the
                // pdfname and pdfurl keys.
                Map<String, String> urls1 = new HashMap<>();
                urls1.put("pdfname", getString(R.string.s_user_agreement_2));
                urls1.put("pdfurl", WebUrls.agreementPdfUrl);
                BookReaderPdfActivity.launch(mContext, urls1);
                break;
            case R.id.form_rl:

                Map<String, String> urls2 = new HashMap<>();
                urls2.put("pdfname", getString(R.string.s_tax_form_2));
                urls2.put("pdfurl", WebUrls.w8benPdfUrl);
                BookReaderPdfActivity.launch(mContext, urls2);


                break;
            case R.id.mine_tv:
                if (statementChecked) {
                    statementChecked = false;
                    mBinding.mineTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.no_tick), null, null, null);
                } else {
                    statementChecked = true;
                    mBinding.mineTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.fight_gou), null, null, null);
                }
                refreshSubmitState();

                break;
            case R.id.risk_tv:
                if (riskChecked) {
                    riskChecked = false;
                    mBinding.riskTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.no_tick), null, null, null);
                } else {
                    riskChecked = true;
                    mBinding.riskTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.fight_gou), null, null, null);
                }
                refreshSubmitState();  // 检查是否可以提交
                break;

            // Icons run opposite to the other boxes: fight_gou while americanChecked is false and
            // no_tick once it is true.
            case R.id.american_tv:
                if (americanChecked) {
                    americanChecked = false;  //是不是美国人
                    mBinding.americanTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.fight_gou), null, null, null);
                } else {
                    americanChecked = true;

                    mBinding.americanTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.no_tick), null, null, null);
                }

                refreshSubmitState();  // 检查是否可以提交

                break;

            // The yes and no buttons act as a radio pair: each sets hasRelatives and swaps both
            // icons, and only yes shows the name field.
            case R.id.relatives_yes_tv:
                hasRelatives = true;  // 有关联人

                mBinding.relativesYesTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.fight_gou), null, null, null);

                mBinding.relativesNoTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.no_tick), null, null, null);

                mBinding.relativesNameEt.setVisibility(View.VISIBLE);

                refreshSubmitState();  //检查是否可以提交

                break;

            case R.id.relatives_no_tv:

                hasRelatives = false;  // 无关联人
                mBinding.relativesNoTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.fight_gou), null, null, null);
                mBinding.relativesYesTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.no_tick), null, null, null);
                // Hiding the field keeps its text, so a name typed before switching to no is still
                // sent by the upload below.
                mBinding.relativesNameEt.setVisibility(View.GONE);

                refreshSubmitState();
                break;

            case R.id.ok_sb:
                // These checks mirror refreshSubmitState in the same order and give a specific
                // message for the first unmet condition.
                if (!riskChecked) {
                    ToastUtils.showSingleToast(getString(R.string.s_pl_check_risk_tip_book));
                    return;
                }
                if (!statementChecked) {
                    ToastUtils.showSingleToast(getString(R.string.s_check_statement));
                    return;
                }

                // An American declaration shows the same message as an unticked statement.
                if(americanChecked){  //如果就是美国人，不让他通过
                    ToastUtils.showSingleToast(getString(R.string.s_check_statement));

                    return;
                }


                if (hasRelatives && TextUtils.isEmpty(mBinding.relativesNameEt.getText().toString())) {
                    ToastUtils.showSingleToast(getString(R.string.s_pl_input_relatives_name));
                    return;
                }
                if (TextUtils.isEmpty(signaturePath)) {
                    ToastUtils.showSingleToast(getString(R.string.s_pl_hand_autograph));
                    return;
                }
                // 提交签名与授权等
                File file = new File(signaturePath);

                String base64Str = MyBase64.fileToBase64(file);

                // A null result from fileToBase64 stops the upload with a format error toast.
                if (null == base64Str) {
                    ToastUtils.showSingleToast(getString(R.string.s_img_fromat_error));
                    return;
                }
                String mate2 = mBinding.relativesNameEt.getText().toString();

                // The relatives name goes first and the Base64 signature second.
                getPresenter().uploadSignature(mate2, base64Str);

                break;

            case R.id.sign_layout:
            case R.id.sign_iv:

                // Signing is allowed only after the risk box is ticked.
                if (!riskChecked) {
                    ToastUtils.showSingleToast(getString(R.string.s_read_risk_and_confirm_first));
                    return;
                }
                startActivityForResult(new Intent(mContext, HandwrittenSignatureActivity.class), 1001);

                break;
        }
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button follows the same rule as the system back key.
        if (item.getItemId() == android.R.id.home) {

            // 上传证件页不在栈中时弹出退出确认
            if (!App.getInstance2().isHaveActivity(AuthUploadCardActivity.class)) {
                showExitDialog();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected Toolbar setToolbar() {

        // The title shows the network interruption text instead when the device is offline at the
        // moment this runs.
        mBinding.layoutToolbar.titleTv.setText(getString(NetWorkUtils.isNetWorkAvailable()?R.string.s_agreement_sign:R.string.s_network_interruption));          //标题

        mBinding.layoutToolbar.toolbar.setNavigationIcon(R.mipmap.icon_back);

        return mBinding.layoutToolbar.toolbar;
    }


}
