/*
 * Gathers a one-time snapshot of device details in the constructor and prints it through toString.
 * The model and internal storage sizes are read on every construction. With a non-null context it
 * also reads the Wi-Fi name, the DHCP addresses as dotted strings, and the RAM figures from
 * CacheManager. Nothing is refreshed after construction.
 */
package vip.qqf.system;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import app.cache.manager.CacheManager;

/**
 * 手机信息
 */
public class PhoneInfo {

    public String wifiName;
    public String ipAddress;
    public String netMask;
    public String gateway;
    public String serverAddress;
    public String dns1;
    public String dns2;

    public String model;
    public long availRamMem;
    public long totalRamMem;
    public long availRomMem;
    public long totalRomMem;

    public PhoneInfo(Context context) {
        this.model = Build.MODEL;

        // Sizes come from the data directory's file system as blocks times block size, for example
        // 1000 free blocks of 4096 bytes give 4,096,000 bytes, computed in long.
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = stat.getBlockSizeLong();
        long blockCount = stat.getBlockCountLong();
        long availCount = stat.getAvailableBlocksLong();
        availRomMem = availCount * blockSize;
        totalRomMem = blockCount * blockSize;

        // With no context the network fields stay null and the RAM fields stay 0.
        if (null == context) {
            return;
        }

        wifiName = getWifiName(context);

        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // If the service or the DHCP info is missing, the address fields stay null.
        if (null != wifiManager) {
            DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
            if (null != dhcpInfo) {
                ipAddress = intToIp(dhcpInfo.ipAddress);
                netMask = intToIp(dhcpInfo.netmask);
                gateway = intToIp(dhcpInfo.gateway);
                serverAddress = intToIp(dhcpInfo.serverAddress);
                dns1 = intToIp(dhcpInfo.dns1);
                dns2 = intToIp(dhcpInfo.dns2);
            }
        }

        ActivityManager.MemoryInfo info = CacheManager.getInstance().getMemoryInfo(context);
        // MemoryInfo reports both values in bytes.
        availRamMem = info.availMem;
        totalRamMem = info.totalMem;
    }

    @Override
    public String toString() {
        return "PhoneInfo{" +
                "wifiName='" + wifiName + '\'' +
                ", ipAddress='" + ipAddress + '\'' +
                ", netMask='" + netMask + '\'' +
                ", gateway='" + gateway + '\'' +
                ", serverAddress='" + serverAddress + '\'' +
                ", dns1='" + dns1 + '\'' +
                ", dns2='" + dns2 + '\'' +
                ", model='" + model + '\'' +
                ", availRamMem=" + availRamMem +
                ", totalRamMem=" + totalRamMem +
                ", availRomMem=" + availRomMem +
                ", totalRomMem=" + totalRomMem +
                '}';
    }

    /**
     * 获取wifi名称
     */
    private String getWifiName(Context context) {
        // API levels up to 26 and from 28 read the SSID from WifiManager with its quotes stripped;
        // only level 27 uses the active network's extra info, and any other outcome returns an
        // empty string.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O
                || Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return wifiManager.getConnectionInfo().getSSID().replace("\"", "");
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            ConnectivityManager connMgr = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected() && networkInfo.getExtraInfo() != null) {
                return networkInfo.getExtraInfo().replace("\"", "");
            }
        }
        return "";
    }

    /**
     * 将得到的int类型的IP转换为String类型
     */
    private String intToIp(int i) {
        return ((i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "."
                + (i >> 24 & 0xFF));
    }

}
