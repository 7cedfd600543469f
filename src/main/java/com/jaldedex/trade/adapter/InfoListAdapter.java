/*
 * Binds news list rows with a title, a "source · time" line, a cover image, a read count and at
 * most one label. After binding, a posted check compares the laid-out positions of source_tv and
 * read_num_tv and, when they overlap, replaces the raw read count with a shortened one from
 * formatReadNum. The bound item is stored as a tag on read_num_tv so that posted check can tell
 * whether the holder has since been rebound to another item.
 */
package com.jaldedex.trade.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldedex.trade.R;
import com.jaldedex.trade.mvp.entity.InfoEntity;
import com.jaldedex.trade.util.DateUtil;
import com.module.common.adapter.BaseQuickAdapter;
import com.module.common.adapter.BaseViewHolder;
import com.module.common.imageloader.GlideImageLoader;
import com.module.common.widget.superview_else.SuperTextView;

import java.util.Date;
import java.util.Locale;

public class InfoListAdapter extends BaseQuickAdapter<InfoEntity.Data,BaseViewHolder> {

    public InfoListAdapter(int layoutResId) {
        super(layoutResId);
    }
    /**
     * Shortens a count by integer division: 2500 gives "2K", 25000 gives "2W", 3500000 gives "3M",
     * and 100000000 or more gives "99M". Values under 1000, negative values and text that
     * Integer.parseInt rejects are returned unchanged.
     */
    private String formatReadNum(String readNum) {

        try {
            int i = Integer.parseInt(readNum);
            if (i >= 1000 && i < 10000) {
                return String.format(Locale.getDefault(), "%dK", i / 1000);
            } else if (i >= 10000 && i < 1000_000) {
                return String.format(Locale.getDefault(), "%dW", i / 10000);
            } else if (i >= 1000_000 && i < 100_000_000) {
                return String.format(Locale.getDefault(), "%dM", i / 1000000);
            } else if (i >= 100_000_000) {
                return "99M";
            } else {
                return readNum;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return readNum;
    }

    private void refreshReadNum(TextView sourceTv, TextView readNumTv, BaseViewHolder helper, InfoEntity.Data item) {
        // This only shortens the count when the right edge of source_tv passes the left edge of
        // read_num_tv, so rows with room keep the full count set in convert.
        if (sourceTv.getX() + sourceTv.getWidth() > readNumTv.getX()) {
            helper.setText(R.id.read_num_tv, formatReadNum(item.getReadNum()));
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoEntity.Data item) {

        helper.setText(R.id.title_tv,item.getTitle());
        if (!TextUtils.isEmpty(item.getPublishTime())){
            Date time = DateUtil.str2Date(item.getPublishTime());
            // A date that cannot be parsed leaves source_tv unset, as does an empty publishTime.
            if (time == null){
                // source_tv stays unset
            }else if (DateUtil.isTheSameDay(new Date(System.currentTimeMillis()),time)){
                //是同一天的数据--显示时间（eg:13：13）
                String format = DateUtil.date2Str(time,"HH:mm");
                helper.setText(R.id.source_tv,item.getSourceType()+" · "+format);
            }else{
                //不是同一天的数据（eg：03-20）
                String format = DateUtil.date2Str(time,"MM-dd");
                helper.setText(R.id.source_tv,item.getSourceType()+" · "+format);
            }
        }
        GlideImageLoader.displayImage(mContext,item.getCoverImg(),(ImageView)helper.getView(R.id.img_iv),R.mipmap.new_pic_default,R.mipmap.new_pic_default, false,false,true,false,false);
        // The full count is written on every bind, so a recycled row never keeps a shortened value
        // from its previous item.
        helper.setText(R.id.read_num_tv, item.getReadNum());
        //设置默认显示label和div
        helper.setGone(R.id.label_tv,true);
        helper.setGone(R.id.v_div,true);
        SuperTextView label_tv = helper.getView(R.id.label_tv);
        // Only one label is used, checked in the order recommended, hot, then source type "100",
        // so a row that is both recommended and hot shows only the recommended text.
        if ("1".equals(item.getIsRecommend())){
            //推荐
            label_tv.setText(R.string.s_recommend);
            label_tv.setSolid(ContextCompat.getColor(mContext,R.color.C1));

        }else if ("1".equals(item.getIsHot())){
            //热门
            label_tv.setText(R.string.s_hot);
            label_tv.setSolid(ContextCompat.getColor(mContext,R.color.C2));

        }else if ("100".equals(item.getSourceType())){
            //原创
            label_tv.setText(R.string.s_original);
            label_tv.setSolid(ContextCompat.getColor(mContext,R.color.C1));

        }else{
          helper.setGone(R.id.label_tv,false);
          helper.setGone(R.id.v_div,false);

        }

        TextView source_Tv = helper.getView(R.id.source_tv);
        TextView readNum_Tv = helper.getView(R.id.read_num_tv);
        readNum_Tv.setTag(R.id.read_num_tv, item);
        // Posting on source_Tv defers the check until after layout, when getX and getWidth return
        // measured values.
        source_Tv.post(() -> {
            if (readNum_Tv.getTag(R.id.read_num_tv) == item) {
                refreshReadNum(source_Tv, readNum_Tv, helper, item);
            }
        });

    }
}
