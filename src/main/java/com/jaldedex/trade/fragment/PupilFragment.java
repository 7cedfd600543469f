/*
 * Shows one symbol's data in a PupilView coloured from QuotationStyle, or shows a no-data layout
 * instead. The symbol comes from the arguments at view creation or from setSymbol later. Queries
 * are sent by setSymbol and, when a network is available, each time the fragment becomes visible;
 * results arrive through showPupils. The pending request is stopped when the fragment becomes
 * invisible and when it is destroyed.
 */
package com.jaldedex.trade.fragment;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.jaldedex.trade.R;
import com.jaldedex.trade.session.QuotationStyle;
import com.jaldedex.trade.presenter.PupilPresenter;
import com.jaldedex.trade.mvp.entity.PupilEntity;
import com.jaldedex.trade.util.netlistener.utils.NetWorkUtils;
import com.jaldedex.trade.widget.PupilView;
import com.module.common.widget.refreshlayout.util.DensityUtil;
import com.module.mvp.factory.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(PupilPresenter.class)
public class PupilFragment extends DataBindingFragment<PupilPresenter, ViewDataBinding> {

    /**
     * Kept as one list: each successful result clears it and refills it before it is passed to the
     * view.
     */
    private List<PupilEntity.Info> pupils = new ArrayList<>();
    private PupilView pupilView;
    private LinearLayout noDataLayout;
    private String symbol;

    public static PupilFragment newInstance(String symbol) {
        final PupilFragment fragment = new PupilFragment();
        final Bundle bundle = new Bundle();
        bundle.putString("symbol", symbol);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
        // Queries at once, whether or not the fragment is visible and whether or not a network is
        // available.
        getPresenter().queryPupil(symbol);
    }

    public void showPupils(PupilEntity data) {
        // A null result or null list shows the no-data layout, while a status other than "1"
        // leaves the current display as it is.
        if (data == null || data.getData() == null) {
            noDataLayout.setVisibility(View.VISIBLE);
            pupilView.setVisibility(View.GONE);
        } else {
            if (!"1".equals(data.getStatus())) return;
            pupils.clear();
            pupils.addAll(data.getData());
            pupilView.setData(pupils);
            noDataLayout.setVisibility(View.GONE);
            pupilView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pupil;
    }

    @Override
    protected void initViewCreated(View view, Bundle savedInstanceState) {
        super.initViewCreated(view, savedInstanceState);
        symbol = getArguments().getString("symbol");
        pupilView = view.findViewById(R.id.pupil_view);
        noDataLayout = view.findViewById(R.id.layout_no_data);
        // Long bars and long text use the change colour, and short bars and short text use the up
        // colour.
        pupilView.setLongBarColor(QuotationStyle.getChangeColor());
        pupilView.setShortBarColor(QuotationStyle.getUpColor());
        pupilView.setLongTextColor(QuotationStyle.getChangeColor());
        pupilView.setShortTextColor(QuotationStyle.getUpColor());
        pupilView.setPlatformTextColor(getAppColor(R.color.C4));
        pupilView.setTextSize(DensityUtil.sp2Px(activity, 14));

    }

    @Override
    public void onDestroy() {
        // Stops the request kept under REQUEST_PUPILS before the fragment goes away.
        getPresenter().stop(PupilPresenter.REQUEST_PUPILS);
        super.onDestroy();
    }

    @Override
    public void onSupportInvisible() {
        // Stops the same request whenever the fragment is hidden; onSupportVisible asks again when
        // it comes back.
        getPresenter().stop(PupilPresenter.REQUEST_PUPILS);
        super.onSupportInvisible();
    }

    @Override
    public void onSupportVisible() {
        // Queries again on every visible state, but only when a network is available, using the
        // symbol from the arguments or from setSymbol.
        if (NetWorkUtils.isNetWorkAvailable()) {
            getPresenter().queryPupil(symbol);
        }
        super.onSupportVisible();
    }
}
