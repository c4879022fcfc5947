/*
 * Writes a byte array to a path and replaces any existing file; a null path or buffer, or a blank
 * path, makes it do nothing.
 */
package app.ad.api;

import com.android.common.util.IoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片文件写入器.
 */
public class ImageFileWriter {

    private static final String TAG = ImageFileWriter.class.getSimpleName();

    /**
     * 将字节数据写入文件.
     */
    public static void writeBytes(String fullPath, byte[] buffers) {
        if (fullPath == null || buffers == null || "".equals(fullPath.trim())) {
            return;
        }

        File file = new File(fullPath);
        FileOutputStream fos = null;
        try {
            if (file.exists()) {
                file.delete();
            }
            // IO failures are printed and swallowed, and the stream is always closed quietly, so
            // callers get no sign of a failed write.
            file.createNewFile();
            fos = new FileOutputStream(file);
            fos.write(buffers);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(fos);
        }
    }

}
