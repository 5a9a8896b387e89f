/*
 * Static helpers used across the app: network and screen queries, dp/sp/px conversion, string
 * checks, time and countdown formatting, JPEG compression into a file, reading a file as Base64,
 * and clipboard copying. Methods given a null or non-Activity context fall back to the application
 * instance or to the top activity from ExitAppUtils. The screen-size methods return fixed 1080 by
 * 1920 values when no activity or window manager is available. Shared state is three date
 * formatters and a clipboard manager that is cached on the first copy. The two compression methods
 * share one loop that lowers JPEG quality until the output fits a kilobyte limit.
 */
package com.ixdator.ninecow.base.util;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ixdator.ninecow.base.activity.MyApplication;
import com.ixdator.ninecow.base.reporterror.ExitAppUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {
    /**
     * Minute:second formatter, switched to GMT in the static block so that getMs shows an elapsed
     * duration rather than a local clock time.
     */
    private static SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");

    private static SimpleDateFormat formatterYMD = new SimpleDateFormat("yyyy-MM-dd");

    private static SimpleDateFormat formatterYMDDot = new SimpleDateFormat("yyyy.MM.dd");

    //剪切板对象
    static ClipboardManager cmb;

    static {
        // Without a zero offset, a device zone such as +05:30 would shift the minutes shown for a
        // duration.
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
    }

    /**
     * 判断网络状态是否可用
     */
    public static boolean isNetWorkConnected(Context context) {
        // A null context falls back to the application. With no active network the result is
        // false; otherwise it is whatever isAvailable reports.
        if (context == null)
            context = MyApplication.getInstance();
        if (context != null) {
            NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            if (networkInfo != null)
                return networkInfo.isAvailable();
        }
        return false;
    }

    /**
     * 判断两个字符串是否相等
     *
     * @param a 字符串 a
     * @param b 字符串 b
     * @return true : a 和 b 相等 <br> false : a 和 b 不相等
     */
    public static boolean isEqual(final String a, final String b) {
        // Two nulls count as not equal here, unlike Objects.equals.
        if (a == null || b == null)
            return false;
        return a.equals(b);
    }

    /**
     * 判断字符串是否为null或长度为0
     *
     * @param s 待校验字符串
     * @return {@code true}: 空<br> {@code false}: 不为空
     */
    public static boolean isEmpty(String s) {
        return (s == null || s.equals("") || s.length() <= 0);
    }

    /**
     * True only when every element is null, and also when the method is called with no arguments.
     * Any one non-null element returns false.
     */
    public static boolean isEmpty(Object... array) {
        for (Object object : array) {
            if (object != null) {
                return false;
            }
        }
        return true;
    }

    public static boolean isEmpty(Collection<? extends Object> collection) {
        return collection == null || collection.isEmpty();
    }

    public static int getwidth(Context context) {
        // A null or non-Activity context is replaced by the top activity, because the window
        // manager is read from an Activity. 1080 is returned when there is no activity or no
        // window manager.
        if (context == null || !(context instanceof Activity))
            context = ExitAppUtils.getInstance().getTopActivity();
        if (context != null) {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager windowManager = ((Activity) context).getWindowManager();
            if (windowManager == null)
                return 1080;
            Display display = windowManager.getDefaultDisplay();
            display.getMetrics(dm);
            return dm.widthPixels;
        }
        return 1080;
    }

    public static int getHeight(Context context) {
        // Same lookup as getwidth, with 1920 as the fallback height.
        if (context == null || !(context instanceof Activity))
            context = ExitAppUtils.getInstance().getTopActivity();
        if (context != null) {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager windowManager = ((Activity) context).getWindowManager();
            if (windowManager == null)
                return 1920;
            Display display = windowManager.getDefaultDisplay();
            display.getMetrics(dm);
            return dm.heightPixels;
        }
        return 1920;
    }

    static public int dip2px(Context context, float dipValue) {
        // The context argument is not used; density always comes from the application. Adding 0.5
        // before truncating rounds to the nearest pixel: for example, 15dp at density 1.5 gives
        // 22.5 + 0.5, which becomes 23.
        final float scale = MyApplication.getInstance().getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    static public int px2dip(Context context, float pxValue) {
        if (context == null)
            context = MyApplication.getInstance();
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds the same way as dip2px: 23px at density 1.5 gives 15.33 + 0.5, which truncates to
        // 15.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * hex string->binary string
     *
     * @param hex input:hex string
     * @return out put:binary string
     */
    public static String hexString2binaryString(String hex) {
        // Each hex digit becomes exactly four bits, so "A3" gives "1010" followed by "0011".
        // Odd-length input returns null, and a non-hex digit makes parseInt throw
        // NumberFormatException.
        if (hex == null || hex.length() % 2 != 0) {
            return null;
        }
        String bString = "", tmp;
        for (int i = 0; i < hex.length(); i++) {
            // Prefixing four zeros and keeping the last four characters pads short results, so 3
            // becomes "0011" rather than "11".
            tmp = "0000" + Integer.toBinaryString(Integer.parseInt(hex.substring(i, i + 1), 16));
            bString += tmp.substring(tmp.length() - 4);
        }
        return bString;
    }

    /**
     * 过滤掉参数为空的
     *
     * @param keys   key
     * @param values values
     * @return String[][] 描述:[0][]为key [1][]为value
     */
    public static String[][] paramTrim(String[] keys, String[] values) {
        // Pairs are kept by position and dropped when their value is null or empty. keys needs at
        // least as many entries as values. For keys {a,b,c} and values {1,"",3} the result is
        // {{a,c},{1,3}}.
        if (keys == null || values == null) {
            return null;
        }

        List<String> newkeys = new ArrayList<String>();
        List<String> newValues = new ArrayList<String>();
        for (int i = 0; i < values.length; i++) {
            if (!CommonUtils.isEmpty(values[i])) {
                newkeys.add(keys[i]);
                newValues.add(values[i]);
            }
        }
        keys = new String[newkeys.size()];
        values = new String[newValues.size()];
        for (int i = 0; i < values.length; i++) {
            keys[i] = newkeys.get(i);
            values[i] = newValues.get(i);
        }
        // After the copy both arrays have the same length, so this returns null only when every
        // value was empty.
        if (keys.length <= 0 || values.length <= 0 || keys.length != values.length) {
            return null;
        }

        return new String[][]{keys, values};
    }

    /**
     * 判断是否要重新加载图片
     *
     * @param view 图片view
     * @param url  图片地址
     * @return 是否需要重新加载图片
     */
    public static boolean isReloadPic(ImageView view, String url) {
        // 新图片地址 不为空 并且与旧图片地址不一样
        if (!CommonUtils.isEmpty(url) && view != null && view.getTag() != null
                && !view.getTag().toString().equals(url)) {
            return true;
        }
        // view 尚未设置 tag
        if (view != null && view.getTag() == null) {
            return true;
        }
        // Reached when the view is null, when its tag already equals url, or when url is empty and
        // a tag is set.
        return false;
    }

    /**
     * 判断手机是否有拍照功能
     */
    public static boolean hasCamera() {
        // Probes by actually opening the default camera. Camera.open throws when the camera is
        // held elsewhere or permission is missing, and that gives false. A camera that does open
        // is released at once.
        try {
            //尝试打开相机
            Camera camera = Camera.open();
            if (camera == null) {
                //没有可用的后置相机
                return false;
            } else {
                camera.release();
                return true;
            }
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * 压缩图片并保存到文件
     *
     * @param bmp           位图
     * @param needRecycle   回收
     * @param maxKb         最大kb
     * @param filePath      文件path
     */
    public static void bmpToByteArray(Bitmap bmp, boolean needRecycle, int maxKb, String filePath) {
        // bmp must be non-null. The output is always JPEG, whatever the file name says.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // 调整图片
        int options = 100;
        bmp.compress(Bitmap.CompressFormat.JPEG, options, output);
        // Sizes are whole kilobytes by integer division, so 1500 bytes counts as 1 KB. Each pass
        // compresses at the current quality and then lowers it by 2, so the first pass repeats
        // quality 100 and the lowest quality tried is 12. The result can still exceed maxKb.
        while (output.toByteArray().length / 1024 > maxKb) {
            output.reset();
            bmp.compress(Bitmap.CompressFormat.JPEG, options, output);
            if (options > 10) {
                options -= 2;
            }
            if (output.toByteArray().length / 1024 <= maxKb || options <= 10) {
                break;
            }
        }
        if (needRecycle) {
            // The JPEG bytes are already in output at this point, so the bitmap is no longer
            // needed here. The caller must not draw bmp afterwards.
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        File myCaptureFile = new File(filePath);
        // A write failure is only printed. The file may then be missing or partly written, and the
        // method still returns normally.
        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile))) {
            bos.write(result, 0, result.length);
            bos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same quality loop as bmpToByteArray, but the bitmap is never recycled. The file
     * path is taken from uri.getPath(), so the Uri's path is treated as a local file path.
     */
    public static void compressBmp(int maxKb, Bitmap bitmap, Uri uri) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, output);

        while (output.toByteArray().length / 1024 > maxKb) {
            output.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, output);
            if (options > 10) {
                options -= 2;
            }
            if ((output.toByteArray().length / 1024 <= maxKb) || options <= 10) {
                break;
            }
        }


        byte[] result = output.toByteArray();

        File myCaptureFile = new File(uri.getPath());
        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile))) {
            bos.write(result, 0, result.length);
            bos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将文件读取为 Base64 字符串
     *
     * @param path 文件的绝对路径
     * @return 文件字符串
     */
    public static String FiletoString(String path) {
        // Reads the whole file into memory before encoding. Base64.DEFAULT inserts line breaks, so
        // long output spans several lines.
        if (path == null) return "";
        byte[] buffer = null;
        try (FileInputStream fi = new FileInputStream(new File(path))) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] b = new byte[1024];
            int n;
            while ((n = fi.read(b)) != -1) {
                bos.write(b, 0, n);
            }
            bos.close();
            buffer = bos.toByteArray();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // a missing or unreadable file reads as no file, as a null path does
        if (buffer == null) return "";
        return Base64.encodeToString(buffer, Base64.DEFAULT);
    }

    /**
     * formatter has no hour field, so 125000 ms gives "02:05" and 3725000 ms (1h 2m 5s) also gives
     * "02:05".
     */
    public static String getMs(long time) {
        Date date = new Date(time);

        return formatter.format(date);
    }

    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public static String[] getCountdown(long duration) {
        // Returns hours, minutes and seconds as strings, with whole days folded into the hours.
        // Tracing 90061000 ms gives day 1, hour 1, min 1 and s 1, so the result is
        // {"25","01","01"}. A negative duration gives all zeros.
        if (duration < 0) {
            return new String[]{"00", "00", "00"};
        }
        String str[] = new String[3];
        long day = duration / 24 / 60 / 60 / 1000;
        long hour = duration / 60 / 60 / 1000 % 24;
        // Zero-padding applies only under one day. With a day or more, the hour field is at least
        // 24 anyway.
        if (hour < 10 && day <= 0) {
            str[0] = "0" + hour;
        } else {
            str[0] = (hour + day * 24) + "";
        }
        long min = duration / 60 / 1000 % 60;
        if (min < 10) {
            str[1] = "0" + min;
        } else {
            str[1] = min + "";
        }
        long s = duration / 1000 % 60;
        if (s < 10) {
            str[2] = "0" + s;
        } else {
            str[2] = s + "";
        }
        return str;
    }

    /**
     * Uses the device's default time zone, unlike getMs. A negative time gives an empty string.
     */
    public static String getYMD(long time) {
        if (time < 0)
            return "";
        Date date = new Date(time);
        return formatterYMD.format(date);
    }

    public static String getYMDDot(long time) {
        if (time < 0)
            return "";
        Date date = new Date(time);
        return formatterYMDDot.format(date);
    }

    /**
     * 过滤空白字符
     *
     * @param str 需要过滤 Str
     * @return 已过滤 Str
     */
    public static String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            // The pattern covers tabs, returns, newlines and any run of whitespace, so "a b\tc\n"
            // becomes "abc". A null input gives an empty string.
            Pattern p = Pattern.compile("\t|\r|\n|\\s*");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }

    public static void copy(Context context, String str) {
        // The clipboard manager is fetched once and kept in cmb. str is trimmed, so a null str
        // throws NullPointerException.
        if (cmb == null)
            cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        cmb.setText(str.trim()); //将内容放入粘贴管理器,在别的地方长按选择"粘贴"即可

        SToast.showToast("文本已复制到粘贴板");
    }

}
