/*
 * Shows a server-paged grid of product pictures for goodsCode and lets the user tick network
 * pictures up to a limit. It returns the merged path list under PIC_URL_ARRAY with RESULT_OK.
 * onCreate reads the caller's list and limit, treats entries starting with "http" as already
 * ticked, and requests page 1. onScroll and PicLibraryPageListener request later pages while
 * gridAdapter.hasMore holds. The grid and the full-size ViewPager both draw from gridAdapter, and
 * back closes the pager before leaving the screen.
 */
package com.dalsaza.umgg.ui.view.picturepick;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.adapter.PicPagerAdapter;
import com.dalsaza.umgg.bean.ShareEntity;
import com.dalsaza.umgg.bean.requestentity.PicReportRequest;
import com.dalsaza.umgg.bean.requestentity.ProductPictureRequest;
import com.dalsaza.umgg.bean.responseentity.BrandDetailResponse;
import com.dalsaza.umgg.bean.responseentity.ProductPictureResponse;
import com.dalsaza.umgg.share.ShareView;
import com.dalsaza.umgg.share.shareentity.ShareType;
import com.dalsaza.umgg.ui.view.dialog.BottomMenuDialog;
import com.dalsaza.umgg.util.request.ApiUrls;
import com.dalsaza.umgg.util.request.HttpRequestManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 图片库
 *
 */
