/*
 * Coordinates three chart views for a quote chart: a TimeImageView, a dashed-grid WaterLineView
 * and an IndexView. It sizes their drawing rectangles, passes entity data to them and triggers
 * redraws. setTimeView must bind the views before any initWaterLineView or update call, because
 * those call the view fields directly. Initialisation measures the screen, sets padding and font
 * size, and lays out the rectangles through calcViewRect, which caches the body rectangle until
 * something clears it. Data goes through updateImage, which filters by innerCode and image type,
 * then setImageEntity, which either redraws only the time view for the same entity or resets and
 * relays out everything for a new one.
 */
package com.module.common.widget.quoteimage.common;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;

import com.module.common.R;
import com.module.common.widget.quoteimage.data.IEntityData;
import com.module.common.widget.quoteimage.data.ImageDataParseUtil;
import com.module.common.widget.quoteimage.data.StockImageEntity;
import com.module.common.widget.quoteimage.view.IndexView;
import com.module.common.widget.quoteimage.view.TimeImageView;
import com.module.common.widget.quoteimage.view.WaterLineView;
import com.module.common.widget.quoteimage.viewinteface.QuoteInfo;
import com.module.common.widget.quoteimage.viewinteface.QuoteKLine;

public class QuoteImageManager {
	/**
	 * Nothing here changes this value, so calcViewRect always takes its screenType != 2 branch.
	 */
	private int screenType = 1;
	/**
	 * The default of 5 is replaced by a density-scaled pixel value in every initWaterLineView
	 * path; for example, density 3 gives ceil(15) = 15 px.
	 */
	private int padding = 5;
	private TimeImageView timeImageView;
	private WaterLineView waterLineView;
	private IndexView indexView;
	private DisplayMetrics displayMetrics;
	private int screenWight;
	/**
	 * Only the four-argument initWaterLineView sets this, and getBodyRect uses it as the body
	 * bottom only when mScreenType is 0.
	 */
	private int screenHeight;
	/**
	 * Only the four-argument initWaterLineView sets this; the other overloads keep the last value,
	 * or the default 0.
	 */
	private int mScreenType;
	/**
	 * 实体数据
	 */
	private IEntityData imageEntity;

	/**
	 * Cached by getBodyRect; it must be set to null for a new size to take effect, which
	 * screenChange, changeImageType, resetDrawState and updateView's height check all do.
	 */
	private Rect bodyLayoutRect;// 绘图布局矩形
	/**
	 * The single shared instance, so all callers share the views, the entity and the layout state
	 * held here.
	 */
	private static QuoteImageManager imageInit;
	private int textSize;
	private Context context;

	public static QuoteImageManager getIntence() {
		// The lock covers both the check and the creation, so two threads can't each build an
		// instance.
		synchronized (QuoteImageManager.class) {
			if (null == imageInit) {
				imageInit = new QuoteImageManager();
			}
		}

		return imageInit;
	}

	/**
	 * 判断两个实体数据对象是否一样
	 * 
	 * @return true->实体数据相同 false->实体数据不同
	 */
	private static boolean imageEntityEquals(IEntityData oldEntity,
			IEntityData newEntity) {
		boolean flag = false;

		// A null on either side counts as different, which makes setImageEntity reset and relay
		// out.
		if (oldEntity == null || newEntity == null) {
			return flag;
		}

		// An empty old entity replaced by a non-empty one counts as different even with the same
		// innerCode and type, so the first real data gets a full layout instead of a
		// time-view-only refresh.
		if (oldEntity.size() == 0 && newEntity.size() != 0)
		{
			return false;
		}

		// innerCode与imageType都相同才视为同一实体数据
		if (oldEntity.innerCode().equals(newEntity.innerCode())
				&& oldEntity.imageType() == newEntity.imageType()) {
			flag = true;
		}

		return flag;
	}

