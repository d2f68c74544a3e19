/*
 * After sharing completes, refreshes the goods list from page 1 through the pagination listener
 * and then calls the fragment's onSuccess.
 */
package com.dalsaza.umgg.ui.shop.goods;

import com.dalsaza.umgg.ui.stock.GoodsShareHelper;

class SharePopupCallbackAdapter implements GoodsShareHelper.ShareCompleteCallback {
  final GoodsItemActionListener parent;

  SharePopupCallbackAdapter(final GoodsItemActionListener parent) {
    this.parent = parent;
  }

  @Override public void onComplete() {
    parent.fragment.paginationListener.onRefresh();
    parent.fragment.onSuccess();
  }
}