public class PicLibraryActivity extends Activity implements View.OnClickListener, AbsListView.OnScrollListener,
        ShareView.onShareDialogBoundClickListener {

    /**
     * Intent extra keys. PIC_URL_ARRAY names the path list both on the way in and in the returned
     * result.
     */
    public static final String PIC_URL_ARRAY = "pic_url_array";
    public static final String PIC_MAX_NUM = "pic_max_num";
    public static final String GOODS_CODE = "goods_code";
    public static final String NO_CHECKBOX = "no_checkbox";
    GridView gridView;

    PicLibraryGridAdapter gridAdapter;
    ArrayList<String> picUrls;
    RelativeLayout bigPicLayout;
    TextView picNumView;

    PicPagerAdapter pagerAdapter;
    ViewPager viewPager;

    private String goodsCode;
    private int maxNum;

    ShareView shareView;

    private TextView titleView;
    private ImageView backButton;

    private String titleName;
    AlertDialog dialog;
    private TextView stateTipsView;
    private TextView selectedNumberView;
    /**
     * Only the exact value NO_CHECKBOX turns selection off; null or any other value keeps it.
     */
    private String noCheckbox;
    /**
     * 长按的图片地址
     */
    private String longClickUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_library);

        goodsCode = getIntent().getStringExtra(GOODS_CODE);

        maxNum = getIntent().getIntExtra(PIC_MAX_NUM, 0);
        picUrls = getIntent().getStringArrayListExtra(PIC_URL_ARRAY);

        selectedNumberView = (TextView) findViewById(R.id.selecte_number);
        stateTipsView = (TextView) findViewById(R.id.state_tips);
        gridView = (GridView) findViewById(R.id.gridview);
        titleView = (TextView) findViewById(R.id.tv_title);
        backButton = (ImageView) findViewById(R.id.iv_back);

        noCheckbox = getIntent().getStringExtra(NO_CHECKBOX);
        // Without checkboxes the count and the state_tips view are hidden. Since state_tips is
        // what triggers submitSelection, selection cannot be submitted in this mode.
        if (!hasCheckbox()) {
            selectedNumberView.setVisibility(View.GONE);
            stateTipsView.setVisibility(View.GONE);

        }

        gridAdapter = new PicLibraryGridAdapter(this);
        backButton.setOnClickListener(this);

        bigPicLayout = (RelativeLayout) findViewById(R.id.rl_pic_lib_big);
        viewPager = (ViewPager) findViewById(R.id.vp_pic_lib_big);
        picNumView = (TextView) findViewById(R.id.tv_pic_lib_num);

        titleName = getIntent().getStringExtra("titlename");
        if (null != titleName && !"".equals(titleName)) {
            titleView.setText(titleName);
        }

        // The pager is built from the grid adapter, so both views draw from the same adapter.
        pagerAdapter = new PicPagerAdapter(this, gridAdapter);
        viewPager.setOnPageChangeListener(new PicLibraryPageListener(this));
        viewPager.setAdapter(pagerAdapter);


        // Only "http" entries count as ticked library pictures, but every caller entry takes a
        // slot. For example, maxNum 9 with 3 entries, 1 of them http, leaves 9 - 3 + 1 = 7 for
        // this screen.
        if (picUrls != null && picUrls.size() > 0) {
            int selectedSize = 0;
            for (int i = 0; i < picUrls.size(); i++) {
                if (picUrls.get(i).startsWith("http")) {
                    gridAdapter.getSelectedUrls().add(picUrls.get(i));

                    selectedSize++;
                }

            }
            gridAdapter.setSelectedCount(selectedSize);
            selectedNumberView.setText(selectedSize + "");
            gridAdapter.setMaxCount(maxNum - picUrls.size() + selectedSize);
        } else {
            gridAdapter.setMaxCount(maxNum);
        }
        gridAdapter.setPreSelectedUrls(picUrls);

        gridView.setAdapter(gridAdapter);
        gridView.setOnScrollListener(this);

        stateTipsView.setOnClickListener(this);
        gridView.setOnItemClickListener(new ThumbnailClickListener(this));

        // Paging starts at 1; later requests use gridAdapter.pageIndex + 1.
        requestPage(1);
    }

    public boolean hasCheckbox() {
        return !NO_CHECKBOX.equals(noCheckbox);
    }

    /**
     * 提交选择
     */
    private void submitSelection() {
        // Appends each ticked url missing from picUrls, then removes http entries that are no
        // longer ticked and leaves other paths alone. For example, [local, h1] with selection [h2]
        // becomes [local, h2]. An empty selection returns picUrls exactly as received.
        ArrayList<String> selectedUrls = gridAdapter.getSelectedUrls();
        if (selectedUrls != null && selectedUrls.size() > 0) {
            if (picUrls == null) {
                picUrls = new ArrayList<String>();
            }
            for (int i = 0; i < selectedUrls.size(); i++) {

                if (!picUrls.contains(selectedUrls.get(i))) {

                    picUrls.add(selectedUrls.get(i));
                }
            }
            // Loops over a copy so removals from picUrls do not shift the indices being visited.
            List<String> temp = new ArrayList<String>();
            temp.addAll(picUrls);
            for (int i = 0; i < temp.size(); i++) {

                if (!selectedUrls.contains(temp.get(i))) {
                    if (temp.get(i).startsWith("http")) {
                        picUrls.remove(temp.get(i));
                    }

                }
            }
        }
        Intent intent = new Intent();
        intent.putStringArrayListExtra(PIC_URL_ARRAY, picUrls);
        setResult(RESULT_OK, intent);
        finish();

    }

    /**
     * Also refreshes the grid so the tick marks match the new count.
     */
    public void updateSelectedCount(int count) {
        selectedNumberView.setText(count + "");
        gridAdapter.notifyDataSetChanged();
    }

    private void requestPage(int pageIndex) {
        ProductPictureRequest request = buildRequest(pageIndex);
        PicturePageCallback callback = new PicturePageCallback(this, pageIndex);
        HttpRequestManager.getInstance().request(this, ApiUrls.getProductPicture, request,
                ProductPictureResponse.class, callback, true);
    }

    /**
     * Requests fixed pages of 10 pictures, with page number and size sent as strings.
     */
    private ProductPictureRequest buildRequest(int pageIndex) {
        ProductPictureRequest request = new ProductPictureRequest();
        request.setGoodsCode(goodsCode);
        request.setPageNo(String.valueOf(pageIndex));
        request.setPageSize("10");
        return request;
    }

    public void showSelectedCount(int selectedSize) {
        selectedNumberView.setText(selectedSize + "");
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Total item count when a load was last triggered. Its starting value of 0 also keeps an empty
     * grid from firing a request.
     */
    int lastItemCount = 0;

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Loads only when the last item is visible and the list has grown since the previous
        // trigger. At 10 items one request goes out, and the next waits until the count changes.
        if (firstVisibleItem + visibleItemCount == totalItemCount) {
            if (lastItemCount != totalItemCount) {
                loadNextPage();
                lastItemCount = totalItemCount;
            }
        }
    }

    /**
     * Package-visible so PicLibraryPageListener can also trigger paging.
     */
    final void loadNextPage() {
        if (gridAdapter.hasMore) {
            requestPage(gridAdapter.pageIndex + 1);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                handleBack();
                break;
            case R.id.state_tips:
                submitSelection();
                break;
        }
    }

    private void handleBack() {
        // A hidden grid means the full-size view is showing, so back returns to the grid and
        // refreshes it to reflect ticks made there. Only from the grid does the activity finish,
        // and then with no result set.
        if (gridView.getVisibility() != View.VISIBLE) {
            bigPicLayout.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            gridAdapter.notifyDataSetChanged();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key entirely so it goes through handleBack instead of the default
        // finish.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 显示长按图片弹出的菜单对话框
     *
     * @param curtView 当前的界面图片
     * @param url      网络地址
     */
    public void showLongClickMenu(ImageView curtView, String url) {
        List<String> menuList = Arrays.asList(getResources().getStringArray(R.array.big_pic_long_click_menu));
        // Stores the pressed url; the menu handler also receives it directly.
        longClickUrl = url;
        BottomMenuDialog dialog = new BottomMenuDialog(this, menuList);
        dialog.setItemClickListener(new ImageMenuClickListener(this, curtView, dialog, url));
        dialog.show();

    }

    /**
     * 举报图片
     */
    void reportImage(String url) {
        // Sends the url as a report; the reply is parsed as BrandDetailResponse and passed to
        // EmptyPictureCallback.
        PicReportRequest picReportRequest = new PicReportRequest();
        picReportRequest.setImgUrl(url);
        EmptyPictureCallback callback = new EmptyPictureCallback(this);
        HttpRequestManager.getInstance().request(this, ApiUrls.getReportImage, picReportRequest,
                BrandDetailResponse.class, callback, true);

    }

    /**
     * Wraps the bitmap in a share entity and offers it through ShareView on four platforms, with
     * the top and bottom buttons turned off.
     */
    void shareBitmap(Bitmap bitmapData) {
        ShareEntity entity = new ShareEntity();
        entity.setImageBitmap(bitmapData);
        entity.setImageType("bitmap");

        shareView = new ShareView(this);
        shareView.setShareTopBottomAvailable(false);
        shareView.setDialogListener(this);
        shareView.setSharePlatform(ShareType.WX, ShareType.WXCIRCLE, ShareType.QQ, ShareType.SINA);
        shareView.setShareData(entity, "1");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking uses the same page id in onResume and onPause so each start is paired with
        // an end.
        com.umeng.analytics.MobclickAgent.onPageStart("101008");
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("101008");
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    public void onTittleClick(String platformType) {

    }

    @Override
    public void onBottomBtnClick() {

    }

    @Override
    public void onItemOnClick(String platformType) {
        dialog.dismiss();
    }
}
