/*
 * Queries the system ActivityManager to check, by exact string match, whether a given service
 * class, process name or package is currently active. Each method takes its own fresh snapshot of
 * running services, processes or tasks and scans it. No state is kept between calls, and a result
 * can go stale as soon as it is returned.
 */
package com.selvirio.dsej.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class Utils {
    
    // 过虑 正在运行的servcice
    public static boolean isServiceRunning(Context context, String className) {

        boolean isRunning = false;

        ActivityManager activityManager = (ActivityManager) context

        .getSystemService(Context.ACTIVITY_SERVICE);

        // Only up to 30 running services are returned, so a matching service beyond that cap is
        // not found.
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(30);

        // The loop keeps scanning after a match; the result is true if any entry matched.
        for (ActivityManager.RunningServiceInfo si : serviceList) {

            if (si.service.getClassName().equals(className)) {

                isRunning = true;

            }

        }

        return isRunning;

    }
    
    
    public static boolean isProcessRunning(Context context, String processName) {
        
        boolean isRunning = false;
        
        ActivityManager am = (ActivityManager) context
        
        .getSystemService(Context.ACTIVITY_SERVICE);
        
        List<ActivityManager.RunningAppProcessInfo> lists = am.getRunningAppProcesses();
        
        for (ActivityManager.RunningAppProcessInfo info : lists) {
            
            // Matching is exact and case-sensitive, so processName must be the full process name.
            if (info.processName.equals(processName)) {
                
                isRunning = true;
                
            }
            
        }
        
        return isRunning;
        
    }
    
    public static int isAppAlive(Context context, String packageName) { 
        int isAppRunning=0;//0 代表APP未运行  2 代表APP在后台运行  1 代表APP在前台运行
        ActivityManager activityManager = (ActivityManager) context.getSystemService(
                Context.ACTIVITY_SERVICE); 
        // At most 20 tasks are read, and entry 0 is the task on top, so the list must hold at
        // least one entry before get(0) is read.
        List< ActivityManager.RunningTaskInfo > listInfos = activityManager.getRunningTasks(20); 
        if(!(listInfos.get(0).topActivity.getPackageName().equals(packageName))){  
            boolean appIsRunning = false;  
            // Reached only when the top task belongs to another package: a match further down
            // gives 2, meaning the app is alive but in the background, and no match gives 0.
            for(ActivityManager.RunningTaskInfo info : listInfos){  
                if(info.topActivity.getPackageName().equals(packageName)){  
                    appIsRunning = true;  
                    break;  
                }  
            }  
            if(appIsRunning){
                isAppRunning = 2;
            }
            else
            {
                isAppRunning = 0;
            }
        } 
        else
        {
            isAppRunning=1;
        }
        return isAppRunning; 
    } 
}
