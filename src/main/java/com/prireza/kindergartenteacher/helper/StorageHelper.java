/*
 * Finds the external storage card, makes folders on it, and reads, writes and deletes text files
 * there. getInnerSDCardPath gives the card root, or an empty string when the card is not mounted.
 * createDirectory builds a folder path on that root. getAppDirectoryPath is createDirectory fixed
 * to the app folder. saveFileByInnerSDCard writes into whatever path createDirectory returns.
 */
package com.prireza.kindergartenteacher.helper;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;

public class StorageHelper {

    private static final String APP_PATH = "/Kindergarten";

    /**
     * 获取内部存储卡路径
     * @return 返回路径
     */
    public static String getInnerSDCardPath(){
        // Only the MEDIA_MOUNTED state counts as usable; read-only or removed states return the
        // empty string below.
        boolean sdCardExist= Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        return (sdCardExist)?Environment.getExternalStorageDirectory().getPath(): "";
    }

    /**
     * 获取应用存储根目路径
     * @return 返回应用存储根目路径
     */
    public static String getAppDirectoryPath(){
       return  createDirectory(APP_PATH);
    }

    /**
     * 创建文件夹
     * @param dir 文件夹名称
     * @return 返回绝对路径，创建失败时返回存储卡路径
     */
    public static String createDirectory(String dir){
        String innerPath = getInnerSDCardPath();
        String data = innerPath;
        //内存可用
        if (!"".equals(innerPath)) {
            if (dir != null && dir.length()>0) {
                // With APP_PATH the path becomes "<card>/" + "/Kindergarten"; java.io.File
                // collapses the doubled slash, so getPath yields "<card>/Kindergarten".
                File file = new File(innerPath + "/" + dir);
                if (!file.exists()) {//不存在则创建文件夹
                    // mkdir creates only the last level, so a nested dir whose parent is missing
                    // fails and data stays the card root.
                    boolean isCreated = file.mkdir();
                    if (isCreated) {
                        data = file.getPath();
                    }
                }else{
                    data = file.getPath();
                }
            }
        }
        return data;
    }

    /**
     * 通过内存卡存储数据
     * @param dir 文件夹路径
     * @param fileName 文件名称
     * @param content 文件内容
     * @return 是否保存成功
     */
    public static boolean saveFileByInnerSDCard(String dir,String fileName,String content){
        boolean isSaved;
        try {
            // When the folder could not be made, fileDir is the card root, so the file is written
            // there instead.
            String fileDir = createDirectory(dir);//先创建好文件夹，再创建文件，并写入内容。
            File file = new File(fileDir + "/" + fileName);

            if (!file.exists()) {// 当文件不存在时创建该文件
                file.createNewFile();
            }
            // PrintWriter(File) truncates an existing file, so each save replaces the old content
            // rather than appending.
            PrintWriter print = new PrintWriter(file);
            print.print(content);
            print.flush();
            print.close();
            isSaved = true;
        } catch (IOException e) {
            isSaved = false;
            e.printStackTrace();
        }
        return isSaved;
    }

    //读取指定路径的文件
    public static String getFileStr(File fileName){
        String val = "";
        try {
            String line = "";
            BufferedReader inBr = new BufferedReader(new FileReader(fileName));
            while ((line = inBr.readLine()) != null) {
                // readLine strips line breaks, so "a\nb" comes back as "ab"; on any exception the
                // text read so far (or "") is returned.
                val+=line;
            }
            inBr.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        return val;
    }
    //删除指定路径的文件
    public static boolean delFile(File fileName){
        boolean result;
        try{
            // delete returns false for a missing file or a failed delete; the catch turns a thrown
            // exception into false too.
            result= fileName.delete();
        }catch (Exception e){
            e.printStackTrace();
            result= false;
        }
        return result;
    }

}
