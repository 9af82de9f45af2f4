/*
 * Billing add-in that routes the game's charge requests to the GameInterface payment SDK. onCreate
 * loads an asset that maps consume codes to pay codes and initialises the SDK. doCharge stores the
 * request in the one shared billingArgs field and, when the pay code is not already activated,
 * posts a message whose handler opens the SDK billing dialog. The SDK answers through payCallback,
 * which reads that same field to report to the caller's ChargeCallback, so starting a charge
 * before the previous one returns overwrites the pending request. It also answers add-in queries
 * for about text, more games and the exit dialog.
 */
package com.zalvitra.hyjjwgd;

import android.os.Handler;
import android.os.Message;

import cn.cmgame.billing.api.GameInterface;

import com.atlastone.CIL.charge.ChargeCallback;
import com.atlastone.app.addin.billing.BillingAddin;
import com.atlastone.app.addin.billing.BillingArgs;
import com.atlastone.app.entry.Entry;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

import org.apache.http.client.HttpClient;
import org.apache.http.params.BasicHttpParams;

public class GameBaseSDK extends BillingAddin {

    /**
     * Result codes 1 to 3 report 0 to the ChargeCallback and any other code reports 1, and feeMap
     * supplies the item name for the local result text.
     */
    final GameInterface.IPayCallback payCallback = new GameInterface.IPayCallback() {
        @Override
        public void onResult(int resultCode, String paycode, Object arg2) {
            String result = "";
            String codeName = feeMap.get(paycode).toString();
            switch (resultCode) {
            case 1:
            case 2:
            case 3: {// 购买成功（支付成功）
                // Codes 1 to 3 fall into this block, and an arg2 of "10" skips the callback
                // entirely.
                if (!"10".equals(arg2.toString())) {
                    result = "购买道具：[" + codeName + "] 成功！";
                    billingArgs.chargeCallback.receiveChargeResult(
                            0, billingArgs.payType,
                            billingArgs.obj);
                }
            }
                break;
            default: {// 取消购买（取消支付）
                result = "购买道具：[" + codeName + "] 取消！";
                billingArgs.chargeCallback.receiveChargeResult(
                        1, billingArgs.payType,
                        billingArgs.obj);
            }
                break;
            }
        }
    };

