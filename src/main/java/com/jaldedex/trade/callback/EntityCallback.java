/*
 * Callback that receives a BaseEntity carrying an Integer result.
 */
package com.jaldedex.trade.callback;

import com.jaldedex.trade.mvp.entity.BaseEntity;

public interface EntityCallback {
	void onIntegerResult(BaseEntity<Integer> entity);
}
