package com.baidu.vsfinance.requests;

import com.baidu.vsfinance.models.SyncNewAccount;
import com.baidu.vsfinance.parsers.ContactPhoneParser;
import com.baidu.vsfinance.util.RSAUtil;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;
import com.common.json.GlobalGSon;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SyncAccountRequest extends AsyncHttpTask {
    /**
     * encryptAccounts writes the encrypted name and phone back into these same objects, so they
     * hold ciphertext afterwards.
     */
    private Map<Integer, SyncNewAccount> accounts;
    private ApiRequest sendData;
    private RSAUtil rsaUtil = new RSAUtil();

    public SyncAccountRequest(Map<Integer, SyncNewAccount> accounts) {
        super();
        this.accounts = accounts;
    }

    private List<SyncNewAccount> encryptAccounts(
            Map<Integer, SyncNewAccount> accounts) {
        List<SyncNewAccount> accountList = new ArrayList<SyncNewAccount>();

        for (Map.Entry<Integer, SyncNewAccount> entry : accounts.entrySet()) {
            // instanceof is also false for null values, so null entries are skipped.
            if (entry.getValue() instanceof SyncNewAccount) {
                SyncNewAccount originAccount = entry.getValue();
                // An account whose encryption throws is left out of the list; the rest are still
                // sent.
                try {
                    String encryptedName = rsaUtil.encryptString(originAccount
                            .getName());
                    String encryptedPhone = rsaUtil.encryptString(originAccount
                            .getPhone());
                    originAccount.setName(encryptedName);
                    originAccount.setPhone(encryptedPhone);
                    accountList.add(originAccount);
                } catch (Exception e) {
                }
            }
        }
        return accountList;
    }

    @Override
    protected ApiRequest createSendData() {
        // One ApiRequest is kept and reset on each call. setUrl then replaces the empty
        // placeholder URL.
        if (sendData == null) {
            sendData = new ApiRequest("");
        }
        sendData.reset();
        sendData.setUrl(ApiRequest.quinaryTradeUrl
                + ApiRequest.inviteFriendPath);
        sendData.setGetRequest(false);

        try {
            // friendList is the Gson JSON array of the encrypted accounts; an empty map yields
            // "[]".
            List<SyncNewAccount> accounts2 = encryptAccounts(accounts);
            sendData.putFormParam("friendList", GlobalGSon.getInstance()
                    .toJson(accounts2));
        } catch (Exception e) {
        }
        return sendData;
    }

    @Override
    protected ResponseParser createParser() {
        return new ContactPhoneParser();
    }
}
