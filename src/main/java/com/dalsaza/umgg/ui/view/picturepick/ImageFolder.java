/*
 * Holds one image folder: its path, name, cover image path and image list.
 */
package com.dalsaza.umgg.ui.view.picturepick;

import java.util.List;

/**
 * 文件夹
 */
public class ImageFolder {
    public String folderPath;
    public String folderName;
    public String coverPath;
    public List<ImageFileVo> images;
}
