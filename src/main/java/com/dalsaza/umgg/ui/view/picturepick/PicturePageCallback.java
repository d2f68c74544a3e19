/*
 * Handles one page of the picture library request. It sets whether more pages exist, then replaces
 * the grid list for page 1 or appends to it for later pages, and refreshes both the grid and pager
 * adapters.
 */
package com.dalsaza.umgg.ui.view.picturepick;

import com.dalsaza.umgg.bean.HttpContextEntity;
import com.dalsaza.umgg.bean.ImageEntity;
import com.dalsaza.umgg.bean.responseentity.ProductPictureResponse;
import com.dalsaza.umgg.util.request.HttpCallbackAdapter;

import java.util.List;

class PicturePageCallback extends HttpCallbackAdapter {

	final PicLibraryActivity activity;

	private final int page;

	PicturePageCallback(PicLibraryActivity activity, int page) {
		this.activity = activity;
		this.page = page;
	}

	@Override
	public void onHttpRequestSuccess(String httpTag, HttpContextEntity entity) {
		ProductPictureResponse responseVo = (ProductPictureResponse) entity.responseVo;
		if (responseVo != null) {
			// Only the string "1" means more pages; any other value, including null, clears
			// hasMore.
			if ("1".equals(responseVo.getHasNext())) {
				activity.gridAdapter.hasMore = true;
			} else {
				activity.gridAdapter.hasMore = false;
			}
			List<ImageEntity> array = responseVo.getImgUrlArray();
			// An empty or missing list leaves the data and pageIndex untouched, though hasMore is
			// still updated.
			if (array != null && array.size() >= 1) {
				if (page == 1) {
					activity.gridAdapter.setList(array);
				} else {
					activity.gridAdapter.getList().addAll(array);
					activity.gridAdapter.pageIndex = page;
				}
				activity.gridAdapter.notifyDataSetChanged();
				activity.pagerAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onHttpRequestFailed(String httpTag, HttpContextEntity entity) {
	}

}
