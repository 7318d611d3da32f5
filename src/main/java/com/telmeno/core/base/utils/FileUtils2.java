package com.telmeno.core.base.utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/** File helpers of the ad core. */
public final class FileUtils2 {
    private FileUtils2() {
    }

    public static void appendToFile(String path, String text) {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(text);
        } catch (IOException ignored) {
        }
    }

    public static long getFileSize(File file) {
        return file != null && file.isFile() ? file.length() : 0L;
    }

    public static boolean delete(String path) {
        return new File(path).delete();
    }

    /** The part of a file name after its last dot; the whole name when it has none. */
    public static String getFileExtension(String fileName) {
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? fileName : fileName.substring(dot + 1);
    }

    public static boolean createDirectory(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }
}
