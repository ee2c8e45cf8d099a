/*
 * Holds one advert record as String fields with plain getters and setters that neither check nor
 * convert values, so unset fields read back as null. Two fields, photolist and conlist, carry
 * comma-separated text. getImgs and getContents split them again on each call and store the result
 * in imgs and contents. Those two list fields have no setters and are only filled by the getters.
 */
package com.obvivan.luyang.bean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Advert {      //广告类

    private String id;         //唯一Id
    private String sort;
    private String exsort;
    private String account;    //管理员
    private String title;      //标题
    private String places;
    private String color;      //背景颜色
    private String picture;      //图片路径
    private String keywords;      //关键字
    private String description;      //描述
    /**
     * Comma-separated source that getImgs splits; changing it affects only the next getImgs call.
     */
    private String photolist;      //图片集
    private String conlist;      //内容集合
    private String content;      //广告的内容
    private String method;
    private String tpcontent;      //提示内容
    private String norder;
    private String recmd;
    private String hits;
    private String ispass;
    private String addtime;
    private String releids;
    private String extfield;
    /**
     * Overwritten by every getImgs call, so it reflects photolist as it was at the last call, not
     * its current value.
     */
    private List<String> imgs;
    /**
     * Like imgs, but rebuilt from conlist by getContents.
     */
    private List<String> contents;

    public void setId(String id) {
        this.id = id;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setExsort(String exsort) {
        this.exsort = exsort;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPlaces(String places) {
        this.places = places;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPhotolist(String photolist) {
        this.photolist = photolist;
    }

    public void setConlist(String conlist) {
        this.conlist = conlist;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setTpcontent(String tpcontent) {
        this.tpcontent = tpcontent;
    }

    public void setNorder(String norder) {
        this.norder = norder;
    }

    public void setRecmd(String recmd) {
        this.recmd = recmd;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public void setIspass(String ispass) {
        this.ispass = ispass;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setReleids(String releids) {
        this.releids = releids;
    }

    public void setExtfield(String extfield) {
        this.extfield = extfield;
    }

    public String getId() {
        return id;
    }

    public String getSort() {
        return sort;
    }

    public String getExsort() {
        return exsort;
    }

    public String getAccount() {
        return account;
    }

    public String getTitle() {
        return title;
    }

    public String getPlaces() {
        return places;
    }

    public String getColor() {
        return color;
    }

    public String getPicture() {
        return picture;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getDescription() {
        return description;
    }

    public String getPhotolist() {
        return photolist;
    }

    public String getConlist() {
        return conlist;
    }

    public String getContent() {
        return content;
    }

    public String getMethod() {
        return method;
    }

    public String getTpcontent() {
        return tpcontent;
    }

    public String getNorder() {
        return norder;
    }

    public String getRecmd() {
        return recmd;
    }

    public String getHits() {
        return hits;
    }

    public String getIspass() {
        return ispass;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getReleids() {
        return releids;
    }

    public String getExtfield() {
        return extfield;
    }

    /**
     * Splits photolist on commas: "a.jpg,b.jpg" gives ["a.jpg", "b.jpg"], and split drops trailing
     * empty parts, so "a.jpg," gives ["a.jpg"]. The list from Arrays.asList is fixed-size, so add
     * or remove on it throws UnsupportedOperationException.
     */
    public List<String> getImgs() {
        try {
            // Fallback result: if photolist is null, split throws, the catch prints the trace, and
            // finally returns this empty ArrayList instead.
            imgs=new ArrayList<>();
            imgs= Arrays.asList(photolist.split(","));
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            // Returning from finally ends the method with imgs whatever happened in the try, so
            // callers get either the split list or the empty fallback, never an exception.
            return imgs;
        }
    }

    /**
     * Works like getImgs but on conlist: "x,y" gives the fixed-size list ["x", "y"].
     */
    public List<String> getContents() {
        try {
            // Left as the result when conlist is null and split throws.
            contents=new ArrayList<>();
            contents= Arrays.asList(conlist.split(","));
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            return contents;
        }
    }
}
