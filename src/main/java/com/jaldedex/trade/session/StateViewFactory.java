/*
 * Builds placeholder views for error, loading and empty states from three layouts, each with an
 * image and a text field. Each method inflates against parentView's parent so the layout's own
 * LayoutParams are kept, but does not attach the result; the caller must add or swap it in. A
 * resId of -1 keeps the layout's default image, and a null or empty tip shows an empty string.
 */
package com.jaldedex.trade.session;

import android.annotation.SuppressLint;
import android.support.annotation.DrawableRes;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jaldedex.trade.R;

public class StateViewFactory {


	@SuppressLint("InflateParams")
	public static View createErrorView(AppCompatActivity activity, View parentView, String errorTip, @DrawableRes int resId) {
		// If parentView has no parent, the root is null and the layout's root LayoutParams are
		// dropped.
		View contentView = activity.getLayoutInflater().inflate(R.layout.loading_error_view, (ViewGroup) parentView.getParent(), false);
		if(resId != -1)
			((AppCompatImageView)contentView.findViewById(R.id.error_iv)).setImageResource(resId);

		((AppCompatTextView)contentView.findViewById(R.id.error_tv)).setText(
				TextUtils.isEmpty(errorTip) ? "" : errorTip);
		return contentView;
	}

	@SuppressLint("InflateParams")
	public static View createLoadingView(AppCompatActivity activity, View parentView, String loadingTip, @DrawableRes int resId) {
		View contentView = activity.getLayoutInflater().inflate(R.layout.mv_loading_view, (ViewGroup) parentView.getParent(), false);
		if(resId != -1)
			((AppCompatImageView)contentView.findViewById(R.id.loading_iv)).setImageResource(resId);


		((AppCompatTextView)contentView.findViewById(R.id.loading_tv)).setText(
				TextUtils.isEmpty(loadingTip) ? "" : loadingTip);
		return contentView;
	}

	@SuppressLint("InflateParams")
	public static View createEmptyView(AppCompatActivity activity, View parentView, String emptyTip, @DrawableRes int resId) {
		View contentView = activity.getLayoutInflater().inflate(R.layout.loading_empty_view, (ViewGroup) parentView.getParent(), false);
		if(resId != -1)
			((AppCompatImageView)contentView.findViewById(R.id.empty_iv)).setImageResource(resId);

		((AppCompatTextView)contentView.findViewById(R.id.empty_tv)).setText(
				TextUtils.isEmpty(emptyTip) ? "" : emptyTip);
		return contentView;
	}
}
