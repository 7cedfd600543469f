/*
 * Shows the user's default bank card and lets them unbind it. launch passes the card account
 * number in the intent, and initView reads it and asks the presenter for the bank list.
 * showDefaultBank then picks the default entry, shows its bank name with the passed account and
 * remembers its walletBankId. Tapping unbind sends that id to the presenter, and showUnbindResult
 * either toasts the server message or closes this page and opens BindingBankActivity.
 */
package com.jaldedex.trade.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jaldedex.trade.R;
import com.jaldedex.trade.databinding.ActivityAlterBankBinding;
import com.jaldedex.trade.presenter.AlterBankPresenter;
import com.jaldedex.trade.mvp.entity.BankInfoEntity;
import com.jaldedex.trade.mvp.entity.BaseEntity;
import com.jaldedex.trade.mvp.entity.GetavailEntity;
import com.jaldedex.trade.util.netlistener.utils.NetWorkUtils;
import com.module.common.util.ToastUtils;
import com.module.mvp.factory.RequiresPresenter;

import java.util.List;

@RequiresPresenter(AlterBankPresenter.class)
public class AlterBankActivity extends BaseMvpActivity<AlterBankPresenter, ActivityAlterBankBinding>
        implements View.OnClickListener {


    /**
     * Set only by showDefaultBank; it stays null until a default entry arrives, and unbind sends
     * whatever value it holds at that moment.
     */
    private String walletBankId;          //银行ID
    private String bankAccount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alter_bank;
    }

    public static void launch(Context context,String bankAccount){
        Intent intent=new Intent(context,AlterBankActivity.class);
        // The key "bankaccount" must match the one read in initView, otherwise bankAccount is null
        // there.
        intent.putExtra("bankaccount",bankAccount);

        context.startActivity(intent);
    }


    @Override
    protected void loadData() {

        if(!NetWorkUtils.isNetWorkAvailable()){
            ToastUtils.showSingleToast(getString(R.string.s_network_interruption));
            return;
        }



        // Shows the bottom buttons again, since initView hides them while offline.
        mBinding.bottomLl.setVisibility(View.VISIBLE);
        getPresenter().queryBankType();  //此接口返回默认银行

         mStatusView.showLoading();

         setToolbar();
    }


    public void showDefaultBank(BaseEntity<List<BankInfoEntity>> response){
        mStatusView.showContent();


        if(response==null){
            return;
        }

        if(!"1".equals(response.getStatus())){
            return;
        }

        List<BankInfoEntity>  banklist =response.getData();

        if(banklist==null){
            return;
        }

        // Only the first entry whose isDefault is "1" is used; if none matches, the bank fields
        // keep their earlier text and walletBankId is unchanged.
        for(int i=0;i<banklist.size();i++){
            if ("1".equals(banklist.get(i).getIsDefault())){

               walletBankId = banklist.get(i).getWalletbankId();

                mBinding.bankNameTv.setText(banklist.get(i).getBankTypeName());
                // The account text comes from the intent, not from the list entry.
                mBinding.bankAccountTv.setText(bankAccount);
                break;
            }
        }




    }

    public void showUnbindResult(GetavailEntity response){
        if(response==null){
            return;
        }

        // On failure the page stays open, so the user can try again or cancel.
        if(!"1".equals(response.getStatus())){
          //解绑失败
            ToastUtils.showSingleToast(response.getMessage());

            return;
        }

        ToastUtils.showSingleToast(getString(R.string.s_unbund_success));

        // finish only schedules this page's end, so the binding page opened next still starts, and
        // pressing back from it does not return here.
        finish();

        Intent intent=new Intent(mContext,BindingBankActivity.class);

        startActivity(intent);  // 解绑成功后到绑卡页面


    }


    @Override
    protected void initView(Bundle savedInstanceState) {


        // Read before the query starts so showDefaultBank has it; this query is sent regardless of
        // network state.
        bankAccount =getIntent().getStringExtra("bankaccount");

        getPresenter().queryBankType(); // 查询默认银行

        mBinding.cancleTv.setOnClickListener(this);

        mBinding.unbindTv.setOnClickListener(this);

        mStatusView = mBinding.multipleStatusView;  //网络异常时候的工具类

        if (!NetWorkUtils.isNetWorkAvailable()) {   //断网后
            mStatusView.setOnRetryClickListener(mRetryClickListener);
            mStatusView.showError(R.layout.loading_net_error_view, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mBinding.bottomLl.setVisibility(View.GONE);  //隐藏底部按钮
        }

    }


    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.cancle_tv:
                finish();
                break;

            // Unbinds through the presenter; showUnbindResult then opens the binding page.
            case R.id.unbind_tv:

                getPresenter().unbindBankCard(walletBankId);


                break;
        }

    }

        @Override
    protected Toolbar setToolbar() {

        mBinding.layoutToolbar.titleTv.setText(getString(NetWorkUtils.isNetWorkAvailable()?R.string.s_alert_binding_bank_card_num:R.string.s_network_interruption));          //标题

            mBinding.layoutToolbar.toolbar.setNavigationIcon(R.mipmap.icon_back);

        return mBinding.layoutToolbar.toolbar;
    }


}
