/*
 * Stores an int-to-int map in a binary file laid out as an int count followed by that many key and
 * value int pairs. write produces this layout and read parses it. Both methods print and swallow
 * errors instead of throwing, and each returns a map either way.
 */
package app.ad.cache;

import com.android.common.util.IoUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 将整数映射读写到磁盘文件.
 */
public final class IntMapFile {

    /**
     * 从文件读取map.
     */
    public static Map read(File file) {
        // A null or missing file gives an empty map.
        Map retMap = new ConcurrentHashMap();
        DataInputStream dis = null;
        try {
            if (file != null && file.exists()) {

                dis = new DataInputStream(new FileInputStream(file));

                // The stored count, not the file length, sets how many pairs are read; a short
                // file ends in a printed EOFException, and the pairs read so far are returned.
                int count = dis.readInt();

                for (int i = 0; i < count; i++) {
                    int key = dis.readInt();
                    int value = dis.readInt();
                    // A key repeated in the file keeps its last value.
                    retMap.put(key, value);
                }
                dis.close();

            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(dis);
        }
        return retMap;
    }

    /**
     * 将map写入文件.
     */
    public static Map write(File file, int count, Map map) {
        DataOutputStream dos = null;
        try {
            dos = new DataOutputStream(new FileOutputStream(file));

            // count is written as given and is not checked against map.size(), while read relies
            // on it; keys and values must be Integer, or the cast throws and the file is left
            // partly written.
            dos.writeInt(count);
            Iterator iter = map.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();

                dos.writeInt((Integer) entry.getKey());
                dos.writeInt((Integer) entry.getValue());
            }
            dos.close();

        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(dos);
        }
        return map;
    }
}