	/**
	 * 重置DrawState的数据
	 */
	private void resetDrawState() {
		// Does nothing when no entity is held. Otherwise it drops the entity and the cached body
		// rect so the next calcViewRect measures again.
		if (imageEntity != null) {
			this.imageEntity = null;
			this.bodyLayoutRect = null;
			waterLineView.resetDrawState();
			timeImageView.resetDrawState();
		}
	}

	/**
	 * 清空当前数据并重置各视图的绘图状态
	 */
	public void clearDrawState() {
		// Returns early with no entity, so repeated empty updates don't invalidate again. Unlike
		// resetDrawState, it keeps bodyLayoutRect and also resets indexView.
		if (imageEntity == null) {
			return;
		}
		this.imageEntity = null;

		timeImageView.resetDrawState();
		timeImageView.invalidate();

		waterLineView.resetDrawState();
		waterLineView.invalidate();

		indexView.resetDrawState();
		indexView.invalidate();
	}

	/**
	 * 计算所有画图的区域
	 * 
	 * @param timetype
	 *            类型
	 */
	private void calcViewRect(int timetype) {

		// This Paint is only used to measure one text line's height at the current textSize.
		Paint paint = new Paint();
		paint.setTextSize(textSize);

		// 第一步：计算布局矩形bodyRect
		bodyLayoutRect = getBodyRect(paint, timetype);

		// 第二步：虚线部分 左 右 上（指数信息）下（边框线）
		// 边框rect使用
		Rect leftRect = new Rect(bodyLayoutRect);
		Rect rightRect = new Rect(bodyLayoutRect);
		Rect boxTopRect = new Rect(bodyLayoutRect);
		Rect boxBottomRect = new Rect(bodyLayoutRect);

		// 类型0、18、19、22走else分支，底部边框延伸到布局右边界
		if (timetype != 0 && timetype != 18
				&& timetype != 19 && timetype != 22) {

			// The left strip is padding wide and the right strip sits padding inside the body's
			// right edge. For example, with padding 15 and body right 1079, rightRect.left is 1064
			// and the bottom border spans 15..1064.
			leftRect.right = padding;
			rightRect.left = bodyLayoutRect.right - padding;
			boxBottomRect.left = padding;
			// The bottom border gets top equal to the body's bottom, and it keeps the same bottom
			// from the copy, so it is a zero-height rect along that edge.
			boxBottomRect.top = bodyLayoutRect.bottom;
			boxBottomRect.right = rightRect.left;

			if (screenType == 2) {
				
				// The grid box starts one text line down, leaving room for the index info row
				// above it.
				boxTopRect.top = ImageUtil.getLineHeight(paint);
				
			} else {

				boxTopRect.top = ImageUtil.getLineHeight(paint);

				// 左侧区域从0开始
				leftRect.left = 0;
				leftRect.right = (leftRect.left + padding);
				rightRect.left = (bodyLayoutRect.right - padding);
			}
			boxTopRect.left = leftRect.right;
			boxTopRect.right = rightRect.left;
			// The grid box ends where the bottom border begins.
			boxTopRect.bottom = boxBottomRect.top;
		} else {
			// The strips are computed as in the branch above; only the bottom border's right end
			// differs.
			leftRect.right = padding;
			rightRect.left = bodyLayoutRect.right - padding;

			if (screenType == 2) {
				boxTopRect.top = ImageUtil.getLineHeight(paint);
			} else {

				boxTopRect.top = ImageUtil.getLineHeight(paint);

				// 左侧区域从0开始
				leftRect.left = 0;
				leftRect.right = (leftRect.left + padding);
				rightRect.left = (bodyLayoutRect.right - padding);
			}
			boxBottomRect.left = leftRect.right;
			boxBottomRect.top = bodyLayoutRect.bottom;
			// The bottom border runs to the body's right edge instead of stopping at the right
			// strip.
			boxBottomRect.right = bodyLayoutRect.right;

			boxTopRect.left = leftRect.right;
			boxTopRect.right = rightRect.left;
			boxTopRect.bottom = boxBottomRect.top;
		}

		// Both views get the same Rect objects, while indexView only needs the grid box.
		waterLineView.setDrawRect(leftRect, rightRect, boxTopRect, boxBottomRect);
		timeImageView.setDrawRect(leftRect, rightRect, boxTopRect, boxBottomRect);
		indexView.setImageRect(boxTopRect);

	}

