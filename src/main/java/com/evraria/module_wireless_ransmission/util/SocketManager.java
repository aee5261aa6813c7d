/*
 * Exchanges files between devices over plain TCP, acting as both receiver and sender. The
 * singleton binds a ServerSocket on the first free port counting down from 9999 and starts a
 * background thread that calls receiveFile forever; sendFile is the sending side and runs on its
 * caller's thread. Each file uses two connections in order: one carrying a single JSON title
 * (type, name, size, file count), then one carrying the raw bytes until the sender closes it.
 * Progress, per-file and per-batch completion and errors are posted to EventBus as EventEntity
 * events, and receivePosition counts received titles until it reaches the batch count.
 */
package com.evraria.module_wireless_ransmission.util;

import android.os.Environment;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.evraria.lib_base.BaseApplication;
import com.evraria.lib_base.entity.EventEntity;
import com.evraria.module_wireless_ransmission.entity.FileInfoEntity;
import com.evraria.module_wireless_ransmission.entity.WirelessTitleEntity;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import static com.evraria.module_wireless_ransmission.config.WirelessSendConfigKt.RECEIVE_ALL_ACCOMPLISH;
import static com.evraria.module_wireless_ransmission.config.WirelessSendConfigKt.RECEIVE_ERROR;
import static com.evraria.module_wireless_ransmission.config.WirelessSendConfigKt.RECEIVE_NAME;
import static com.evraria.module_wireless_ransmission.config.WirelessSendConfigKt.RECEIVE_PROGRESS;
import static com.evraria.module_wireless_ransmission.config.WirelessSendConfigKt.RECEIVE_SUCCEED;
import static com.evraria.module_wireless_ransmission.config.WirelessSendConfigKt.SEND_ALL_ACCOMPLISH;
import static com.evraria.module_wireless_ransmission.config.WirelessSendConfigKt.SEND_ERROR;
import static com.evraria.module_wireless_ransmission.config.WirelessSendConfigKt.SEND_NAME;
import static com.evraria.module_wireless_ransmission.config.WirelessSendConfigKt.SEND_PROGRESS;
import static com.evraria.module_wireless_ransmission.config.WirelessSendConfigKt.SEND_SUCCEED;
import static com.evraria.module_wireless_ransmission.config.WirelessTypeConfigKt.TYPE_CONTACTS;

public class SocketManager {

    /**
     * Volatile so that a thread passing the unlocked null check in getInstance sees a fully
     * constructed instance.
     */
    private static volatile SocketManager instance;

    public static SocketManager getInstance() {
        if (instance == null) {
            synchronized (SocketManager.class) {
                if (instance == null) {
                    instance = new SocketManager();
                    // Called inside the lock right after construction, so getInstance starts the
                    // receiving thread once, for the one instance it creates.
                    instance.startReceiveFile();
                }
            }
        }
        return instance;
    }

    private ServerSocket server;

    /**
     * Number of titles received in the current batch; only the receiving thread changes it, and it
     * returns to 0 once it reaches the count sent in a title.
     */
    private int receivePosition = 0;

    /**
     * Holds the port actually bound after construction, which is what a sender must pass to
     * sendFile as port.
     */
    public int sPort = 9999;

    /**
     * Tries ports from 9999 downward until one binds; for example, if 9999 and 9998 are taken,
     * server listens on 9997 and sPort ends at 9997. The last port tried is 1001; if none binds,
     * server stays null and sPort ends at 1000.
     */
    public SocketManager() {
        while (sPort > 1000) {
            try {
                server = new ServerSocket(sPort);
                break;
            } catch (Exception e) {
                sPort--;
            }
        }
    }

    public void startReceiveFile() {
        // Each loop pass handles exactly one file (a title connection plus a data connection), and
        // receiveFile catches its own exceptions, so the loop keeps going after a failed transfer.
        new Thread(() -> {
            while (true) {
                receiveFile();
            }
        }).start();
    }

