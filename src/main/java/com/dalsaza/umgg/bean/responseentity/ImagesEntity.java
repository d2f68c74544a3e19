/*
 * Response with a page of ImageEntity items in imgUrlArray and a hasNext flag. imgUrlArray is
 * typed as a List, and both fields start null.
 */
package com.dalsaza.umgg.bean.responseentity;

import com.dalsaza.umgg.bean.ImageEntity;

import java.util.List;

public class ImagesEntity extends BaseResponseEntity
{

    private String hasNext;

    private List<ImageEntity> imgUrlArray;

    public String getHasNext()
    {
        return hasNext;
    }

    public void setHasNext(String hasNext)
    {
        this.hasNext = hasNext;
    }

    public List<ImageEntity> getImgUrlArray()
    {
        return imgUrlArray;
    }

    public void setImgUrlArray(List<ImageEntity> imgUrlArray)
    {
        this.imgUrlArray = imgUrlArray;
    }

}
