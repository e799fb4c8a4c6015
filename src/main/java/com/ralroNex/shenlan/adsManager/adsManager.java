/*
 * Puts Huawei ads into a Cocos2d-x activity as a banner, a small native ad, a rewarded video and
 * an interstitial, all reached through one shared instance. initSdkInApp starts the SDK from the
 * application. initInActivity then stores the activity and the callback, adds the native and
 * banner containers over the game view, and starts loading the rewarded ad. The native ad and the
 * banner take turns on screen: showing a native ad hides the banner, and closing or disliking it
 * shows the banner again. A finished rewarded video reports 1 to the stored callback, and each
 * closed rewarded ad triggers a new load.
 */
package com.ralroNex.shenlan.adsManager;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.HwAds;
import com.huawei.hms.ads.InterstitialAd;
import com.huawei.hms.ads.VideoConfiguration;
import com.huawei.hms.ads.banner.BannerView;
import com.huawei.hms.ads.nativead.DislikeAdListener;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdConfiguration;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;
import com.ixvalix.ldblapk.huawei.R;
import com.ralroNex.shenlan.util.NativeViewFactory;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * All ad state lives in instance fields of the one shared object, so every caller works on the
 * same activity, layouts and ad objects.
 */
public class adsManager {
    private static adsManager instance = null;
    //定义一个cocos2dx活动
    private Cocos2dxActivity rootContent = null;
    //定义一个SDK回调对象
    private myAdCallBack _myAdCallBack = null;
    //定义小广告
    private LinearLayout adMiniLayout;
    //banner广告
    private LinearLayout bannerLayout;
    //激励广告
    private RewardAd rewardAd = null;
    //插屏
    private InterstitialAd interstitialAd = null;
    //正在展示广告，防止重复调用
    private Boolean isShow = false;
    /**
     * The instance is created on the first call and returned unchanged afterwards; it has no
     * activity until initInActivity runs.
     */
    public static adsManager getInstance() {
        if (instance == null) {
            instance = new adsManager();
        }

        return instance;
    }
    //在application中初始化,初始化HUAWEI SDK
    public void initSdkInApp(Context cont){
        //初始化
       HwAds.init(cont);
    }
    //初始化,传入参数为Cocos2dx类对象，和一个SDK回调
    public void initInActivity(Cocos2dxActivity act,final myAdCallBack fun){
        // These two fields must be set before any other public method runs, because every loader
        // and layout uses rootContent and the reward path calls _myAdCallBack.
        rootContent = act;
        _myAdCallBack = fun;

        //初始化小广告布局
        initNativeLayout();
        //初始化Banner
        initBanner();
        //初始化激励广告
        loadRewardAd();
    }
    public void loadInterstitialAd(){
        // A new InterstitialAd replaces the previous reference on every call, so each call makes a
        // fresh request instead of reusing a loaded ad.
        interstitialAd = new InterstitialAd(rootContent);
        interstitialAd.setAdId(rootContent.getString(R.string.ad_id_inst));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The ad is shown as soon as it loads, so calling loadInterstitialAd is enough to
                // display one; a failed load only logs the code and shows nothing.
                showInterstitial();
            }

