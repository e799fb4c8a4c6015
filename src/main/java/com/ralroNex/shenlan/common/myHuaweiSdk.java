/*
 * Wraps the game-services and in-app-purchase calls of the Huawei Mobile Services SDK behind one
 * shared instance, which the host sets up with setRootActivity and setCallBack before huaweiinit,
 * since every client is built from the stored Activity. huaweiisignIn tries a silent sign-in and
 * falls back to the sign-in screen, whose result comes back through setResult. On a successful
 * sign-in it checks that purchases can be made, loads the player, sends a game-begin event and
 * starts a 15-minute heartbeat that reads the player's age and play time. Purchases go from
 * startBuy through buyWithPrice and the payment screen to deliverProduct, which verifies the
 * signature, delivers, reports the payload and consumes the order.
 */
package com.ralroNex.shenlan.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.iap.util.IapClientHelper;
import com.huawei.hms.jos.AntiAddictionCallback;
import com.huawei.hms.jos.AppParams;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.player.GameTrialProcess;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;
import com.huawei.hms.jos.games.player.PlayersClientImpl;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.result.HuaweiIdAuthResult;
import com.huawei.hms.utils.ResourceLoaderUtil;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.ixvalix.ldblapk.huawei.R;
import com.ralroNex.shenlan.callback.IsEnvReadyCallback;
import com.ralroNex.shenlan.callback.PurchaseIntentResultCallback;
import com.ralroNex.shenlan.callback.QueryPurchasesCallback;
import com.ralroNex.shenlan.callback.mySdkCallback;

import java.io.Serializable;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付工具类
 */
public class myHuaweiSdk {

    /**
     * Created on the first getInstance call and then shared by every caller, so the fields below
     * hold one session's state.
     */
    private static myHuaweiSdk instance = null;
    private boolean hasInit = false;
    /**
     * The transactionId that the GAMEBEGIN event returns; gameEnd sends it back and gamePlayExtra
     * passes it to the extra-info query.
     */
    private String sessionId = null;
    /**
     * Set only when getCurrentPlayer succeeds. gameBegin, gameEnd and gamePlayExtra return early
     * while it is empty.
     */
    private String playerId;
    /**
     * The signed-in account, from either the silent sign-in or the sign-in screen; the player
     * clients used for events and extra info are built with it.
     */
    private AuthHuaweiId huaweiId = null;
    /**
     * setResult branches on these values, and the purchase screen is launched with
     * REQ_CODE_BUYWITHPRICE.
     */
    public final static int REQ_CODE_LOGIN = 2001;
    public final static int REQ_CODE_BUY = 4002;
    public final static int REQ_CODE_BUYWITHPRICE = 4001;
    public final static int REQ_CODE_BUYWITHPRICE_CONTINUE = 4005;
    /**
     * 15 * 60 * 1000 = 900000 ms, which is 15 minutes between heartbeat calls to gamePlayExtra.
     */
    private final static int HEARTBEAT_TIME = 15 * 60 * 1000;
    /**
     * Created again on each successful getCurrentPlayer, and read by the timer task when it posts
     * a message.
     */
    private Handler handler;
    /**
     * Kept so that a later successful getCurrentPlayer can cancel the earlier schedule before it
     * starts a new one.
     */
    private Timer timer;

    /**
     * Request code for the sign-in screen. setResult tests it first and hands the Intent to
     * handleSignInResult.
     */
    private static final int SIGN_IN_INTENT = 3000;
    private static final int PAY_PROTOCOL_INTENT = 3001;
    private static final int PAY_INTENT = 3002;


    /**
     * Every SDK client, dialog and startActivityForResult call uses this Activity, so
     * setRootActivity has to run before any other method here.
     */
    private Activity _rootActivity = null;
    /**
     * Receives the developer payload of each newly delivered order. deliverProduct calls it
     * without a null check, so setCallBack must run before any purchase can be delivered.
     */
    private mySdkCallback _mySdkCallback;
    /**
     * Starts as true, so a startBuy made before queryIsReady has reported goes straight to
     * buyWithPrice. A failed environment check sets it to false, and startBuy then checks again
     * instead of buying.
     */
    private Boolean isCanPay = true;

    private String giftString = "";

