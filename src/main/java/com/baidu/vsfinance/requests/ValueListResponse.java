package com.baidu.vsfinance.requests;

import com.baidu.vsfinance.models.Value;

import java.util.List;

/**
 * Gson fills these fields by name, so renaming a field changes which JSON key it reads. All
 * amounts arrive as strings, not numbers.
 */
public class ValueListResponse {
    /**
     * Gson leaves this null when the JSON has no list key, so check it before iterating.
     */
    private List<Value> list;
    private String myzc;//我的资产总值
    private String ljsy;//累计收益
    private String zrsy;//昨日收益
    private String is_open;

    private String myfh;
    private String message;
    private String title;
    private String add_time;
    private String exact_add_time;
    private String str_drsy;
    private String is_drsy;
    private String new_ljsy;
    private String new_drsy;
    private String mylc;//我的理财字段

    public String getMylc(){
        return mylc;
    }
    public void setMylc(String mylc){
        this.mylc = mylc;
    }
    public String getNew_drsy() {
        return new_drsy;
    }

    public void setNew_drsy(String new_drsy) {
        this.new_drsy = new_drsy;
    }

    public String getNew_ljsy() {
        return new_ljsy;
    }

    public void setNew_ljsy(String new_ljsy) {
        this.new_ljsy = new_ljsy;
    }

    public String getStr_drsy() {
        return str_drsy;
    }

    public void setStr_drsy(String str_drsy) {
        this.str_drsy = str_drsy;
    }

    public String getIs_drsy() {
        return is_drsy;
    }

    public void setIs_drsy(String is_drsy) {
        this.is_drsy = is_drsy;
    }

    public String getExact_add_time() {
        return exact_add_time;
    }

    public void setExact_add_time(String exact_add_time) {
        this.exact_add_time = exact_add_time;
    }

    public String getIs_open() {
        return is_open;
    }

    public void setIs_open(String is_open) {
        this.is_open = is_open;
    }

    public String getMyfh() {
        return myfh;
    }

    public void setMyfh(String myfh) {
        this.myfh = myfh;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getMyzc() {
        return myzc;
    }

    public void setMyzc(String myzc) {
        this.myzc = myzc;
    }

    public String getLjsy() {
        return ljsy;
    }

    public void setLjsy(String ljsy) {
        this.ljsy = ljsy;
    }

    public String getZrsy() {
        return zrsy;
    }

    public void setZrsy(String zrsy) {
        this.zrsy = zrsy;
    }

    public List<Value> getList() {
        return list;
    }

    public void setList(List<Value> list) {
        this.list = list;
    }

}