	/**
	 * 将dp转换为与之相等的px
	 */
	public static float dpToPx(Context context, float dp) {
		// For example, 55 dp at density 2.75 gives 151.25 px.
		return dp * context.getResources().getDisplayMetrics().density;
	}

	/**
	 * 将dp转换为与之相等的px，返回int值
	 */
	public static int dpToPxInt(Context context, float dp) {
		// Adds 0.5 before truncating, which rounds positive values to the nearest pixel: 151.25
		// gives 151, and 110 dp at density 2.75 (302.5) gives 303.
		return (int) (dpToPx(context, dp) + 0.5f);
	}

	/**
	 * 计算绘图布局矩形body
	 */
	private Rect getBodyRect(Paint paint, int timetype) {
		// Returns the cached rect, so a size change only takes effect after bodyLayoutRect is
		// nulled.
		if (bodyLayoutRect != null) {
			return bodyLayoutRect;
		}

		int offsetHight = 0;
		if (displayMetrics == null) {
			if (context != null) {
				displayMetrics = context.getResources().getDisplayMetrics();
			}
		}
		// For any mScreenType other than 0 or 1, the height stays 0.
		switch (mScreenType) {
		case 0:
			// 下边界为计算出的屏幕可用高度
			offsetHight = screenHeight;
			break;
		case 1:
			// 下边界取走势图视图高度

			if (timeImageView != null) {
				// Uses the time view's height less padding as the bottom.
				offsetHight = timeImageView.getImageHeight() - padding;
			}

			// Heights of 150 px or less fall back to 280 dp, for example ceil(280 × 2.0) = 560 px.
			// This includes 0 when the time view is absent.
			if (offsetHight <= 150) {
				// 默认高度280dp
				offsetHight = (int) (Math.ceil(280 * displayMetrics.density));
			}
			break;
		}

		// inset(1, 1) shrinks each side by one pixel. For example, padding 15, width 1080 and
		// height 560 give (16, 1, 1079, 559).
		bodyLayoutRect = new Rect(padding, 0, screenWight, offsetHight);
		bodyLayoutRect.inset(1, 1);

		return bodyLayoutRect;
	}

