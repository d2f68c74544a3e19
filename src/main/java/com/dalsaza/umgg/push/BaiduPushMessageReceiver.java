/*
 * Handles push callbacks and acts on three of them. onBind saves the userId and channelId through
 * ScreenUtil and records a successful bind. When either id differs from the stored pair, it
 * reports device details and the ids to the server through sendRequest, using a listener that
 * ignores every result. onNotificationClicked parses the notification's custom content into
 * PushBean with Gson. updateContent then opens a screen through skipActivity when the app process
 * is running, or otherwise starts SplashActivity with the code and value as extras. onUnbind
 * clears the bind flag on success, and the message and tag callbacks do nothing.
 */
package com.dalsaza.umgg.push;

import android.content.Context;
import android.content.Intent;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;
import com.google.gson.Gson;
import com.dalsaza.umgg.bean.ClientInfoEntity;
import com.dalsaza.umgg.bean.HttpContextEntity;
import com.dalsaza.umgg.bean.requestentity.SettingConfigRequestEntity;
import com.dalsaza.umgg.bean.responseentity.SettingConfigResponseEntity;
import com.dalsaza.umgg.ui.frame.FrameActivity;
import com.dalsaza.umgg.ui.stock.goods.NewProductActivity;
import com.dalsaza.umgg.ui.welcome.SplashActivity;
import com.dalsaza.umgg.util.ActivityNavigator;
import com.dalsaza.umgg.util.ScreenUtil;
import com.dalsaza.umgg.util.request.HttpRequestManager;
import com.dalsaza.umgg.util.request.RequestListener;

import java.util.List;

/**
 *         Push消息处理receiver。 onBind用来处理startWork返回值；onNotificationClicked
 *         在通知被点击时回调； onUnbind是stopWork接口的返回值回调
 */
public class BaiduPushMessageReceiver extends FrontiaPushMessageReceiver {

    public static final String TAG = BaiduPushMessageReceiver.class.getSimpleName();

