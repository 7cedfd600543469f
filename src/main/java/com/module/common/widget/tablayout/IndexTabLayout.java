/*
 * Builds a horizontal row of equal-width tabs from a list of TabData and tracks which one is
 * selected. setTabData stores the list and rebuilds the views. Taps, clickTab, selectMore,
 * cancelMore and clickTabNoEvent all route through the private dispatch methods, which restyle
 * views through onTabSelected, onTabUnSelected and onMoreClicked. mDataList and mViewList are kept
 * index-aligned, and mCurrentPosition indexes both. A more tab never becomes selected by a tap: it
 * only gets its clicked drawable and reports onMoreClicked. It is selected only through
 * selectMore, or through clickTabNoEvent with a title.
 */
package com.module.common.widget.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.module.common.R;
import com.module.common.widget.refreshlayout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Class: 首页切换导航
 */
public class IndexTabLayout<T> extends LinearLayout
{

	public static final int INDICATOR_STYLE_NONE = 1; // 不显示指示器
	public static final int INDICATOR_STYLE_SELECTED = 2; // 选中，才显示

	public static final int STRONG_STYLE_NONE = 1; // 字体不加粗
	public static final int STRONG_STYLE_SELECTED = 2; // 字体加粗，仅选中的加粗
	public static final int STRONG_STYLE_ALL = 3; // 字体加粗，全部加粗

	private Context mContext;
	private List<IndexTabLayout.TabData<T>> mDataList;
	private List<View> mViewList;
	private OnTabListener<T> mOnTabListener;

	/**
	 * Index of the selected tab in both lists; -1, set by the constructor, means none.
	 */
	private int mCurrentPosition;

	private int mTextNormalColor;
	private int mTextSelectedColor;
	/**
	 * Pixel values from getDimension, applied with COMPLEX_UNIT_PX so they are not scaled a second
	 * time.
	 */
	private float mTextNormalSize;
	private float mTextSelectedSize;
	private float mIndicatorMargin;

	private Drawable mMoreNormalDrawable;
	private Drawable mMoreClickedDrawable;
	private Drawable mIndicatorDrawable;


	/*可定制样式*/

	// 指示器样式
	private int mIndicatorStyle;

	// 字体加粗样式
	private int mStrongStyle;

	public IndexTabLayout(Context context)
	{
		this(context, null);
	}

	public IndexTabLayout(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public IndexTabLayout(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);

		initAttrs(context, attrs);
		mContext = context;
		mCurrentPosition = -1;
		setOrientation(LinearLayout.HORIZONTAL);

	}

	// 取消更多选择
	private void dispatchMoreTabCanceled(int position)
	{
		// Only the arrow drawable of a more tab is reset; its title and the selection stay as they
		// are, so a more tab selected with a custom title keeps showing it.
		IndexTabLayout.TabData<T> data = mDataList.get(position);
		View view = mViewList.get(position);
		if(data == null || view == null) return;

		if(data.isMore())
		{
			TextView titleTv = view.findViewById(R.id.title_tv);
			titleTv.setCompoundDrawablesWithIntrinsicBounds(null, null, mMoreNormalDrawable, null);
		}
	}

	// 选择更多
	private void dispatchMoreTabSelected(int position, String moreTitle)
	{
		IndexTabLayout.TabData<T> data = mDataList.get(position);
		View view = mViewList.get(position);
		if(data == null || view == null) return;

		TabData<T> curData = null;
		View curView = null;
		if(mCurrentPosition >= 0 && mCurrentPosition < mViewList.size())
		{
			curData = mDataList.get(mCurrentPosition);
			curView = mViewList.get(mCurrentPosition);
		}

		// A position that is not a more tab is ignored here; for a more tab the title is stored
		// before onTabSelected so that onTabSelected can display it.
		if(data.isMore())
		{
			if(curData != null && curView != null) onTabUnSelected(curData, curView);

			data.setMoreSelectedTitle(moreTitle);
			onTabSelected(data, view);
			mCurrentPosition = position;
		}
	}

	// 点击Tab事件分发
	private void dispatchTabClicked(int position, boolean callback)
	{
		IndexTabLayout.TabData<T> data = mDataList.get(position);
		View view = mViewList.get(position);
		if(data == null || view == null) return;

		TabData<T> curData = null;
		View curView = null;
		if(mCurrentPosition >= 0 && mCurrentPosition < mViewList.size())
		{
			curData = mDataList.get(mCurrentPosition);
			curView = mViewList.get(mCurrentPosition);
		}

		// Tapping a more tab leaves mCurrentPosition and the selected tab untouched; only its
		// drawable switches to the clicked state and the listener hears onMoreClicked.
		if(data.isMore())
		{
			onMoreClicked(data, view);

			if(callback && mOnTabListener != null) mOnTabListener.onMoreClicked(position, data.getT());
		}
		else
		{
			// Clicking the already selected tab unselects and reselects the same view and fires
			// onTabSelected again.
			if(curData != null && curView != null) onTabUnSelected(curData, curView);
			onTabSelected(data, view);
			mCurrentPosition = position;

			// callback is false only when called from clickTabNoEvent, which syncs the views
			// without notifying.
			if(callback && mOnTabListener != null) mOnTabListener.onTabSelected(position, data.getT());
		}
	}