    @Override
    public void onCreate(Entry entry) {
        super.onCreate(entry);
        // Kept in a static field, so each onCreate replaces the entry shared across instances.
        GameBaseSDK.gameActivity = entry;
        // 初始化计费SDK数据
        properties = new Properties();
        billingArgs = new BillingArgs();

        // A failed load is only printed, and properties then stays empty, so every lookup in
        // doCharge returns null.
        try {
            InputStream is = entry.getResources().getAssets()
                    .open("configs/billings_gamebase.config.xml");
            properties.load(is);
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        GameInterface.initializeApp(this.entry);
    }

    @Override
    public void doCharge(String title, String message, final String consumeCode,
            ChargeCallback callback, int payType, Object obj, boolean isDialog) {
        billingArgs.obj = obj;
        billingArgs.title = title;
        billingArgs.message = message;
        billingArgs.payType = payType;
        billingArgs.chargeCallback = callback;
        // The consume code is translated through the loaded config, and a code missing from it
        // gives a null pay code.
        billingArgs.payCode = properties.getProperty(consumeCode);
        // When the SDK reports the pay code as already activated, the call ends here and the
        // caller's callback is never invoked.
        if (!GameInterface.getActivateFlag(billingArgs.payCode)) {
            Message msg = new Message();
            msg.what = HANDLER_CHARGE;
            // The handler ignores msg.obj and reads the billingArgs field.
            msg.obj = billingArgs;
            handler.sendMessage(msg);
        }
    }
    /**
     * With no Looper passed, the handler is bound to the thread that constructs this add-in, so
     * the billing dialog opens on that thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
            case HANDLER_CHARGE:
                showChargeDialog(billingArgs);
                break;

            default:
                break;
            }
            return false;
        }
    });

    // 购买功能实现
    private void showChargeDialog(BillingArgs billingArgs) {
        boolean isRepeatable = false;

        // Codes 001 to 004 and 007 to 011 are billed as non-repeatable, and every other code, such
        // as "005", is billed as repeatable.
        if (billingArgs.payCode.equals("001") || billingArgs.payCode.equals("002") || billingArgs.payCode.equals("003")
                || billingArgs.payCode.equals("004") || billingArgs.payCode.equals("007")
                || billingArgs.payCode.equals("008") || billingArgs.payCode.equals("009")
                || billingArgs.payCode.equals("010") || billingArgs.payCode.equals("011")) {
            isRepeatable = false;
        } else {
            isRepeatable = true;
        }
        GameInterface.doBilling(entry, true, isRepeatable, billingArgs.payCode, null, payCallback);
    }

    /**
     * Maps each pay code to the item display name that payCallback looks up for every result.
     */
    private static HashMap<String, String> feeMap = new HashMap<String, String>() {
        {
            put("001", "霍元甲大礼包");
            put("002", "VIP礼包");
            put("003", "新手礼包");
            put("004", "首充奖励");
            put("005", "普通复活");
            put("006", "强化复活");
            put("007", "武器-剑");
            put("008", "武器-双截棍");
            put("009", "武器-双鞭");
            put("010", "武器-长棍");
            put("011", "武器-长枪");
            put("012", "超值钻石宝箱");
            put("013", "豪华钻石宝箱");
            put("014", "大金币宝箱");
            put("015", "金币宝箱");
            put("016", "大镔铁宝箱");
            put("017", "镔铁宝箱");
            put("018", "长剑碎片");
            put("019", "双截棍碎片");
            put("020", "双鞭碎片");
            put("021", "长棍碎片");
            put("022", "长枪碎片");
        }
    };

    /**
     * This releases the request and the config, so the add-in must not be charged again
     * afterwards.
     */
    @Override
    public void dispose() {
        billingArgs = null;
        properties.clear();
        properties = null;
    }

    @Override
    public void delayLoad() {}

    /** 联网参数 */
    private HttpClient httpClient;
    private BasicHttpParams httpParams;
    private BillingArgs billingArgs;
    private final static int HANDLER_CHARGE = 1;
    private Properties properties;

    public static Entry gameActivity;

    @Override
    public Object getThirdpartyData(Object key, Object value) {
        // Keys are compared with equals on key, so key must be non-null, and any key not matched
        // here goes to the parent.
        if (key.equals("moreLinkVisible")) {
            return true;
        }
        if (key.equals("aboutName")) {
            return "精武格斗";
        }
        if (key.equals("aboutText")) {
            return "中文名称：精武格斗\n应用类型：动作冒险\n公司名称：示例游戏工作室\n客服电话：000-0000000\n免责声明：本游戏版权归示例游戏工作室所有。\n版本号：1.0";
        }
        // Returning false for this key turns off the gift pack pop-up, as the printed text says.
        if (key.equals("HuoYuanJiaPackagePopUp")) {
            System.out.println("关闭弹出礼包 ");
            return false;
        }
        if (key.equals("gameNoticeUrl")) {
            return null;
        }
        return super.getThirdpartyData(key, value);
    }

    @Override
    public boolean soundEnableOnEntry() {
        // The starting sound state comes from the SDK's music setting.
        System.out.println(" 初始声音开关:" + GameInterface.isMusicEnabled());
        return GameInterface.isMusicEnabled();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // 显示更多游戏的界面

    @Override
    public void showUrl() {
        GameInterface.viewMoreGames(entry);
    }

    @Override
    public void showExitDialog(Entry entry) {
        // The SDK shows the prompt on the add-in's own entry, confirming finishes the entry passed
        // in, and cancelling does nothing.
        GameInterface.exit(this.entry, new GameInterface.GameExitCallback() {
            @Override
            public void onConfirmExit() {
                entry.finish();
            }

            @Override
            public void onCancelExit() {
            }
        });
    }

    /**
     * This uses the parent's exit dialog and does not go through the SDK.
     */
    private void showCustomExitDialog() {
        super.showExitDialog(entry);
    }
}
