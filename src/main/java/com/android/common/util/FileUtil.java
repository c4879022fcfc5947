/*
 * File helpers built on java.io: object serialization, text read and write, asset reading, size
 * formatting and MD5. Every read goes through readBytes, which loads the whole stream into memory.
 * I/O failures become a null or empty return, or a printed stack trace.
 */
package com.android.common.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.MessageDigest;
import java.util.Locale;

/**
 * 文件工具: 对象序列化存取, 文本读写, 路径与大小.
 */
public final class FileUtil {

    public static boolean exists(String path) {
        // A null path counts as missing instead of throwing.
        return path != null && new File(path).exists();
    }

    /**
     * 简短的文件大小, 如 "512.0KB", "2.4MB".
     */
    public static String formatSize(long bytes) {
        // Below 1 MiB the size is shown in KB, so 524288 gives "512.0KB" and 2516582 gives
        // "2.4MB". Locale.US keeps a dot as the decimal separator.
        if (bytes < 1024L * 1024L) {
            return String.format(Locale.US, "%.1fKB", bytes / 1024f);
        }
        return String.format(Locale.US, "%.1fMB", bytes / (1024f * 1024f));
    }

    public static String joinPath(String dir, String name) {
        return new File(dir, name).getPath();
    }

    /**
     * 读取序列化的对象, 文件不存在或读取失败返回null.
     */
    public static Object readObject(String path) {
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(path));
            // A missing file, a bad stream or an unknown class all give null.
            return in.readObject();
        } catch (Exception e) {
            return null;
        } finally {
            IoUtils.closeQuietly(in);
        }
    }

    /**
     * 把对象序列化写入文件, 失败只打印.
     */
    public static void writeObject(Object object, String path) {
        ObjectOutputStream out = null;
        try {
            // Replaces any existing file rather than appending to it.
            out = new ObjectOutputStream(new FileOutputStream(path));
            out.writeObject(object);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(out);
        }
    }

    /**
     * 读取文本文件, 失败返回null.
     */
    public static String readFile(String path, String charset) {
        try {
            // An unknown charset name raises UnsupportedEncodingException, which is an
            // IOException, so it also gives null.
            return new String(readBytes(new FileInputStream(path)), charset);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * 读取assets中的UTF-8文本, 失败返回null.
     */
    public static String readText(Context context, String assetName) {
        try {
            return new String(readBytes(context.getAssets().open(assetName)), "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * 以UTF-8写入文本, text为null时不写.
     */
    public static void writeFile(String path, String text) {
        // With null text, any existing file is left unchanged.
        if (text == null) {
            return;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            out.write(text.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(out);
        }
    }

    /**
     * 文件的MD5(小写十六进制), 读取失败返回空串.
     */
    public static String getFileMd5(File file) {
        try {
            // The whole file is read into memory before it is hashed.
            byte[] digest = MessageDigest.getInstance("MD5").digest(readBytes(new FileInputStream(file)));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff maps the signed byte to 0..255, so %02x always prints two digits: byte
                // -1 gives "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Also returns empty if the MD5 algorithm cannot be found.
            return "";
        }
    }

    private static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        IoUtils.copy(in, out);
        return out.toByteArray();
    }
}
