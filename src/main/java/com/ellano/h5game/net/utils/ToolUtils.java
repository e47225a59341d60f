/*
 * Static helpers for an Android app: storage and network lookups, system intents, a click
 * debounce, text formatting, and DES-CBC text encryption with Base64. Most methods stand alone.
 * encode pads its input and passes it to encryptDES, and decode reverses that path. Both crypto
 * paths read the same KEY and VI bytes, and the only mutable state is lastClickTime, which only
 * isFastClick reads and writes.
 */
package com.ellano.h5game.net.utils;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.util.Base64;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLDecoder;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.RequestBody;

import okio.Buffer;

public class ToolUtils {

    /**
     * Key bytes for both crypto paths, taken with the platform default charset. decode wraps them
     * in a DESKeySpec, which needs at least 8 bytes. encryptDES wraps them in a SecretKeySpec,
     * which Cipher.init rejects unless they are a valid 8-byte DES key.
     */
    public static final String KEY = "";
    /**
     * IV bytes for CBC in both directions; Cipher.init rejects an IV whose length is not the
     * 8-byte DES block size.
     */
    public static final String VI = "";

    /**
     * Builds the path as the external storage root, then a fixed segment, then a "wallpaper"
     * folder. It creates each level with mkdirs when it is absent and returns the wallpaper
     * folder's absolute path.
     */
    public static String getDownloadPath() {
        String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "";
        File rootFile = new File(rootPath);
        if (!rootFile.exists()) {
            rootFile.mkdirs();
        }
        String marketPath = rootPath + File.separator + "wallpaper";
        File marketFile = new File(marketPath);
        if (!marketFile.exists()) {
            marketFile.mkdirs();
        }
        return marketFile.getAbsolutePath();
    }

