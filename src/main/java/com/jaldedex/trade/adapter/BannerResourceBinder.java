/*
 * Fills banner pages whose items are drawable resource ids, setting each one straight into
 * banner_image of item_information_banner with no loading step.
 */
package com.jaldedex.trade.adapter;

import android.view.View;
import android.widget.ImageView;

import com.jaldedex.trade.R;
import com.jaldedex.trade.widget.bannerview.binder.BannerItemBinder;

public class BannerResourceBinder implements BannerItemBinder<Integer> {
    @Override
    public void bindView(View view, Integer item, int position, int count) {
        ImageView imageView = view.findViewById(R.id.banner_image);
        imageView.setImageResource(item);
    }

    @Override
    public int getLayoutId() {
        // This layout differs from the one BannerImageBinder uses, and bindView needs it to
        // contain a banner_image view.
        return R.layout.item_information_banner;
    }
}
