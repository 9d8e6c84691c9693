/*
 * Holds one library item's file details, with a single FileBean under list.
 */
package com.alrerio.www.module_main.library.bean;

/**
 * 知识库资料详情：list 为这份资料的文件。
 */
public class LibraryDetailsBean {
    public FileBean list;

    public static class FileBean {
        /** 文件名（带后缀，用来区分 PDF、Word、Excel、PPT） */
        public String file_name;
        /** 文件地址 */
        public String file_path;
    }
}
