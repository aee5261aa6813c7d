package com.bytedance.sdk.openadsdk.api.plugin.z;

/**
 * 替身：穿山甲 SDK 的十六进制工具，字节转小写十六进制。
 */
public class z {

    public static String gk(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format("%02x", b & 0xff));
        }
        return builder.toString();
    }
}