    /**
     * Creates the instance lazily on the first call and returns the same object from then on.
     */
    public static myHuaweiSdk getInstance() {
        if (instance == null) {
            instance = new myHuaweiSdk();
        }

        return instance;
    }

    public void setGiftString(String x){
        giftString=x;
    }


    public void setRootActivity(Activity act) {
        _rootActivity = act;
    }

    public void setCallBack(mySdkCallback callback) {
        _mySdkCallback = callback;
    }

    /**
     * Only creates the payment client and asks for an update. It does not sign in, so huaweisignIn
     * has to be called on its own afterwards.
     */
    public void huaweiinit() {
        hasInit = true;
        Log.i("test", "初始化成功 | init success");

        // 初始化华为支付客户端
        initPayClient();
        // 检查更新
        checkUpdate();
    }

    /**
     * Sets up the game-apps client with an anti-addiction callback whose onExit finishes the
     * Activity and ends the process. On success it shows the floating buoy and signs in. It is
     * called when a player query fails with 7400 or 7018, and again from its own failure handler.
     */
    private void fcm() {
        Log.e("test", "do fcm: ");
        AccountAuthParams params = AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME;
        JosAppsClient josAppsClient = JosApps.getJosAppsClient(_rootActivity);
        ResourceLoaderUtil.setmContext(_rootActivity);
        josAppsClient.init(new AppParams(params, new AntiAddictionCallback() {
            @Override
            public void onExit() {
                _rootActivity.finish();
                System.exit(0);
            }
        }))
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        Log.e("test", "init success");
                        hasInit = true;
                        showFloatWindowNewWay(_rootActivity);
                        huaweisignIn();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        if (e instanceof ApiException) {
                            ApiException apiException = (ApiException) e;
                            int errorcode = apiException.getStatusCode();
                            // After code 7401 the Activity is finished and System.exit ends the
                            // process, so the checks below never run for that code.
                            if (errorcode == 7401) {
                                Log.e("test", "has reject the protocol");
                                //退出游戏
                                _rootActivity.finish();
                                System.exit(0);
                            }
                            // For codes 907135003, -10, 30 and 31, fcm is called again at once.
                            // There is no delay and no limit on how many times this repeats.
                            if (errorcode == 907135003) {
                                //进行防沉迷填充
                                fcm();
                            } else if (errorcode == -10) {
                                //进行防沉迷填充
                                fcm();
                            } else if (errorcode == 30 || errorcode == 31) {
                                //进行防沉迷填充
                                fcm();
                            }

                            Log.e("test", "onFailure: " + apiException.getStatusCode());

                        }
                    }
                });
    }

    /**
     * Registers a game-trial callback whose two methods are empty. getCurrentPlayer calls this
     * after the player id is known.
     */
    public void GameTrial() {
        GameTrialProcess gameTrialProcess = new GameTrialProcess() {
            @Override
            public void onCheckRealNameResult(boolean hasRealName) {
            }

            @Override
            public void onTrialTimeout() {
            }
        };
        // 设置游戏试玩回调接口
        Games.getPlayersClient(_rootActivity).setGameTrialProcess(gameTrialProcess);
    }

        /**
         * Tries a silent sign-in first. On success it stores the account and runs the payment
         * check, the game-player query and the current-player query in that order. If the failure
         * is an ApiException, it opens the sign-in screen instead; other exceptions are ignored.
         */
        public void huaweisignIn() {

        HuaweiIdAuthManager.getService(_rootActivity, getHuaweiIdParams()).silentSignIn()
                .addOnSuccessListener(new OnSuccessListener<AuthHuaweiId>() {
                    @Override
                    public void onSuccess(AuthHuaweiId authHuaweiId) {
                        Log.e("test", "signIn success");
                        Log.e("test", "display:" + authHuaweiId.getDisplayName());
                        huaweiId = authHuaweiId;
                        /// g 游戏登录调用
                        queryIsReady();
                        getGamePlayer();
                        getCurrentPlayer();

                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        if (e instanceof ApiException) {
                            ApiException apiException = (ApiException) e;
                            Log.e("test", "signIn failed:" + apiException.getStatusCode());
                            Log.e("test", "start getSignInIntent");
                            signInNewWay();
                        }
                    }
                });
    }

    /**
     * The host Activity has to forward its onActivityResult here, because sign-in results and
     * payment results only reach this class through this method.
     */
    public void setResult(int requestCode, int resultCode, Intent data) {
        if (SIGN_IN_INTENT == requestCode) {
            // 登录操作
            handleSignInResult(data);

        } else if (requestCode == REQ_CODE_BUY || requestCode == REQ_CODE_BUYWITHPRICE) {
            if (data == null) {
                Log.e("test", "data is null");
                return;
            }
            PurchaseResultInfo purchaseResultInfo = Iap.getIapClient(_rootActivity).parsePurchaseResultInfoFromIntent(data);
            // A return code of 0 delivers the order from the Intent. -1 and 60051 both fall back
            // to queryPurchases, so owned but unconsumed orders are still delivered. Any other
            // code is ignored.
            switch (purchaseResultInfo.getReturnCode()) {
                case -1:
                    // 支付失败，查询已购买但尚未发货的商品。
                    queryPurchases();
                    break;
                case 0:
                    // 已支付，验证签名，进行发货。
                    deliverProduct(purchaseResultInfo.getInAppPurchaseData(), purchaseResultInfo.getInAppDataSignature());
                    break;
                case 60051:
                    // 消耗型商品只能被购买一次，已经购买了商品尚未发货，需要进行查单处理，验证签名并发货。
                    queryPurchases();
                    break;
                default:
                    break;
            }
        }else if ((requestCode == REQ_CODE_LOGIN) || (requestCode == REQ_CODE_BUYWITHPRICE_CONTINUE)) {
            // 返回码为0时认为环境已准备好，继续支付
            int returnCode = (data != null) ? data.getIntExtra("returnCode", -1) : IapClientHelper.parseRespCodeFromIntent(data);
            if (returnCode == 0) {
               buyWithPrice(_recordProductItem);
            }
        }
    }


    /**
     * Sends a GAMEBEGIN event, using a fresh random UUID as the sign. The success handler stores
     * the returned transactionId in sessionId, which gameEnd needs later. If that JSON cannot be
     * parsed, sessionId keeps its old value.
     */
    public void gameBegin() {
        if (TextUtils.isEmpty(playerId)) {
            Log.e("test","GetCurrentPlayer first.");
            return;
        }
        String playerIdSign = UUID.randomUUID().toString();
        Games.getPlayersClient(_rootActivity, huaweiId).submitPlayerEvent(playerId, playerIdSign, "GAMEBEGIN")
                .addOnSuccessListener(new OnSuccessListener<String>() {
                    @Override
                    public void onSuccess(String jsonRequest) {
                        if (jsonRequest == null) {
                            Log.e("test", "jsonRequest is null");
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(jsonRequest);
                            sessionId = jsonObject.getString("transactionId");
                        } catch (JSONException e) {
                            Log.e("test", "parse jsonArray meet json exception");
                            return;
                        }
                        Log.e("test", "submitPlayerEvent traceId: " + jsonRequest);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        if (e instanceof ApiException) {
                            ApiException apiException = (ApiException) e;
                            String result = "gameBegin rtnCode:" + apiException.getStatusCode();
                            Log.e("test", result);
                        }
                    }
                });
    }


    /**
     * Sends GAMEEND with the same sessionId that gameBegin got. Nothing is sent until both the
     * player id and the session id exist.
     */
    public void gameEnd() {
        if (TextUtils.isEmpty(playerId)) {
            Log.e("test", "GetCurrentPlayer first.");
            return;
        }
        if (TextUtils.isEmpty(sessionId)) {
            Log.e("test", "SessionId is empty.");
            return;
        }

        Games.getPlayersClient(_rootActivity, huaweiId).submitPlayerEvent(playerId, sessionId, "GAMEEND")
                .addOnSuccessListener(new OnSuccessListener<String>() {
                    @Override
                    public void onSuccess(String s) {
                        Log.e("test", "submitPlayerEvent traceId: " + s);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        if (e instanceof ApiException) {
                            ApiException apiException = (ApiException) e;
                            String result = "gameBegin rtnCode:" + apiException.getStatusCode();
                            Log.e("test", result);
                        }
                    }
                });
    }

    /**
     * 最新的显示浮标方法
     *
     * @param act 当前Activity
     */
    public void showFloatWindowNewWay(Activity act) {
        Games.getBuoyClient(act).showFloatWindow();
    }

    /** 最新方法
     * 隐藏浮标
     *
     * @param act 当前Activity
     */
    public void hideFloatWindowNewWay(Activity act) {
        Games.getBuoyClient(act).hideFloatWindow();
    }

    /**
     * 请求检查更新
     */
    private void checkUpdate() {
        // 检查更新
        JosApps.getAppUpdateClient(_rootActivity).checkAppUpdate(_rootActivity, new CheckUpdateCallBack() {
            // If an extra is missing, status falls back to 100 and failcause to 101. The update
            // dialog opens only when the extras hold an ApkUpgradeInfo; otherwise the values are
            // only logged.
            @Override
            public void onUpdateInfo(Intent data) {
                if (data != null) {
                    int status = data.getIntExtra("status", 100);
                    int rtnCode = data.getIntExtra("failcause", 101);
                    String msg = data.getStringExtra("failreason");
                    Serializable info = data.getSerializableExtra("updatesdk_update_info");
                    if (info instanceof ApkUpgradeInfo) {
                        // 弹出应用更新对话框
                        JosApps.getAppUpdateClient(_rootActivity).showUpdateDialog(_rootActivity,
                                (ApkUpgradeInfo) info, false);
                    }

                    Log.e("test", "onUpdateInfo status: " + status + ", rtnCode: " + rtnCode + ", rtnMessage: " + msg);
                }
            }

            @Override
            public void onMarketInstallInfo(Intent intent) {

            }

            @Override
            public void onMarketStoreError(int i) {

            }

            @Override
            public void onUpdateStoreError(int i) {

            }
        });
    }


    // 封装登录所需的参数
    private HuaweiIdAuthParams getHuaweiIdParams() {
        // Builds the sign-in parameters from the SDK's default game request. The silent sign-in
        // and the sign-in screen both use them.
        return new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME).createParams();
    }

    /**
     * 最新的登录调用方式
     */
    private void signInNewWay() {
        // The result of this screen comes back through setResult, which matches SIGN_IN_INTENT and
        // calls handleSignInResult.
        Intent intent = HuaweiIdAuthManager.getService(_rootActivity, getHuaweiIdParams()).getSignInIntent();
        _rootActivity.startActivityForResult(intent, SIGN_IN_INTENT);
    }

    // 登录结果处理方法
    private void handleSignInResult(Intent data) {
        // Reads the JSON result from the HUAWEIID_SIGNIN_RESULT extra. Status code 0 stores the
        // account and loads the current player; any other code opens the re-login dialog. Unlike
        // the silent path, this one does not call queryIsReady or getGamePlayer.
        if (null == data) {
            Log.e("test", "signIn inetnt is null");
            return;
        }
        String jsonSignInResult = data.getStringExtra("HUAWEIID_SIGNIN_RESULT");
        if (TextUtils.isEmpty(jsonSignInResult)) {
            Log.e("test", "SignIn result is empty");
            return;
        }
        try {
            HuaweiIdAuthResult signInResult = new HuaweiIdAuthResult().fromJson(jsonSignInResult);
            if (0 == signInResult.getStatus().getStatusCode()) {
                Log.e("test", "Sign in success.");
                Log.e("test", "Sign in result: " + signInResult.getStatus().getStatusCode());
                huaweiId = signInResult.getHuaweiId();
                getCurrentPlayer();
            } else {
                Log.e("test", "Sign in failed: " + signInResult.getStatus().getStatusCode());
                reLogin();
            }
        } catch (JSONException json) {
            Log.e("test", "Failed to convert json from signInResult.");
        }
    }

    /**
     * The dialog cannot be cancelled, so the player can only press the sign-in button. That button
     * runs huaweisignIn again, which may open the sign-in screen once more.
     */
    private void reLogin() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(_rootActivity)
                .setIcon(R.mipmap.ic_launcher)
                .setTitle("提示")
                .setMessage("请登录账号")
                .setPositiveButton("登陆", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        huaweisignIn();
                        dialogInterface.dismiss();
                    }
                });
        dialog.setCancelable(false);
        dialog.create().show();
    }

    /**
     * 调用游戏接口获取用户信息
     */
    public void getGamePlayer() {
        // A successful result is only read here. If the query fails with 7400 or 7018, the
        // anti-addiction setup in fcm is started.
        Games.getPlayersClient(_rootActivity).getGamePlayer()
                .addOnSuccessListener(new OnSuccessListener<Player>() {
                    @Override
                    public void onSuccess(Player player) {
                        player.getAccessToken();
                        player.getDisplayName();
                        player.getUnionId();
                        player.getOpenId();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        if (e instanceof ApiException) {
                            ApiException apiException = (ApiException) e;
                            apiException.getStatusCode();
                            if ((7400 == apiException.getStatusCode()) || (7018 == apiException.getStatusCode())) {
                                fcm();
                            }
                        }
                    }
                });
    }


    /**
     * When it succeeds, it stores the player id and then registers the trial callback, sends
     * GAMEBEGIN and starts the heartbeat. gameBegin replies asynchronously, so the first
     * gamePlayExtra call can run before sessionId has been set. A failure with 7400 or 7018 runs
     * fcm.
     */
    public void getCurrentPlayer() {
        ((PlayersClientImpl) Games.getPlayersClient(_rootActivity, huaweiId)).getCurrentPlayer()
                .addOnSuccessListener(new OnSuccessListener<Player>() {
                    @Override
                    public void onSuccess(Player player) {
                        Log.e("test", "" + "display:" + player.getDisplayName()
                                + "\nplayerId:" + player.getPlayerId()
                                + "\nplayerLevel:" + player.getLevel()
                                + "\ntimestamp:" + player.getSignTs()
                                + "\nplayerSign:" + player.getPlayerSign());
                        playerId = player.getPlayerId();

                        GameTrial();
                        gameBegin();
                        gamePlayExtra();
                        // The no-argument Handler uses the Looper of the thread that runs this
                        // success listener, and each message it receives starts one gamePlayExtra
                        // call.
                        handler = new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                super.handleMessage(msg);
                                gamePlayExtra();
                            }
                        };
                        // The Timer runs on its own thread, so it posts a Message and lets the
                        // Handler run gamePlayExtra on the thread that created the Handler. Both
                        // the delay and the period are HEARTBEAT_TIME, so the first repeat comes
                        // 15 minutes after this point. Each successful call cancels the previous
                        // Timer before it starts its own.
                        if (timer != null) {
                            timer.cancel();
                        }
                        timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // The message carries no data; handleMessage only uses its arrival
                                // as the signal to run.
                                Message message = new Message();
                                handler.sendMessage(message);
                            }
                        }, HEARTBEAT_TIME, HEARTBEAT_TIME);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        if (e instanceof ApiException) {
                            ApiException apiException = (ApiException) e;
                            String result = "getCurrentPlayer rtnCode:" + apiException.getStatusCode();
                            if ((7400 == apiException.getStatusCode()) || (7018 == apiException.getStatusCode())) {
                                fcm();
                            }
                            Log.e("test", result);
                        }
                    }
                });
    }


    /**
     * Asks for the player's real-name status, adult status and play time, using sessionId. For a
     * player who is not an adult, it passes the play time to MyAntiAddiction.checkCurrent. It does
     * nothing until a player id exists.
     */
    private void gamePlayExtra() {
        if (TextUtils.isEmpty(playerId)) {
            Log.e("test","gamePlayExtra GetCurrentPlayer first.");
            return;
        }
        Games.getPlayersClient(_rootActivity, huaweiId).getPlayerExtraInfo(sessionId)
                .addOnSuccessListener(new OnSuccessListener<PlayerExtraInfo>() {
                    @Override
                    public void onSuccess(PlayerExtraInfo playerExtraInfo) {
                        if (playerExtraInfo != null) {
                            Log.e("test", "IsRealName: " + playerExtraInfo.getIsRealName()
                                    + ", IsAdult: " + playerExtraInfo.getIsAdult()
                                    + ", PlayerId: " + playerExtraInfo.getPlayerId()
                                    + ", PlayerDuration: " + playerExtraInfo.getPlayerDuration());

                            if (!playerExtraInfo.getIsAdult()) {
                                // 进行防沉迷控制
                                MyAntiAddiction.getInstance().
                                        checkCurrent(playerExtraInfo.getPlayerDuration(), _rootActivity);
                                Log.e("test", "The player is underage");
                            }

                        } else {
                            Log.e("test", "Player extra info is empty.");
                        }

                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        if (e instanceof ApiException) {
                            ApiException apiException = (ApiException) e;
                            String result = "gamePlayExtra rtnCode:" + apiException.getStatusCode();
                            Log.e("test", result);
                        }
                    }
                });
    }
    ///////////////////////// 华为支付 ////////////////////////

    IapClient mClient;

    /**
     * Called from huaweiinit. Until it runs, mClient is null and every payment request below
     * receives that null client.
     */
    private void initPayClient() {
        mClient = Iap.getIapClient(_rootActivity);
    }

    // g 游戏登录调用
    private void queryIsReady() {
        // Success marks payment as possible and then queries owned purchases, so orders left
        // undelivered from an earlier session are delivered. Failure marks payment as unavailable
        // and passes the exception to ExceptionHandle.
        IapRequestHelper.isEnvReady(mClient, new IsEnvReadyCallback() {
            @Override
            public void onSuccess() {
                isCanPay = true;
                queryPurchases();
            }

            @Override
            public void onFail(Exception e) {
                isCanPay = false;
                Log.e("test", "isEnvReady fail, " + e.getMessage());
                ExceptionHandle.handle(_rootActivity, e);
            }
        });
    }

    /**
     * When the payment environment was last reported as unavailable, it checks again and returns
     * without buying, so the caller has to call startBuy again.
     */
    public void startBuy(String pid, String des, String price) {
        if(!isCanPay){
            queryIsReady();
            return;
        }

        // The pattern gives a 17-digit time stamp; hh is the 12-hour hour.
        DateFormat df2 = new SimpleDateFormat("yyyyMMddhhmmssSSS");
        // nextInt() % 100000 lies between -99999 and 99999, and the sign flip keeps it between 0
        // and 99999. %05d pads the value, so 42 becomes "00042" and the order id is always 17 + 5
        // = 22 characters.
        int random = (new SecureRandom()).nextInt() % 100000;
        if (random < 0) {
            random = -random;
        }
        String preOrder = String.format("%s%05d", df2.format(new Date()),random);
        // The item is a customized product priced in CNY for country CN, with the price string
        // passed as given. The pid goes into the developer payload, and deliverProduct later
        // returns it through onPaySuccess.
        ProductItem productItem = new ProductItem(preOrder);
        productItem.setProductName(des);
        productItem.setIsCustomized(true);
        productItem.setPrice(price);
        productItem.setCurrency("CNY");
        productItem.setCountry("CN");
        productItem.setCurrencySymbol("¥");
        productItem.setDeveloperPayload(pid);
        // Saved so that setResult can repeat the purchase after an environment-ready result.
        _recordProductItem = productItem;
        buyWithPrice(productItem);
    }

    /**
     * Starts the paid flow for a customized item.
     */
    private void buyWithPrice(ProductItem productItem) {
        // The returned payment data is checked against the public key before the payment screen is
        // launched. The screen is started with REQ_CODE_BUYWITHPRICE, so its result arrives in the
        // purchase branch of setResult.
        IapRequestHelper.createPurchaseIntentWithPrice(mClient, productItem, new PurchaseIntentResultCallback() {
            @Override
            public void onSuccess(PurchaseIntentResult intentResult) {
                if (intentResult == null) {
                    Log.e("test", "createPurchaseIntentWithPrice失败");
                    return;
                }
                Status status = intentResult.getStatus();
                // A resolution is required, because startResolutionForResult uses it to open the
                // payment screen.
                if (status == null || status.getResolution() == null) {
                    Log.e("test", "createPurchaseIntentWithPrice失败");
                    return;
                }
                String paymentData = intentResult.getPaymentData();
                String paymentSignature = intentResult.getPaymentSignature();
                boolean ll = CipherUtil.doCheck(paymentData, paymentSignature, CipherUtil.getPublicKey());
                if (ll) {
                    IapRequestHelper.startResolutionForResult(_rootActivity, status, REQ_CODE_BUYWITHPRICE);
                } else {
                    Log.e("test", "createPurchaseIntentWithPrice验证失败");
                }

            }

            @Override
            public void onFail(Exception e) {
                Log.e("test", "createPurchaseIntentWithPrice, " + e.getMessage());
                // ExceptionHandle returns an error code. 60051 means the product is already owned,
                // so the owned orders are queried and delivered again.
                int errorCode = ExceptionHandle.handle(_rootActivity, e);
                Log.e("test", "createPurchaseIntentWithPrice, errorCode " + errorCode);
                switch (errorCode) {
                    case 60051:
                        // 商品已拥有，查询并补发
                        queryPurchases();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * The last item built by startBuy. It stays null until the first purchase attempt.
     */
    private ProductItem _recordProductItem ;

    /**
     * Queries owned consumable purchases and sends each one to deliverProduct. deliverProduct
     * skips orders whose token has already been delivered, so running this more than once does not
     * deliver them twice.
     */
    private void queryPurchases() {
        // type 0: consumable
        // type 1: no-consumable
        // type 2: subscription
        IapRequestHelper.obtainOwnedPurchases(mClient, 0, new QueryPurchasesCallback() {
            @Override
            public void onSuccess(final OwnedPurchasesResult result) {
                if (result == null) {
                    Log.e("", "obtainOwnedPurchases result is null");
                    return;
                }
                Log.i("test", "obtainOwnedPurchases, success");

                // Judge whether the order is in your database.
                // If the order is not in your database, the order should be delivered.
                if (result.getInAppPurchaseDataList() != null) {
                    List<String> purchaseDataList = result.getInAppPurchaseDataList();
                    List<String> signDataList = result.getInAppSignature();
                    // Each purchase is paired with the signature at the same index in the
                    // signature list.
                    for (int i = 0; i < purchaseDataList.size(); i++) {
                        final String inappPurchaseData = purchaseDataList.get(i);
                        final String sign = signDataList.get(i);
                        deliverProduct(inappPurchaseData, sign);
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
                Log.e("test", "obtainOwnedPurchases, type=0, "
                        + e.getMessage());
                ExceptionHandle.handle(_rootActivity, e);
            }
        });
    }

    /**
     * Checks the signature with the public key before parsing anything. Only state 0 is delivered.
     * A token that DeliveryUtils already records is consumed without calling the callback. A new
     * token is delivered, reported through onPaySuccess and then consumed. If delivery fails, the
     * order is not consumed, so a later queryPurchases tries it again.
     */
    private void deliverProduct(final String inAppPurchaseDataStr, final String inAppPurchaseDataSignature) {
        if (CipherUtil.doCheck(inAppPurchaseDataStr, inAppPurchaseDataSignature, CipherUtil.getPublicKey())) {
            try {
                InAppPurchaseData inAppPurchaseDataBean = new InAppPurchaseData(inAppPurchaseDataStr);
                int purchaseState = inAppPurchaseDataBean.getPurchaseState();

                switch (purchaseState) {
                    // Cancelled (1) and refunded (2) orders are neither delivered nor consumed.
                    case 1: // CANCELED
                        // 已被取消
                        break;
                    case 0: // PURCHASED
                        String purchaseToken = inAppPurchaseDataBean.getPurchaseToken();

                        // 发货
                        String productId = inAppPurchaseDataBean.getProductId();

                        // The purchase token is the key for duplicate checks, so an order found
                        // again by queryPurchases is only consumed.
                        if (DeliveryUtils.isDelivered(_rootActivity, purchaseToken)) {
                            Log.e("test", productId + " has been delivered");
                            IapRequestHelper.consumeOwnedPurchase(mClient, purchaseToken);
                        } else {
                            if (DeliveryUtils.deliverProduct(_rootActivity, productId, purchaseToken)) {
                                Log.i("test", "delivery success");
                                Log.e("test", productId + " delivery success");
                                // Reports the developer payload, which for orders from startBuy is
                                // the pid it was given. Consumption follows only after delivery
                                // has succeeded.
                                _mySdkCallback.onPaySuccess(inAppPurchaseDataBean.getDeveloperPayload());
                                // 只有商品被成功发货后，才能进行consume
                                IapRequestHelper.consumeOwnedPurchase(mClient, purchaseToken);

                            } else {
                                Log.e("test", productId + " delivery fail");
                            }
                        }
                        break;
                    case 2: // REFUNDED
                        break;
                    default:
                        break;
                }
            } catch (JSONException e) {
                Log.e("test", "delivery:" +e.getMessage());
            }
        } else {
            Log.e("test", "delivery: 验证失败");
        }
    }
}
