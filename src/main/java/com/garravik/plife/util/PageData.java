/*
 * Collects paged list results, 20 items per page, and tracks whether another page should be
 * requested.
 */
package com.garravik.plife.util;

import com.garravik.plife.entity.IBaseData;

import java.util.ArrayList;
import java.util.List;

public class PageData<T> {
    private final int pageItem = 20;
    public List<T> data = new ArrayList<>();
    public int currentPage = 0;
    public int totalPage = 1000;

    /**
     * Example: a first page of 20 gives currentPage 1 with totalPage still 1000, so true; a second
     * page of 7 gives currentPage 2 and totalPage 2, so false. A first page under 20 gives false
     * at once.
     */
    public boolean hasNext() {
        return data.size() >= pageItem&&totalPage >currentPage;
    }
    public void reset(){
        currentPage=0;
        totalPage = 1000;
        data.clear();
    }
    /**
     * A list longer than 20 is dropped with no change. An empty list marks the current page as the
     * last.
     */
    public void pushback(List<T> l) {
        if(l.size()==0){
            totalPage=currentPage;
        }else if(l.size()==pageItem)
            currentPage++;
        else if(l.size()<pageItem&&l.size()>0){
            currentPage++;
            totalPage=currentPage;
        }else{
            return;
        }
        data.addAll(l);
    }

    public T getLastData(){
        return data.size()>0?data.get(data.size()-1):null;
    }

    /**
     * Returns null when the list is empty, when the last item is not an IBaseData, or when its id
     * is 0.
     */
    public Long getCursor(){
        Long l =null;
        if (getLastData() instanceof IBaseData) {
            IBaseData d = (IBaseData)getLastData();
             l =d.id==0?null: d.id;
        }
        return l;
    }
}
