/*
 * Event pairing an upload key with its progress; isComplete is true only when progress is exactly
 * 1.0.
 */
package com.garravik.plife.event;

public class UploadProgressEvent {
    public String key;
    public double progress;


    public UploadProgressEvent(String k,double p){
        key=k;
        progress=p;
    }

    public boolean isComplete(){
        return progress==1.0;
    }
}
