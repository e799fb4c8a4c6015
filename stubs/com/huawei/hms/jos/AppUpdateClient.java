/* Stand-in for the HMS update service: answers "no update" unless a test's own call offers one. */
package com.huawei.hms.jos;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient {
    private static ApkUpgradeInfo offered;

    public static void offerUpdate(ApkUpgradeInfo upgradeInfo) {
        offered = upgradeInfo;
    }

    /**
     * Calls back before returning, without a server check, unlike the HMS service, which answers
     * later.
     */
    public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
        Intent answer = new Intent();
        if (offered != null) {
            answer.putExtra("updatesdk_update_info", offered);
        }
        callBack.onUpdateInfo(answer);
    }

    public void showUpdateDialog(Context context, ApkUpgradeInfo upgradeInfo, boolean mustUpdate) {
        new AlertDialog.Builder(context)
                .setTitle("Update")
                .setMessage("A new version of this game is available.")
                .setPositiveButton("OK", null)
                .setCancelable(!mustUpdate)
                .show();
    }
}
