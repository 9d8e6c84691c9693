/*
 * Reads the device's Wi-Fi MAC address as text by several routes. getMac picks one route by SDK
 * level. Below 23 it asks WifiManager's connection info. At 23 it takes the first line of a shell
 * cat of the wlan0 sysfs address file. From 24 up it formats the hardware address of the interface
 * that owns the first non-loopback IPv4 address. getWifiModuleMac is a separate route that falls
 * back from WifiInfo to the wlan0 interface and then to that sysfs file. Most routes catch their
 * own errors and return null or an empty string instead.
 */
package com.melnono.oa.ui.home.work.checkin.utils;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

public class MacUtil {

    public static String getMac(Context mContext) {
        // The three branches cover every SDK level, so the final empty-string return is reached by
        // none of them.
        if (Build.VERSION.SDK_INT < 23) {
            //6.0以下：
            return getMacDefault(mContext);
        } else if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT < 24) {
            //6.0：
            return getMacAddress();
        } else if (Build.VERSION.SDK_INT >= 24) {
            //7.0及以上：
            return getMacFromHardware();
        }
        return "";
    }


    /**
     * android6.0之前（不包括6.0）获取mac地址
     */

    public static String getMacDefault(Context context) {
        String mac = "";
        // A null context gives an empty string, while missing connection info below gives null, so
        // callers must handle both.
        if (context == null) {
            return mac;
        }

        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = null;
        // An exception from getConnectionInfo is printed and then treated like missing info.
        try {
            info = wifi.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (info == null) {
            return null;
        }
        mac = info.getMacAddress();
        // A fixed locale keeps the casing independent of the device's default locale.
        if (!TextUtils.isEmpty(mac)) {
            mac = mac.toUpperCase(Locale.ENGLISH);
        }
        return mac;
    }

    /**
     * android 6.0（包括） - android 7.0（不包括）获取mac地址
     */

    public static String getMacAddress() {
        String strMacAddr = null;
        try {
            // 读取WLAN-MAC地址所对应的文件
            Process pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            // 将读取的数据存入strLine
            String strLine = "";
            // Reads at most one line: a null ends the loop and a non-null line breaks out of it.
            for (; strLine != null; ) {
                strLine = input.readLine();
                if (strLine != null){
                    strMacAddr = strLine.trim();//去空格
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return strMacAddr;
    }

    /**
     * android 7.0以上用这个方法获取mac地址
     */
    public static String getMacFromHardware() {
        String strMacAddr = null;
        try {
            // A null address or an interface without a hardware address raises an exception,
            // caught below, so the result stays null.
            byte[] by = NetworkInterface.getByInetAddress(getLocalInetAddress()).getHardwareAddress();
            StringBuffer buf = new StringBuffer();
            for (int i = 0; i < by.length; i++) {
                if (i != 0) {
                    buf.append(':');
                }
                // Masking with 0xFF maps the signed byte to 0..255, and a one-digit hex string
                // gets a leading zero, e.g. 0x0A gives "a" then "0a", and -1 gives "ff".
                String str = Integer.toHexString(by[i] & 0xFF);
                buf.append(str.length() == 1 ? 0 + str : str);
            }
            // The bytes {0x0A, -1} end up as "0A:FF".
            strMacAddr = buf.toString().toUpperCase();
        } catch (Exception e) {
        }
        return strMacAddr;
    }


    //获取非回环的IPv4地址
    public static InetAddress getLocalInetAddress() {
        Enumeration<NetworkInterface> en = null;
        InetAddress ip = null;
        try {
            en = NetworkInterface.getNetworkInterfaces();
        } catch (SocketException e1) {
            e1.printStackTrace();
        }
        // Interfaces and their addresses are walked in enumeration order, and the first one that
        // is not loopback and has no colon in its text (so not IPv6 notation) wins.
        while (en.hasMoreElements()) {
            NetworkInterface nif = en.nextElement();
            Enumeration<InetAddress> inet = nif.getInetAddresses();
            while (inet.hasMoreElements()) {
                ip = inet.nextElement();
                if (!ip.isLoopbackAddress() && ip.getHostAddress().indexOf(":") == -1) {
                    return ip;
                }
                // Cleared so that a skipped address is not returned once both loops finish without
                // a match.
                ip = null;
            }
        }
        return ip;
    }


    public static String getWifiModuleMac(Activity ac) {
        String macAddress = null;
        WifiManager wifiMgr = (WifiManager) ac.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (null == wifiMgr)
            return macAddress;
        WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
        // The connection info's address is used unless it equals this fixed string; in that case
        // the wlan0 interface is tried first and the sysfs file second.
        if (null != wifiInfo && "02:00:00:00:00:00".equals(wifiInfo.getMacAddress())) {
            try {
                macAddress = getWifiModuleMacByInterface();
                if (!TextUtils.isEmpty(macAddress)) {
                    return macAddress;
                }
                // The file route returns the file's whole content untrimmed.
                macAddress = getWifiModuleMacByFile(wifiMgr);
                return macAddress;
            } catch (Exception e) {
                // An exception from either fallback makes the result the fixed string itself.
                macAddress = "02:00:00:00:00:00";
            }
        } else if (null != wifiInfo && null != wifiInfo.getMacAddress()){
            return wifiInfo.getMacAddress();
        }
        return macAddress;
    }

    private static String getWifiModuleMacByInterface() {
        String macAddress = null;
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : interfaces) {
                // Only an interface named wlan0 (any case) is used; if it has no hardware address,
                // null is returned at once, and with no wlan0 the result is null too.
                if (nif.getName().equalsIgnoreCase("wlan0")) {
                    byte[] address = nif.getHardwareAddress();
                    if (address == null)
                        return null;

                    StringBuilder buf = new StringBuilder();
                    // Each byte prints as two uppercase hex digits plus a colon, and the last
                    // colon is then removed, e.g. {0x0A, -1} gives "0A:FF"; an empty array gives
                    // "", which sends the caller on to the file.
                    for (byte b : address) buf.append(String.format("%02X:", b));
                    if (buf.length() > 0)
                        buf.deleteCharAt(buf.length() - 1);
                    return buf.toString();
                }
            }
        } catch (Exception e) {

        }
        return macAddress;
    }

    private static String getWifiModuleMacByFile(WifiManager wifiMgr) throws Exception {
        String macSerial = null;

        // The prior Wi-Fi state is saved and Wi-Fi is turned on for the read. Afterwards Wi-Fi
        // stays on only if the saved state was exactly enabled; any other prior state ends with it
        // off.
        int preState = wifiMgr.getWifiState();
        wifiMgr.setWifiEnabled(true);

        File fileMac = new File("/sys/class/net/wlan0/address");
        FileInputStream fis_name = new FileInputStream(fileMac);

        macSerial = getStringFromStream(fis_name);
        fis_name.close();

        wifiMgr.setWifiEnabled((WifiManager.WIFI_STATE_ENABLED == preState) ? true : false);

        return macSerial;
    }

    /**
     * Copies the whole stream as UTF-8 in 2048-char chunks and closes it in finally; a null stream
     * gives null.
     */
    private static String getStringFromStream(InputStream is) throws IOException {
        if (is != null) {
            Writer writer = new StringWriter();

            char[] buffer = new char[2048];
            try {
                Reader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
                int n;
                while ((n = reader.read(buffer)) != -1) {
                    writer.write(buffer, 0, n);
                }
            } finally {
                is.close();
            }
            return writer.toString();
        } else {
            return null;
        }
    }
}
