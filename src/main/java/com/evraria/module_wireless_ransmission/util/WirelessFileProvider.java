package com.evraria.module_wireless_ransmission.util;

import androidx.core.content.FileProvider;

/**
 * 文件共享
 */
public class WirelessFileProvider extends FileProvider {
}
