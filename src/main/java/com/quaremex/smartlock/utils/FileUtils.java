/*
 * Builds a folder tree under external storage named after ApkInfo.PACKAGE_NAME and exposes its
 * paths as constants, creating each folder when the class loads. Other helpers clear the temp
 * folder, make timestamped photo names and unpack a zip archive into a subfolder.
 */
package com.quaremex.smartlock.utils;

import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtils {

    /**
     * Static fields initialize in textual order. DIR_APP must stay first because the other getters
     * read it, and moving it below them would build those paths from null.
     */
    public static final String DIR_APP = getAppDir();

    public static final String DIR_TEMP = getTempDir();

    public static final String DIR_LOG = getLogDir();

    public static final String DIR_IMAGE_CACHE = getImgCheDir();

    public static final String PATH_TEMP_IMAGE = DIR_TEMP + File.separator + "temp.jpg";

    public static final String PATH_APK = DIR_TEMP + File.separator;

    private static String getAppDir() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + ApkInfo.PACKAGE_NAME;
        File f = new File(path);
        if (!f.exists()) {
            // mkdir creates only the last level, so the folder is created only when its parent
            // already exists. The path is returned either way.
            f.mkdir();
        }
        return path;
    }

    private static String getTempDir() {
        String path = DIR_APP + File.separator + "temp";
        File f = new File(path);
        if (!f.exists()) {
            f.mkdir();
        }
        return path;
    }
    private static String getImgCheDir() {
        String path = DIR_APP + File.separator + "imgCache";
        File f = new File(path);
        if (!f.exists()) {
            f.mkdir();
        }
        return path;
    }

    private static String getLogDir() {
        String path = DIR_APP + File.separator + "Log";
        File f = new File(path);
        if (!f.exists()) {
            f.mkdir();
        }
        return path;
    }

    /**
     * 清除应用的Temp文件夹下所有文件
     */
    public static void clearTempDir() {
        File dirTemp = new File(DIR_TEMP);
        if (dirTemp == null) {
            return;
        }
        // listFiles returns null when the folder is missing or unreadable, which ends the method.
        File[] files = dirTemp.listFiles();
        if (files == null || files.length < 1) {
            return;
        }
        for (int i = 0; i < files.length; i++) {
            // Only direct children are deleted, and File.delete fails on a subfolder that is not
            // empty, so such a subfolder stays.
            files[i].delete();
        }
    }

    /**
     * 使用当前时间戳拼接一个唯一的文件名
     *
     * @return String
     */
    public static String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "'IMG'_yyyyMMdd_HHmmssSSS", Locale.getDefault());
        // Gives names like IMG_yyyyMMdd_HHmmssSSS_n.jpg, where n runs from 0 to 99. Two calls in
        // the same millisecond still give the same name about once in a hundred.
        return dateFormat.format(date) + "_" + (int) (Math.random() * 100)
                + ".jpg";
    }
    public static void Unzip(String zipFileString, String outPathString, String folder){
        try{
            InputStream inputStream = new FileInputStream(zipFileString);
            ZipInputStream zipInputStream = new ZipInputStream(
                    new BufferedInputStream(inputStream));
            ZipEntry zipEntry = null;
            // Each entry has its own try, so a failed entry is printed and the loop moves on to
            // the next one.
            while ((zipEntry = zipInputStream.getNextEntry()) != null){
                try{
                    byte data[] = new byte[4096];
                    String entryName = zipEntry.getName();
                    File file = new File(outPathString + File.separator + folder);
                    if (!file.exists()){
                        file.mkdirs();
                    }
                    // 输出解压后的文件
                    File outputFile = new File(file.getAbsolutePath()
                            + File.separator + entryName);
                    String basePath = file.getCanonicalPath();
                    // The canonical check drops entries that resolve outside the target folder:
                    // "a/b.txt" stays under it, while "../x.txt" is skipped. Adding the separator
                    // also rejects a sibling such as folder2 when the target is folder.
                    if (!outputFile.getCanonicalPath().startsWith(basePath + File.separator)) {
                        continue;
                    }
                    // 创建输出文件夹
                    File parent = new File(outputFile.getParent());
                    if (!parent.exists()){
                        parent.mkdirs();
                    }
                    FileOutputStream fileOutputStream = new FileOutputStream(
                            outputFile);
                    BufferedOutputStream outputStream = new BufferedOutputStream(
                            fileOutputStream, data.length);
                    int count = -1;
                    // Copies the current entry in 4096-byte chunks. read returns -1 at the end of
                    // this entry, not at the end of the archive.
                    while ((count = zipInputStream.read(data, 0, data.length)) != -1){
                        outputStream.write(data, 0, count);
                    }
                    outputStream.flush();
                    outputStream.close();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            zipInputStream.close();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
