/*
 * Serializable carrier of the data for sharing one goods item: names, a link, a date string,
 * rebate text, an id, a list of photo strings and an int array of images. All fields stay null
 * until their setters run.
 */
package com.dalsaza.umgg.bean;

import java.io.Serializable;
import java.util.List;

public class OptShare implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * An int array, not strings; getter and setter pass the same array reference, so edits through
     * either one are shared.
     */
    private int[] goodimage;
    private String data;
    private String sharename;
    private String shareurl;
    private String goodname;
    private String rebeat;
    /**
     * Null until setPhotoList is called; the list reference is stored as given.
     */
    private List<String> photoList;
    private String goodid;

    public String getGoodid() {
        return goodid;
    }

    public void setGoodid(String goodid) {
        this.goodid = goodid;
    }

    public List<String> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<String> photoList) {
        this.photoList = photoList;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int[] getGoodimage() {
        return goodimage;
    }

    public void setGoodimage(int[] goodimage) {
        this.goodimage = goodimage;
    }

    public String getSharename() {
        return sharename;
    }

    public void setSharename(String sharename) {
        this.sharename = sharename;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public String getGoodname() {
        return goodname;
    }

    public void setGoodname(String goodname) {
        this.goodname = goodname;
    }

    public String getRebeat() {
        return rebeat;
    }

    public void setRebeat(String rebeat) {
        this.rebeat = rebeat;
    }

}