	// 获取自定义参数
	private void initAttrs(Context context, AttributeSet attrs)
	{
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.IndexTabLayout);
		// Both styles default to 1, meaning no indicator and no bold text; sizes default to 14sp
		// converted to pixels, and unset drawables stay null.
		mIndicatorStyle = ta.getInt(R.styleable.IndexTabLayout_itl_indicatorStyle, 1);
		mStrongStyle = ta.getInt(R.styleable.IndexTabLayout_itl_strongStyle, 1);
		mTextNormalColor = ta.getColor(R.styleable.IndexTabLayout_itl_textNormalColor, Color.parseColor("#666666"));
		mTextSelectedColor = ta.getColor(R.styleable.IndexTabLayout_itl_textSelectedColor, Color.parseColor("#333333"));
		mTextNormalSize = ta.getDimension(R.styleable.IndexTabLayout_itl_textNormalSize, DensityUtil.sp2Px(context, 14));
		mTextSelectedSize = ta.getDimension(R.styleable.IndexTabLayout_itl_textSelectedSize, DensityUtil.sp2Px(context, 14));
		mMoreNormalDrawable = ta.getDrawable(R.styleable.IndexTabLayout_itl_moreNormalDrawable);
		mMoreClickedDrawable = ta.getDrawable(R.styleable.IndexTabLayout_itl_moreClickedDrawable);
		mIndicatorMargin = ta.getDimension(R.styleable.IndexTabLayout_itl_indicatorMargin, 0);
		mIndicatorDrawable = ta.getDrawable(R.styleable.IndexTabLayout_itl_indicatorDrawable);
		ta.recycle();
	}

	private void onMoreClicked(@NonNull TabData<T> data, @NonNull View view)
	{
		TextView titleTv = view.findViewById(R.id.title_tv);
		if(data.isMore()) titleTv.setCompoundDrawablesWithIntrinsicBounds(null, null, mMoreClickedDrawable, null);
	}

	private void onTabSelected(@NonNull TabData<T> data, @NonNull View view)
	{
		TextView titleTv = view.findViewById(R.id.title_tv);
		ImageView indicatorIv = view.findViewById(R.id.indicator_iv);
		titleTv.setTextColor(mTextSelectedColor);
		titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSelectedSize);
		// Bold is toggled here only for STRONG_STYLE_SELECTED; STRONG_STYLE_ALL sets bold once in
		// setTab and never clears it.
		if(mStrongStyle == STRONG_STYLE_SELECTED) titleTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		if(mIndicatorStyle == INDICATOR_STYLE_SELECTED) indicatorIv.setVisibility(View.VISIBLE);
		// Reached for a more tab only from dispatchMoreTabSelected, which has just stored the
		// title.
		if(data.isMore())
		{
			// 设置已选择更多的标题
			String moreTitle = data.getMoreSelectedTitle();
			titleTv.setText(moreTitle);
			titleTv.setCompoundDrawablesWithIntrinsicBounds(null, null, mMoreNormalDrawable, null);
		}
	}

	private void onTabUnSelected(@NonNull TabData<T> data, @NonNull View view)
	{
		TextView titleTv = view.findViewById(R.id.title_tv);
		ImageView indicatorIv = view.findViewById(R.id.indicator_iv);
		titleTv.setTextColor(mTextNormalColor);
		titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextNormalSize);
		if(mStrongStyle == STRONG_STYLE_SELECTED) titleTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
		if(mIndicatorStyle == INDICATOR_STYLE_SELECTED) indicatorIv.setVisibility(View.GONE);
		// A deselected more tab goes back to its original title and its normal drawable.
		if(data.isMore())
		{
			// 恢复默认标题
			String title = data.getTitle();
			titleTv.setText(title);
			titleTv.setCompoundDrawablesWithIntrinsicBounds(null, null, mMoreNormalDrawable, null);
		}
	}

	// 设置数据源
	private void setTab()
	{
		// Views and the view list are cleared before the empty check, so null or an empty list
		// leaves an empty row.
		removeAllViewsInLayout();

		if(mViewList == null)
		{
			mViewList = new ArrayList<>();
		}
		else
		{
			mViewList.clear();
		}

		// Returning here also skips the initial clickTab(0), so no callback fires for an empty
		// list.
		if(mDataList == null || mDataList.isEmpty()) return;

		// 设置均分Item
		setWeightSum(mDataList.size());

		for(int i = 0; i < mDataList.size(); i++)
		{
			TabData<T> data = mDataList.get(i);

			// Inflated with attachToRoot false so that addView below applies the weighted params.
			View view = LayoutInflater.from(mContext).inflate(R.layout.item_tab_index, this, false);
			TextView titleTv = view.findViewById(R.id.title_tv);
			ImageView indicatorIv = view.findViewById(R.id.indicator_iv);
			titleTv.setText(data.getTitle());
			titleTv.setTextColor(mTextNormalColor);
			titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextNormalSize);
			if(mStrongStyle == STRONG_STYLE_ALL) titleTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			if(data.isMore()) titleTv.setCompoundDrawablesWithIntrinsicBounds(null, null, mMoreNormalDrawable, null);
			if(mIndicatorStyle == INDICATOR_STYLE_SELECTED) indicatorIv.setImageDrawable(mIndicatorDrawable);

			// The cast needs the indicator's parent in item_tab_index to be a RelativeLayout, or a
			// ClassCastException is thrown.
			RelativeLayout.LayoutParams indicatorParams = (RelativeLayout.LayoutParams) indicatorIv.getLayoutParams();
			indicatorParams.topMargin = (int) mIndicatorMargin;
			indicatorIv.setLayoutParams(indicatorParams);

			// Copied into an effectively final local so each click listener captures its own
			// position.
			int index = i;
			view.setOnClickListener(v -> clickTab(index));
			// weightSum equals the tab count and each child gets weight 1 with width 0, so with 4
			// tabs each takes a quarter of the width.
			LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
			params.weight = 1.f;
			addView(view, params);

			// Added in the same order as mDataList to keep both lists aligned. After the loop,
			// clickTab(0) selects the first tab and notifies the listener; if the first tab is a
			// more tab, it only gets its clicked drawable and nothing is selected.
			mViewList.add(view);
		}

		// 默认选择第一个Tab
		clickTab(0);
	}

	// 【取消更多选择】
	public void cancelMore(int position)
	{
		// Positions outside 0..size-1 are ignored; the same check guards clickTab and selectMore.
		if(position < 0 || position > mDataList.size() - 1) return;
		dispatchMoreTabCanceled(position);
	}

	// 【点击事件】
	public void clickTab(int position)
	{
		if(position < 0 || position > mDataList.size() - 1) return;
		dispatchTabClicked(position, true);
	}

	// 【选择更多】
	public void selectMore(int position, String moreTitle)
	{
		if(position < 0 || position > mDataList.size() - 1) return;
		dispatchMoreTabSelected(position, moreTitle);
	}

	// 【选择Tab，不回调】
	public void clickTabNoEvent(T t, String localTitle)
	{
		int selectPosition = -1;
		int moreIndex = -1;
		// Later matches overwrite earlier ones, so the last tab whose value equals t and the last
		// more tab are used. With tabs A(1), B(2) and a more tab: t=5 with localTitle "X" selects
		// the more tab showing "X", t=2 selects B without notifying, and t=5 with an empty title
		// does nothing.
		for(int i = 0; i < mDataList.size(); i++)
		{
			// A tab whose value is null never matches, even when t is null.
			if(mDataList.get(i).getT() != null && mDataList.get(i).getT().equals(t)) selectPosition = i;
			if(mDataList.get(i).isMore()) moreIndex = i;
		}
		if(selectPosition == -1 && !TextUtils.isEmpty(localTitle))
		{
			if(moreIndex != -1) dispatchMoreTabSelected(moreIndex, localTitle);
		}
		else if(selectPosition != -1) dispatchTabClicked(selectPosition, false);
	}

	// 【回调事件】
	public void setOnTabListener(OnTabListener<T> listener)
	{
		mOnTabListener = listener;
	}

	// 【设置数据】
	public void setTabData(List<TabData<T>> data)
	{
		// The list itself is kept rather than copied, so later edits to it change which item a
		// position refers to without rebuilding the views.
		mDataList = data;
		setTab();
	}


	// 【回调接口】
	public interface OnTabListener<T>
	{
		/**
		 * Sent for a tap on a more tab; the selection does not change.
		 */
		void onMoreClicked(int position, T tabInfo);

		/**
		 * Sent when a tab that is not a more tab becomes selected.
		 */
		void onTabSelected(int position, T tabInfo);
	}


	// 【数据类】
	public static class TabData<T>
	{

		private String title;
		private T t;
		private boolean more;
		/**
		 * Null until selectMore or clickTabNoEvent stores a title; shown only while the more tab
		 * is selected.
		 */
		private String moreSelectedTitle;

		public TabData(String title, T t, boolean more)
		{
			this.title = title;
			this.t = t;
			this.more = more;
		}

		public String getMoreSelectedTitle()
		{
			return moreSelectedTitle;
		}

		public T getT()
		{
			return t;
		}

		public String getTitle()
		{
			return title;
		}

		public boolean isMore()
		{
			return more;
		}

		/**
		 * Changes made through these setters are not pushed to existing views; setTabData rebuilds
		 * them.
		 */
		public void setMore(boolean more)
		{
			this.more = more;
		}

		public void setMoreSelectedTitle(String moreSelectedTitle)
		{
			this.moreSelectedTitle = moreSelectedTitle;
		}

		public void setT(T t)
		{
			this.t = t;
		}

		public void setTitle(String title)
		{
			this.title = title;
		}
	}
}
