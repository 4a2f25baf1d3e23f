/*
 * Turns a list of percentage strings into pie-slice parameters, one OvalPaintParams per entry,
 * pairing a colour chosen by index with a sweep angle out of 360 degrees. Each string is parsed as
 * a fraction or a trailing-% value and scaled to degrees. Non-zero slices under minAngle are
 * widened, and the degrees borrowed are taken back from a later large slice or in a final
 * correction toward a 360 total. All the work runs in the constructor; getParamsLists only returns
 * the list.
 */
package com.baidu.vsfinance.wealthmanager.bean;

import android.graphics.Color;

import com.common.util.StringUtils;

import java.util.ArrayList;

public class OvalPaintParamsMaker {
    /**
     * Colours are picked by slice index, so an input with more than twelve entries makes colors[i]
     * throw.
     */
    private String colors[] = {"#ff5722", "#ffc107", "#00bcd4", "#8bc34a","#ff9800", "#03a9f4", "#9766fe", "#2196f3", "#ffeb3b","#009688",   "#5ab963", "#e91e63"};
    private ArrayList<String> percent;
    private float[] angle;
    /**
     * Smallest angle in degrees drawn for a non-zero slice.
     */
    private float minAngle = 5;
    private ArrayList<OvalPaintParams>paramsList = new ArrayList<OvalPaintParams>();
    public OvalPaintParamsMaker(ArrayList<String> percent) {
        // Null or empty input leaves percent and angle null, so getParamsLists returns the empty
        // list made at construction.
        if (percent != null && percent.size()>0){
            this.percent = percent;
            paramsList = new ArrayList<OvalPaintParams>(this.percent.size());
            this.angle = new float[this.percent.size()];
            iniParams();
        }
    }

    private void iniParams() {
        boolean needRefresh = false;
        float extra = 0.0f;
        float totalAngle = 0;
        for(int i = 0;i < percent.size();i++) {
            // Fraction times 360: "25%" or "0.25" both give 90 degrees.
            angle[i] = (float) (360.0 * this.stringToDouble(percent.get(i)));
            if (StringUtils.isEmpty(percent.get(i))) {
                // Writes "0" back into the caller's list, not only into this object's data.
                percent.set(i, "0");
                angle[i] = 0;
            } else if (percent.get(i).equals("0")) {
                angle[i] = 0;
            } else if (percent.get(i).equals("1")) {
                angle[i] = 360;
            } else if (angle[i] < minAngle) {
                extra += minAngle - angle[i];
                angle[i] = minAngle;
                needRefresh = true;
            } else if (extra > 0 && angle[i] > minAngle * 3 && angle[i] - extra > minAngle) {
                angle[i] = angle[i] - extra;
                extra = 0;
                needRefresh = true;
            }
            OvalPaintParams param = new OvalPaintParams(Color.parseColor(colors[i]), angle[i]);
            paramsList.add(param);
            totalAngle += angle[i];
        }
        if(needRefresh){
            // Uses the adjusted angles. For "0.01","0.5": 5 + 178.6 = 183.6, so diff is -176.4 and
            // the last slice grows to 355.
            float diff = totalAngle - 360;
            if (diff < 0 && percent.size() - 1 >= 0) {
                angle[percent.size() - 1] -= diff;
                paramsList.get(percent.size() - 1).setAngle(angle[percent.size() - 1]);
            } else {
                // With diff zero or positive, the first slice over 15 degrees that stays above 5
                // absorbs diff; if no slice qualifies, the total stays above 360.
                for (int i = 0; i<percent.size(); i++) {
                    if (angle[i] > minAngle * 3 && angle[i] - diff > minAngle) {
                        angle[i] = angle[i] - diff;
                        paramsList.get(i).setAngle(angle[i]);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Parses "12.5%" as 0.125 and "0.3" as 0.3; an empty string or text that won't parse gives 0.
     */
    private double stringToDouble(String doubleStr){
        double rtn = 0;
        if (!StringUtils.isEmpty(doubleStr)){
            boolean isPercent = false;
            if (doubleStr.endsWith("%")){
                doubleStr = doubleStr.substring(0, doubleStr.length()-1);
                isPercent = true;
            }
            double result = 0;
            try {
                result = Double.valueOf(doubleStr);
                if (isPercent){
                    result /= 100.0;
                }
            } catch (NumberFormatException e) {
            }
            rtn = result;
        }
        return rtn;
    }

    public ArrayList<OvalPaintParams> getParamsLists(){
        return paramsList;
    }
}