    /**
     * Walks every interface and each of its addresses in enumeration order and returns the first
     * non-loopback one as text, which may be IPv4 or IPv6. It returns null if none matches or a
     * SocketException is thrown.
     */
    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
        }
        return null;
    }

    // 通知图库更新
    public static void scanPhotos(String filePath, Context mContext) {
        // KitKat and later use MediaScannerConnection; older releases get the scan broadcast with
        // a file URI built from the path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            MediaScannerConnection.scanFile(mContext, new String[]{filePath}, null, null);
        } else {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(new File(filePath));
            intent.setData(uri);
            mContext.sendBroadcast(intent);
        }
    }

    /**
     * Same as the two-argument overload but with a fixed URI.
     */
    public static void OpenBrowser(Context mContext) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse("");
        intent.setData(content_url);
        mContext.startActivity(intent);
    }

    /**
     * Lets the system choose a handler for the URL; startActivity throws ActivityNotFoundException
     * when no app can handle it.
     */
    public static void OpenBrowser(Context mContext, String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        mContext.startActivity(intent);
    }

    /**
     * Time in ms of the last click isFastClick accepted. It starts at 0, so the first call always
     * returns false.
     */
    private static long lastClickTime;


    /**
     * A rejected click does not move lastClickTime, so a burst is timed from its first accepted
     * click. Example: accepted at 1000, a call at 1300 gives 300 < 500 and returns true. A call at
     * 1500 gives 500, which is not < 500, so it returns false and stores 1500. synchronized keeps
     * the check and the update atomic across threads.
     */
    public synchronized static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Check the network state
     *
     * @return TRUE if the connection is OK, false otherwise
     */
    public static boolean checkNetworkState(Context context) {

        boolean flag = false;
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();

        // getActiveNetworkInfo returns null when no network is active; this check keeps that case
        // false.
        if (info != null) {
            flag = cm.getActiveNetworkInfo().isAvailable();
        }
        return flag;
    }

    /**
     * Formats epoch milliseconds in the device's default time zone, for example 0 gives 1970-01-01
     * 08:00:00 in UTC+8. A new SimpleDateFormat is made per call because that class is not
     * thread-safe.
     */
    public static String formatTime(long time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(time);
        return formatter.format(curDate);
    }

    /**
     * Picks the divisor from thresholds 1024, 1048576 (1024²) and 1073741824 (1024³) and formats
     * with #.00, which gives two decimals and no leading zero below 1. Example: 1536 is under
     * 1048576, so 1536/1024 = 1.5 gives "1.50", and 0.5 would print ".50". Zero takes its own
     * branch before the thresholds.
     */
    public static String FormatFileSize(long fileS) {// 转换文件大小
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        if (fileS == 0) {
            fileSizeString = "";
        } else if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024.0) + "";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576.0) + "";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824.0) + "";
        }
        return fileSizeString;
    }

    /**
     * 解码
     *
     * @param data 要解码的数据
     * @return
     * @throws Exception
     */
    public static byte[] decode(String data) throws Exception {

        // Base64-decodes the UTF-8 bytes and then decrypts with DES-CBC, using KEY and VI. Under
        // NoPadding the plaintext comes back with whatever padding the sender added, such as
        // encode's trailing zero bytes, so callers must strip it themselves.
        try {
            byte[] datas =
                    Base64.decode(data.getBytes("UTF-8"), Base64.DEFAULT);

            // DESKeySpec uses the first 8 bytes of KEY and throws InvalidKeyException if there are
            // fewer.
            DESKeySpec dks = new DESKeySpec(KEY.getBytes());

            //创建一个密匙工厂然后用它把DESKeySpec转换成
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            Key secretKey = keyFactory.generateSecret(dks);

            // using DES in CBC mode
            Cipher cipher = Cipher.getInstance("DES/CBC/NoPadding");

            AlgorithmParameterSpec paramSpec = new IvParameterSpec(VI.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, secretKey, paramSpec);

            return cipher.doFinal(datas);
        } catch (Exception e) {
            // Any failure, such as bad Base64, a bad key or IV, or ciphertext whose length is not
            // a multiple of 8, is rethrown as a plain Exception with the original as its cause.
            throw new Exception(e);
        }
    }

    /**
     * Wraps the text in double quotes, then zero-pads its bytes to the next multiple of 8, because
     * NoPadding DES only takes whole 8-byte blocks. Example: abc becomes "abc", which is 5 bytes;
     * 5 % 8 = 5, so the new array is (5 + 8) - 5 = 8 bytes with 3 trailing zeros. A length that is
     * already a multiple of 8 is left as is.
     */
    public static String encode(String arg_text) {
        arg_text = "\"" + arg_text + "\"";
        byte[] encrypt = arg_text.getBytes();

        if (encrypt.length % 8 != 0) {
            byte[] temp = new byte[(encrypt.length + 8) - encrypt.length % 8];
            System.arraycopy(encrypt, 0, temp, 0, encrypt.length);
            encrypt = temp;
        }
        // Android's default charset is UTF-8, so the zero padding survives new String and getBytes
        // as NUL characters and the length stays a multiple of 8.
        return encryptDES(new String(encrypt), KEY);
    }

    /**
     * DES算法，加密
     *
     * @param encryptString 待加密的字符串
     * @param encryptKey    加密的密钥
     * @return 加密后的字符串
     */
    public static String encryptDES(String encryptString, String encryptKey) {

        IvParameterSpec zeroIv = new IvParameterSpec(VI.getBytes());
        // The key bytes are used directly, with no key factory, so Cipher.init fails unless they
        // form an 8-byte key.
        SecretKeySpec key = new SecretKeySpec(encryptKey.getBytes(), "DES");
        String s = "";
        byte[] encryptedData;
        try {
            Cipher cipher = Cipher.getInstance("DES/CBC/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key, zeroIv);
            encryptedData = cipher.doFinal(encryptString.getBytes());
            s = Base64.encodeToString(encryptedData, Base64.NO_WRAP);
        } catch (Exception e) {
            return s;
        }
        return s;
    }

    /**
     * 验证手机格式
     */
    public static boolean isMobileNum(String mobiles) {
        // Null is rejected before matching; otherwise matches() requires the whole string to fit
        // telRegex, not just a part of it.
        if (mobiles == null)
            return false;
        String telRegex = "";
        Pattern p = Pattern.compile(telRegex);
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    /**
     * Reads whatever the caller already wrote into requestBuffer. readUtf8 consumes it, and
     * URLDecoder turns + into a space and %XX into bytes. A multipart or missing content type
     * returns the literal text "null", not a null reference.
     */
    @NonNull
    public static String _parseParams(RequestBody body, Buffer requestBuffer) throws UnsupportedEncodingException {
        if (body.contentType() != null && !body.contentType().toString().contains("multipart")) {
            return URLDecoder.decode(requestBuffer.readUtf8(), "UTF-8");
        }
        return "null";
    }
}