	public void initWaterLineView(Context context, int timeType,
			int mScreenType, int orientation) {
		// Exceptions, including those from views not yet bound, are printed and swallowed, which
		// can leave fields partly updated.
		try {
			this.context = context;
			this.mScreenType = mScreenType;
			displayMetrics = context.getResources().getDisplayMetrics();

			switch (mScreenType) {
			case 0:
				// 左右厚度为55
				if (orientation > 0) {
					// When orientation > 0, 55 dp of width is reserved; the height always loses
					// 110 dp in this mode.
					screenWight = displayMetrics.widthPixels
							- dpToPxInt(context, 55);
				} else {
					screenWight = displayMetrics.widthPixels;
				}
				// 上下厚度为110
				screenHeight = displayMetrics.heightPixels
						- dpToPxInt(context, 110);

				break;
			case 1:
				// Mode 1 leaves screenHeight alone, because getBodyRect takes the height from the
				// time view instead.
				screenWight = displayMetrics.widthPixels;
				break;
			}

			padding = (int) (Math.ceil(displayMetrics.density * 5.0F));

			// calcViewRect receives this mapped draw type, so its type tests compare draw types,
			// not raw time types.
			int drawType = DrawType.getDrawType(timeType);
			// 设置当前的绘图类型
			waterLineView.setDrawType(drawType);
			// 显示均线
			timeImageView.setIsShowAverageLine(true);

			// Must run before calcViewRect, which measures the line height from the stored
			// textSize.
			setFontSize(context.getResources().getDimensionPixelOffset(
					R.dimen.textsize_quote_image_info));

			// Reuses any cached bodyLayoutRect, so callers that need a new size null it first.
			calcViewRect(drawType);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化行情图像类
	 * 
	 * @param timeType
	 *            时间类型
	 */
	public void initWaterLineView(int timeType, Context context) {
		try {

			this.context = context;
			this.displayMetrics = context.getResources().getDisplayMetrics();
			// This overload doesn't touch mScreenType or screenHeight.
			screenWight = displayMetrics.widthPixels;
			padding = (int) (Math
					.ceil(displayMetrics.density * 5.0F));

			int drawType = DrawType.getDrawType(timeType);
			// 设置当前的绘图类型
			waterLineView.setDrawType(drawType);
			// 显示均线
			timeImageView.setIsShowAverageLine(true);

			setFontSize(context.getResources().getDimensionPixelOffset(
					R.dimen.textsize_quote_image_info));

			calcViewRect(drawType);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化行情图像类（指定边距，单位dp）
	 * 
	 * @param timeType
	 *            时间类型
	 */
	public void initWaterLineView(int timeType, Context context, int mPadding) {
		try {

			this.context = context;
			this.displayMetrics = context.getResources().getDisplayMetrics();
			screenWight = displayMetrics.widthPixels;
			// Here mPadding is given in dp; for example, 4 dp at density 2.5 gives 10 px.
			padding = (int) (Math.ceil(mPadding * displayMetrics.density));

			int drawType = DrawType.getDrawType(timeType);
			// 设置当前的绘图类型
			waterLineView.setDrawType(drawType);
			// 显示均线
			timeImageView.setIsShowAverageLine(true);

			setFontSize(context.getResources().getDimensionPixelOffset(
					R.dimen.textsize_quote_image_info));

			calcViewRect(drawType);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置简易模式、十字线，并按指定边距初始化
	 */
	public void initWaterLineView(int timeType, boolean isSimple,
			boolean isCrossline, Context context, int padding) {
		// The flags are applied before initialisation, and each view is skipped if it isn't bound
		// yet.
		setQuoteImage(isSimple);
		setCrossline(isCrossline);
		initWaterLineView(timeType, context, padding);
	}

	/**
	 * 绑定行情数据和实时走势图属性信息
	 */

	public void setTimeView(TimeImageView timeImageView,
			WaterLineView waterLineView, IndexView indexView,
	        QuoteInfo baseInfo, QuoteKLine baseKLine) {

		// Must be called before the initWaterLineView and update methods. It wires the index view
		// into the time view and selects the MACD target.
		this.timeImageView = timeImageView;
		this.waterLineView = waterLineView;
		this.indexView = indexView;
		indexView.setQuoteInfo(baseInfo);

		this.timeImageView.setQuoteIndex(indexView);
		
		this.timeImageView.setQuoteKLine(baseKLine);
		
		timeImageView.setDrawTarget(TargetManager.TARGET_MACD);
	}

	/**
	 * 把接收到的实体数据对象赋值给imageEntity
	 */

	private void setImageEntity(IEntityData newEntity) {
		// A null entity is ignored, and the current one is kept.
		if (newEntity == null) { // 实体为空
			return;
		}

		boolean isEntityEquals = false;

		if (imageEntity != null && imageEntityEquals(imageEntity, newEntity)) {
			isEntityEquals = true;
		}

		// The reset must run before the assignment below, since resetDrawState only acts on, and
		// then nulls, a non-null imageEntity.
		if (!isEntityEquals) {
			resetDrawState();// 实体改变则要重置DrawState的数据
		}

		imageEntity = newEntity;

		// The same entity only needs its trend redrawn; a new one needs the draw type and layout
		// recomputed.
		if (isEntityEquals) {
			// 补刷走势只需重画走势
			updateView(true);
		} else {
			updateView(false);
		}

	}

	/**
	 * 更新最后一笔数据
	 */
	public void addLastElement(StockImageEntity newEntity, int innerCode,
			String curp, String curvolume, String curvalue, String updownRate,
			String times) {
		// innerCode is compared as its decimal string, so 1234 matches "1234".
		String innerCodeStr = String.valueOf(innerCode);
		if (innerCodeStr != null && !newEntity.innerCode().equals(innerCodeStr)) {
			return;// 返回表示innerCode不是当前分时innerCode直接返回
		}

		// An unchanged tick returns here and causes no redraw.
		if (ImageDataParseUtil.isEqualLastElement(newEntity, curp, curvolume,
				times)) {
			// 返回表示数据时距上次未发生改变
			return;
		}

		ImageDataParseUtil.addLastElement(newEntity, curp, curvolume, curvalue,
				updownRate, times);

		// The changed entity goes through the same empty-or-draw check as any update.
		updateImage(newEntity);

	}

	/**
	 * 更新图像类型
	 */

	public void changeImageType(int newTye, Context context) {
		// The rect is nulled so the initialisation below measures it afresh for the new type.
		clearDrawState();
		bodyLayoutRect = null;
		initWaterLineView(newTye, context);

		timeImageView.setDrawIndexLine(false);
		timeImageView.invalidate();

	}


	/**
	 * 更新图像方法
	 * 
	 * @param imageEntity 对象
	 * @param innerCode 内部代码
	 * @param type 类型
	 */
	public void updateImage(IEntityData imageEntity, int innerCode, int type) {
		if (imageEntity == null) {
			return;
		}

		String innerCodeStr = String.valueOf(innerCode);
		// Updates for another instrument or another chart type are dropped without side effects.
		if (innerCodeStr != null && !innerCodeStr.equals(imageEntity.innerCode())) {
			return;// 返回表示innerCode不是当前分时innerCode直接返回
		}
		if (type != imageEntity.imageType()) {
			return;// 返回表示type不是当前图类型直接返回
		}
		// The day/night type is set before both branches, so even an empty update changes it.
		waterLineView.setDayNightType(imageEntity.daynight());
		// An empty entity clears the views instead of drawing.
		if (imageEntity.size() == 0) {
			clearDrawState();
		} else {
			setImageEntity(imageEntity);
		}
	}

	/**
	 * 横竖屏切换
	 */

	public void screenChange() {

		// 重置布局矩形
		bodyLayoutRect = null;

		// 切换屏幕后，设置为需要重画
		timeImageView.setDrawIndexLine(false);

		// 重新设置数据，重新计算缓存点和缓存曲线
		timeImageView.setImageData(imageEntity, false);
		timeImageView.resetDrawState();
		// postInvalidate queues the redraw, so it can be called from a non-UI thread.
		timeImageView.postInvalidate();

		// 重置waterLineView
		waterLineView.resetDrawState();
		waterLineView.postInvalidate();

		// 重置indexView
		indexView.resetDrawState();
		indexView.postInvalidate();
	}

	/**
	 * 按绘图类型重新初始化并用给定数据重绘
	 */
	private void screenChange(int drawType, IEntityData imageEntity, Context context) {
		// The cached rect is cleared so the reinitialisation measures the layout again before the
		// data is reloaded.
		bodyLayoutRect = null;
		initWaterLineView(drawType, context);
		timeImageView.setDrawIndexLine(false);
		timeImageView.setImageData(imageEntity, false);
		timeImageView.invalidate();
		waterLineView.invalidate();
	}

	/**
	 * 设置简易模式后更新图像
	 */
	public void updateImage(IEntityData newEntity, int innerCode, int type, boolean isSimpleBoo) {
		// Simple mode is applied before the update, so the redraw uses it.
		setQuoteImage(isSimpleBoo);
		this.updateImage(newEntity, innerCode, type);

	}

	/**
	 * 实时走势图初始化方法
	 */
	public void initWaterLineView(int timeType, boolean isSimple, boolean isCrossline, int rtLineColor, int rtAvgLineColor, Context context) {
		setQuoteImage(isSimple);
		setCrossline(isCrossline);
		// Colors are applied before initialisation, and a color of 0 keeps the view's current one.
		setLineColor(rtLineColor, rtAvgLineColor);
		initWaterLineView(timeType, context);
	}

	/**
	 * 更新数据方法，及实时走势图根据类型初始化
	 */

	private void updateView(boolean isEntityEquals) {
		if (!isEntityEquals) {
			// The draw type comes from the entity's own imageType, not from the last
			// initialisation.
			int drawType = DrawType
					.getDrawType(imageEntity.imageType());

			//将当前的图像类型信息传递给底部虚线图形对象
			waterLineView.setDrawType(drawType);
			//将当前的图像类型信息传递给实时图形对象
			timeImageView.setDrawType(drawType);

			// The cached height matches time-view height − padding − 2, because inset removes 1 px
			// at the top and bottom. For example, a 600 px view with padding 15 gives 585 − 2 =
			// 583, and any other height forces a remeasure.
			if (bodyLayoutRect != null && timeImageView != null && (timeImageView.getImageHeight() - 2 - padding) != bodyLayoutRect.height()) {
				bodyLayoutRect = null;
			}

			calcViewRect(drawType);

			waterLineView.setImageData(imageEntity);

			timeImageView.setImageData(imageEntity, isEntityEquals);
			waterLineView.invalidate();
			timeImageView.postInvalidate();
		} else {
			// Only the time view is refreshed; the water-line view keeps its data.
			timeImageView.setImageData(imageEntity, isEntityEquals);
			timeImageView.postInvalidate();
		}

	}

	/**
	 * 是否显示十字线
	 */
	private void setCrossline(boolean isCrossline) {
		// 设置是否显示外壶线
		if (timeImageView != null) {
			timeImageView.setCrossline(isCrossline);
		}
	}

	/**
	 * 是否是简易模式
	 */
	private void setQuoteImage(boolean isSimple) {
		if (waterLineView != null)
			waterLineView.setSimpleBoo(isSimple);

		if (timeImageView != null)
			timeImageView.setSimpleBoo(isSimple);

		if (indexView != null)
			indexView.setSimpleBoo(isSimple);

	}

	/**
	 * 设置字符大小
	 */
	private void setFontSize(int textSize) {
		// Stored for calcViewRect's Paint as well as being pushed to each bound view.
		this.textSize = textSize;
		if (waterLineView != null) {
			waterLineView.setTextSize(textSize);
		}
		if (timeImageView != null) {
			timeImageView.setTextSize(this.textSize);
		}
		if (indexView != null) {
			indexView.setTextSize(this.textSize);
		}
	}

	/**
	 * 验证实时走势图数据，判断是设置实际图数据还是清空数据
	 */
	private void updateImage(IEntityData newEntity) {
		// Works like the public updateImage, but without the innerCode and type filter.
		if (newEntity == null) {
			return;
		}
		// 更新当前dayNight的值
		waterLineView.setDayNightType(newEntity.daynight());
		if (newEntity.size() == 0) {
			clearDrawState();
		} else {
			setImageEntity(newEntity);
		}
	}

	/**
	 * 设置分时均价线颜色（TImeImageView中的成交价颜色、均线颜色）
	 */
	private void setLineColor(int timePriceLineColor, int aveLineColor) {
		if (timeImageView != null) {
			// Zero keeps the current color; opaque ARGB colors are negative ints.
			if (timePriceLineColor != 0) {
				timeImageView.setRTPriceLineColor(timePriceLineColor);
			}
			if (aveLineColor != 0) {
				timeImageView.setRTAveragePriceLineColor(aveLineColor);
			}
		}
	}

}
