package com.baidu.vsfinance.parsers;

import com.baidu.vsfinance.response.NewActivityResponse;
import com.baidu.vsfinance.util.RSAUtil;
import com.common.async_http.ResponseParser;
import com.common.json.GlobalGSon;

public class InviteResponseParser extends BaseResponseParser{

    @Override
    protected ResponseParser createParser() {
        return this;
    }

    @Override
    protected Object parseBody(String body) {
        NewActivityResponse response = null;
        
        if(body != null) {
            response = GlobalGSon.getInstance().fromJson(
                    body, NewActivityResponse.class);
        }
        
        if(response != null && response.getInvite() != null && response.getInvite().size()>0) {
            // One RSAUtil serves the whole list; a name that fails to decrypt becomes an empty
            // string, so one bad entry neither stops the loop nor fails the response.
            RSAUtil rsa = new RSAUtil();
            for(int i=0;i<response.getInvite().size();i++) {
                try {
                    response.getInvite().get(i).setName(rsa.decryptString(response.getInvite().get(i).getName()));
                } catch (Exception e) {
                    response.getInvite().get(i).setName("");
                } 
            }
            
        }
        
        return response;
    }

    @Override
    protected Object parseFakeBody(String body) {
        return null;
    }

}
