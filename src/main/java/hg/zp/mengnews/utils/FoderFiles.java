/*
 * Walks a directory tree collecting absolute paths, and deletes a tree depth first. getFiles
 * appends to the instance's public lists, so paths from earlier calls stay.
 */
package hg.zp.mengnews.utils;

import java.io.File;
import java.util.ArrayList;

public class FoderFiles {
    public ArrayList<String> filelist = new ArrayList<String>();
    public ArrayList<String> filenamelist = new ArrayList<String>();

    public ArrayList<String> getFiles(String path) {

        /*
         * 得到一个目录下的文件及文件夹
         */
        File[] files = new File(path).listFiles(); // 1、创建一个数组存放File对象
        // listFiles gives null for a non-directory or unreadable path, and then the list comes
        // back unchanged.
        if (files == null) {
            return filenamelist;
        }

        for (File file : files) {// 2、加强for
            if (file.isDirectory()) { // 3、判断是否是目录
                getFiles(file.getAbsolutePath()); // 4、递归遍历

                // A directory path is added after its contents, so subdirectories appear before
                // their parents.
                filelist.add(file.getAbsolutePath());
                System.out.println("显示" + path + "下所有子目录及其文件" + file.getAbsolutePath());
            } else {

                System.out.println("显示" + path + "下所有子目录" + file.getAbsolutePath());
                filenamelist.add(file.getAbsolutePath());
            }
        }

        return filenamelist;
    }

    public static boolean deleteDir(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if (children == null) {
                return false;
            }
            //递归删除目录中的子目录下
            for (int i = 0; i < children.length; i++) {
                // Stops at the first child that fails and returns false, leaving the rest in
                // place.
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // 目录此时为空，可以删除
        return dir.delete();
    }
}
