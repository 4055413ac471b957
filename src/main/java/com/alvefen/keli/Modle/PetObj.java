/*
 * Holds one pet's descriptive data, its download and preview links, and a hasDone flag marking
 * whether it has already been downloaded.
 */
package com.alvefen.keli.Modle;

public class PetObj {
    public String name;
    public String stature;
    public String tag;
    public String fileSize;

    public int picUrl;
    public double staturef;
    public String constellation;
    public String showUrl;
    public boolean isAuthor;

    public String brithday;
    public String zipUrl;
    public String downloadUrl1;
    public String downloadUrl2;

    public boolean hasDone;//是否已经下载

}
