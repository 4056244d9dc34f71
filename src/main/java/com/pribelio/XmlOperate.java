/*
 * Stores user-defined numeric constants and named function expressions in one XML file inside a
 * given folder, using dom4j. Each public operation first makes sure the folder and file exist,
 * reloads the file into the shared document field, edits the element tree and writes the whole
 * tree back. Constants are constant elements with a code attribute and a value child. Functions
 * are function elements with a functionName attribute and an expression child. Lists are returned
 * newest-first.
 */
package com.pribelio;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.xml.sax.SAXException;

public class XmlOperate {
	/**
	 * Holds the tree most recently created or parsed; most operations reload it from disk before
	 * editing and then save it back.
	 */
	private Document document = null;
	private String filePath;
	private String fileName;

	public XmlOperate(String filePath, String fileName) {
		this.filePath = filePath;
		this.fileName = fileName;
	}

	/**
	 * Builds an empty document containing only rootName, and only when the file is absent, so the
	 * first create call on a fresh file decides the root name and later calls keep whatever root
	 * exists.
	 */
	public void createXMLFile(String rootName) {
		try {

			// make sure the xmlfiles folder existed
			File filePathTmp = new File(filePath);
			if (!filePathTmp.exists()) {
				// mkdir creates only the last folder, so the parent of filePath must already
				// exist.
				filePathTmp.mkdir();
			}

			// make sure the xml file existed
			if (fileExist() == false) {
				this.document = DocumentHelper.createDocument();
				this.document.addElement(rootName);
				saveXMLFile(document);
			}
		} catch (Exception e) {

		}
	}

	// file exist?
	private boolean fileExist() {
		boolean isExist = false;
		File objFile = new File(filePath + "/" + fileName);
		if (objFile.exists()) {
			isExist = true;
		}
		return isExist;
	}