            @Override
            public void onAdFailed(int i) {
                Log.e("test","onAdFailed: " + i);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdLeave() {
                super.onAdLeave();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }
        });
        //初始化广告请求对象
        AdParam adParam = new AdParam.Builder().build();
        //初始化，并且开始拉广告
        interstitialAd.loadAd(adParam);
    }
    private void showInterstitial(){
        // A null ad or one that has not finished loading is skipped silently rather than shown.
        if(interstitialAd != null){
            if(interstitialAd.isLoaded()){//防止还没初始化加载完成
                //展示
                interstitialAd.show();
            }
        }
    }
    //激励广告加载
    private void loadRewardAd(){
        //激励广告加载回调
        RewardAdLoadListener rewardAdLoadListener = new RewardAdLoadListener() {
            @Override
            public void onRewardAdFailedToLoad(int errorCode) {
                Log.e("test", "onRewardAdFailedToLoad: " + errorCode);
            }
            @Override
            public void onRewardedLoaded() {
            }
        };
        // The RewardAd object is created once and reused; later calls only ask it to load again,
        // for example after an ad closes or a show attempt finds nothing loaded.
        if(rewardAd == null){
            //初始化激励广告对象
            rewardAd = new RewardAd(rootContent, rootContent.getString(R.string.ad_id_reward));
        }
        //开始加载
        rewardAd.loadAd(new AdParam.Builder().build(), rewardAdLoadListener);
    }
    //激励广告显示
    public void rewardAdShow(){
        // When no ad is loaded, the player sees a toast and a new load starts, so a later tap may
        // succeed; nothing is reported to the callback in that case.
        if(rewardAd.isLoaded()){
            //不能重复点击展示
            if(isShow){
                return;
            }
            // Set before showing, so a second tap while the ad is open returns early. It is
            // cleared when the ad closes or fails to show.
            isShow = true;
            rewardAd.show(rootContent, new RewardAdStatusListener() {
                @Override
                public void onRewardAdClosed() {
                    //关闭后，加载新的广告
                    loadRewardAd();
                    // Clearing the flag after the reload call lets the next tap show the newly
                    // loaded ad once it is ready.
                    isShow = false;
                }
                @Override
                public void onRewardAdFailedToShow(int errorCode) {
                    Log.e("test", "onRewardAdFailedToShow: " + errorCode);
                    isShow = false;
                }

                @Override
                public void onRewardAdOpened() {

                }

                @Override
                public void onRewarded(Reward reward) {
                    //奖励,这里有个 onRewardAdClosed完毕回调，所以不需要控制
                    _myAdCallBack.onResult(1);
                }
            });

        }else{
            //弹出个提示
            Toast.makeText(rootContent,"No Ads!Try again later!",Toast.LENGTH_SHORT).show();
            //加载
            loadRewardAd();
        }

    }
    //完成视频时调用
    public void completeVideo(){
    }
    //保存当前小广告对象，方便后续回收
    private NativeAd globalNativeAd;
    //初始化小广告布局
    private void initNativeLayout(){
        // The container is vertical so the single native view stacks inside it, and it is reused
        // for every native ad shown.
        adMiniLayout = new LinearLayout(rootContent);
        adMiniLayout.setOrientation(LinearLayout.VERTICAL);
        //获取屏幕的高宽!!!
        DisplayMetrics metric = new DisplayMetrics();
        rootContent.getWindowManager().getDefaultDisplay().getMetrics(metric);
        // The container width is 60 percent of the screen width, truncated to an int; on a screen
        // 1080 pixels wide that gives (int)(1080*0.6) = 648 pixels, centred on both axes.
        int width = metric.widthPixels;     // 屏幕宽度（像素）
        int height = metric.heightPixels;   // 屏幕高度（像素）
        //宽度为屏幕的0.6倍
        FrameLayout.LayoutParams mLayoutParams =
                new FrameLayout.LayoutParams((int)(width*0.6), FrameLayout.LayoutParams.WRAP_CONTENT);
        mLayoutParams.gravity = Gravity.CENTER;
        // addContentView places the container above the existing Cocos2d-x view instead of
        // replacing it.
        rootContent.addContentView(adMiniLayout,mLayoutParams);
    }
    //加载小广告
    public void loadNative(){
        //创建NativeAdLoader.Builder对象
        NativeAdLoader.Builder builder = new NativeAdLoader.Builder(rootContent, rootContent.getString(R.string.ad_id_native));
        //设置广告监听器
        builder.setNativeAdLoadedListener(new NativeAd.NativeAdLoadedListener() {
            //广告加载成功时调用
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                Log.e("test","onNativeAdLoaded ");
                //开始去显示这个广告
                showNativeAd(nativeAd);
            }

        }).setAdListener(new AdListener() {//再次绑定一个监听器
            //广告加载失败时调用
            @Override
            public void onAdFailed(int errorCode) {
                Log.e("test","onAdFailed "+errorCode);
            }

            @Override
            public void onAdLoaded() {
                Log.e("test", "onAdLoaded ");
            }
        });
        //视频配置：静音开始播放
        VideoConfiguration vConfiguration = new VideoConfiguration.Builder()
                .setStartMuted(true)
                .build();
        //广告属性配置
        NativeAdConfiguration adConfiguration = new NativeAdConfiguration.Builder()
                //广告摘要小图标显示位置（右下角）
                .setChoicesPosition(2)
                //设置广告视频属性配置方式
                .setVideoConfiguration(vConfiguration)
                .setRequestMultiImages(true)
                .build();
        // The loader is built and fires its request in one chain; a successful load reaches
        // showNativeAd through onNativeAdLoaded.
        builder.setNativeAdOptions(adConfiguration).build().loadAd(new AdParam.Builder().build());
    }
    //显示小广告
    private void showNativeAd(NativeAd ad){
        // Only one native ad is kept: the previous one is destroyed before the new one takes its
        // place, so repeated loadNative calls do not pile up ads.
        if (globalNativeAd != null) {
            globalNativeAd.destroy();//每次拉去的时候，先回收
        }
        //把当前ad赋给globalNativeAd
        globalNativeAd = ad;
        try {
            //按照广告样式填充view
            View adView = createNativeView(ad,adMiniLayout);
            //广告关闭按钮
            Button shutBtn = adView.findViewById(R.id.closebtn1);
            // Closing through the button empties the container, destroys the current ad and brings
            // back the banner, reversing what a successful show does.
            shutBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adMiniLayout.removeAllViews();
                    //回收
                    globalNativeAd.destroy();
                    showBanner();//关闭小广告后恢复banner广告
                }
            });
            // The view is added only when createNativeView matched a known creative type; for
            // other types the container and banner stay as they were.
            if (adView != null) {
                //按样布局到容器中
                //显示广告素材
                globalNativeAd.setDislikeAdListener(new DislikeAdListener() {
                    @Override
                    public void onAdDisliked() {
                        adMiniLayout.removeAllViews();
                        showBanner();//关闭小广告后恢复banner广告
                    }
                });
                adMiniLayout.removeAllViews();
                adMiniLayout.addView(adView);
                // The banner is hidden only after the native view is in place, so the two never
                // show together.
                hideBanner();//如果有小广告，那么就隐藏banner
            }

        } catch (Exception e) {
            // Any exception while building the view, such as a layout without the close button, is
            // logged, and the screen keeps its previous state.
            Log.e("test","showNativeAd: " + e.getMessage());
        }
    }
    /**
     * The view is built by NativeViewFactory and returned without being attached, so showNativeAd
     * decides whether to add it.
     */
    private View createNativeView(NativeAd nativeAd, ViewGroup parent){
        View adView = null;
        //根据广告数据返回不同广告样式，通过广告素材类型判断不同的广告样式
        int createType = nativeAd.getCreativeType();
        Log.i("test", "Native ad createType is " + createType);
        // Each pair of creative type codes, such as 7 and 107, picks the same factory method; any
        // code not listed leaves adView null.
        switch (createType) {

            case 107:
            case 7:
                adView = NativeViewFactory.createSmallImageAdView(nativeAd, parent);
                break;

            case 103:
            case 3:
                adView = NativeViewFactory.createMediumAdView(nativeAd, parent);
                break;
            case 102:
            case 2:
                adView = NativeViewFactory.createImageOnlyAdView(nativeAd, parent);
                break;
            case 106:
            case 6:
                adView = NativeViewFactory.createAppDownloadButtonAdView(nativeAd, parent);
                break;
            case 108:
            case 8:
                adView = NativeViewFactory.createThreeImagesAdView(nativeAd, parent);
                break;
            default:
                break;
        }
        return adView;
    }
    //banner广告初始化
    public void initBanner(){
        //1.new banner
        BannerView banner = new BannerView(rootContent);
        //2.设置广告ID
        banner.setAdId(rootContent.getString(R.string.ad_id_banner));
        //3.设置广告尺度
        banner.setBannerAdSize(BannerAdSize.BANNER_SIZE_320_50);
        //4.设置刷新时间
        banner.setBannerRefresh(60);
        // 5.获取屏幕尺寸
        DisplayMetrics metric = new DisplayMetrics();
        // The screen width read here is not used further down; the banner container instead spans
        // the full parent width.
        rootContent.getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;     // 屏幕宽度（像素）
        //初始化一个LinearLayout
        bannerLayout = new LinearLayout(rootContent);
        bannerLayout.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams mLayoutParams =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        //默认显示在底部
        mLayoutParams.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
        // Like the native container, the banner layout is overlaid on the game view, anchored at
        // the bottom and centred horizontally.
        rootContent.addContentView(bannerLayout,mLayoutParams);
        //把banner广告添加到布局中
        bannerLayout.addView(banner);
        //6.加载Banner
        banner.loadAd(new AdParam.Builder().build());
        // The banner loads while its container is hidden, so nothing appears until showBanner is
        // called or a native ad is closed.
        bannerLayout.setVisibility(View.GONE);
    }
    //显示banner
    public void showBanner(){
        // showBanner and hideBanner only toggle the container's visibility; both need initBanner
        // to have run first, since it creates bannerLayout.
        bannerLayout.setVisibility(View.VISIBLE);
    }
    public void hideBanner(){
        bannerLayout.setVisibility(View.GONE);
    }
}
