/*
 * Receives the results of the goods-management fragment's HTTP requests and writes them back into
 * that fragment's shared state: goods list, adapter, page counter, selected goods and group
 * picker. A successful reply is dispatched by the API name passed in arg, and only a response code
 * of 1 is treated as success. Every completed request hides the fragment's progress indicator, and
 * a failure clears the list's refresh and load-more indicators. The delete and status-change
 * branches act on the fragment's selectedGoods, so an item action must have set it before those
 * replies arrive.
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.view.View;

import com.dalsaza.umgg.AppApplication;
import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.HttpContextEntity;
import com.dalsaza.umgg.bean.responseentity.GoodsGroupEntity;
import com.dalsaza.umgg.bean.responseentity.ManageGoodsEntity;
import com.dalsaza.umgg.ui.login.LoginHelper;
import com.dalsaza.umgg.util.request.ApiUrls;
import com.dalsaza.umgg.util.request.RequestListener;

/**
 * http请求响应 回调
 */
class GoodsHttpResponseListener implements RequestListener {

  final GoodsManageFragement fragment;

  GoodsHttpResponseListener(final GoodsManageFragement fragment) {
    this.fragment = fragment;
  }

  @Override public void onHttpRequestBegin(String arg) {
  }

  @Override public void onHttpRequestSuccess(String arg, HttpContextEntity httpContext) {
    if (httpContext.code == 1) {
      // Paged goods of one group: rows are added to goodsList without clearing it, so it grows
      // across pages, while tag "1" makes the adapter replace its rows instead of appending them.
      if (ApiUrls.getProductFromGroup.equals(arg)) {
        ManageGoodsEntity entity = (ManageGoodsEntity) httpContext.getResponseVo();
        fragment.manageEntity = (ManageGoodsEntity) httpContext.getResponseVo();
        fragment.goodsList.addAll(entity.getGoods());
        if ("1".equals(entity.getTag())) {
          fragment.adapter.replaceList(entity.getGoods());
        } else {
          fragment.adapter.appendList(entity.getGoods());
        }
        // hasNext decides whether the list offers another load-more, and finishLoad ends the
        // current load.
        fragment.listView.setHasNext(entity.getHasNext());
        fragment.listView.finishLoad();
      } else if (ApiUrls.getManageProduct.equals(arg)) {
        ManageGoodsEntity entity = (ManageGoodsEntity) httpContext.getResponseVo();
        fragment.manageEntity = (ManageGoodsEntity) httpContext.getResponseVo();
        fragment.goodsList.clear();
        if (entity.getGoods() != null) {
          fragment.goodsList.addAll(entity.getGoods());
        }
        // A null or empty goods list shows the empty view and skips the adapter and count updates,
        // so the shelf counts keep their previous values.
        if (entity.getGoods() == null || entity.getGoods().size() == 0) {
          fragment.noGoodsView.setVisibility(View.VISIBLE);
        } else {
          fragment.noGoodsView.setVisibility(View.GONE);
          if ("1".equals(entity.getTag())) {
            // Resetting page to 1 with a replaced list keeps later load-more requests counting
            // from this first page.
            fragment.page = 1;
            fragment.adapter.replaceList(entity.getGoods());
          } else {
            fragment.adapter.appendList(entity.getGoods());
          }
          // Counts are pushed only when a host activity is set: downNum goes to the not-shelved
          // count and upNum to the shelved count.
          if (fragment.hostActivity != null) {
            fragment.hostActivity.setNoShelveCount(entity.getQuantity().getDownNum());
            fragment.hostActivity.setShelveCount(entity.getQuantity().getUpNum());
          }
        }
        fragment.listView.setHasNext(entity.getHasNext());
        fragment.listView.finishLoad();
      } else if (ApiUrls.getShopGroup.equals(arg)) {
        GoodsGroupEntity entity = (GoodsGroupEntity) httpContext.getResponseVo();
        AppApplication.getInstance().setGroupList(entity.getGroup());
        if (fragment.selectedGoods != null) {
          fragment.showGroupDialog(entity.getGroup(), fragment.selectedGoods.getGroup());
        }
      } else if (ApiUrls.addShopGroup.equals(arg)) {
        if (httpContext.code == 1) {
          com.umeng.socialize.facebook.controller.a.a.a(fragment.getActivity(),
              fragment.getResources().getString(R.string.new_group_success));
          GoodsGroupEntity entity = (GoodsGroupEntity) httpContext.getResponseVo();
          AppApplication.getInstance().setGroupList(entity.getGroup());
        } else {
          com.umeng.socialize.facebook.controller.a.a.a(fragment.getActivity(), httpContext.message);
        }
        if (fragment.selectedGoods != null) {
          fragment.showGroupDialog(AppApplication.getInstance().getGroupList(),
              fragment.selectedGoods.getGroup());
        }
      } else if (ApiUrls.deleteProduct.equals(arg)) {
        fragment.goodsList.remove(fragment.selectedGoods);
        fragment.goodsList.clear();
        fragment.loadGoodsList(LoginHelper.getShopCode(fragment.getActivity()), fragment.status, "1",
            "10");
        fragment.adapter.notifyDataSetChanged();
        fragment.onSuccess();
      } else if (ApiUrls.getProductUpOrDown.equals(arg)) {
        // Statuses "1" and "2" list goods of a single shelf state, so a moved item leaves the list
        // and the first page is reloaded; any other status keeps the row and flips its type
        // between "1" and "2" in place.
        if ("1".equals(fragment.status) || "2".equals(fragment.status)) {
          fragment.goodsList.remove(fragment.selectedGoods);
          fragment.goodsList.clear();
          fragment.loadGoodsList(LoginHelper.getShopCode(fragment.getActivity()), fragment.status,
              "1", "10");
          fragment.adapter.notifyDataSetChanged();
        } else {
          if ("1".equals(fragment.selectedGoods.getType())) {
            fragment.selectedGoods.setType("2");
          } else {
            fragment.selectedGoods.setType("1");
          }
          fragment.adapter.notifyDataSetChanged();
        }
        fragment.onSuccess();
      } else if (ApiUrls.addProductToGroup.equals(arg)) {
        if (fragment.selectedGoods != null) {
          fragment.selectedGoods.setGroup(fragment.groupList);
        }
      }
      // Every reply with code 1, whatever its API, ends pull-to-refresh.
      fragment.listView.setRefreshing(false);
    } else {
      com.umeng.socialize.facebook.controller.a.a.a(fragment.getActivity(),
          httpContext.getResponseVo().getResultMessage());
    }
  }

  @Override public void onHttpRequestCancel(String arg, HttpContextEntity httpContext) {

  }

  @Override public void onHttpRequestComplete(boolean success, String arg,
      HttpContextEntity httpContext) {
    // The success flag is not consulted: the progress indicator is hidden after every request.
    fragment.hideProgress();
  }

  @Override public void onHttpRequestFailed(String arg, HttpContextEntity httpContext) {
    // A failed page is asked for again on the next load-more.
    if (ApiUrls.getManageProduct.equals(arg) && fragment.page > 1) {
      // For example, a failed request for page 3 leaves page at 2, and the next onLoadMore raises
      // it back to 3.
      fragment.page--;
    }
    // Both indicators are cleared so the user can pull or scroll again.
    fragment.listView.setRefreshing(false);
    fragment.listView.finishLoad();
  }
}
