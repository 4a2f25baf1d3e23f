/*
 * Deserializes the JSON body into a StockCurveResponse, then scans its ssgz array once to store
 * the largest and smallest values on the response as max and min. Null text yields null without a
 * scan. The fake path builds a fixed response with a last value and an update time.
 */
package com.baidu.vsfinance.parsers;

import com.baidu.vsfinance.models.CurveData;
import com.baidu.vsfinance.response.StockCurveResponse;
import com.common.async_http.ResponseParser;
import com.common.json.GlobalGSon;

public class StockCurveParser extends BaseResponseParser {
    @Override
    protected ResponseParser createParser() {
        return null;
    }

    @Override
    protected Object parseBody(String text) {
        StockCurveResponse response = null;
        if (text != null) {
            response = GlobalGSon.getInstance().fromJson(text,
                    StockCurveResponse.class);
            // updateExtremes tolerates a null response or a null ssgz array, and then leaves max
            // and min unset.
            updateExtremes(response);
        }
        return response;
    }

    private void updateExtremes(StockCurveResponse response) {
        if (response != null && response.getSsgz() != null) {
            // Starting max at the most negative finite float and min at the largest lets the first
            // element replace both; for ssgz {1.95, 1.94, 1.98} the loop ends with max 1.98 and
            // min 1.94.
            float max = -Float.MAX_VALUE;
            float min = Float.MAX_VALUE;
            float[] datas = response.getSsgz();
            // An empty array skips the loop, so max stays -Float.MAX_VALUE and min
            // Float.MAX_VALUE, leaving min above max; NaN elements fail both comparisons and are
            // skipped.
            for (int i=0; i < datas.length; i++) {
                if (datas[i] > max) {
                    max = datas[i];
                }
                if (datas[i] < min) {
                    min = datas[i];
                }
            }
            response.setMax(max);
            response.setMin(min);
        }
    }

    @Override
    protected Object parseFakeBody(String text) {
        StockCurveResponse rtn = new StockCurveResponse();

        // Seventeen samples at 30-second steps, from 09:30:30 to 09:38:30, are built as parallel
        // arrays indexed alike.
        float[] values = new float[17] ;
        CurveData data = new CurveData();
        String[] dates = new String[17];
        String[] codes = new String[17];

        dates[0] = "09:30:30";
        dates[1] = "09:31:00";
        dates[2] = "09:31:30";
        dates[3] = "09:32:00";
        dates[4] = "09:32:30";
        dates[5] = "09:33:00";
        dates[6] = "09:33:30";
        dates[7] = "09:34:00";
        dates[8] = "09:34:30";
        dates[9] = "09:35:00";
        dates[10] = "09:35:30";
        dates[11] = "09:36:00";
        dates[12] = "09:36:30";
        dates[13] = "09:37:00";
        dates[14] = "09:37:30";
        dates[15] = "09:38:00";
        dates[16] = "09:38:30";

        values[0] = 1.95026f;
        values[1]=1.94026f;
        values[2]=1.95122f;
        values[3]=1.95526f;
        values[4] = 1.95826f;
        values[5]=1.96126f;
        values[6]=1.96426f;
        values[7]=1.96526f;
        values[8] = 1.965426f;
        values[9]=1.96236f;
        values[10]=1.95026f;
        values[11]= 1.98026f;
        values[12]=1.98526f;
        values[13]=1.97026f;
        values[14] = 1.972026f;
        values[15]=1.96826f;
        values[16]=1.96726f;

        codes[0] = "20";
        codes[1] = "30";
        codes[2] = "22";
        codes[3] = "32";
        codes[4] = "42";
        codes[5] = "27";
        codes[6] = "52";
        codes[7] = "62";
        codes[8] = "72";
        codes[9] = "82";
        codes[10] = "65";
        codes[11] = "66";
        codes[12] = "67";
        codes[13] = "80";
        codes[14] = "85";
        codes[15] = "81";
        codes[16] = "44";

        data.setDates(dates);
        data.setValues(values);

        // These equal the largest and smallest of the seventeen values, found at indices 12 and 1.
        data.setMax(1.98526f);
        data.setMin(1.94026f);

        rtn.setLastValue("1.95826");
        rtn.setUpdate_time("01-18 10:14:20");
        return rtn;
    }
}
