/*
 * Guide screen that pages through a list of images passed in the Intent, with one dot per image
 * under the pager. start copies the list into an ArrayList so it can travel as a Serializable
 * extra, and initView reads it back, builds the dots, marks the first one and installs the
 * adapter. Each page change recolors the dots, and only the last page's image responds to a click,
 * which opens the main screen and finishes this one.
 */
package com.jaldedex.trade.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jaldedex.trade.R;
import com.jaldedex.trade.databinding.ActivityGuideBinding;
import com.jaldedex.trade.mvp.entity.GuideImgEntity;
import com.jaldedex.trade.presenter.GuidePresenter;
import com.module.common.imageloader.GlideImageLoader;
import com.module.common.widget.refreshlayout.util.DensityUtil;
import com.module.mvp.factory.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页：逐页展示引导图，点击最后一页进入首页。
 */
@RequiresPresenter(GuidePresenter.class)
public class GuideActivity extends BaseMvpActivity<GuidePresenter, ActivityGuideBinding> {

    private List<GuideImgEntity.ImgInfo> mImages;

    public static void start(Context context, List<GuideImgEntity.ImgInfo> list) {
        Intent intent = new Intent(context, GuideActivity.class);
        // ArrayList is Serializable, so the copy can be stored as an extra whatever List type the
        // caller passed; its items must be Serializable as well.
        intent.putExtra("list", new ArrayList<>(list));
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initView(Bundle savedInstanceState) {
        // The cast is unchecked; the extra must hold the list written by start under the same key.
        mImages = (List<GuideImgEntity.ImgInfo>) getIntent().getSerializableExtra("list");

        // 每页一个圆点，当前页为白色
        int size = DensityUtil.dp2px(6);
        for (int i = 0; i < mImages.size(); i++) {
            View dot = new View(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // Half a dot of margin on each side leaves one full dot width between neighbours, for
            // example 3dp plus 3dp for a 6dp dot.
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            mBinding.dotLayout.addView(dot, params);
        }
        // Marks the first dot up front, since the pager starts on page 0 without calling
        // onPageSelected.
        selectDot(0);

        mBinding.guidePager.setAdapter(new GuideAdapter());
        mBinding.guidePager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    private void selectDot(int position) {
        for (int i = 0; i < mBinding.dotLayout.getChildCount(); i++) {
            // A fresh drawable for each dot on every call, so no background object is shared
            // between dots.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            // The inactive color is white with alpha 0x66, which is 102 of 255, about 40 percent
            // opacity.
            drawable.setColor(i == position ? Color.WHITE : 0x66FFFFFF);
            mBinding.dotLayout.getChildAt(i).setBackground(drawable);
        }
    }

    private void goMain() {
        startActivity(new Intent(mContext, MainActivity.class));
        finish();
    }

    @Override
    protected Toolbar setToolbar() {
        return null;
    }

    class GuideAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are the ImageViews themselves, so the key returned by instantiateItem is
            // matched by identity.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideImageLoader.displayImage(mContext, mImages.get(position).getImgCover(), imageView);
            // 最后一页点击进入首页
            if (position == mImages.size() - 1) {
                imageView.setOnClickListener(v -> goMain());
            }
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view added in instantiateItem so the pager can drop off-screen pages.
            container.removeView((View) object);
        }
    }
}
