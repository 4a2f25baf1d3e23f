package com.common.util;

import java.io.FileInputStream;
import java.io.ObjectInputStream;

/**
 * Reads objects that were serialized to files.
 */
public class FileManager 
{

	/**
	 * The one object serialized in the file at path, or null when the file is missing or can't
	 * be read back.
	 */
	public static Object readObject(String path)
	{
		ObjectInputStream in = null;
		try {
			in = new ObjectInputStream(new FileInputStream(path));
			return in.readObject();
		} catch (Exception e) {
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
				}
			}
		}
	}
}