    private void receiveFile() {
        try {
            Socket client = server.accept();
            InputStream titleIn = client.getInputStream();
            InputStreamReader titleInR = new InputStreamReader(titleIn);
            BufferedReader titleReader = new BufferedReader(titleInR);
            // sendFile writes the title without a newline and then closes the socket, so this line
            // ends at end of stream; a peer that sends nothing yields null here.
            String str = titleReader.readLine();


            titleReader.close();
            titleInR.close();
            titleIn.close();
            client.close();

            // A null or malformed title makes this or the next line throw, which ends in
            // RECEIVE_ERROR below.
            WirelessTitleEntity info = GsonUtils.getGson().fromJson(str, WirelessTitleEntity.class);
            String fileName = info.getName();
            int type = info.getType();
            long fileSize = info.getSize();

            EventBus.getDefault().post(new EventEntity(RECEIVE_NAME, info.getName(), str));
            // Counted as soon as the title arrives, before the file's bytes are received.
            receivePosition += 1;
            File saveDir = null;
            if (type == TYPE_CONTACTS) {
                saveDir = BaseApplication.getApplication().getFilesDir();//获取私有目录没有读写权限
            } else {
                saveDir = Environment.getExternalStoragePublicDirectory(AppUtils.getAppName());//获取公共目录需要读写权限
            }

            //文件数据只收发来标题的那台设备的，其它连接关掉
            InetAddress sender = client.getInetAddress();
            // The title connection is already closed, so the file data must come on a new
            // connection; connections from any other address are closed and dropped until the same
            // sender reconnects.
            client = server.accept();
            while (!sender.equals(client.getInetAddress())) {
                client.close();
                client = server.accept();
            }

            // No length header is used: the file ends when the sender closes its side and read
            // returns -1.
            InputStream in = client.getInputStream();
            //创建一个FileOutputStream对象，指定保存的的路径
            if (!FileUtils.createOrExistsDir(saveDir)) {
                //创建失败则保存到公共目录
                saveDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            }
            //联系人放在私有目录，保存路径只记公共目录
            if (type != TYPE_CONTACTS) WirelessSendFile.INSTANCE.setSavePath(saveDir);
            // 只取文件名部分，防止路径穿越到保存目录之外
            String safeName = fileName == null ? null : new File(fileName).getName();
            String savePath = saveDir.getAbsolutePath() + "/" + safeName;

            // Opens the file for writing without append, so an existing file of the same name in
            // saveDir is replaced.
            FileOutputStream fos = new FileOutputStream(savePath);
            byte[] bs = new byte[1024];
            int len;

            long sum = 0;


            while ((len = in.read(bs)) != -1) {
                fos.write(bs, 0, len);
                sum += len;
                // Percent uses the size announced in the title, computed in long before the cast;
                // for example, 512 of 2048 bytes gives 51200 / 2048 = 25.
                int i = (int) (sum * 100 / fileSize);
                EventBus.getDefault().post(new EventEntity(RECEIVE_PROGRESS, i));
            }
            // Asks the system to scan the new file so it shows up in media listings.
            FileUtils.notifySystemToScan(savePath);
            fos.close();
            in.close();
            client.close();
            LogUtils.d(receivePosition, info.getNumber());
            // getNumber is the map size the sender put into every title; with 3 files, the first
            // two post RECEIVE_SUCCEED and the third posts RECEIVE_ALL_ACCOMPLISH and resets the
            // counter.
            if (receivePosition >= info.getNumber()) {
                receivePosition = 0;//下一批重新计数
                EventBus.getDefault().post(new EventEntity(RECEIVE_ALL_ACCOMPLISH, type));//全部接收完毕
            } else {
                EventBus.getDefault().post(new EventEntity(RECEIVE_SUCCEED, type));//只接收完一个
            }
        } catch (Exception e) {
            // Concatenating with an empty string turns a null exception message into the text
            // "null", so the event always carries a string.
            EventBus.getDefault().post(new EventEntity(RECEIVE_ERROR, "" + e.getMessage()));
        }

    }

    /**
     * Blocking socket I/O on the calling thread; files go in the map's key iteration order, and
     * the first exception stops the rest, shows a toast and posts SEND_ERROR instead of
     * SEND_ALL_ACCOMPLISH.
     */
    public void sendFile(HashMap<String, FileInfoEntity> map, String hostName, int port) {
        try {
            for (String key : map.keySet()) {
                int type = map.get(key).getFileType();//发送文件 还是发送照片
                String fileName = Objects.requireNonNull(map.get(key)).getName();
                String path = map.get(key).getPath();
                long fileSize = map.get(key).getSize();
                // map.size() is sent as the batch count that the receiver compares with its
                // receivePosition.
                String title = GsonUtils.toJson(new WirelessTitleEntity(type, fileName, fileSize, map.size()));
                //先来一波小数据 交换比对数据
                Socket titleSocket = new Socket(hostName, port);
                OutputStream titleO = titleSocket.getOutputStream();
                OutputStreamWriter titleOW = new OutputStreamWriter(titleO);
                BufferedWriter titleWriter = new BufferedWriter(titleOW);
                titleWriter.write(title);

                // Closing the writer flushes the title and closes the socket, which is what ends
                // the receiver's readLine; the following closes act on streams that are already
                // closed.
                titleWriter.close();
                titleOW.close();
                titleO.close();
                titleSocket.close();
                EventBus.getDefault().post(new EventEntity(SEND_NAME, fileName, title));
                // The second connection from the same host is what receiveFile pairs with the
                // title just sent.
                Socket client = new Socket(hostName, port);
                OutputStream out = client.getOutputStream();
                FileInputStream fileInputStream = new FileInputStream(path);
                int len;
                long sum = 0;
                byte[] bs = new byte[1024];
                while ((len = fileInputStream.read(bs, 0, 1024)) != -1) {
                    out.write(bs, 0, len);
                    sum += len;
                    int i = (int) (sum * 100 / fileSize);
                    EventBus.getDefault().post(new EventEntity(SEND_PROGRESS, i));
                }
                // Closing the stream signals end of file to the receiver's read loop.
                out.close();
                fileInputStream.close();
                client.close();
                EventBus.getDefault().post(new EventEntity(SEND_SUCCEED, "发送完成", 100));
                LogUtils.d("发送完成");
            }
            EventBus.getDefault().post(new EventEntity(SEND_ALL_ACCOMPLISH, "所有文件发送完成"));
        } catch (Exception e) {
            ToastUtils.showShort("连接出错，请重新传输：" + e.getMessage());
            EventBus.getDefault().post(new EventEntity(SEND_ERROR, "" + e.getMessage()));
        }
    }

    /**
     * Replaces any file at path str with a new one containing txt; failures are only printed.
     */
    private void stringTxt(String str, String txt) {
        try {
            if (FileUtils.createFileByDeleteOldFile(str)) {
                FileWriter fw = new FileWriter(str);
                fw.flush();
                fw.write(txt);
                fw.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
