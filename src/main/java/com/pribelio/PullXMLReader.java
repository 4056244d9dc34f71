/*
 * Parses an XML stream into a list of MyConstant objects, one per constant element, filling each
 * from its code and value children. A pull loop walks events in document order. The list is
 * created at document start, a constant start tag opens a new object, and its end tag appends that
 * object. Tag names match case-insensitively. Any exception, including a value that is not a
 * number, makes the whole call return null, and the stream is closed in every case.
 */
package com.pribelio;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class PullXMLReader {

    /**
     * 读取xml，出错时返回null
     */
    public static List<MyConstant> readXML(InputStream xml_inputStream) {

        List<MyConstant> constantList = null;
        MyConstant myConstant = null;

        // 实例化一个xml解析器
        XmlPullParser parser = Xml.newPullParser();
        try {

            // 设置输入流
            parser.setInput(xml_inputStream, "UTF-8");

            // 获得事件类型
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String name = null;
                switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    // Created at document start, so the list exists before any end tag can add to
                    // it.
                    constantList = new ArrayList<MyConstant>();// 初始化list
                    break;// 如果xml解析开始
                case XmlPullParser.START_TAG:
                    name = parser.getName();
                    if ((name.equalsIgnoreCase("constant"))) {
                        myConstant = new MyConstant();// 如果xml解析标签开始，就构造一个对象
                    } else if (myConstant != null) {
                        if (name.equalsIgnoreCase("code")) {
                            String code = parser.nextText();
                            myConstant.setCode(code);
                        } else if (name.equalsIgnoreCase("value")) {
                            String value = parser.nextText();
                            myConstant.setValue(new Double(value));
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if (parser.getName().equalsIgnoreCase("constant") && myConstant != null) {
                        constantList.add(myConstant);// 如果xml解析结束，把它的对象放入list
                        myConstant = null;
                    }
                    break;
                }
                eventType = parser.next();// Get next event type
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                xml_inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return constantList;
    }
}
