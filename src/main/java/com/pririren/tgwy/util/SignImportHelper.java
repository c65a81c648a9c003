/*
 * Exports sign-in records to an .xlsx file with Apache POI and announces the finished file over
 * EventBus. Each method builds an in-memory workbook with a header row and appends one row per
 * record. It then writes the workbook to FileUtils.getSDPath()/jobNumber.xlsx and posts an
 * EventMessage with Constants.IMPORT_LOCAL_INFO_SUCCESS and the path as its data. The teacher and
 * student versions differ only in their columns, and both run the whole export on the calling
 * thread.
 */
package com.pririren.tgwy.util;

import com.pririren.tgwy.ui.signcalendar.StuSignImportBean;
import com.pririren.tgwy.ui.signcalendar.TeaSignImportBean;
import com.pririren.tgwy.util.utilcode.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class SignImportHelper {

    // 普通老师 签到信息导出
    public static void writeTeaSignInfoExcel(List<TeaSignImportBean> dataList, String jobNumber) {
        XSSFWorkbook xssfWorkbook = new XSSFWorkbook();
        XSSFSheet xssfSheet = xssfWorkbook.createSheet();
        XSSFRow xssfRow = xssfSheet.createRow(0);
        xssfRow.createCell(0).setCellValue("学校");
        xssfRow.createCell(1).setCellValue("签到规则");
        xssfRow.createCell(2).setCellValue("签到日期");
        xssfRow.createCell(3).setCellValue("签到时间");
        xssfRow.createCell(4).setCellValue("签退时间");
        xssfRow.createCell(5).setCellValue("是否迟到");

        // Data starts at row 1 because row 0 holds the headers; three records fill rows 1 to 3.
        for (int i = 0; i < dataList.size(); i++) {
            XSSFRow dataRow = xssfSheet.createRow(i + 1);
            dataRow.createCell(0).setCellValue(dataList.get(i).getSchool_name());
            dataRow.createCell(1).setCellValue(dataList.get(i).getSign_rule_name());
            dataRow.createCell(2).setCellValue(dataList.get(i).getSign_date());
            dataRow.createCell(3).setCellValue(dataList.get(i).getSign_in_time());
            dataRow.createCell(4).setCellValue(dataList.get(i).getSign_out_time());
            dataRow.createCell(5).setCellValue(dataList.get(i).getIs_late());
        }
        // The same jobNumber always maps to the same file, and FileOutputStream truncates it, so a
        // second export replaces the first, even across the teacher and student methods.
        String path = FileUtils.getSDPath() + "/" + jobNumber + ".xlsx";
        //创建好Excel文件，用来存放我们写入的数据
        boolean isCreate = FileUtils.createOrExistsFile(path);
        // If the file cannot be created, nothing is written and no event is posted, with no sign
        // to the caller.
        if (isCreate) {
            File file = FileUtils.getFileByPath(path);
            try {
                OutputStream fileOutputStream = new FileOutputStream(file);
                try {
                    xssfWorkbook.write(fileOutputStream);
                    fileOutputStream.flush();
                } finally {
                    // Closing in finally releases the file even when write fails; the exception
                    // then skips the post and only reaches the print below.
                    fileOutputStream.close();
                }
                // This is posted only after a complete write and close, so subscribers that open
                // the path get a finished file.
                EventBusUtils.post(new EventBusUtils.EventMessage<>(Constants.IMPORT_LOCAL_INFO_SUCCESS, path));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //普通学生导出签到记录
    public static void writeStuSignInfoExcel(List<StuSignImportBean> dataList, String jobNumber) {
        XSSFWorkbook xssfWorkbook = new XSSFWorkbook();
        XSSFSheet xssfSheet = xssfWorkbook.createSheet();
        XSSFRow xssfRow = xssfSheet.createRow(0);
        xssfRow.createCell(0).setCellValue("学校");
        xssfRow.createCell(1).setCellValue("班级");
        xssfRow.createCell(2).setCellValue("签到日期");
        xssfRow.createCell(3).setCellValue("签到时间");

        // A null list throws here, before any file is touched, just as in the teacher export.
        for (int i = 0; i < dataList.size(); i++) {
            XSSFRow dataRow = xssfSheet.createRow(i + 1);
            dataRow.createCell(0).setCellValue(dataList.get(i).getSchool_name());
            dataRow.createCell(1).setCellValue(dataList.get(i).getClass_name());
            dataRow.createCell(2).setCellValue(dataList.get(i).getSign_date());
            dataRow.createCell(3).setCellValue(dataList.get(i).getSign_time());
        }
        String path = FileUtils.getSDPath() + "/" + jobNumber + ".xlsx";
        //创建好Excel文件，用来存放我们写入的数据
        boolean isCreate = FileUtils.createOrExistsFile(path);
        if (isCreate) {
            File file = FileUtils.getFileByPath(path);
            try {
                OutputStream fileOutputStream = new FileOutputStream(file);
                try {
                    xssfWorkbook.write(fileOutputStream);
                    fileOutputStream.flush();
                } finally {
                    fileOutputStream.close();
                }
                EventBusUtils.post(new EventBusUtils.EventMessage<>(Constants.IMPORT_LOCAL_INFO_SUCCESS, path));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
