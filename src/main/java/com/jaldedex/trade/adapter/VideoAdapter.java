/*
 * Fills each study-video row: the type string "1", "2" or "3" picks the level label, the flag
 * button's colour and the content text, and the read count is formatted into the study-count text.
 * Any other type leaves those three views as the layout or a previous bind left them.
 */
package com.jaldedex.trade.adapter;

import com.jaldedex.trade.R;
import com.jaldedex.trade.mvp.entity.TradeVideoEntity;
import com.module.common.adapter.BaseQuickAdapter;
import com.module.common.adapter.BaseViewHolder;
import com.module.common.widget.superview.SuperButton;

/**
 * study adapter
 */

public class VideoAdapter extends BaseQuickAdapter<TradeVideoEntity.Data, BaseViewHolder> {

    public VideoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TradeVideoEntity.Data item) {

        // A null entry leaves the recycled views unchanged.
        if (null == item) return;

        SuperButton superButton = helper.getView(R.id.flag_sb);
        // Types outside "1" to "3", null included, match no branch, so a recycled row can keep
        // another video's level, colour and content text.
        if ("1".equals(item.getType())) {
            helper.setText(R.id.level_tv, R.string.s_low_level);

            // mContext comes from the base adapter; each level reads its colour resource on every
            // bind.
            superButton.setShapeSolidColor(mContext.getResources().getColor(R.color.C1)).setUseShape();

            helper.setText(R.id.study_content_tv, R.string.s_low_study);
        } else if ("2".equals(item.getType())) {

            helper.setText(R.id.level_tv, R.string.s_middel_level);

            superButton.setShapeSolidColor(mContext.getResources().getColor(R.color.C2)).setUseShape();

            helper.setText(R.id.study_content_tv, R.string.s_middel_study);
        } else if ("3".equals(item.getType())) {

            helper.setText(R.id.level_tv, R.string.s_hight_level);

            superButton.setShapeSolidColor(mContext.getResources().getColor(R.color.C19)).setUseShape();

            helper.setText(R.id.study_content_tv, R.string.s_high_study);
        }


        // The read count is passed as the format argument to s_study_num, so the resource's
        // placeholder receives it; this runs for every non-null entry whatever its type.
        helper.setText(R.id.study_time_tv, mContext.getResources().getString(R.string.s_study_num, item.getReadNum()));
    }
}
