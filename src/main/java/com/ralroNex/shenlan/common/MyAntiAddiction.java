/*
 * Enforces play-time limits through dialogs that close the calling activity. checkCurrent works
 * out the weekday and whether the clock is between 20:00 and 21:00. Inside that window, Friday to
 * Sunday, it blocks only when the passed time is over 60, and at any other time it blocks at once.
 * Blocking shows a dialog that cannot be cancelled and whose close button finishes the activity.
 * showTips shows a separate real-name prompt whose confirm button also finishes it.
 */
package com.ralroNex.shenlan.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.format.Time;
import android.view.View;
import android.widget.Button;

import com.ixvalix.ldblapk.huawei.R;

import java.util.Calendar;

public class MyAntiAddiction {

    private static  MyAntiAddiction instance = null;
    public static MyAntiAddiction getInstance(){
        if(instance == null){
            instance = new MyAntiAddiction();
        }
        return instance;
    }

    //检查游戏时长
    public void checkCurrent(int time, Activity cont){
        //计算周几
        int wdey = getWeekOfDate();
      // On a Saturday at 20:30, wdey is 6 and atTheCurrentTime returns true, so a time of 45
      // passes and a time of 61 shows the dialog; a Saturday at 19:59 falls to the else branch.
      if(wdey >= 5 && wdey <= 7 && atTheCurrentTime(20,21)){
          //周五到周日，20点到21点之间
          if(time > 60){
              //不能超过60
              showAlertDialog(cont);
          }
      }else{
          //其他时间段禁止游戏,强行关闭游戏
          showAlertDialog(cont);
      }
    }

    //显示提示信息
    public void showTips(Activity cont){
        final Activity cx = cont;

        AlertDialog alert = new AlertDialog.Builder(cx)
                .setTitle("提示")//标题
                .setMessage("未实名认证请实名认证后开始游戏")//内容
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {//确定按钮
                    public void onClick(DialogInterface dialog, int which) {
                        cx.finish();
                    }
                }).create();
        alert.show();
    }
    //防沉迷提示
    public void showAlertDialog(Activity cont){
        //禁止游戏
        final Activity cx = cont;
        //防沉迷
        AlertDialog.Builder builder = new AlertDialog.Builder(cx,R.style.dialogNoBg);
        final View view = View.inflate(cx, R.layout.antiaddictionlayout, null);
        builder.setView(view);
        // With cancel disabled, back presses and outside taps cannot dismiss the dialog, so its
        // close button, which finishes the activity, is the exit.
        builder.setCancelable(false);
        final AlertDialog dialogTime = builder.create();
        dialogTime.show();
        // The button is looked up after show(), once the dialog's view hierarchy has been built.
        Button shutBtn = dialogTime.findViewById(R.id.anti_close1);
        shutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogTime.dismiss();
                cx.finish();
            }
        });
    }

    //返回周一=1...周日=7（DAY_OF_WEEK与一周首日无关）
    private static int getWeekOfDate() {
        Calendar cal = Calendar.getInstance();
        int w = cal.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK gives 1 for Sunday through 7 for Saturday, so subtracting one maps Monday to
        // Saturday onto 1 to 6 and turns Sunday into 0, which becomes 7.
        w--;
        return w == 0 ? 7 : w;
    }
    //判断当前是否在时间区间内，按照24小时制
    private boolean atTheCurrentTime(int beginHour,int endHour){
        long currentTimeMillis = System.currentTimeMillis();
        //当前时间
        final Time now=new Time();
        now.set(currentTimeMillis);

        //开始时间
        final Time beginTime=new Time();
        beginTime.set(currentTimeMillis);
        beginTime.hour=beginHour;
        beginTime.minute=0;
        //结束时间
        final Time endTime=new Time();
        endTime.set(currentTimeMillis);
        endTime.hour=endHour;
        endTime.minute=0;
        //跨天的特殊情况（比如22:00-8:00）
        if(!beginTime.before(endTime)){
            beginTime.set(beginTime.toMillis(true)-24*60*60*1000);//开始时间就是昨天的22:00了
            boolean inRange = !now.before(beginTime) && !now.after(endTime);
            //今天的开始时间
            final Time todayBegin=new Time();
            todayBegin.set(beginTime.toMillis(true)+24*60*60*1000);
            if(!now.before(todayBegin)){
                return true;
            }
            return inRange;
        }else{
            // In the ordinary case both ends are inclusive, so with 20 and 21, a time between
            // 20:00 and 21:00 on the same day returns true.
            return !now .before(beginTime) && !now .after(endTime);
        }
    }

}