    /**
     * 调用PushManager.startWork后，绑定请求的结果通过onBind返回。 userId或channelId有变化时，将其上传到应用server中。
     * 
     * @param context
     *            BroadcastReceiver的执行Context
     * @param errorCode
     *            绑定接口返回值，0 - 成功
     * @param appid
     *            应用id
     * @param userId
     *            应用user id
     * @param channelId
     *            应用channel id
     * @param requestId
     *            向服务端发起的请求id
     */
    @Override
    public void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId) {
        // 比较并保存userId和channelId
        boolean oldPush = ScreenUtil.getPreference("userId", context).equals(userId)
                && ScreenUtil.getPreference("channelId", context).equals(channelId);
        // The comparison above runs before these saves, so it sees the previous ids; oldPush is
        // true only when both match. Its equals calls need getPreference to return non-null. The
        // ids are saved whatever errorCode is, but only code 0 sets the bind flag below.
        ScreenUtil.savePreference("userId", userId, context);
        ScreenUtil.savePreference("channelId", channelId, context);
        if (errorCode == 0) {
            // 记录绑定成功
            BaiDuPushUtils.setBind(context, true);
        }
        // The server is notified only when the ids changed, for example on the first bind or after
        // the push service issued a new channel.
        if (!oldPush) {
            // The screen size is sent as the fixed string "1080x1920", not the device's measured
            // size.
            sendRequest(context, HttpRequestManager.getInstance(), new RequestListener() {

                @Override
                public void onHttpRequestSuccess(String action, HttpContextEntity data) {
                }

                @Override
                public void onHttpRequestFailed(String action, HttpContextEntity data) {
                }

                @Override
                public void onHttpRequestComplete(boolean success, String action, HttpContextEntity data) {
                }

                @Override
                public void onHttpRequestCancel(String action, HttpContextEntity data) {
                }

                @Override
                public void onHttpRequestBegin(String action) {
                }
            }, "1080x1920");
        }
    }

    /**
     * 上报客户端信息及推送token
     */
    private void sendRequest(Context context, HttpRequestManager httpRequestManager, RequestListener requestListener,
            String screen) {
        SettingConfigRequestEntity requestEntity = new SettingConfigRequestEntity();
        ClientInfoEntity clientInfoEntity = new ClientInfoEntity();
        clientInfoEntity.setModel(ScreenUtil.getModel());
        clientInfoEntity.setUniqid(ScreenUtil.getUniqueId(context));
        clientInfoEntity.setMac(ScreenUtil.getMacAddress(context));
        clientInfoEntity.setOs(ScreenUtil.getOs());
        clientInfoEntity.setOs_info(ScreenUtil.getOsInfo());
        clientInfoEntity.setFrom(ScreenUtil.getFrom(context));
        clientInfoEntity.setScreen(screen);
        clientInfoEntity.setOp(ScreenUtil.getOperator(context));
        clientInfoEntity.setProduct(ScreenUtil.getProduct());
        clientInfoEntity.setNet_type(ScreenUtil.getNetType(context));
        clientInfoEntity.setApp_vision(ScreenUtil.getAppVersion(context));
        requestEntity.setClient(clientInfoEntity);
        // Builds the token from the values just saved in onBind. For example, userId "u1" and
        // channelId "c9" give "userId=u1&channelId=c9".
        requestEntity.setPushToken("userId=" + ScreenUtil.getPreference("userId", context) + "&channelId="
                + ScreenUtil.getPreference("channelId", context));
        requestEntity.setPushType("baidu");
        // picNm and sqNum are read from the same preference store as the ids.
        requestEntity.setPicNm(ScreenUtil.getPreference("picNm", context));
        requestEntity.setSqNum(ScreenUtil.getPreference("sqNum", context));
        // The result is parsed into SettingConfigResponseEntity and reaches only the given
        // listener, which in onBind does nothing with it.
        httpRequestManager.request(context, "com_cmall_familyhas_api_APiStartPage", requestEntity,
                SettingConfigResponseEntity.class, requestListener, false);
    }
    
    /**
     * Pass-through messages are ignored.
     */
    @Override
    public void onMessage(Context context, String message, String customContentString) {
    }

    /**
     * 通知被点击时回调。
     * 
     * @param context
     *            BroadcastReceiver的执行Context
     * @param title
     *            推送的通知的标题
     * @param description
     *            推送的通知的描述
     * @param customContentString
     *            自定义内容,为空或者json字符串
     */
    @Override
    public void onNotificationClicked(Context context, String title, String description, String customContentString) {
        // Per the callback's contract, customContentString is empty or a JSON string, and
        // updateContent handles both cases.
        updateContent(context, customContentString);
    }

    /**
     * setTags() 的回调函数。
     * 
     * @param context
     *            上下文
     * @param errorCode
     *            错误码。0表示某些tag已经设置成功；非0表示所有tag的设置均失败。
     * @param sucessTags
     *            设置成功的tag
     * @param failTags
     *            设置失败的tag
     * @param requestId
     *            分配给对云推送的请求的id
     */
    @Override
    public void onSetTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags, String requestId) {
    }

    /**
     * delTags() 的回调函数。
     * 
     * @param context
     *            上下文
     * @param errorCode
     *            错误码。0表示某些tag已经删除成功；非0表示所有tag均删除失败。
     * @param sucessTags
     *            成功删除的tag
     * @param failTags
     *            删除失败的tag
     * @param requestId
     *            分配给对云推送的请求的id
     */
    @Override
    public void onDelTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags, String requestId) {

    }

    /**
     * listTags() 的回调函数。
     * 
     * @param context
     *            上下文
     * @param errorCode
     *            错误码。0表示列举tag成功；非0表示失败。
     * @param tags
     *            当前应用设置的所有tag。
     * @param requestId
     *            分配给对云推送的请求的id
     */
    @Override
    public void onListTags(Context context, int errorCode, List<String> tags, String requestId) {

    }

    /**
     * PushManager.stopWork() 的回调函数。
     * 
     * @param context
     *            上下文
     * @param errorCode
     *            错误码。0表示从云推送解绑定成功；非0表示失败。
     * @param requestId
     *            分配给对云推送的请求的id
     */
    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
        if (errorCode == 0) {
            // 记录解绑成功
            BaiDuPushUtils.setBind(context, false);
        }
    }

    private void updateContent(Context context, String content) {
        Intent intent = null;
        // Gson returns null for null or empty input, which leads to the else branch that just
        // opens the splash screen. Malformed JSON throws JsonSyntaxException, and nothing here
        // catches it.
        PushBean baiduPushBean = new Gson().fromJson(content, PushBean.class);
        if (baiduPushBean != null) {
            // Only ktype 7 leads anywhere; other values and a null or empty ktype do nothing.
            // ktype must be a decimal integer string, or Integer.valueOf throws
            // NumberFormatException.
            if (baiduPushBean.ktype != null && !"".equals(baiduPushBean.ktype)) {
                switch (Integer.valueOf(baiduPushBean.ktype)) {
                case 7:
                    if (baiduPushBean.stype_code != null && !"".equals(baiduPushBean.stype_code)) {
                        // stype_code must also parse as an integer. It selects the screen in
                        // skipActivity.
                        int key = Integer.valueOf(baiduPushBean.stype_code);
                        // If the app process is running, navigate directly. Otherwise the splash
                        // screen receives the code and value as "dalsaza_push_key" and
                        // "dalsaza_push_value".
                        if (ScreenUtil.isAppRunning(context.getApplicationContext())) {// 根据进程获取是否启动APP
                            // Navigates with the receiver's context, while the splash path below
                            // uses the application context.
                            skipActivity(key, baiduPushBean.stype_value, context);
                        } else {
                            intent = new Intent(context.getApplicationContext(), SplashActivity.class);
                            // A BroadcastReceiver context is not an Activity, so starting an
                            // activity from it needs FLAG_ACTIVITY_NEW_TASK or Android throws.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("dalsaza_push_key", key);
                            intent.putExtra("dalsaza_push_value", baiduPushBean.stype_value);
                            context.startActivity(intent);
                        }
                    }
                    break;
                default:
                    break;
                }
            }
        } else {
            // Reached when the custom content parses to null, such as empty content, and simply
            // brings the app up at the splash screen.
            intent = new Intent(context, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

    }

    /**
     * 根据推送类型跳转到对应页面
     */
    private void skipActivity(int key, String content, Context context) {
        Intent intent;
        // Codes 1 and 2 open FrameActivity with stype_code "stock" or "news". Codes 3 and 4 hand
        // content to ActivityNavigator's share or plain webview openers. Code 5 passes content as
        // NewProductActivity's search text. Any other code does nothing.
        switch (key) {
        case 1:
            intent = new Intent(context, FrameActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("stype_code", "stock");
            context.startActivity(intent);
            break;
        case 2:
            intent = new Intent(context, FrameActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("stype_code", "news");
            context.startActivity(intent);
            break;
        case 3:
            ActivityNavigator.openWebviewShare(context, "", content, "", "");
            break;
        case 4:
            ActivityNavigator.openWebview(context, content, "", "");
            break;
        case 5:
            intent = new Intent(context, NewProductActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("search_content", content);
            context.startActivity(intent);
            break;
        }
    }

    /**
     * Gson fills these fields by matching the JSON keys ktype, stype_code and stype_value. For
     * example, {"ktype":"7","stype_code":"5","stype_value":"shoes"} opens NewProductActivity
     * searching "shoes" when the app is running. updateContent checks each field for both null and
     * empty.
     */
    class PushBean {
        String ktype = "";
        String stype_code = "";
        String stype_value = "";
    }

}
