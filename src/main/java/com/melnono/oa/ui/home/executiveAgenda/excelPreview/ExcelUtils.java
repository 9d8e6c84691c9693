/*
 * Converts the first worksheet of an xlsx file to a JSON array. The file is opened as a zip. The
 * shared string table is loaded first, because readRows replaces indexed cells with its entries.
 * The sheet XML is pulled into one column-to-text map per row. Header names come from the first
 * row and are filled in and made unique. Every later row becomes an ordered map over all columns,
 * which Gson serializes.
 */
package com.melnono.oa.ui.home.executiveAgenda.excelPreview;

import android.util.Xml;

import com.google.gson.Gson;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 读取 xlsx 表格的第一张工作表：第一行是表头，其余每行成为一个 {表头: 单元格文字} 对象，整体为 JSON 数组。
 * 文件不存在（没下载下来）时抛 FileNotFoundException，读不出时返回空字符串
 */
public class ExcelUtils {

    public static String readExcelWithJson(File file) throws FileNotFoundException {
        // A null or missing file raises FileNotFoundException, which lets callers tell it apart
        // from an unreadable file that yields "".
        if (file == null || !file.exists()) {
            throw new FileNotFoundException(String.valueOf(file));
        }
        try (ZipFile zip = new ZipFile(file)) {
            List<String> sharedStrings = readSharedStrings(zip);
            // Only the entry named sheet1.xml is read; if it is absent the result is "".
            ZipEntry sheet = zip.getEntry("xl/worksheets/sheet1.xml");
            if (sheet == null) {
                return "";
            }
            List<TreeMap<Integer, String>> rows;
            try (InputStream in = zip.getInputStream(sheet)) {
                rows = readRows(in, sharedStrings);
            }
            if (rows.isEmpty()) {
                return "";
            }
            // 表头：空的用列名代替，重名的加序号
            TreeMap<Integer, String> headRow = rows.get(0);
            // The widest column over all rows is used, not just the header row, so data beyond the
            // last header still gets a key.
            int lastColumn = 0;
            for (TreeMap<Integer, String> row : rows) {
                if (!row.isEmpty()) {
                    lastColumn = Math.max(lastColumn, row.lastKey());
                }
            }
            List<String> heads = new ArrayList<>();
            for (int c = 0; c <= lastColumn; c++) {
                String head = headRow.get(c);
                // Blank headers take their column letter; for example, column 2 becomes "C".
                if (head == null || head.trim().isEmpty()) {
                    head = columnName(c);
                }
                String unique = head;
                // Repeated names get a numeric suffix: "Name", "Name", "Name" become "Name",
                // "Name2", "Name3". A generated letter name that collides is suffixed the same
                // way.
                for (int n = 2; heads.contains(unique); n++) {
                    unique = head + n;
                }
                heads.add(unique);
            }
            List<Map<String, String>> result = new ArrayList<>();
            // Data starts at index 1. A sheet holding only the header row produces "[]".
            for (int r = 1; r < rows.size(); r++) {
                Map<String, String> item = new LinkedHashMap<>();
                for (int c = 0; c <= lastColumn; c++) {
                    String value = rows.get(r).get(c);
                    // Missing cells become "", so every object has every header key, in column
                    // order thanks to LinkedHashMap.
                    item.put(heads.get(c), value == null ? "" : value);
                }
                result.add(item);
            }
            return new Gson().toJson(result);
        } catch (IOException | XmlPullParserException e) {
            e.printStackTrace();
            return "";
        }
    }

    private static List<String> readSharedStrings(ZipFile zip) throws IOException, XmlPullParserException {
        List<String> strings = new ArrayList<>();
        ZipEntry entry = zip.getEntry("xl/sharedStrings.xml");
        if (entry == null) {
            return strings;
        }
        try (InputStream in = zip.getInputStream(entry)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            // Non-null only between <si> and </si>. Several <t> runs inside one entry are
            // concatenated into one string.
            StringBuilder current = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "si".equals(parser.getName())) {
                    current = new StringBuilder();
                } else if (event == XmlPullParser.START_TAG && "t".equals(parser.getName()) && current != null) {
                    current.append(parser.nextText());
                } else if (event == XmlPullParser.END_TAG && "si".equals(parser.getName()) && current != null) {
                    strings.add(current.toString());
                    // Entries are added in document order, so a list index equals the
                    // shared-string index used by cells.
                    current = null;
                }
            }
        }
        return strings;
    }

    /** 每行为 列号 -> 文字 */
    private static List<TreeMap<Integer, String>> readRows(InputStream in, List<String> sharedStrings) throws IOException, XmlPullParserException {
        List<TreeMap<Integer, String>> rows = new ArrayList<>();
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, "UTF-8");
        TreeMap<Integer, String> row = null;
        // Reset at each <row>. Cells without an r attribute take the column after the previous
        // cell.
        int column = 0;
        String type = null;
        StringBuilder value = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            String name = parser.getName();
            if (event == XmlPullParser.START_TAG) {
                if ("row".equals(name)) {
                    row = new TreeMap<>();
                    column = 0;
                } else if ("c".equals(name) && row != null) {
                    String ref = parser.getAttributeValue(null, "r");
                    if (ref != null) {
                        column = columnIndex(ref);
                    }
                    type = parser.getAttributeValue(null, "t");
                    value = new StringBuilder();
                } else if (("v".equals(name) || "t".equals(name)) && value != null) {
                    value.append(parser.nextText());
                }
            } else if (event == XmlPullParser.END_TAG) {
                if ("c".equals(name) && row != null && value != null) {
                    String text = value.toString();
                    // A type "s" cell holds an index into the shared strings; for example, "3"
                    // becomes sharedStrings.get(3). An index past the end yields "".
                    if ("s".equals(type) && !text.isEmpty()) {
                        int index = Integer.parseInt(text.trim());
                        text = index < sharedStrings.size() ? sharedStrings.get(index) : "";
                    }
                    row.put(column, text);
                    // Moves on to the next column so a following cell without a reference lands
                    // one column to the right.
                    column++;
                    value = null;
                } else if ("row".equals(name) && row != null) {
                    rows.add(row);
                    row = null;
                }
            }
        }
        return rows;
    }

    /** "C12" -> 2 */
    private static int columnIndex(String ref) {
        // Reads only the leading letters as base 26 with A = 1, then shifts to zero-based. "C12"
        // gives 3 - 1 = 2, and "AB1" gives 1 × 26 + 2 - 1 = 27.
        int index = 0;
        for (int i = 0; i < ref.length() && Character.isLetter(ref.charAt(i)); i++) {
            index = index * 26 + (Character.toUpperCase(ref.charAt(i)) - 'A' + 1);
        }
        return index - 1;
    }

    /** 2 -> "C" */
    private static String columnName(int index) {
        StringBuilder name = new StringBuilder();
        // Inverse of columnIndex. Index 27 gives n = 28, whose last letter is 'A' + 27 % 26 = 'B'.
        // Then n = 27 / 26 = 1 gives 'A', so the result is "AB".
        for (int n = index + 1; n > 0; n = (n - 1) / 26) {
            name.insert(0, (char) ('A' + (n - 1) % 26));
        }
        return name.toString();
    }
}
