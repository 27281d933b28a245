/*
 * Upload result with a download url and three picture urls.
 */
package com.garravik.plife.entity;

public class Upload extends BaseEntity{
    public String file_download_url;
    public String original_pic;
    public String bmiddle_pic;
    public String thumbnail_pic;

}
