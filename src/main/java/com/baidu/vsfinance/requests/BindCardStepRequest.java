package com.baidu.vsfinance.requests;

import com.baidu.vsfinance.parsers.ChangePwdParser;
import com.baidu.vsfinance.util.RSAUtil;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;
import com.common.util.StringUtils;

/**
 * One class serves every step of the flow. Which fields are sent depends on the constructor used
 * and the step value. Card number, id and passwords go through RSA encryption.
 */
public class BindCardStepRequest extends AsyncHttpTask {

    private String step;
    private String cardNo;
    private String idNo ;
    private String password;
    private String checkCode;
    private String confirmPassword;
    private RSAUtil rsaUtil;

    @Override
    protected ApiRequest createSendData() {
        ApiRequest savedData = new ApiRequest(
                ApiRequest.quaternaryTradeUrl + ApiRequest.modifyPayPasswordPath);
        savedData.setGetRequest(false);
        // Created once and reused if the send data is built again for the same request.
        if (rsaUtil == null) {
            rsaUtil = new RSAUtil();
        }
        savedData.putFormParam("step", step);
        // Card number, id, password and confirmation are added only when non-empty. The check code is
        // sent as is, not encrypted.
        if (!StringUtils.isEmpty(cardNo)) {
            savedData.putFormParam("card_no", encryptValue(cardNo, rsaUtil));
        }
        if (!StringUtils.isEmpty(idNo)) {
            savedData.putFormParam("id_no", encryptValue(idNo, rsaUtil));
        }
        if (!StringUtils.isEmpty(password)) {
            savedData.putFormParam("password", encryptValue(password, rsaUtil));
        }
        if (!StringUtils.isEmpty(confirmPassword)) {
            savedData.putFormParam("confirm_password",
                    encryptValue(confirmPassword, rsaUtil));
        }
        if (!StringUtils.isEmpty(checkCode)) {
            savedData.putFormParam("check_code", checkCode);
        }
        return savedData;
    }

    // Empty values become ""; if encryption fails "" is used as well
    private String encryptValue(String content, RSAUtil rsaUtil) {
        String encryptValue;
        if (StringUtils.isEmpty(content)) {
            encryptValue = "";
        } else {
            try {
                encryptValue = rsaUtil.encryptString(content);
            } catch (Exception e) {
                encryptValue = "";
            }
        }
        return encryptValue;
    }

    @Override
    protected ResponseParser createParser() {
        return new ChangePwdParser();
    }


    /**
     * Password step: card, id, password and its confirmation.
     */
    public BindCardStepRequest(String step, String cardNo, String idNo,String password,String confirmPassword) {
        this.step = step;
        this.cardNo = cardNo;
        this.idNo = idNo;
        this.password = password;
        this.confirmPassword = confirmPassword;

    }

    /**
     * Check-code step: the password fields stay null and are left out.
     */
    public BindCardStepRequest(String step,String cardNo, String idNo, String checkCode) {
        this.step = step;
        this.cardNo = cardNo;
        this.checkCode = checkCode;
        this.idNo = idNo;
    }

    /**
     * Only step is set.
     */
    public BindCardStepRequest(String step) {
        this.step = step;
    }
}
