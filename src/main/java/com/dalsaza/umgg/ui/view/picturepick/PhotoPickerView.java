package com.dalsaza.umgg.ui.view.picturepick;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.dalsaza.umgg.ui.view.UnScrollGriView;
import com.dalsaza.umgg.ui.view.dialog.BottomMenuDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 图文分享的选图控件：已选图片的缩略图网格，末尾一个"+"格。
 * <p>
 * "+" opens a menu: camera (request 111), phone album (112, MediaPhotoGridView) or the goods
 * picture library (404, PicLibraryActivity). A thumbnail opens the preview of the selection (112).
 * The host activity must pass its onActivityResult to {@link #handleActivityResult}.
 */
public class PhotoPickerView extends LinearLayout {

    public static final int REQUEST_CAMERA = 111;
    public static final int REQUEST_ALBUM = 112;
    public static final int REQUEST_LIBRARY = 404;

    private static final int DEFAULT_MAX_SELECT = 9;
    private static final int COLUMNS = 4;

    /**
     * 已选图片：本地路径或图片库的网络地址
     */
    ArrayList<String> selectedImages = new ArrayList<String>();

    /**
     * 最多可选的张数
     */
    int maxSelect = DEFAULT_MAX_SELECT;

    /**
     * 打开图片库时使用的商品编码
     */
    String goodsCode;

    private GridView gridView;
    private PhotoGridAdapter adapter;

    public PhotoPickerView(Context context) {
        super(context);
        initView(context);
    }

    public PhotoPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        int spacing = (int) (6 * getResources().getDisplayMetrics().density + 0.5f);

        // The grid measures all its rows, because this view sits in a list header.
        gridView = new UnScrollGriView(context);
        gridView.setNumColumns(COLUMNS);
        gridView.setHorizontalSpacing(spacing);
        gridView.setVerticalSpacing(spacing);
        gridView.setSelector(android.R.color.transparent);

        adapter = new PhotoGridAdapter(context, selectedImages);
        adapter.setMaxCount(maxSelect);
        adapter.setPlusClickListener(new PickerViewClickListener(this));
        adapter.setItemClickListener(new PickerItemListener(this));
        gridView.setAdapter(adapter);

        addView(gridView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    /**
     * 显示传入的图片（替换原有的）
     */
    public void setData(ArrayList<String> images) {
        replaceImages(images);
    }

    /**
     * 已选图片的路径；一张都没有时返回 null
     */
    public List<String> getBitmapPath() {
        if (selectedImages.isEmpty()) {
            return null;
        }
        return new ArrayList<String>(selectedImages);
    }

    /**
     * 处理拍照(111)、相册(112, "images")和图片库(404, "pic_url_array")的返回结果
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK && resultCode != MediaPhotoGridView.RESULT_PREVIEW) {
            if (requestCode == REQUEST_CAMERA) {
                // The empty file made for the photo is not kept.
                deleteEmptyFile(CameraLauncher.takePhotoPath());
            }
            return;
        }
        switch (requestCode) {
            case REQUEST_CAMERA: {
                String path = CameraLauncher.takePhotoPath();
                File file = path == null ? null : new File(path);
                if (file != null && file.length() > 0) {
                    // Lets the new photo show up in the phone album as well.
                    MediaScannerConnection.scanFile(getContext(), new String[]{path}, null, null);
                    if (selectedImages.size() < maxSelect && !selectedImages.contains(path)) {
                        selectedImages.add(path);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    deleteEmptyFile(path);
                }
                break;
            }
            case REQUEST_ALBUM:
                if (data != null) {
                    replaceImages(data.getStringArrayListExtra(MediaPhotoGridView.EXTRA_IMAGES));
                }
                break;
            case REQUEST_LIBRARY:
                if (data != null) {
                    replaceImages(data.getStringArrayListExtra(PicLibraryActivity.PIC_URL_ARRAY));
                }
                break;
            default:
                break;
        }
    }

    private void replaceImages(List<String> images) {
        if (images == null) {
            return;
        }
        // Copied first, since images may be the list this view already holds.
        List<String> copy = new ArrayList<String>();
        for (String image : images) {
            if (!TextUtils.isEmpty(image) && !copy.contains(image)) {
                copy.add(image);
            }
        }
        selectedImages.clear();
        selectedImages.addAll(copy);
        adapter.notifyDataSetChanged();
    }

    private static void deleteEmptyFile(String path) {
        if (path != null) {
            File file = new File(path);
            if (file.exists() && file.length() == 0) {
                file.delete();
            }
        }
    }

    /**
     * 点击"+"：选择图片来源
     */
    void showSourceMenu(View anchor) {
        BottomMenuDialog menuDialog = new BottomMenuDialog(getContext(),
                Arrays.asList("拍照", "从手机相册选择", "从商品图片库选择"));
        menuDialog.setItemClickListener(new PickerMenuItemClickListener(this, menuDialog));
        menuDialog.show();
    }
}
