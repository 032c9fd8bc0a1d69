/*
 * Builds a small JSON string that identifies the device, with "mac" and "device_id" keys.
 * getDeviceInfo asks checkPermission before it reads the telephony device id, then gets the MAC
 * through getMac. From Android 6.0 on, getMac tries the wlan0 or eth0 interface first and falls
 * back to WifiManager. An empty device id falls back to the MAC, then to ANDROID_ID, and any
 * exception makes the whole result null.
 */
package com.selvirio.dsej.util

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import org.json.JSONObject
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Locale

object TestDevice {

    @SuppressLint("HardwareIds")
    fun getDeviceInfo(context: Context): String? {
        return try {
            val jsonObject = JSONObject()
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            var deviceId: String? = null
            // Without READ_PHONE_STATE, deviceId stays null, and the fallbacks below treat that as
            // empty.
            if (checkPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                deviceId = tm.deviceId
            }
            val mac = getMac(context)
            // JSONObject.put with a null value removes the key, so "mac" is absent from the output
            // when no MAC was found.
            jsonObject.put("mac", mac)
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = mac
            }
            // This is reached only when both the telephony id and the MAC are empty.
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            }
            jsonObject.put("device_id", deviceId)
            jsonObject.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 获取设备的MAC地址
     *
     * @param context Context
     * @return mac地址
     */
    private fun getMac(context: Context?): String? {
        var macAddress: String? = ""
        if (context != null) {
            // Before Android 6.0 only WifiManager is asked; later versions use it only when the
            // interface lookup returns null or an empty string.
            macAddress = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // 在Android 6.0前，获取手机本地的 MAC 地址
                getMacBySystemInterface(context)
            } else {
                // 通过网络接口获取MAC地址，取不到时再通过WifiManager获取
                val wifiMac = getMacByJavaAPI()
                if (TextUtils.isEmpty(wifiMac)) {
                    getMacBySystemInterface(context)
                } else {
                    wifiMac
                }
            }
        }
        // This is an empty string for a null context.
        return macAddress
    }

    /**
     * 通过WifiManager获取mac地址
     * 必须的权限 <uses-permission android:name="android.permission.ACCESS_WIFI_STATE"></uses-permission>
     *
     * @param context 上下文
     * @return mac地址
     */
    @SuppressLint("HardwareIds", "WifiManagerPotentialLeak")
    private fun getMacBySystemInterface(context: Context?): String {
        return if (null == context) {
            ""
        } else try {
            val wifi = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
            // Without ACCESS_WIFI_STATE, or on any throwable, the result is an empty string.
            if (checkPermission(context, Manifest.permission.ACCESS_WIFI_STATE)) {
                val info = wifi.connectionInfo
                info.macAddress
            } else {
                ""
            }
        } catch (e: Throwable) {
            ""
        }
    }

    /**
     * 检查是否已授予权限
     * checkSelfPermission 是 Context 的方法，这里通过反射调用
     *
     * @param context    上下文
     * @param permission 权限
     */
    private fun checkPermission(context: Context?, permission: String): Boolean {
        var result = false
        if (context != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    val clazz: Class<*> = Class.forName("android.content.Context")
                    val method = clazz.getMethod("checkSelfPermission", String::class.java)
                    val status = method.invoke(context, permission) as Int
                    // Only PERMISSION_GRANTED counts; any other status gives false.
                    result = status == PackageManager.PERMISSION_GRANTED
                } catch (t: Throwable) {
                    // 反射调用失败时视为未授权
                    result = false
                }
            } else {
                // Before Android 6.0, PackageManager.checkPermission is asked about the app's own
                // package name.
                val pm = context.packageManager
                if (pm.checkPermission(permission, context.packageName) == PackageManager.PERMISSION_GRANTED) {
                    result = true
                }
            }
        }
        return result
    }

    /**
     * 通过网络接口获取MAC地址，只取"wlan0"或"eth0"接口。
     *
     * @return mac地址（取不到的时候返回null）
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private fun getMacByJavaAPI(): String? {
        var networkInterface: NetworkInterface? = null
        try {
            val interfaces = NetworkInterface.getNetworkInterfaces()
            while (interfaces.hasMoreElements()) {
                networkInterface = interfaces.nextElement()
                // The first interface named wlan0 or eth0, in enumeration order, is taken; all
                // others are skipped.
                if (networkInterface!!.name == "wlan0" || networkInterface.name == "eth0") {
                    break
                }
                // The reset means a loop that ends without a match leaves null, not the last
                // interface it saw.
                networkInterface = null
            }
        } catch (ex: Throwable) {
            // 获取网络接口失败时返回null
            return null
        }
        if (networkInterface == null) {
            return null
        }
        val hardwareAddress: ByteArray
        try {
            // 获取接口网卡的MAC地址
            hardwareAddress = networkInterface.hardwareAddress ?: return null
            // An empty address array is treated the same as a missing one.
            if (hardwareAddress.size == 0) {
                return null
            }
        } catch (ex: SocketException) {
            return null
        } catch (ex: NullPointerException) {
            return null
        }
        // 遍历数组拼装以冒号分隔的十六进制字符串
        val buf = StringBuilder()
        for (b in hardwareAddress) {
            // %02X prints a Byte as unsigned, so -86 becomes "AA:".
            buf.append(String.format("%02X:", b))
        }
        // 去掉字符串末尾的冒号分隔符
        if (buf.isNotEmpty()) {
            // For a six-byte address the string shrinks from 18 to 17 characters, e.g.
            // "aa:bb:cc:dd:ee:ff" after lowercasing.
            buf.deleteCharAt(buf.length - 1)
        }
        // 转为小写形式
        return buf.toString().lowercase(Locale.getDefault())
    }
}
