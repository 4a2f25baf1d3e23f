/*
 * Holds a change type, an expected confirm date, a message and an availability value as strings,
 * plus an int array and a current value. Each sits behind a plain getter and setter with no logic
 * between them.
 */
package com.baidu.vsfinance.response;

public class FhResponse {

    private String change_type;
    private String expConfirmDate;
    private String msg;
    private String available;

    public String getChange_type() {
        return change_type;
    }

    public void setChange_type(String change_type) {
        this.change_type = change_type;
    }

    public String getExpConfirmDate() {
        return expConfirmDate;
    }

    public void setExpConfirmDate(String expConfirmDate) {
        this.expConfirmDate = expConfirmDate;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getAvailable() {
        return available;
    }

    public void setAvailable(String available) {
        this.available = available;
    }

    public int[] getList() {
        return list;
    }

    public void setList(int[] list) {
        this.list = list;
    }

    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    /**
     * These fields are declared after the accessors that use them, which Java allows. list stays
     * null until setList, and the array is shared by reference rather than copied.
     */
    private int[] list;
    private String current;
}
