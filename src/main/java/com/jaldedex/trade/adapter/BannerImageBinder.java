/*
 * Fills each banner page from a BannerEntity.BannerInfo by finding banner_image in the inflated
 * item_banner view and handing the item's cover image address to GlideImageLoader, with
 * banner_default_graph passed in both drawable slots.
 */
package com.jaldedex.trade.adapter;

import android.view.View;
import android.widget.ImageView;

import com.jaldedex.trade.R;
import com.jaldedex.trade.mvp.entity.BannerEntity;
import com.jaldedex.trade.widget.bannerview.binder.BannerItemBinder;
import com.module.common.imageloader.GlideImageLoader;

public class BannerImageBinder implements BannerItemBinder<BannerEntity.BannerInfo> {

    @Override
    public void bindView(View view, BannerEntity.BannerInfo s, int position, int count) {
        ImageView imageView = view.findViewById(R.id.banner_image);
        // position and count are not used here, so only the cover image decides what a page shows.
        GlideImageLoader.displayImage(view.getContext(),s.getCoverImg(),imageView,R.mipmap.banner_default_graph,R.mipmap.banner_default_graph, false,false,false,true,false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_banner;
    }
}
