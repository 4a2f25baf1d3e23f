package com.baidu.vsfinance.wealthmanager.bean;

/**
 * One legend row beside the oval chart: the class name, its percentage and the colour of its dot.
 */
public class LableForOval {
    private String type;
    private String percent;
    private int color;

    public LableForOval(String type, String percent) {
        this.type = type;
        this.percent = percent;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPercent() {
        return percent;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
