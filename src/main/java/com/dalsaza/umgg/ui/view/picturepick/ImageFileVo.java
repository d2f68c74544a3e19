package com.dalsaza.umgg.ui.view.picturepick;

/**
 * 手机相册中的一张图片
 */
public class ImageFileVo {
    /**
     * 图片文件的绝对路径，也是返回给调用者的值
     */
    public String path;
    /**
     * 文件名，预览时作为标题
     */
    public String displayName;
    /**
     * 是否已选中
     */
    public boolean select;

    public ImageFileVo() {
    }

    public ImageFileVo(String path, String displayName) {
        this.path = path;
        this.displayName = displayName;
    }
}
