/*
 * Robolectric tests that place and answer purchases through myHuaweiSdk inside AppActivity and
 * read the orders back from IapClient's log. As the signature test's last check shows, the
 * project's own key accepts nothing here, so the flow tests check that orders are placed and that
 * queries and sign-in happen, while nothing is delivered or consumed. The signature check and
 * DeliveryUtils are also tested directly.
 */
package com.ralroNex.shenlan.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import com.huawei.hms.iap.IapClient;
import com.huawei.hms.support.api.client.Status;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.List;

/** In-app purchase behind its signature check, started from AppActivity. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    private static final String ORDER = "createPurchaseIntentWithPrice ";

    /**
     * Parses the JSON after the prefix of the most recent order log; it throws an index error if
     * no order was logged.
     */
    private static JSONObject lastOrder() throws Exception {
        List<String> orders = AccountTest.logs(IapClient.TAG, ORDER);
        return new JSONObject(orders.get(orders.size() - 1).substring(ORDER.length()));
    }

    @Test
    public void startBuyOrdersTheItemButTheRefusedSignatureOpensNoPayScreen() throws Exception {
        AppActivity game = Robolectric.setupActivity(AppActivity.class);
        myHuaweiSdk.getInstance().startBuy("gold_100", "100 gold", "6.00");
        JSONObject order = lastOrder();
        // The product id is the 22-digit order id that startBuy makes, not the item code, which
        // travels as the developer payload.
        assertTrue(order.getString("productId").matches("\\d{22}"));
        assertEquals("100 gold", order.getString("productName"));
        assertEquals("6.00", order.getString("amount"));
        assertEquals("CNY", order.getString("currency"));
        assertEquals("CN", order.getString("country"));
        assertEquals("gold_100", order.getString("developerPayload"));
        // The failed verification stops the flow before any pay screen is started.
        assertNull(shadowOf(game).getNextStartedActivityForResult());
        assertEquals(1, AccountTest.logs("test", "createPurchaseIntentWithPrice验证失败").size());
    }

    @Test
    public void payScreenAnswersQueryOrDeliverButNothingUnsignedIsDelivered() {
        Robolectric.setupActivity(AppActivity.class);
        String purchase = "{\"purchaseState\":0,\"purchaseToken\":\"t-1\",\"productId\":\"gold\",\"developerPayload\":\"gold_100\"}";
        IapClient.addOwnedPurchase("t-1", purchase, "c2lnbmF0dXJl");
        myHuaweiSdk sdk = myHuaweiSdk.getInstance();
        // Each RESULT_OK answer, whatever its returnCode, leads to one owned-purchase query and
        // one failed delivery check, three of each; the cancelled answer adds none.
        for (int returnCode : new int[] {-1, 60051, 0}) {
            sdk.setResult(myHuaweiSdk.REQ_CODE_BUYWITHPRICE, Activity.RESULT_OK, new Intent()
                    .putExtra("returnCode", returnCode).putExtra("inAppPurchaseData", purchase));
        }
        sdk.setResult(myHuaweiSdk.REQ_CODE_BUYWITHPRICE, Activity.RESULT_CANCELED, new Intent());
        assertEquals(3, AccountTest.logs(IapClient.TAG, "obtainOwnedPurchases 0").size());
        assertEquals(3, AccountTest.logs("test", "delivery: 验证失败").size());
        // As no signature passes, nothing is consumed and no script call reaches the game.
        assertEquals(0, AccountTest.logs(IapClient.TAG, "consumeOwnedPurchase").size());
        assertEquals(0, ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG).size());
        // This runs after the assertions, so its consume is not counted above.
        new IapClient().consumeOwnedPurchase("t-1");
    }

    @Test
    public void failedPurchaseIntentQueriesOwnedOrSignsInAndAsksAgain() throws Exception {
        AppActivity game = Robolectric.setupActivity(AppActivity.class);
        myHuaweiSdk sdk = myHuaweiSdk.getInstance();
        // A purchase intent failing with 60051 leads to an owned-purchase query; two are logged
        // once startBuy returns.
        IapClient.failNextCall(new Status(60051));
        sdk.startBuy("gold_100", "100 gold", "6.00");
        assertEquals(2, AccountTest.logs(IapClient.TAG, "obtainOwnedPurchases 0").size());

        Intent signIn = new Intent("sign-in");
        // A not-signed-in failure that carries a resolution intent starts that intent under
        // REQ_CODE_LOGIN, through ExceptionHandle and startResolutionForResult.
        IapClient.failNextCall(new Status(ExceptionHandle.ACCOUNT_NOT_SIGNED_IN, signIn));
        sdk.startBuy("gem_5", "5 gems", "1.00");
        ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(myHuaweiSdk.REQ_CODE_LOGIN, started.requestCode);
        assertEquals(signIn, started.intent);
        String orderId = lastOrder().getString("productId");
        // A successful login answer places the order again with the same order id, making a third
        // order with the same productId as the second.
        sdk.setResult(myHuaweiSdk.REQ_CODE_LOGIN, Activity.RESULT_OK, new Intent().putExtra("returnCode", 0));
        assertEquals(3, AccountTest.logs(IapClient.TAG, ORDER).size());
        assertEquals(orderId, lastOrder().getString("productId"));
    }

    @Test
    public void startBuyWhilePayIsNotReadyOnlyChecksAgain() {
        // The pay environment check fails at startup; startBuy then checks again and places no
        // order.
        IapClient.failNextCall(new Status(60054));
        Robolectric.setupActivity(AppActivity.class);
        myHuaweiSdk.getInstance().startBuy("gold_100", "100 gold", "6.00");
        assertEquals(2, AccountTest.logs(IapClient.TAG, "isEnvReady").size());
        assertEquals(0, AccountTest.logs(IapClient.TAG, ORDER).size());
    }

    @Test
    public void signatureCheckAcceptsOnlyTheKeysOwnSignatureOfTheData() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // A new 2048-bit key pair signs the data, so doCheck is tested against a signature that is
        // known to be right.
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();
        String publicKey = Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP);
        String otherKey = Base64.encodeToString(generator.generateKeyPair().getPublic().getEncoded(), Base64.NO_WRAP);
        String data = "{\"purchaseToken\":\"t-2\"}";
        Signature signer = Signature.getInstance("SHA256withRSA");
        signer.initSign(keys.getPrivate());
        signer.update(data.getBytes(StandardCharsets.UTF_8));
        String sign = Base64.encodeToString(signer.sign(), Base64.NO_WRAP);

        assertTrue(CipherUtil.doCheck(data, sign, publicKey));
        // Changed data, another key and the project's own key are each refused.
        assertFalse(CipherUtil.doCheck(data.replace("t-2", "t-3"), sign, publicKey));
        assertFalse(CipherUtil.doCheck(data, sign, otherKey));
        assertFalse(CipherUtil.doCheck(data, sign, CipherUtil.getPublicKey()));
    }

    @Test
    public void aPurchaseTokenIsDeliveredOnce() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // nanoTime gives a token no other test used, so it starts out undelivered.
        String token = "token-" + System.nanoTime();
        assertFalse(DeliveryUtils.isDelivered(activity, token));
        assertTrue(DeliveryUtils.deliverProduct(activity, "gold", token));
        assertTrue(DeliveryUtils.isDelivered(activity, token));
        // Delivering the same token a second time is refused.
        assertFalse(DeliveryUtils.deliverProduct(activity, "gold", token));
    }
}