	// save the xml file
	private void saveXMLFile(Document document) {
		try {
			// Pretty printing indents each nested element on its own line.
			OutputFormat format = OutputFormat.createPrettyPrint(); // 美化格式
			format.setEncoding("utf-8"); // 指定XML编码
			XMLWriter writer = new XMLWriter(new FileOutputStream(new File(filePath
					+ "/" + fileName)), format);
			writer.write(document);
			writer.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * When the file is missing or cannot be parsed, the returned value is whatever document the
	 * field already held, which may be null.
	 */
	public Document getXmlFile() {
		if (fileExist()) {
			SAXReader reader = new SAXReader();
			// 禁止DOCTYPE，防止外部实体注入
			try {
				// With this feature set, any file that declares a DOCTYPE fails to parse and
				// leaves the field unchanged.
				reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			} catch (SAXException e) {
				e.printStackTrace();
			}
			try {
				document = reader.read(new File(filePath + "/" + fileName));
			} catch (DocumentException e) {
				e.printStackTrace();
			}
		}
		return document;
	}

	//创建存储常数的xml文件，并创建根节点
	public void createConstantXMLFile() {
		createXMLFile("constants");
	}

	//创建存储函数的xml文件，并创建根节点
	public void createFunctionXMLFile() {
		createXMLFile("functions");
	}

	//添加常数至xml文件中
	public void addConstant(String code, String value) {
		// 非数字的值无法读回，不写入
		if (!Common.isDouble(value)) {
			// getConstants converts every stored value with Double.valueOf, so one unparsable
			// value would make the whole read fail.
			return;
		}
		createConstantXMLFile();
		document = getXmlFile();
		// A code already present leaves the file unchanged, so the first value stored under a code
		// is kept.
		List<MyConstant> existedConstants = getConstants();
		for (MyConstant myConstant : existedConstants) {
			if (code.equals(myConstant.code)) {
				return;
			}
		}

		Element constants = document.getRootElement();
		// 添加constant构造父节点
		Element constant = DocumentHelper.createElement("constant");
		// 添加属性
		constant.addAttribute("code", code);
		// For example, addConstant("pi", "3.14") appends <constant
		// code="pi"><value>3.14</value></constant> under the root.
		constant.addElement("value").setText(value);
		constants.add(constant);
		saveXMLFile(document);
	}

	//添加函数至xml文件中
	public void addFunction(String functionName, String expression) {
		createFunctionXMLFile();
		document = getXmlFile();
		// Function names are matched exactly, including case, and the expression text is stored as
		// given.
		List<DefinedFunction> existedFunctions = getFunctions();
		for (DefinedFunction myFunction : existedFunctions) {
			if (functionName.equals(myFunction.getFunctionName())) {
				return;
			}
		}

		Element functions = document.getRootElement();
		// 添加function构造父节点
		Element function = DocumentHelper.createElement("function");
		// 添加属性
		function.addAttribute("functionName", functionName);
		function.addElement("expression").setText(expression);
		functions.add(function);
		saveXMLFile(document);
	}

	//xml文件中修改常数
	public void modifyConstant(String oldCode, String newCode, String newValue) {
		createConstantXMLFile();
		document = getXmlFile();
		List<Element> constantList = document.getRootElement().elements(
				"constant");
		for (Element constant : constantList) {
			// Every constant whose code matches is renamed and given newValue.
			if (constant.attributeValue("code").equals(oldCode)) {
				constant.attribute("code").setText(newCode);
				constant.element("value").setText(newValue);
			}
		}
		saveXMLFile(document);
	}

	//删除常数值
	public void deleteConstant(String oldCode) {
		// This method does not create the file first, so the file must already exist.
		document = getXmlFile();
		Element constants = document.getRootElement();
		List<Element> constantList = constants.elements("constant");
		for (Element constant : constantList) {
			if (constant.attributeValue("code").equals(oldCode)) {
				constants.remove(constant);
			}
		}
		saveXMLFile(document);
	}

	//删除函数
	public void deleteFunction(String functionName) {
		document = getXmlFile();
		Element functions = document.getRootElement();
		List<Element> functionList = functions.elements("function");
		for (Element function : functionList) {
			if (function.attributeValue("functionName").equals(functionName)) {
				functions.remove(function);
			}
		}
		saveXMLFile(document);
	}

	//按位置删除常数
	public void deleteConstantByPosition(int position) {
		List<MyConstant> constantList = getConstants();
		// Positions index the reversed list, so 0 is the last constant stored. For stored a, b, c,
		// position 0 removes c.
		String constantCode = constantList.get(position).getCode();
		// Deleting by code removes every constant sharing that code, not only the one at the given
		// position.
		deleteConstant(constantCode);
	}

	//按位置删除函数
	public void deleteFunctionByPosition(int position) {
		List<DefinedFunction> functionList = getFunctions();
		String functionName = functionList.get(position).getFunctionName();
		deleteFunction(functionName);
	}

	//根据文件获取常数集
	public List<MyConstant> getConstants() {
		try {
			createConstantXMLFile();
			getXmlFile();

			Element constants = this.document.getRootElement();
			List<MyConstant> list = new LinkedList<MyConstant>();

			List<Element> constantList = constants.elements("constant");
			for (Element constant : constantList) {
				String code = constant.attributeValue("code");
				String value = constant.elementText("value");
				// The code fills both of the first two constructor arguments, and the trailing
				// strings are left empty.
				MyConstant myConstant = new MyConstant(code, code,
						Double.valueOf(value), "", "");
				list.add(myConstant);
			}

			// Document order is oldest-first, so reversing puts the newest entry at index 0.
			Collections.reverse(list);
			return list;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Null means that some step threw, such as a value that Double.valueOf rejects or a
		// missing document.
		return null;
	}

	//获取函数集
	public List<DefinedFunction> getFunctions() {
		try {
			createFunctionXMLFile();
			getXmlFile();

			Element functions = this.document.getRootElement();
			List<DefinedFunction> list = new LinkedList<DefinedFunction>();

			List<Element> functionList = functions.elements("function");
			for (Element function : functionList) {
				String functionName = function.attributeValue("functionName");
				String expression = function.elementText("expression");
				DefinedFunction definedFunction = new DefinedFunction(
						functionName, expression);
				list.add(definedFunction);
			}

			Collections.reverse(list);
			return list;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	//根据文件生成常数集
	public MyConstant[] getConstantArray() {
		// Starts as an empty array, so callers receive a zero-length array rather than null when
		// there are no constants or reading failed.
		MyConstant[] myConstantArray = {};
		List<MyConstant> myConstantList = getConstants();
		if (myConstantList != null && myConstantList.size() > 0) {
			myConstantArray = new MyConstant[myConstantList.size()];
			for (int i = 0; i < myConstantList.size(); i++) {
				myConstantArray[i] = myConstantList.get(i);
			}
		} else {
			return myConstantArray;
		}
		return myConstantArray;
	}

	public static void main(String[] args) {
		// 创建文件夹及xml文件
		String filePath = System.getProperty("user.dir") + "/XmlFiles";
		String fileName = "LocalServicesConfig.xml";
		XmlOperate operator = new XmlOperate(filePath, fileName);
		operator.createConstantXMLFile();
		operator.addConstant("pi", "3.14");
	}
}
