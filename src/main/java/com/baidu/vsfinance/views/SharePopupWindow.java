/*
 * Share popup that inflates share_popup_window and wires its four buttons to one
 * SharePopupClickListener. It builds outgoing content from shareText, shareTitle and shareUrl.
 * WeChat shares wrap the URL in a web page message with the app icon as thumbnail. For Weibo, the
 * text is sent with the URL appended. The hosting Activity must implement IWXAPIEventHandler,
 * because initView passes the activity itself to the WeChat API.
 */
package com.baidu.vsfinance.views;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.baidu.vsfinance.R;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.auth.a;
import com.sina.weibo.sdk.auth.b;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.ByteArrayOutputStream;

public class SharePopupWindow extends PopupWindow implements IWXAPIEventHandler {

    private View contentView;
    /**
     * Package-visible so SharePopupClickListener can tell which button was tapped by comparing
     * references.
     */
    ImageButton weiboButton, wechatFriendsButton, wechatMomentsButton;
    private Button cancelButton;
    Activity activity;
    WeiboLoginListener authListener;
    b authCallback;
    private SsoHandler ssoHandler;
    /**
     * Package name checked with StringUtils.isAppInstalled before the Weibo button continues.
     */
    String weiboPackage = "com.sina.weibo";
    /**
     * Both shareToWeibo and sendWeiboMessage act only when this equals 1.
     */
    private int shareMode = 1;
    private IWXAPI wxApi;
    private String wxAppId = "YOUR_WECHAT_APP_ID";
    private String shareTitle = "理财助手";
    private String shareUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.baidu.vsfinance";

    /**
     * Initialized before either constructor body runs; it only captures this, so no other field
     * needs to be set yet.
     */
    View.OnClickListener clickListener = new SharePopupClickListener(this);

    public SharePopupWindow(Activity activity, String shareText) {
        super(activity);
        // activity must be assigned before initView, which uses it throughout; shareTitle and
        // shareUrl keep their field defaults in this constructor.
        this.shareText = shareText;
        this.activity = activity;
        initView();
    }

    public SharePopupWindow(Activity activity, String shareText, String shareTitle, String shareUrl) {
        super(activity);
        this.shareText = shareText;
        this.activity = activity;
        this.shareTitle = shareTitle;
        this.shareUrl = shareUrl;
        initView();
    }

    /**
     * Null until startWeiboSso runs; each run replaces it with a new handler.
     */
    public SsoHandler getSsoHandler() {
        return ssoHandler;
    }

    void shareWeChat(boolean timeline) {

        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(activity, "你还没有安装微信，不能分享！", Toast.LENGTH_SHORT).show();
        } else {

            // 初始化一个WXWebpageObject对象
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = shareUrl;

// 用WXWebpageObject对象初始化一个WXMediaMessage对象
            WXMediaMessage msg = new WXMediaMessage(webpage);
            // For the timeline, the share text becomes the title. For a chat, shareTitle is the
            // title and the text is the description. Neither includes the URL, which travels in
            // the web page object.
            if (timeline) {
                msg.title = buildShareText(false);
            } else {
                msg.title = shareTitle;
                msg.description = buildShareText(false);
            }

// 缩略图
            Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon);
            // bitmapToBytes is told to recycle the bitmap, so the decoded icon cannot be drawn
            // afterwards.
            msg.thumbData = bitmapToBytes(thumb, true);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // Produces "webpage" followed by the current time in milliseconds, used as a
            // per-request id.
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;

            wxApi.sendReq(req);
        }

    }

    private String buildShareText(boolean addUrl) {

        // The URL is appended with no separator: shareText "abc" becomes "abc" directly followed
        // by shareUrl.
        return addUrl ? shareText + shareUrl : shareText;
    }

    public static byte[] bitmapToBytes(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect. Recycling after compress
        // works because the bytes are already in output.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    final void startWeiboSso() {

        // The listener is created once and reused, while the auth info and the handler are rebuilt
        // on each call.
        if (authListener == null) {
            authListener = new WeiboLoginListener(this);
        }

        authInfo = new a(activity, "YOUR_WEIBO_APP_KEY", "http://finance.example", "");
        ssoHandler = new SsoHandler(activity, authInfo);

        ssoHandler.a(authListener);
    }

    private com.sina.weibo.sdk.api.share.d weiboApi = null;

    private String shareText;

    private a authInfo;

    private void initWeiboApi() {
        weiboApi = com.sina.weibo.sdk.api.share.k.a(activity, "YOUR_WEIBO_APP_KEY");
        weiboApi.b();
    }

    private TextObject buildWeiboText(boolean addUrl) {

        TextObject mediaObject = new TextObject();
        mediaObject.g = buildShareText(addUrl);
        return mediaObject;
    }

    private void sendWeiboMessage() {

        com.sina.weibo.sdk.api.h message = new com.sina.weibo.sdk.api.h();

        // The Weibo text is built with the URL appended, unlike the WeChat messages.
        message.a = buildWeiboText(true);

        com.sina.weibo.sdk.api.share.e request = new com.sina.weibo.sdk.api.share.e();
        request.a = String.valueOf(System.currentTimeMillis());
        request.b = message;

        if (shareMode == 1) {
            weiboApi.a(activity, request);
        }
    }

    final void shareToWeibo() {

        if (shareMode == 1) {
            // 检查微博客户端环境是否正常
            if (weiboApi.a()) {
                sendWeiboMessage();
            } else {
                Toast.makeText(activity, "微博客户端不支持 SDK 分享或微博客户端未安装或微博客户端是非官方版本。",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void initView() {


        wxApi = WXAPIFactory.createWXAPI(activity, wxAppId);
        wxApi.registerApp(wxAppId);
        // The activity is cast to IWXAPIEventHandler, so an Activity that does not implement it
        // fails here with ClassCastException.
        wxApi.handleIntent(activity.getIntent(), (IWXAPIEventHandler) activity);

        // Runs during construction, so weiboApi is set before any share method is called.
        initWeiboApi();

        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        contentView = inflater.inflate(
                R.layout.share_popup_window, null);

        wechatFriendsButton = (ImageButton) contentView.findViewById(R.id.share_wechat_friends);
        weiboButton = (ImageButton) contentView.findViewById(R.id.share_weibo);
        wechatMomentsButton = (ImageButton) contentView.findViewById(R.id.share_wechat_moments);
        cancelButton = (Button) contentView.findViewById(R.id.share_cancel);

        weiboButton.setOnClickListener(clickListener);

        wechatMomentsButton.setOnClickListener(clickListener);
        wechatFriendsButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);

        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimTools);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // Touches on the popup body that no button consumes dismiss the popup on release.
        contentView.setOnTouchListener(new DismissTouchListener(this));
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {

    }
}
